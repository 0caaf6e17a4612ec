/*
 * Bridges the playback events of a shown reward video to the adapter's video listener, tagging
 * each event with the adapter's log info. Clicks pass through a one-shot guard held on the
 * adapter. Closing the ad starts a preload of the next one through the adapter's own pre-load
 * listener, so a later request can use a preloaded ad. Listener calls are skipped when the
 * listener is null, but the preload on close is not.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class RewardVideoInteractionCallback implements TTRewardVideoAd.RewardAdInteractionListener{
    public final PangleRewardVideoAdapter loader;
    public final ADRewardVideoListener listener;

    public RewardVideoInteractionCallback(PangleRewardVideoAdapter loader, ADRewardVideoListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        LogUtils.i("穿山甲激励视频播放成功");
        if (listener != null) {
            listener.onAdPlaySuccess(loader.logInfo);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtils.i("穿山甲激励视频被点击");
        // The adapter's clicked flag is a click guard. The first click sets it, and later
        // clicks are not forwarded while it stays set.
        if (listener != null && !loader.clicked) {
            LogUtils.d("穿山甲激励视频被点击，记录本次点击行为");
            loader.clicked = true;
            listener.onAdClicked(loader.logInfo);
        }
    }

    @Override
    public void onAdClose() {
        LogUtils.i("穿山甲激励视频点击关闭");
        if (listener != null) {
            listener.onAdClose(loader.logInfo);
        }
        // Closing preloads the next reward video with the adapter's pre-load listener.
        loader.requestPreload(loader.preLoadListener);
    }

    @Override
    public void onVideoComplete() {
        LogUtils.i("穿山甲激励视频播放完成");
        if (listener != null) {
            listener.onAdPlayComplete(loader.logInfo);
        }
    }

    /**
     * The SDK gives no code for a playback error, so -1 is reported with a fixed message.
     */
    @Override
    public void onVideoError() {
        LogUtils.i("穿山甲激励视频播放出错");
        if (listener != null) {
            listener.onAdPlayFail(loader.logInfo, -1, "穿山甲激励视频播放出错");
        }
    }

    /**
     * Only the adapter's log info is forwarded. The verify flag, amount, name and error values
     * from the SDK are not passed on.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        LogUtils.i("穿山甲激励视频发放激励");
        if (listener != null) {
            listener.onAdRewardVerify(loader.logInfo);
        }
    }

    /**
     * A mid-play exit is reported as a skip, through a callback separate from onAdClose.
     */
    @Override
    public void onSkippedVideo() {
        LogUtils.i("穿山甲激励视频播放中途退出");
        if (listener != null) {
            listener.onAdPlaySkip(loader.logInfo);
        }
    }
}
