/*
 * Handles the rewarded video load by storing the first ad on adapter.ad and reporting success with
 * an empty AdLoadResult array. An empty or null list gets a no-fill error instead. SDK errors pass
 * through with the code as a string.
 */
package com.anythink.network.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

import adsdk.core.common.model.AdLoadResult;

final class RewardedVideoLoadListener implements KsLoadManager.RewardVideoAdListener {

    final KSATRewardedVideoAdapter adapter;

    RewardedVideoLoadListener(KSATRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onError(int code, String msg) {
        adapter.loadListener.onAdLoadError(String.valueOf(code), msg);
    }

    @Override
    public final void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {

        if (list != null && list.size() > 0) {
            adapter.ad = list.get(0);
            adapter.loadListener.onAdLoaded(new AdLoadResult[0]);
        } else {
            adapter.loadListener.onAdLoadError("", "kuaishou no fill");
        }

        // This runs after either branch, and any exception is ignored so the reported outcome
        // stands.
        try {
            // Register the loaded ad with the init manager under this ad source
            KSATInitManager.getInstance().putLoadedAd(adapter.getTrackingInfo().getAdSourceId(), adapter.ad);
        } catch (Exception e) {
        }

    }
}
