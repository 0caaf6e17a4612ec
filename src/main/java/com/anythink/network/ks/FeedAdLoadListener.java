/*
 * Converts a feed-ad load callback into the adapter's load result. Each KsFeedAd is wrapped in a
 * KSATFeedAd, and the batch is passed to adapter.loadListener as BaseAd values. SDK errors and
 * empty or null lists become load errors instead.
 */
package com.anythink.network.ks;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.nativead.custom.base.BaseAd;

final class FeedAdLoadListener implements KsLoadManager.FeedAdListener {


    final KSATAdapter adapter;
    final Context context;
    /**
     * Passed unchanged to every wrapper created for this load.
     */
    final boolean isBiding;

    FeedAdLoadListener(KSATAdapter adapter, Context context, boolean isBiding) {
        this.adapter = adapter;
        this.context = context;
        this.isBiding = isBiding;
    }

    @Override
    public final void onError(int code, String msg) {
        // The SDK's numeric code is turned into a string; if the listener is null, the error is
        // silently dropped.
        if (adapter.loadListener != null) {
            adapter.loadListener.onAdLoadError(String.valueOf(code), msg);
        }
    }

    @Override
    public final void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
        if (adList != null && adList.size() != 0) {

            List<KSATFeedAd> imageAdList = new ArrayList<>();
            for (KsFeedAd imageAd : adList) {
                imageAdList.add(new KSATFeedAd(context, imageAd, isBiding));
            }
            // The array is sized to the list so toArray fills it directly; one ad in gives a
            // one-element array.
            BaseAd[] basead = imageAdList.toArray(new BaseAd[imageAdList.size()]);
            if (adapter.loadListener != null) {
                adapter.loadListener.onAdLoaded(basead);
            }

        } else {
            if (adapter.loadListener != null) {
                adapter.loadListener.onAdLoadError("", "kuaishou no fill");
            }
        }
    }
}
