// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): a self-rendered native ad.
// The app lays it out itself and registers its container: the ad reports its show then, and a click on any of
// the registered views is the ad's click.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.Placeholder;

public class KsNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    public final KsScene scene;
    public KsAppDownloadListener downloadListener;

    KsNativeAd(KsScene scene) {
        this.scene = scene;
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        Placeholder.post(() -> listener.onAdShow(this));
    }
}
