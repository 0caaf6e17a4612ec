/*
 * Ties page-load events of WebViewActivity's WebView to its progress dialog and keeps link
 * navigation inside the same WebView.
 */
package com.synono.game.sdk.base.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synono.game.sdk.base.utils.LogUtils;

public class PageLoadClient  extends WebViewClient {

    public final WebViewActivity activity;

    public PageLoadClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.d("加载完成:" + url);
        activity.hideProgress();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.d("开始加载:" + url);
        activity.showProgress("正在加载");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.e("加载出错:" + errorCode + " ｜ 错误描述：" + description);
        // Errors hide the dialog as well, so a failed load does not leave the loading message on
        // screen.
        activity.hideProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("加载URL:" + url);
        // Loading the URL here and returning true keeps every clicked link in this WebView instead
        // of passing it to an outside browser.
        view.loadUrl(url);
        return true;
    }

}
