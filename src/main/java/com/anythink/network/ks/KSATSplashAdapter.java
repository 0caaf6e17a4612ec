package com.anythink.network.ks;

import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsScene;

import adsdk.core.common.AdLoadListener;
import adsdk.core.common.SplashEventListener;

/**
 * 快手开屏：加载后把开屏 Fragment 放进 container 展示
 */
public class KSATSplashAdapter {
    AdLoadListener loadListener;
    SplashEventListener splashListener;
    ViewGroup container;

    public void loadCustomNetworkAd(Context context, String appId, String positionId, ViewGroup container,
                                    AdLoadListener listener, SplashEventListener splashListener) {
        // Container and listeners are stored before the load call so the load listener can use
        // them when the result arrives.
        this.container = container;
        this.loadListener = listener;
        this.splashListener = splashListener;
        // A positionId that is not a number throws NumberFormatException before the load starts.
        KsScene scene = new KsScene.Builder(Long.parseLong(positionId)).build();
        KSATInitManager.getInstance().initSDK(context, appId).loadSplashScreenAd(scene, new SplashLoadListener(this, context));
    }
}
