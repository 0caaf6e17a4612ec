// Stand-in for TopOn's mediation side (what TopOn hands a network adapter; not served by any registry): the interstitial impression listener.
package adsdk.core.common;

public interface InterstitialEventListener {
    void onAdShow();

    void onVideoStart();

    void onVideoEnd();

    void onVideoError(String code, String msg);

    void onAdClicked();

    void onAdClose();
}
