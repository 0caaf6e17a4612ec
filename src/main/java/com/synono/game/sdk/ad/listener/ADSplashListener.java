package com.synono.game.sdk.ad.listener;

import app.ads.core.config.AdInfo;

public interface ADSplashListener {

    void onAdWillLoad(AdInfo info);

    void onAdLoadSuccess(AdInfo info);

    void onAdLoadFailed(AdInfo info, int code, String msg);

    void onAdFailed(AdInfo info, int code, String msg);

    void onAdShowSuccess(AdInfo info);

    void onAdClicked(AdInfo info);

    void onAdClose(AdInfo info);

    void onAdSkip(AdInfo info);

    void onAdTimeOver(AdInfo info);
}
