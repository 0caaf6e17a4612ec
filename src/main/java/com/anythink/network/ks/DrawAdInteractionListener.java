/*
 * Forwards click events from a loaded draw ad to its KSATDrawAd wrapper; show events arrive but do
 * nothing.
 */
package com.anythink.network.ks;

import com.kwad.sdk.api.KsDrawAd;

final class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener {
    final KSATDrawAd ad;

    DrawAdInteractionListener(KSATDrawAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClicked() {
        ad.notifyAdClicked();
    }

    @Override
    public final void onAdShow() {

    }

}
