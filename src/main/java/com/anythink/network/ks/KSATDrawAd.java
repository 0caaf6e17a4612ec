/*
 * Wraps a loaded Kuaishou draw ad. The constructor attaches an interaction listener tied to this
 * wrapper, and getAdMediaView builds the draw view from the stored context.
 */
package com.anythink.network.ks;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;

import adsdk.core.nativead.custom.base.BaseAd;

/**
 * 快手 Draw 广告
 */
public class KSATDrawAd extends BaseAd {
    final Context context;
    final KsDrawAd drawAd;

    public KSATDrawAd(Context context, KsDrawAd drawAd) {
        this.context = context;
        this.drawAd = drawAd;
        drawAd.setAdInteractionListener(new DrawAdInteractionListener(this));
    }

    public View getAdMediaView() {
        return drawAd.getDrawView(context);
    }
}
