// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): a full-screen video.
// Showing it plays the video through: start, end, page dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.Placeholder;

public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public final KsScene scene;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public boolean isAdEnable() {
        // Always true here; Kuaishou answers false for an unusable ad.
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        Placeholder.post(l::onVideoPlayStart, l::onVideoPlayEnd, l::onPageDismiss);
    }
}
