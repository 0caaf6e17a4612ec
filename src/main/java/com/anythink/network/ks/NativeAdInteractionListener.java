/*
 * Forwards native ad clicks to the KSATNativeAd wrapper, ignoring the clicked view and the SDK ad
 * object; show callbacks do nothing.
 */
package com.anythink.network.ks;

import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

final class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {
    final KSATNativeAd ad;

    NativeAdInteractionListener(KSATNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ksNativeAd) {
        ad.notifyAdClicked();
    }

    @Override
    public final void onAdShow(KsNativeAd ksNativeAd) {

    }

}
