/*
 * Loads and shows a KsRewardVideoAd for an ad slot, either on demand or from a cached preload.
 * requestReward first validates the activity and ids. It then shows a waiting preloaded ad
 * directly, or loads one through RewardLoadListener, which shows it as soon as it arrives.
 * requestPreload loads through PreLoadRewardListener, which caches the ad in rewardAd and sets the
 * inherited preloaded flag. RewardInteractionListener relays playback events and uses clicked to
 * report a click once per request.
 */
package app.ad.loader;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.holder.RewardVideoHolder;

import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.AppUtils;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class KsRewardVideoAdapter extends RewardVideoHolder {
    public KsLoadManager loadManager;
    public KsRewardVideoAd rewardAd;
    /**
     * Reset in requestReward; RewardInteractionListener sets it on the first click.
     */
    public boolean clicked = false;

    @Override
    public void requestReward(@NonNull ADRewardVideoListener listener) {
        LogUtils.i("加载快手激励视频, ADID:" + logInfo.adId);
        final Activity activity = getActivity();
        if(activity == null) {
            LogUtils.e("拉取快手激励视频被终止,当前上下文已被销毁");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "快手激励视频上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("快手激励视频APP_ID/广告位ID配置错误");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "快手激励视频APP_ID/广告位ID配置错误");
            }
            return;
        }
        // Cleared here so a click on this new ad is reported even if the previous ad was clicked.
        clicked = false;
        try {
            if(listener != null){
                listener.onAdWillLoad(logInfo);
            }
            // Consumes the cached ad by clearing preloaded. The rewardAd field keeps the ad, but
            // it is not reused unless a later preload sets the flag again.
            if (preloaded && rewardAd != null) {
                LogUtils.d("使用预加载快手激励视频广告");
                preloaded = false;
                showRewardVideo(rewardAd, activity, listener);
                return;
            }
            loadManager = KsAdManager.getLoadManager(activity, logInfo.appId);
            // A non-numeric adId makes Long.parseLong throw, which the catch reports as -2 through
            // onAdFailed.
            KsScene scene = new KsScene.Builder(Long.parseLong(logInfo.adId)).build();
            loadManager.loadRewardVideoAd(scene, new RewardLoadListener(this, listener, activity));
        } catch (Exception e) {
            LogUtils.e("快手激励视频初始化失败: " + e.getLocalizedMessage());
            if (listener != null) {
                listener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener listener) {
        LogUtils.i("预加载快手激励视频, ADID:" + logInfo.adId);
        final Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载快手激励视频被终止,当前上下文已被销毁");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "快手激励视频上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载快手激励视频失败：快手激励视频APP_ID/广告位ID配置错误");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "快手激励视频APP_ID/广告位ID配置错误");
            }
            return;
        }
        try {
            loadManager = KsAdManager.getLoadManager(activity, logInfo.appId);
            // Building the scene happens before onPreWillLoad here, so a bad adId produces only
            // onPreError and never onPreWillLoad.
            KsScene scene = new KsScene.Builder(Long.parseLong(logInfo.adId)).build();
            if (listener != null) {
                listener.onPreWillLoad();
            }
            loadManager.loadRewardVideoAd(scene, new PreLoadRewardListener(this, listener));
        } catch (Exception e) {
            LogUtils.e("预加载快手激励视频初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }

    /**
     * 显示激励视频广告
     */
    public final void showRewardVideo(KsRewardVideoAd ad, Activity activity, ADRewardVideoListener listener) {
        // With a null ad or activity, nothing is shown and the listener gets no callback.
        if (ad != null && activity != null) {
            //设置广告事件监听
            ad.setRewardAdInteractionListener(new RewardInteractionListener(this, listener));
            boolean landscape = AppUtils.isLandScape(activity);
            // The video's orientation follows the activity's current orientation.
            ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(landscape).build());
        }
    }
}
