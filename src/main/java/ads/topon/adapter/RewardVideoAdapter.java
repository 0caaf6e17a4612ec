/*
 * Loads a rewarded video through an e.d.g.b.j instance and shows it on the current activity.
 * requestReward and requestPreload run the same checks, then replace any held instance via
 * destroyAd. Each builds a new instance for logInfo.adId, attaches a load or preload listener, and
 * calls b() on it. requestReward first tries a held preloaded instance: it clears preloaded and,
 * if a() returns true, calls a(activity) and returns; otherwise it falls through to a fresh load.
 */
package ads.topon.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.holder.RewardVideoHolder;
import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

/**
 * Topon reward video adapter. The fields are volatile, so a write on one thread is visible to any
 * thread that reads them.
 */
public class RewardVideoAdapter extends RewardVideoHolder {
    /**
     * Replaced on each load; destroyAd passes null to a(e.d.g.b.k) on it before dropping the
     * reference.
     */
    public volatile e.d.g.b.j adInstance;
    public volatile boolean clicked = false;
    /**
     * Stored on every validated requestReward before the preload check, so it holds the latest
     * request's listener even when a preloaded instance is reused.
     */
    public volatile ADRewardVideoListener rewardListener;

    @Override
    public void requestReward(@NonNull final ADRewardVideoListener listener) {
        LogUtils.i("加载TopOn激励视频, ADID:" + logInfo.adId);
        // 1、直接取上下文对象
        final Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("拉取TopOn激励视频被终止,当前上下文已被销毁");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "TopOn激励视频上下文已被销毁");
            }
            return;
        }

        // 2、判断是否存在app、代码位Id
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "TopOn激励视频APP_ID/广告位ID配置错误");
            }
            return;
        }

        // clicked is reset on every request that passes validation, before either the preload path
        // or the fresh-load path.
        clicked = false;
        try {
            this.rewardListener = listener;
            if (listener != null) {
                listener.onAdWillLoad(logInfo);
            }

            //使用预加载
            if (preloaded && adInstance != null) {
                LogUtils.d("使用预加载TopOn激励视频广告");
                // Cleared before a() is checked, so a preloaded instance is tried at most once;
                // when a() returns false the code continues into destroyAd and loads anew with the
                // same listener.
                preloaded = false;

                if (adInstance.a()) {
                    adInstance.a(activity);
                    return;
                }
            }

            // 3、销毁之前可能存在的广告
            destroyAd();

            // 4、加载激励视频广告
            final String rewardId = logInfo.adId;
            // A new instance is built for each load from the activity and adId, and its listener
            // is attached before b() is called.
            adInstance = new e.d.g.b.j(activity, rewardId);
            adInstance.a(new RewardVideoLoadListener(this, listener, activity));
            adInstance.b();
        } catch (final Exception e) {
            // Exceptions here report code -2 through onAdLoadFailed, while the validation failures
            // above use onAdFailed with -1.
            LogUtils.e("TopOn激励视频初始化失败: " + e.getLocalizedMessage());
            if (listener != null) {
                listener.onAdLoadFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull final PreLoadADListener listener) {
        LogUtils.i("预加载TopOn激励视频, ADID:" + logInfo.adId);
        // 1、直接取上下文对象
        final Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载TopOn激励视频被终止：当前上下文已被销毁");
            // Every failure exit of requestPreload clears preloaded, so requestReward will not
            // reuse an instance from an earlier preload.
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "当前上下文已被销毁");
            }
            return;
        }

        // 2、判断是否存在app、代码位Id
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载TopOn激励视频失败：APP_ID/广告位ID配置错误");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "APP_ID/广告位ID配置错误");
            }
            return;
        }

        try {
            if (listener != null) {
                listener.onPreWillLoad();
            }

            // 3、销毁之前可能存在的广告
            destroyAd();

            // 4、加载激励视频广告
            final String rewardId = logInfo.adId;
            adInstance = new e.d.g.b.j(activity, rewardId);
            adInstance.a(new RewardVideoPreloadListener(this, listener));
            adInstance.b();
        } catch (final Exception e) {
            LogUtils.e("预加载TopOn激励视频初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Does nothing when adInstance is null; otherwise it passes a null listener to the instance
     * and drops the reference, so the next load starts from a new instance.
     */
    public final void destroyAd() {
        if (adInstance != null) {
            LogUtils.d("销毁TopOn激励视频广告");
            adInstance.a((e.d.g.b.k) null);
            adInstance = null;
        }
    }

}
