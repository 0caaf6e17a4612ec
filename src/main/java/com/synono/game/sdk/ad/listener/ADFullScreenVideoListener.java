package com.synono.game.sdk.ad.listener;

import app.ads.core.config.AdInfo;

public interface ADFullScreenVideoListener {

    void onAdWillLoad(AdInfo info);

    void onAdLoadSuccess(AdInfo info);

    void onAdLoadFailed(AdInfo info, int code, String msg);

    void onAdFailed(AdInfo info, int code, String msg);

    void onAdPlaySuccess(AdInfo info);

    void onAdPlayComplete(AdInfo info);

    void onAdPlayFail(AdInfo info, int code, String msg);

    void onAdPlaySkip(AdInfo info);

    void onAdClicked(AdInfo info);

    void onAdClose(AdInfo info);
}
