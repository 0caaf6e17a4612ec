/*
 * Receives the result of a reward video preload from the Pangle SDK and records it on the owning
 * adapter. On success it sets the preloaded flag and stores the ad. On an SDK error or a null ad
 * it clears the flag. Each outcome is then reported to the optional pre-load listener.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class PreLoadRewardVideoCallback implements TTAdNative.RewardVideoAdListener{
    public final PangleRewardVideoAdapter loader;
    public final PreLoadADListener listener;

    public PreLoadRewardVideoCallback(PangleRewardVideoAdapter loader, PreLoadADListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("预加载穿山甲激励视频出错：code:" + code + ", msg:" + message);
        loader.preloaded = false;
        if (listener != null) {
            listener.onPerLoadFailure(code, message);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        if (ttRewardVideoAd != null) {
            LogUtils.i("预加载穿山甲激励视频成功, ADID:" +  loader.logInfo.adId);
            loader.preloaded = true;
            if (listener != null) {
                listener.onPerLoadSuccess();
            }
            // The ad is stored only after the listener has been told of success, so a listener
            // that reads rewardAd inside onPerLoadSuccess still sees the earlier value.
            loader.rewardAd = ttRewardVideoAd;
        } else {
            LogUtils.e("预加载穿山甲激励视频加载失败");
            loader.preloaded = false;
            if (listener != null) {
                // A success callback that carries no ad is reported as failure code -2, kept apart
                // from the SDK codes passed through by onError.
                listener.onPerLoadFailure(-2, "穿山甲激励视频为空");
            }
        }
    }

    /**
     * Cache completion is ignored, so only the load callback decides whether the ad counts as
     * preloaded.
     */
    @Override
    public void onRewardVideoCached() {
    }
}
