/*
 * Reports the outcome of the bind login begun by JsBridge.bindWX to the page: failures call
 * onBindFail directly, and successes go to BindSuccessCall via ThreadHelper.
 */
package com.synono.game.sdk.base.view;

import thread.ThreadHelper;

import android.os.Bundle;

import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.listener.LoginListener;

import org.json.JSONObject;

public class BindLoginListener implements LoginListener {

    public final JsBridge bridge;

    public BindLoginListener(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onFailure(int code, String msg) {
        // String.valueOf turns a null msg into "null", and quote escapes the text into a
        // JavaScript string literal.
        bridge.activity.webView.loadUrl("javascript:onBindFail(" + JSONObject.quote(String.valueOf(msg)) + ")");
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogUtils.d("绑定成功：" + bundle.toString());
        ThreadHelper.post(new BindSuccessCall(this, bundle));
    }

}
