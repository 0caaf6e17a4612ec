// Stand-in for TopOn's mediation side (what TopOn hands a network adapter; not served by any registry): the splash listener.
package adsdk.core.common;

public interface SplashEventListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismiss();
}
