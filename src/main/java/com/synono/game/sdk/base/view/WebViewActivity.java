/*
 * Hosts a full-screen page. onCreate reads the url extra, then init, initViews and initWebView
 * find the WebView, configure it, register JsBridge and load the page. PageLoadClient drives the
 * progress dialog, and the page talks back through JsBridge. With no network connection the
 * activity shows a toast and finishes before anything is loaded.
 */
package com.synono.game.sdk.base.view;

import app.upgrade.ui.ProgressDialog;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.synono.game.sdk.JYSDK;
import com.synono.game.sdk.base.utils.AppUtils;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.ResourcesUtil;
import com.synono.game.sdk.base.utils.ToastUtils;

public class WebViewActivity extends Activity {

    public WebView webView;
    public String url;
    /**
     * Created lazily by showProgress and reused for later loads.
     */
    public ProgressDialog progressDialog;

    public final void init() {
        initViews();
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.showMessage(msg);
    }

    public final void initViews() {
        // The layout set in onCreate must already contain a view named webview.
        webView = findViewById(ResourcesUtil.getViewID(this, "webview"));
        initWebView();
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismissProgress();
        }
    }

    public final void initWebView() {
        if (!AppUtils.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            finish();
            return;
        }

        // JavaScript must be on for the page to call the JYSDK bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        //添加 JavaScript 桥接
        webView.addJavascriptInterface(new JsBridge(this), "JYSDK");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PageLoadClient(this));

        // onCreate sets url from the intent before it calls init, so the value is ready here.
        webView.loadUrl(url);
    }

    /**
     * The empty body swallows the back key, so neither page history nor the activity reacts to it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourcesUtil.getLayoutId(this, "jy_sdk_webview_layout"));

        url = getIntent().getExtras().getString("url");
        LogUtils.d("mUrl:" + url);

        init();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears JYSDK's full web view flag whenever the activity leaves the screen, not only when
        // it is finished.
        JYSDK.getInstance().isShowFullWebView = false;
    }
}
