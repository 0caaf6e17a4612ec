/*
 * Loads and shows Tencent reward video ads for the slot described by logInfo. If a preloaded ad is
 * cached, requestReward shows it; otherwise it loads a fresh ad, which RewardVideoAdListener shows
 * once cached. requestPreload loads an ad ahead of time with PreLoadRewardVideoListener, which
 * sets preloaded when the video is cached. Both listener classes read and write this adapter's
 * public fields, and closing either kind of ad calls requestPreload again. The preloaded flag and
 * the preLoadListener field are inherited from RewardVideoHolder.
 */
package ads.gdt.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.holder.RewardVideoHolder;

import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * 广点通 激励视频广告。
 */
public class RewardVideoAdapter extends RewardVideoHolder {

    /**
     * Holds the most recent ad created by either path. Each new load overwrites it.
     */
    public RewardVideoAD rewardVideoAD;
    /**
     * The preload listener forwards playback events here, because a preloaded ad is created before
     * any caller's listener is known.
     */
    public ADRewardVideoListener adListener;
    /**
     * Reset at each requestReward so that only the first click per request is reported.
     */
    public boolean clicked = false;

    @Override
    public void requestReward(@NonNull ADRewardVideoListener adListener) {
        LogUtils.i("加载广点通激励视频, ADID:" + logInfo.adId);
        Activity context = this.getActivity();
        // Failures caught before loading, such as no activity or missing configuration, are
        // reported as -1. Exceptions while creating or showing the ad are reported as -2.
        if (context == null) {
            LogUtils.e("拉取广点通激励视频被终止,当前上下文已被销毁");
            if (adListener != null) {
                adListener.onAdFailed(logInfo, -1, "拉取广点通激励视频被终止,当前上下文已被销毁");
            }
            return;
        }
        // The platform must be non-empty too, even though only appId and adId are passed to the
        // SDK.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("广告APP_ID/广告位ID配置错误");
            if (adListener != null) {
                adListener.onAdFailed(logInfo, -1, "广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        clicked = false;
        try {
            // This is stored before showAD, so callbacks from an already cached ad reach this
            // caller through PreLoadRewardVideoListener.
            this.adListener = adListener;
            if (adListener != null) {
                adListener.onAdWillLoad(logInfo);
            }
            if (preloaded && rewardVideoAD != null) {
                LogUtils.d("使用预加载广点通激励视频广告");
                // Clearing the flag before showing means a second request will not show the same
                // ad again; it loads a fresh one instead.
                preloaded = false;
                rewardVideoAD.showAD();
            }else {
                // No cached ad: a fresh ad is loaded and RewardVideoAdListener shows it once
                // cached, replacing any pending preload.
                rewardVideoAD = new RewardVideoAD(context, logInfo.appId, logInfo.adId, new RewardVideoAdListener(this, adListener));
                rewardVideoAD.loadAD();
            }
        } catch (Exception e) {
            LogUtils.e("广点通激励视频初始化失败: " + e.getLocalizedMessage());
            if (adListener != null) {
                adListener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener preLoadADListener) {
        LogUtils.i("预加载广点通激励视频, ADID:" + logInfo.adId);
        Activity context = getActivity();
        if (context == null) {
            LogUtils.e("预加载广点通激励视频被终止,当前上下文已被销毁");
            // Every failure path clears preloaded, so requestReward falls back to a fresh load
            // instead of reusing an ad that is not ready.
            preloaded = false;
            if (preLoadADListener != null) {
                preLoadADListener.onPreError(-1, "当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载广点通激励视频广告失败：广告APP_ID/广告位ID配置错误");
            preloaded = false;
            if (preLoadADListener != null) {
                preLoadADListener.onPreError(-1, "广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        try {
            if (preLoadADListener != null) {
                preLoadADListener.onPreWillLoad();
            }
            // The cached ad is replaced, so preloaded waits for this one's onVideoCached.
            preloaded = false;
            rewardVideoAD = new RewardVideoAD(context, logInfo.appId, logInfo.adId, new PreLoadRewardVideoListener(this, preLoadADListener));
            rewardVideoAD.loadAD();
        } catch (Exception e) {
            LogUtils.e("预加载广点通激励视频初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (preLoadADListener != null) {
                preLoadADListener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }
}
