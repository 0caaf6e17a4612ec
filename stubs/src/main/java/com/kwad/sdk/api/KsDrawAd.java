// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): a draw (full-screen feed) ad.
// Its view is the placeholder; once the listener is set the ad reports its show, and a click on the view is
// the ad's click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.Placeholder;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }

    public final KsScene scene;
    private View view;
    private AdInteractionListener listener;

    KsDrawAd(KsScene scene) {
        this.scene = scene;
    }

    public View getDrawView(Context context) {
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
