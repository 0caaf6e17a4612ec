/*
 * Maps full-screen video events for an interstitial onto the adapter's impressionListener,
 * checking that listener for null on every call. On dismissal it also drops the ad from
 * KSATInitManager's loaded-ad store, keyed by ad source id. This undoes the putLoadedAd done at
 * load time.
 */
package com.anythink.network.ks;

import com.kwad.sdk.api.KsFullScreenVideoAd;

final class InterstitialInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final KSATInterstitialAdapter adapter;

    InterstitialInteractionListener(KSATInterstitialAdapter adapter) {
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
            adapter.impressionListener.onAdClose();
        }
        // Removal follows the close callback, and any exception from the lookup or removal is
        // swallowed so closing never throws back into the SDK.
        try {
            KSATInitManager.getInstance().removeLoadedAd(adapter.getTrackingInfo().getAdSourceId());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onSkippedVideo() {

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
            // Only the code is forwarded; extra is dropped and the message is empty.
            adapter.impressionListener.onVideoError(String.valueOf(code), "");
        }
    }

    @Override
    public final void onVideoPlayStart() {
        // Playback start doubles as the impression, so onAdShow is sent before onVideoStart.
        if (adapter.impressionListener != null) {
            adapter.impressionListener.onAdShow();
            adapter.impressionListener.onVideoStart();
        }
    }

}
