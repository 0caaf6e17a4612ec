/*
 * Loads Kuaishou native ads of a chosen kind and keeps the caller's load listener.
 * loadCustomNetworkAd builds a scene from the position id and ad count, initializes the SDK for
 * the app id through KSATInitManager, and picks draw, native or feed loading by type.
 */
package com.anythink.network.ks;

import android.content.Context;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import adsdk.core.common.AdLoadListener;

/**
 * 快手原生广告（信息流、Draw、自渲染）
 */
public class KSATAdapter {
    public static final int TYPE_FEED = 0;
    public static final int TYPE_DRAW = 1;
    public static final int TYPE_NATIVE = 2;

    AdLoadListener loadListener;

    /**
     * 按类型加载 adNum 条广告，结果交给 TopOn 的 loadListener
     */
    public void loadCustomNetworkAd(Context context, String appId, String positionId, int type, int adNum,
                                    boolean isBidding, AdLoadListener listener) {
        // Stored before loading, so the load listeners, which are given this adapter, can report
        // through it.
        loadListener = listener;
        // positionId must be a decimal number; otherwise Long.parseLong throws
        // NumberFormatException.
        KsScene scene = new KsScene.Builder(Long.parseLong(positionId)).adNum(adNum).build();
        KsLoadManager loadManager = KSATInitManager.getInstance().initSDK(context, appId);
        if (type == TYPE_DRAW) {
            loadManager.loadDrawAd(scene, new DrawAdLoadListener(this, context));
        } else if (type == TYPE_NATIVE) {
            loadManager.loadNativeAd(scene, new NativeAdLoadListener(this, context, isBidding));
        } else {
            loadManager.loadFeedAd(scene, new FeedAdLoadListener(this, context, isBidding));
        }
    }
}
