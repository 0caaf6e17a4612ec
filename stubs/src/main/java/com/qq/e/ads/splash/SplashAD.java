// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): a splash ad.
// fetchAndShowIn(container) loads (or answers onNoAD for an invalid id), puts the placeholder in the
// container, reports present and exposure, ticks once a second and dismisses after COUNTDOWN_MS.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.Placeholder;

public class SplashAD {
    public static final long COUNTDOWN_MS = 3000;

    private final String appId;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String appId, String posId, SplashADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdError error = AdError.check(appId, posId);
        if (error != null) {
            Placeholder.post(() -> listener.onNoAD(error));
            return;
        }
        Placeholder.post(() -> {
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            container.removeAllViews();
            container.addView(Placeholder.view(container.getContext(), listener::onADClicked));
            listener.onADPresent();
            listener.onADExposure();
        });
        for (long left = COUNTDOWN_MS; left > 0; left -= 1000) {
            final long millis = left;
            Placeholder.MAIN.postDelayed(() -> listener.onADTick(millis), COUNTDOWN_MS - left);
        }
        Placeholder.MAIN.postDelayed(listener::onADDismissed, COUNTDOWN_MS);
    }
}
