/*
 * Runs after a bind succeeds and passes the login Bundle to the page's onBindSuccess as JSON text.
 */
package com.synono.game.sdk.base.view;

import thread.Action;

import android.os.Bundle;

import com.synono.game.sdk.base.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindSuccessCall implements Action {

    public final BindLoginListener listener;
    public final Bundle bundle;

    public BindSuccessCall(BindLoginListener listener, Bundle bundle) {
        this.listener = listener;
        this.bundle = bundle;
    }

    @Override
    public void call() {
        JSONObject jsonObject = new JSONObject();
        // Keys whose values JSONObject.put rejects are skipped; the rest are copied as they are.
        for (String key : bundle.keySet()) {
            try {
                jsonObject.put(key, bundle.get(key));
            } catch (JSONException e) {
            }
        }
        LogUtils.d(jsonObject.toString());
        // The JSON text is quoted again, so the page receives a string rather than an object: a
        // Bundle with uid 42 gives onBindSuccess("{\"uid\":42}").
        listener.bridge.activity.webView.loadUrl("javascript:onBindSuccess(" + JSONObject.quote(jsonObject.toString()) + ")");
    }

}
