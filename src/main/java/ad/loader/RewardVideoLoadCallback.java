/*
 * Handles the result of an on-demand reward video load. A loaded ad is stored on the adapter and
 * shown at once in the activity captured at construction. An SDK error or a null ad is reported to
 * the video listener as a failure. Unlike the preload callback, it never touches the adapter's
 * preloaded flag.
 */
package ad.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class RewardVideoLoadCallback implements TTAdNative.RewardVideoAdListener{
    public final PangleRewardVideoAdapter loader;
    public final ADRewardVideoListener listener;
    /**
     * The activity the ad is shown in once it loads, captured when the request is made.
     */
    public final Activity activity;

    public RewardVideoLoadCallback(PangleRewardVideoAdapter loader, ADRewardVideoListener listener, Activity activity) {
        this.loader = loader;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("加载穿山甲激励视频出错, 加载下一条：code:" + code + ", msg:" + message);
        if (listener != null) {
            listener.onAdFailed(loader.logInfo, code, message);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        if (ttRewardVideoAd != null) {
            LogUtils.i("加载穿山甲激励视频成功, ADID:" + loader.logInfo.adId);
            if (listener != null) {
                listener.onAdLoadSuccess(loader.logInfo);
            }
            loader.rewardAd = ttRewardVideoAd;
            // The ad is shown from the adapter field that was just set, so a successful load is
            // followed by a show in the same callback.
            loader.showRewardVideo(loader.rewardAd, activity, listener);
        } else {
            LogUtils.e("快手激励视频加载失败");
            if (listener != null) {
                // A success callback without an ad becomes failure code -2, kept apart from the
                // SDK codes passed through by onError.
                listener.onAdFailed(loader.logInfo, -2, "快手激励视频为空");
            }
        }
    }

    @Override
    public void onRewardVideoCached() {
    }
}
