/*
 * Wraps a loaded Kuaishou self-rendered ad together with its bidding flag. The constructor
 * attaches a download listener tied to this wrapper. prepare hands the laid-out container and
 * clickable views to the SDK with an interaction listener, so it should be called with the views
 * actually shown.
 */
package com.anythink.network.ks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

import adsdk.core.nativead.custom.base.BaseAd;

/**
 * 快手自渲染广告：由 TopOn 排版后登记可点击的视图
 */
public class KSATNativeAd extends BaseAd {
    final Context context;
    final KsNativeAd nativeAd;
    final boolean isBidding;

    public KSATNativeAd(Context context, KsNativeAd nativeAd, boolean isBidding) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.isBidding = isBidding;
        nativeAd.setDownloadListener(new NativeAppDownloadListener(this));
    }

    public void prepare(ViewGroup container, List<View> clickViews) {
        nativeAd.registerViewForInteraction(container, clickViews, new NativeAdInteractionListener(this));
    }
}
