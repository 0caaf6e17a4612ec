// Stand-in for TopOn's mediation side (what TopOn hands a network adapter; not served by any registry): the rewarded video impression listener.
package adsdk.core.common;

public interface RewardedVideoEventListener {
    void onVideoStart();

    void onVideoEnd();

    void onVideoError(String code, String msg);

    void onReward();

    void onAdClicked();

    void onAdClosed();
}
