/*
 * Relays splash screen events to the splash adapter's splashListener, reaching the adapter through
 * the SplashLoadListener that created it. Both the end of display and a skip become onAdDismiss,
 * so either path closes the splash. Show errors are ignored.
 */
package com.anythink.network.ks;

import com.kwad.sdk.api.KsSplashScreenAd;

final class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    final SplashLoadListener parent;

    SplashInteractionListener(SplashLoadListener splashLoadListener) {
        this.parent = splashLoadListener;
    }

    @Override
    public final void onAdClicked() {
        if (parent.adapter.splashListener != null) {
            parent.adapter.splashListener.onAdClicked();
        }
    }

    @Override
    public final void onAdShowEnd() {
        // This is the same dismiss that onSkippedAd sends, so the listener cannot tell a skip from
        // a natural end.
        if (parent.adapter.splashListener != null) {
            parent.adapter.splashListener.onAdDismiss();
        }
    }

    @Override
    public final void onAdShowError(int code, String msg) {
    }

    @Override
    public final void onAdShowStart() {
        if (parent.adapter.splashListener != null) {
            parent.adapter.splashListener.onAdShow();
        }
    }

    @Override
    public final void onSkippedAd() {
        if (parent.adapter.splashListener != null) {
            parent.adapter.splashListener.onAdDismiss();
        }
    }

}
