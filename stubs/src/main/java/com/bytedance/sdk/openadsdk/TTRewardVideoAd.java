// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): a reward video.
// Showing it plays the video through: show, complete, reward, close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.Placeholder;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public final AdSlot slot;
    private RewardAdInteractionListener listener;
    public TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        // This stub ignores the activity and always runs the whole sequence with a verified reward
        // of 1, never a skip or error, unlike Pangle's real playback.
        Placeholder.post(l::onAdShow, l::onVideoComplete, () -> l.onRewardVerify(true, 1, "奖励", 0, ""), l::onAdClose);
    }
}
