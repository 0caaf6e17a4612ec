/*
 * Loads a rewarded video through the com.bytedance.sdk.openadsdk library and shows it on the
 * current activity. requestReward and requestPreload run the same checks: a live activity and
 * non-empty appId, adId and platform. They build the same AdSlot and differ in the callback passed
 * to loadRewardVideoAd. requestReward first checks the inherited preloaded flag together with
 * rewardAd; when both are set it clears the flag and shows rewardAd instead of loading.
 * showRewardVideo attaches the interaction callback, plus a download callback for download ads,
 * before showing.
 */
package ad.loader;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.holder.RewardVideoHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class PangleRewardVideoAdapter extends RewardVideoHolder {
    /**
     * Recreated from the ad manager on every load in either request path, so only the loader of
     * the latest request is held.
     */
    public TTAdNative adNative;
    /**
     * Used only together with preloaded; a non-null value with the flag set lets requestReward
     * skip a fresh load.
     */
    public TTRewardVideoAd rewardAd;
    /**
     * Reset to false by each request that passes validation, so a click recorded for the previous
     * ad does not carry over.
     */
    public boolean clicked = false;

    @Override
    public void requestReward(@NonNull final ADRewardVideoListener listener) {
        LogUtils.i("加载穿山甲激励视频, ADID:" + logInfo.adId);
        // 1、直接取上下文对象
        final Activity activity = getActivity();
        // Both validation failures report code -1 through onAdFailed and return before
        // onAdWillLoad, so the listener never sees a will-load call for a rejected request.
        if (activity == null) {
            LogUtils.e("拉取穿山甲激励视频被终止,当前上下文已被销毁");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "穿山甲激励视频上下文已被销毁");
            }
            return;
        }

        // 2、判断是否存在app、代码位Id
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "穿山甲激励视频APP_ID/广告位ID配置错误");
            }
            return;
        }
        // clicked is reset on every request that passes validation.
        clicked = false;
        // Any exception from the SDK calls below, including those on the preload show path, is
        // reported as code -2 with the exception's message.
        try {
            if (listener != null) {
                listener.onAdWillLoad(logInfo);
            }
            //使用预加载
            if (preloaded && rewardAd != null) {
                LogUtils.d("使用预加载穿山甲激励视频广告");
                preloaded = false;
                showRewardVideo(rewardAd, activity, listener);
                return;
            }

            // 3、加载激励视频，
            adNative = AdSdkInitializer.getAdManager(activity, logInfo.appId)
                    .createAdNative(activity);
            // Both request paths build the same slot: one ad, orientation value 1, express size
            // 500x500 and image size 1080x1920; a change here should be matched in requestPreload.
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(logInfo.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .build();
            // The load result arrives asynchronously in RewardVideoLoadCallback, which receives
            // this adapter, the listener and the activity.
            adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadCallback(this, listener, activity));
        } catch (final Exception e) {
            LogUtils.e("穿山甲激励视频初始化失败: " + e.getLocalizedMessage());
            if (listener != null) {
                listener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull final PreLoadADListener listener) {
        LogUtils.i("预加载穿山甲激励视频, ADID:" + logInfo.adId);
        // 1、直接取上下文对象
        final Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载穿山甲激励视频被终止,当前上下文已被销毁");
            // Every failure exit of requestPreload clears preloaded, so requestReward will not
            // treat an earlier rewardAd as ready after a failed preload.
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "穿山甲激励视频上下文已被销毁");
            }
            return;
        }

        // 2、判断是否存在app、代码位Id
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载穿山甲激励视频失败：穿山甲激励视频APP_ID/广告位ID配置错误");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "穿山甲激励视频APP_ID/广告位ID配置错误");
            }
            return;
        }

        try {
            if (listener != null) {
                listener.onPreWillLoad();
            }

            // 3、加载激励视频，
            adNative = AdSdkInitializer.getAdManager(activity, logInfo.appId)
                    .createAdNative(activity);
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(logInfo.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .build();
            // Unlike requestReward, no activity is passed here; the callback gets only this
            // adapter and the preload listener.
            adNative.loadRewardVideoAd(adSlot, new PreLoadRewardVideoCallback(this, listener));
        } catch (final Exception e) {
            LogUtils.e("预加载穿山甲激励视频初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }



    /**
     * 显示激励视频
     */
    public final void showRewardVideo(final TTRewardVideoAd mTTRewardVideoAd, final Activity activity, final ADRewardVideoListener listener) {
        // A null ad or activity returns without notifying the listener.
        if (mTTRewardVideoAd == null || activity == null) {
            return;
        }
        
        // 设置Reward广告交互监听器，然后展示广告。
        mTTRewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionCallback(this, listener));
        // 下载类广告设置下载监听
        if (mTTRewardVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            mTTRewardVideoAd.setDownloadListener(new RewardVideoDownloadCallback(this, listener));
        }

        mTTRewardVideoAd.showRewardVideoAd(activity);
    }
}
