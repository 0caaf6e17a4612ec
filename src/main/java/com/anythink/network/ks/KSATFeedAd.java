/*
 * Wraps a loaded Kuaishou feed ad together with its bidding flag. The constructor attaches an
 * interaction listener tied to this wrapper, and getAdMediaView builds the feed view from the
 * stored context.
 */
package com.anythink.network.ks;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import adsdk.core.nativead.custom.base.BaseAd;

/**
 * 快手信息流模板广告
 */
public class KSATFeedAd extends BaseAd {
    final Context context;
    final KsFeedAd feedAd;
    final boolean isBidding;

    public KSATFeedAd(Context context, KsFeedAd feedAd, boolean isBidding) {
        this.context = context;
        this.feedAd = feedAd;
        this.isBidding = isBidding;
        feedAd.setAdInteractionListener(new FeedAdInteractionListener(this));
    }

    public View getAdMediaView() {
        return feedAd.getFeedView(context);
    }
}
