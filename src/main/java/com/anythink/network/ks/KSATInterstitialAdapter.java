/*
 * Loads a Kuaishou full-screen video to use as an interstitial, then shows it. loadCustomNetworkAd
 * keeps the tracking info and load listener, then requests the ad through the SDK initialized for
 * the app id, passing a load listener that holds this adapter. show stores the impression
 * listener, attaches an interaction listener and plays the video with a default config.
 */
package com.anythink.network.ks;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import adsdk.core.common.AdLoadListener;
import adsdk.core.common.InterstitialEventListener;
import adsdk.core.common.TrackingInfo;

/**
 * 快手全屏视频，作为 TopOn 的插屏
 */
public class KSATInterstitialAdapter {
    AdLoadListener loadListener;
    InterstitialEventListener impressionListener;
    KsFullScreenVideoAd ad;
    TrackingInfo trackingInfo;

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void loadCustomNetworkAd(Context context, String appId, String positionId, TrackingInfo trackingInfo,
                                    AdLoadListener listener) {
        this.trackingInfo = trackingInfo;
        loadListener = listener;
        KsScene scene = new KsScene.Builder(Long.parseLong(positionId)).build();
        KSATInitManager.getInstance().initSDK(context, appId).loadFullScreenVideoAd(scene, new InterstitialLoadListener(this));
    }

    public boolean isAdReady() {
        // Ready only once an ad has been stored and the SDK reports it enabled.
        return ad != null && ad.isAdEnable();
    }

    /**
     * Call only after isAdReady returns true, since ad is used directly.
     */
    public void show(Activity activity, InterstitialEventListener listener) {
        impressionListener = listener;
        ad.setFullScreenVideoAdInteractionListener(new InterstitialInteractionListener(this));
        ad.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
