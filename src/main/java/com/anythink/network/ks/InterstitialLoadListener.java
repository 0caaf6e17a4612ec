/*
 * Handles the interstitial load by keeping the first full-screen video ad on adapter.ad, where the
 * adapter holds it for showing. Success is reported with an empty AdLoadResult array. Empty or
 * null lists and SDK errors are reported as load errors.
 */
package com.anythink.network.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import adsdk.core.common.model.AdLoadResult;

final class InterstitialLoadListener implements KsLoadManager.FullScreenVideoAdListener {


    final KSATInterstitialAdapter adapter;

    InterstitialLoadListener(KSATInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onError(int code, String msg) {
        if (adapter.loadListener != null) {
            adapter.loadListener.onAdLoadError(String.valueOf(code), msg);
        }
    }

    @Override
    public final void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {

        if (list != null && list.size() > 0) {
            // Later ads in the list are ignored; a list of two keeps only index 0.
            adapter.ad = list.get(0);
            if (adapter.loadListener != null) {
                adapter.loadListener.onAdLoaded(new AdLoadResult[0]);
            }
        } else if (adapter.loadListener != null) {
            adapter.loadListener.onAdLoadError("", "kuaishou no fill");
        }

        // This runs after either branch, and any exception is ignored so the outcome already
        // reported stands.
        try {
            // Register the loaded ad with the init manager under this ad source
            KSATInitManager.getInstance().putLoadedAd(adapter.getTrackingInfo().getAdSourceId(), adapter.ad);
        } catch (Exception e) {
        }
    }
}
