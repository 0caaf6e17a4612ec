/*
 * Turns a native-ad load callback into the adapter's result. Every KsNativeAd is wrapped in a
 * KSATNativeAd that shares this listener's context and isBiding flag. The wrappers reach
 * adapter.loadListener together as one BaseAd array. SDK errors and empty or null lists go through
 * onAdLoadError instead.
 */
package com.anythink.network.ks;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.nativead.custom.base.BaseAd;

final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {

    final KSATAdapter adapter;
    final Context context;
    final boolean isBiding;

    NativeAdLoadListener(KSATAdapter adapter, Context context, boolean isBiding) {
        this.adapter = adapter;
        this.context = context;
        this.isBiding = isBiding;
    }

    @Override
    public final void onError(int code, String msg) {
        if (adapter.loadListener != null) {
            adapter.loadListener.onAdLoadError(String.valueOf(code), msg);
        }
    }

    @Override
    public final void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        // No fill uses an empty code, unlike SDK errors, whose int code is turned into a string.
        if (adList != null && adList.size() != 0) {

            List<KSATNativeAd> imageAdList = new ArrayList<>();
            for (KsNativeAd imageAd : adList) {
                imageAdList.add(new KSATNativeAd(context, imageAd, isBiding));
            }
            // Order follows the SDK list; two ads produce a two-element array.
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
