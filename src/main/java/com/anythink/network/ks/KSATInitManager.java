/*
 * One shared instance initializes the Kuaishou SDK and keeps a concurrent map of loaded ads keyed
 * by ad source id.
 */
package com.anythink.network.ks;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 快手 SDK 的初始化，以及按广告源保存已加载的广告
 */
public final class KSATInitManager {
    private static final KSATInitManager INSTANCE = new KSATInitManager();

    final Map<String, Object> loadedAds = new ConcurrentHashMap<>();
    private String initAppId;

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * 每个 appId 只初始化一次
     */
    public synchronized KsLoadManager initSDK(Context context, String appId) {
        // appId must not be null, since equals is called on it.
        if (!appId.equals(initAppId)) {
            KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).showNotification(true).build());
            initAppId = appId;
        }
        return KsAdSDK.getLoadManager();
    }

    public void putLoadedAd(String adSourceId, Object ad) {
        // Null ids or ads are ignored, and a repeated id replaces the earlier ad.
        if (adSourceId != null && ad != null) {
            loadedAds.put(adSourceId, ad);
        }
    }

    public void removeLoadedAd(String adSourceId) {
        if (adSourceId != null) {
            loadedAds.remove(adSourceId);
        }
    }
}
