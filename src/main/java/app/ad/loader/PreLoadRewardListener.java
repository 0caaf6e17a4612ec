/*
 * Receives the result of a reward-video preload and stores it on the owning KsRewardVideoAdapter
 * for a later requestReward. On success it caches the first enabled ad and sets owner.preloaded.
 * Every failure clears the flag and notifies the preload listener.
 */
package app.ad.loader;

import androidx.annotation.Nullable;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class PreLoadRewardListener implements KsLoadManager.RewardVideoAdListener {
    public final KsRewardVideoAdapter owner;
    public final PreLoadADListener listener;

    public PreLoadRewardListener(KsRewardVideoAdapter adapter, PreLoadADListener adListener) {
        owner = adapter;
        listener = adListener;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.e("预加载快手甲激励视频出错：code:" + code + ", msg:" + msg);
        // Clearing the flag stops requestReward from showing an older cached ad after a failed
        // preload.
        owner.preloaded = false;
        if (listener != null) {
            listener.onPerLoadFailure(code, msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
        if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0) {
            // Only the first ad in the list is used; any others are ignored.
            KsRewardVideoAd videoAd = ksRewardVideoAds.get(0);
            // An ad that reports isAdEnable false counts as a failure, just like an empty list.
            if (videoAd != null && videoAd.isAdEnable()) {
                LogUtils.i("预加载快手激励视频成功, ADID:" + owner.logInfo.adId);
                owner.preloaded = true;
                owner.rewardAd = videoAd;
                if (listener != null) {
                    listener.onPerLoadSuccess();
                }
                return;
            } else {
                LogUtils.e("预加载快手激励视频加载失败");
            }
        } else {
            LogUtils.e("预加载快手激励视频加载失败");
        }
        // Reached for a null or empty list, a null first ad, or a disabled ad. All of these are
        // reported with code -2.
        owner.preloaded = false;
        if (listener != null) {
            listener.onPerLoadFailure(-2, "快手激励视频为空");
        }
    }
}
