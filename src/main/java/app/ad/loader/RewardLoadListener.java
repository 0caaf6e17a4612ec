/*
 * Receives the result of an on-demand reward-video load and shows it at once. A usable ad is
 * stored in owner.rewardAd, reported through onAdLoadSuccess, and then passed to showRewardVideo
 * with the activity captured at request time. An SDK error goes to onAdFailed with the SDK's own
 * code. An empty or disabled result goes to onAdLoadFailed with -2.
 */
package app.ad.loader;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final KsRewardVideoAdapter owner;
    /**
     * Captured when the request starts; showRewardVideo skips showing if it is null.
     */
    public final Activity activity;
    public final ADRewardVideoListener listener;

    public RewardLoadListener(KsRewardVideoAdapter adapter, ADRewardVideoListener adListener, Activity activity){
        owner = adapter;
        listener = adListener;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.e("加载快手甲激励视频出错, 加载下一条：code:" + code + ", msg:" + msg);
        if (listener != null) {
            // The SDK's error code and message are passed through unchanged.
            listener.onAdFailed(owner.logInfo, code, msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
        LogUtils.i("加载快手激励视频成功, ADID:" + owner.logInfo.adId);
        if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0) {
            KsRewardVideoAd videoAd = ksRewardVideoAds.get(0);
            // Only the first ad in the list is considered, and it must report isAdEnable true.
            if (videoAd != null && videoAd.isAdEnable()) {
                LogUtils.d("快手激励视频加载成功");
                owner.rewardAd = videoAd;
                if (listener != null) {
                    listener.onAdLoadSuccess(owner.logInfo);
                }
                // Showing happens right after the success callback, so the listener hears about
                // the load before playback events begin.
                owner.showRewardVideo(owner.rewardAd, activity, listener);
                return;
            } else {
                LogUtils.e("快手激励视频加载失败");
            }
        } else {
            LogUtils.e("快手激励视频加载失败");
        }
        if (listener != null) {
            // The SDK returned no usable ad, so the failure goes to onAdLoadFailed, not
            // onAdFailed.
            listener.onAdLoadFailed(owner.logInfo, -2, "快手激励视频为空");
        }
    }
}
