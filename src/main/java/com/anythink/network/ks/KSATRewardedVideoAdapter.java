/*
 * Loads a Kuaishou rewarded video and shows it. loadCustomNetworkAd keeps the tracking info and
 * load listener, then requests the ad through the SDK initialized for the app id, passing a load
 * listener that holds this adapter. show stores the impression listener, attaches an interaction
 * listener and plays the video with a default config.
 */
package com.anythink.network.ks;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import adsdk.core.common.AdLoadListener;
import adsdk.core.common.RewardedVideoEventListener;
import adsdk.core.common.TrackingInfo;

/**
 * 快手激励视频
 */
public class KSATRewardedVideoAdapter {
    AdLoadListener loadListener;
    RewardedVideoEventListener impressionListener;
    KsRewardVideoAd ad;
    TrackingInfo trackingInfo;

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void loadCustomNetworkAd(Context context, String appId, String positionId, TrackingInfo trackingInfo,
                                    AdLoadListener listener) {
        this.trackingInfo = trackingInfo;
        loadListener = listener;
        KsScene scene = new KsScene.Builder(Long.parseLong(positionId)).build();
        KSATInitManager.getInstance().initSDK(context, appId).loadRewardVideoAd(scene, new RewardedVideoLoadListener(this));
    }

    public boolean isAdReady() {
        // Ready only once an ad has been stored and the SDK reports it enabled.
        return ad != null && ad.isAdEnable();
    }

    /**
     * Call only after isAdReady returns true, since ad is used directly.
     */
    public void show(Activity activity, RewardedVideoEventListener listener) {
        impressionListener = listener;
        ad.setRewardAdInteractionListener(new RewardedVideoInteractionListener(this));
        ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
