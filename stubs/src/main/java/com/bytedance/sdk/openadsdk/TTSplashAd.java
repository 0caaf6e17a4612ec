// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): a splash ad.
// Its view is the placeholder; once the listener is set the ad reports its show, and after the countdown
// (COUNTDOWN_MS) its time-over. A click on the view is the ad's click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.Placeholder;

public class TTSplashAd {

    public static final long COUNTDOWN_MS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public final AdSlot slot;
    private View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = Placeholder.view(context, () -> {
            if (listener != null) {
                listener.onAdClicked(this.view, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        Placeholder.post(() -> listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE));
        Placeholder.MAIN.postDelayed(listener::onAdTimeOver, COUNTDOWN_MS);
    }
}
