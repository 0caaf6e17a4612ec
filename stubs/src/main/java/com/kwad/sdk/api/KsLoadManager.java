// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): the loader.
// A load is answered on the main thread with as many ads made from the scene as it asks for, or with an
// error when the SDK was not initialised or the slot id is not positive.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import standin.Placeholder;

public class KsLoadManager {

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    private interface ErrorListener {
        void onError(int code, String msg);
    }

    KsLoadManager() {
    }

    /** Posts the scene's error to the listener and answers true, or answers false for a valid scene. */
    private static boolean rejected(KsScene scene, ErrorListener listener) {
        final String error;
        // In this stub a load fails only before init (no app id) or for a slot id of zero or less,
        // always with code 40003; any other scene succeeds.
        if (KsAdSDK.config == null || KsAdSDK.config.appId == null || KsAdSDK.config.appId.isEmpty()) {
            error = "SDK未初始化";
        } else if (scene.getPosId() <= 0) {
            error = "广告位ID不合法：" + scene.getPosId();
        } else {
            return false;
        }
        Placeholder.post(() -> listener.onError(40003, error));
        return true;
    }

    private static <T> List<T> ads(KsScene scene, Function<KsScene, T> make) {
        List<T> ads = new ArrayList<>();
        // An ad number of zero or less gives an empty list, which is still delivered as a
        // successful load; a scene asking for 3 gets three ads sharing that scene.
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(make.apply(scene));
        }
        return ads;
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (!rejected(scene, listener::onError)) {
            List<KsFullScreenVideoAd> ads = ads(scene, KsFullScreenVideoAd::new);
            Placeholder.post(() -> listener.onFullScreenVideoAdLoad(ads));
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (!rejected(scene, listener::onError)) {
            List<KsRewardVideoAd> ads = ads(scene, KsRewardVideoAd::new);
            Placeholder.post(() -> listener.onRewardVideoAdLoad(ads));
        }
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        if (!rejected(scene, listener::onError)) {
            List<KsFeedAd> ads = ads(scene, KsFeedAd::new);
            Placeholder.post(() -> listener.onFeedAdLoad(ads));
        }
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (!rejected(scene, listener::onError)) {
            List<KsDrawAd> ads = ads(scene, KsDrawAd::new);
            Placeholder.post(() -> listener.onDrawAdLoad(ads));
        }
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (!rejected(scene, listener::onError)) {
            List<KsNativeAd> ads = ads(scene, KsNativeAd::new);
            Placeholder.post(() -> listener.onNativeAdLoad(ads));
        }
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (!rejected(scene, listener::onError)) {
            KsSplashScreenAd ad = new KsSplashScreenAd(scene);
            Placeholder.post(() -> listener.onSplashScreenAdLoad(ad));
        }
    }
}
