/*
 * Relays a feed ad's click and dislike events to its KSATFeedAd wrapper, which sends the
 * notifications itself; show events are ignored.
 */
package com.anythink.network.ks;

import com.kwad.sdk.api.KsFeedAd;

final class FeedAdInteractionListener implements KsFeedAd.AdInteractionListener {
    final KSATFeedAd ad;

    FeedAdInteractionListener(KSATFeedAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClicked() {
        ad.notifyAdClicked();
    }

    @Override
    public final void onAdShow() {

    }

    @Override
    public final void onDislikeClicked() {
        ad.notifyAdDislikeClick();
    }
}
