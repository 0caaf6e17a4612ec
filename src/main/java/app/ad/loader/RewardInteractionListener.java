/*
 * Relays playback events of a shown reward video from the SDK to the game's listener, attaching
 * the owner's logInfo to each. It reports only the first click of a request. Closing the video
 * starts a preload of the next ad.
 */
package app.ad.loader;

import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsRewardVideoAd;

public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final KsRewardVideoAdapter owner;
    public final ADRewardVideoListener listener;

    public RewardInteractionListener(KsRewardVideoAdapter adapter, ADRewardVideoListener adListener){
        owner = adapter;
        listener = adListener;
    }

    @Override
    public void onAdClicked() {
        LogUtils.i("快手激励视频被点击");
        // owner.clicked is cleared by requestReward, so at most one click per request reaches the
        // listener.
        if (listener != null && !owner.clicked) {
            LogUtils.d("快手激励视频被点击，记录本次点击行为");
            owner.clicked = true;
            listener.onAdClicked(owner.logInfo);
        }
    }

    @Override
    public void onPageDismiss() {
        LogUtils.i("快手激励视频点击关闭");
        if (listener != null) {
            listener.onAdClose(owner.logInfo);
        }
        // 关闭后预加载下一条
        owner.requestPreload(owner.preLoadListener);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        LogUtils.i("快手激励视频播放出错");
        if (listener != null) {
            // The SDK's code and extra are not forwarded; the listener always gets -1 and a fixed
            // message.
            listener.onAdPlayFail(owner.logInfo, -1, "快手激励视频播放出错");
        }
    }

    @Override
    public void onVideoPlayEnd() {
        LogUtils.i("快手激励视频播放完成");
        if (listener != null) {
            listener.onAdPlayComplete(owner.logInfo);
        }
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils.i("快手激励视频播放开始");
        if (listener != null) {
            listener.onAdPlaySuccess(owner.logInfo);
        }
    }

    @Override
    public void onRewardVerify() {
        LogUtils.i("快手激励视频发放激励");
        if (listener != null) {
            listener.onAdRewardVerify(owner.logInfo);
        }
    }
}
