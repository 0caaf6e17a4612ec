/*
 * Holds the methods the page can call as JYSDK once WebViewActivity registers this bridge: one
 * starts a bind login, and the other closes the page.
 */
package com.synono.game.sdk.base.view;

import android.webkit.JavascriptInterface;

import com.synono.game.sdk.JYSDK;
import com.synono.game.sdk.base.utils.LogUtils;

public class JsBridge {

    public final WebViewActivity activity;

    public JsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void bindWX() {
        LogUtils.d("绑定微信");
        JYSDK.getInstance().login(activity, new BindLoginListener(this));
    }

    @JavascriptInterface
    public void closeWebView() {
        LogUtils.d("关闭网页");
        // JYSDK's mWebViewListener has to be set before the page calls this, since onClose is
        // called on it right after finish.
        activity.finish();
        JYSDK.getInstance().mWebViewListener.onClose();
    }

}
