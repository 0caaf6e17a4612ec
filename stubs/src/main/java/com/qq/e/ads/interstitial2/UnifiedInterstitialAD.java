// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): an interstitial.
// loadAD() answers receive and cached (or onNoAD for an invalid id); show() opens the placeholder in a
// dialog (opened, exposure), a click on it is the ad's click and closing the dialog is the ad's close.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.AdError;

import standin.Placeholder;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = AdError.check(appId, posId);
        if (error != null) {
            Placeholder.post(() -> listener.onNoAD(error));
        } else {
            Placeholder.post(listener::onADReceive, listener::onVideoCached);
        }
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(Placeholder.view(activity, listener::onADClicked));
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        Placeholder.post(listener::onADOpened, listener::onADExposure);
    }
}
