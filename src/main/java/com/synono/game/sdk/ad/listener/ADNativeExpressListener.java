package com.synono.game.sdk.ad.listener;

import app.ads.core.config.AdInfo;

public interface ADNativeExpressListener {

    void onAdWillLoad(AdInfo info);

    void onAdLoadSuccess(AdInfo info);

    void onAdLoadFailed(AdInfo info, int code, String msg);

    void onAdFailed(AdInfo info, int code, String msg);

    void onAdRenderSuccess(AdInfo info);

    void onAdRenderFailed(AdInfo info, int code, String msg);

    void onAdShowSuccess(AdInfo info);

    void onAdClicked(AdInfo info);

    void onAdClose(AdInfo info);

    void onAdStartDownload(AdInfo info);

    void onAdDownloadFailed(AdInfo info);

    void onAdDownloadFinished(AdInfo info);

    void onAdInstalled(AdInfo info);
}
