/*
 * Turns the draw-ad load callback into the adapter's load result. Each returned KsDrawAd is
 * wrapped in a KSATDrawAd, and the whole batch goes to adapter.loadListener as one BaseAd array.
 * SDK errors, empty lists and null lists become load errors instead. The listener field is read
 * when each callback runs, so a null listener drops the result.
 */
package com.anythink.network.ks;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.nativead.custom.base.BaseAd;

final class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    final KSATAdapter adapter;
    final Context context;

    DrawAdLoadListener(KSATAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
        // Null and empty lists both report no fill with an empty error code; a list of three ads
        // gives three wrappers in the same order.
        if (adList != null && adList.size() != 0) {

            List<KSATDrawAd> imageAdList = new ArrayList<>();
            for (KsDrawAd imageAd : adList) {
                imageAdList.add(new KSATDrawAd(context, imageAd));
            }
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

    @Override
    public final void onError(int code, String msg) {
        if (adapter.loadListener != null) {
            adapter.loadListener.onAdLoadError(String.valueOf(code), msg);
        }
    }
}
