// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): a full-screen video.
// Showing it plays the video through: show, complete, close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.Placeholder;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        Placeholder.post(l::onAdShow, l::onVideoComplete, l::onAdClose);
    }
}
