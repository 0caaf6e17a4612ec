// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): the loader.
// A load is answered on the main thread with one ad made from the scene, or with an error when the SDK was
// not initialised or the slot id is not positive.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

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

    private interface ErrorListener {
        void onError(int code, String msg);
    }

    KsLoadManager() {
    }

    /** Posts the scene's error to the listener and answers true, or answers false for a valid scene. */
    private static boolean rejected(KsScene scene, ErrorListener listener) {
        final String error;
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

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (!rejected(scene, listener::onError)) {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
            Placeholder.post(() -> listener.onFullScreenVideoAdLoad(ads));
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (!rejected(scene, listener::onError)) {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
            Placeholder.post(() -> listener.onRewardVideoAdLoad(ads));
        }
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        if (!rejected(scene, listener::onError)) {
            List<KsFeedAd> ads = Collections.singletonList(new KsFeedAd(scene));
            Placeholder.post(() -> listener.onFeedAdLoad(ads));
        }
    }
}
