// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): a banner view.
// loadAD() answers with the placeholder inside this view (or onNoAD for an invalid id); the exposure is
// reported once the loaded view is on screen, and a click on it is the ad's click.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.Placeholder;

public class UnifiedBannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean received;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdError error = AdError.check(appId, posId);
        if (error != null) {
            Placeholder.post(() -> listener.onNoAD(error));
            return;
        }
        Placeholder.post(() -> {
            removeAllViews();
            addView(Placeholder.view(getContext(), listener::onADClicked));
            received = true;
            listener.onADReceive();
            if (isAttachedToWindow()) {
                listener.onADExposure();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (received) {
            Placeholder.post(listener::onADExposure);
        }
    }
}
