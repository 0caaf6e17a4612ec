/*
 * Maps rewarded video events onto the adapter's impressionListener and skips each call when that
 * listener is null. Unlike the interstitial mapping, playback start only signals onVideoStart.
 * Reward verification becomes onReward. Dismissal closes the ad and removes it from
 * KSATInitManager's loaded-ad store by ad source id.
 */
package com.anythink.network.ks;

import com.kwad.sdk.api.KsRewardVideoAd;

final class RewardedVideoInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    final KSATRewardedVideoAdapter adapter;

    RewardedVideoInteractionListener(KSATRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClicked() {
        if (adapter.impressionListener != null) {
            adapter.impressionListener.onAdClicked();
        }
    }

    @Override
    public final void onPageDismiss() {
        if (adapter.impressionListener != null) {
            adapter.impressionListener.onAdClosed();
        }

        // Removal follows the close callback, and any exception is swallowed so dismissal never
        // throws back to the SDK.
        try {
            KSATInitManager.getInstance().removeLoadedAd(adapter.getTrackingInfo().getAdSourceId());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onRewardVerify() {
        if (adapter.impressionListener != null) {
            adapter.impressionListener.onReward();
        }
    }

    @Override
    public final void onVideoPlayEnd() {
        if (adapter.impressionListener != null) {
            adapter.impressionListener.onVideoEnd();
        }
    }

    @Override
    public final void onVideoPlayError(int code, int extra) {
        if (adapter.impressionListener != null) {
            // The extra int is dropped and the message is left empty.
            adapter.impressionListener.onVideoError(String.valueOf(code), "");
        }
    }

    @Override
    public final void onVideoPlayStart() {
        if (adapter.impressionListener != null) {
            adapter.impressionListener.onVideoStart();
        }
    }

}
