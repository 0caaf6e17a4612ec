// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): a feed ad.
// Its view is the placeholder; once the listener is set the ad reports its show. A click on the view is the
// ad's click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.Placeholder;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    public final KsScene scene;
    private View view;
    private AdInteractionListener listener;

    KsFeedAd(KsScene scene) {
        this.scene = scene;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = Placeholder.view(context, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        Placeholder.post(listener::onAdShow);
    }
}
