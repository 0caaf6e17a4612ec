/*
 * Loads and preloads full-screen video ads for a unit id by walking the id list that the config
 * gives for ad type 1004, one id per attempt. loadFullScreenAd and preLoadFullScreenAd check a
 * freshly built request, reset their own index and start loadNextFullScreen or preLoadNext. Each
 * of those takes the id at the current index, moves the index on, and either skips the id or hands
 * it to a holder from FullScreenVideoAdapterRegistry. Holders are cached in models by id, and both
 * paths share this cache, so showCachedAd can use a holder that preloading stored. The Activity is
 * held weakly, and listener and preLoadListener are single fields that each new call replaces.
 */
package ad.interaction;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.core.AdConfigManager;
import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import app.ads.holder.FullScreenVideoHolder;
import app.ads.core.registry.FullScreenVideoAdapterRegistry;
import thread.ThreadHelper;

import com.synono.game.sdk.ad.listener.FullScreenVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FullScreenVideoLoader {

    /**
     * A WeakReference does not keep the Activity from being garbage-collected; getActivity also
     * treats a finishing Activity as gone.
     */
    public WeakReference<Activity> activityRef;
    public FullScreenVideoListener listener;
    public PreLoadADListener preLoadListener;

    /**
     * Position in the id list for preLoadNext. It is kept apart from loadIndex so a preload walk
     * and a load walk do not move each other's place.
     */
    public int preLoadIndex = 0;
    public Map<String, FullScreenVideoHolder> models = new ConcurrentHashMap<>();

    /**
     * Id of the current load attempt; preLoadNext uses a local variable of the same name and
     * leaves this field alone.
     */
    public String adId;
    public int loadIndex = 0;

    /**
     * 加载全屏视频广告, 此方法会进行广告的拉取
     *
     * @param activity 当前的 Activity
     * @param unitId   广告位 ID
     * @param callBack 全屏视频广告回调
     */
    public void loadFullScreenAd(@NonNull Activity activity, @NonNull String unitId, @NonNull FullScreenVideoListener callBack) {
        this.listener = callBack;
        LogUtils.d("加载全屏视频广告");
        activityRef = new WeakReference<>(activity);

        AdRequest request = buildRequest();
        request.setUnitId(unitId);

        // The enabled flag is checked before the id count, so a disabled config reports -400 even
        // when ids exist; an empty list reports -300.
        if (!request.isEnabled()) {
            LogUtils.e("广告已被禁用,请检查在线配置");
            if (listener != null) {
                listener.onError(-400, "广告已被禁用，请检查在线配置");
            }
            return;
        }

        if (request.getIdCount() == 0) {
            LogUtils.e("全屏视频广告配置为空");
            if (listener != null) {
                listener.onError(-300, "当前无广告");
            }
            return;
        }

        // The reset makes each new call start again from the first configured id.
        loadIndex = 0;
        loadNextFullScreen(request);
    }

    /**
     * 预加载全屏视频广告, 此方法会进行广告的拉取
     *
     * @param activity 当前的 Activity
     * @param unitId   广告位 ID
     * @param callBack 预加载回调
     */
    public void preLoadFullScreenAd(@NonNull Activity activity, @NonNull String unitId, @NonNull PreLoadADListener callBack) {
        LogUtils.d("准备预加载全屏视频广告");
        activityRef = new WeakReference<>(activity);
        this.preLoadListener = callBack;

        AdRequest request = buildRequest();
        request.setUnitId(unitId);

        if (!request.isEnabled()) {
            LogUtils.e("广告已被禁用,请检查在线配置");
            if (callBack != null) {
                callBack.onError(-400, "广告已被禁用，请检查在线配置");
            }
            return;
        }

        if (request.getIdCount() == 0) {
            LogUtils.e("全屏视频广告配置为空");
            if (callBack != null) {
                callBack.onError(-300, "当前无广告");
            }
            return;
        }

        preLoadIndex = 0;
        preLoadNext(request);
    }

    @NonNull
    public final AdRequest buildRequest() {
        // Config is read anew on every request, so online changes apply from the next load. Extras
        // and options are later looked up per id through getExtra and getOption to fill the
        // AdInfo.
        Map<String, String> extras = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMap();
        Map<String, String> options = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMapByType(1004);
        boolean isEnabled = AdConfigManager.getDefault().getComponents().getConfigReader().isAdAllowed();
        List<String> ids = AdConfigManager.getDefault().getComponents().getConfigReader().getIdList(1004);

        AdRequest request = new AdRequest();
        request.setEnabled(isEnabled);
        request.setIds(ids);
        request.putExtras(extras);
        request.putOptions(options);
        return request;
    }

    public final void loadNextFullScreen(@NonNull AdRequest request) {
        if (getActivity() == null) {
            LogUtils.e("Activity为空");
            if (listener != null) {
                listener.onError(-100, "Activity被释放");
            }
            return;
        }

        // With three ids, the calls that start at loadIndex 0, 1 and 2 each try an id, and the
        // call at 3 ends the walk with -100.
        if (loadIndex >= request.getIdCount()) {
            LogUtils.e("全屏视频广告配置全部尝试加载完毕");
            if (listener != null) {
                listener.onError(-100, "广告为空");
            }
            return;
        }

        adId = request.getIds().get(loadIndex);
        // The index moves on before the attempt, so any retry (from onAdFailed, or the fallbacks
        // in showCachedAd) picks up the next id rather than repeating this one.
        loadIndex += 1;

        // 优先使用已预加载完成的广告
        Map<String, FullScreenVideoHolder> models = this.models;
        // A holder marked preloaded takes the place of the ordered id, while loadIndex still
        // advances. For ids [a, b] with b preloaded, the first call uses b and leaves loadIndex at
        // 1.
        if (models != null) {
            for (Map.Entry<String, FullScreenVideoHolder> entry : models.entrySet()) {
                String key = entry.getKey();
                FullScreenVideoHolder val = entry.getValue();
                if (val != null && val.preloaded) {
                    adId = key;
                    break;
                }
            }
        }

        // A null or empty id is skipped by recursion. Each recursive step advances loadIndex, so
        // the count check ends the chain.
        if (!TextUtils.isEmpty(adId)) {
            LogUtils.d("尝试加载全屏视频广告：" + adId);

            AdInfo info = new AdInfo();
            // appId comes from the extras and adId from the options, both keyed by the config id,
            // which is also stored as platform.
            info.appId = request.getExtra(adId);
            info.adId = request.getOption(adId);
            info.sceneId = request.getUnitId();
            info.platform = adId;
            info.adStyle = 1004;

            FullScreenVideoHolder holder = FullScreenVideoAdapterRegistry.getProvider(adId);
            if (holder != null) {
                getModels().put(adId, holder);
            }

            // With no provider for the id, a FullScreenLoadNextTask is posted instead of a load.
            if (holder == null) {
                LogUtils.d("未完成全屏视频Model初始化");
                ThreadHelper.post(new FullScreenLoadNextTask(this, request));
            } else {
                // The load runs later on the posted task, so this method returns before any ad
                // callback arrives.
                ThreadHelper.post(new FullScreenShowCachedTask(this, info, request));
            }
        } else {
            loadNextFullScreen(request);
        }
    }

    /**
     * 预加载下一个全屏视频广告, 内部会依次进行尝试
     *
     * @param request 请求参数
     */
    public final void preLoadNext(@NonNull AdRequest request) {
        Activity activity = getActivity();
        // After an error on an exhausted list, preLoadListener is cleared so the same callback is
        // not reported to again.
        if (preLoadIndex >= request.getIdCount()) {
            LogUtils.e("全屏视频广告配置全部尝试加载完毕");
            if (preLoadListener != null) {
                preLoadListener.onError(-100, "全屏视频广告预加载失败：全部尝试加载完毕");
            }
            preLoadListener = null;
            return;
        }

        // This local adId shadows the field, so preloading never changes the id the load path
        // recorded.
        String adId = request.getIds().get(preLoadIndex);
        preLoadIndex += 1;

        if (!TextUtils.isEmpty(adId)) {
            LogUtils.d("尝试加载全屏视频：" + adId);
            AdInfo info = new AdInfo();
            info.appId = request.getExtra(adId);
            info.adId = request.getOption(adId);
            info.sceneId = request.getUnitId();
            info.platform = adId;
            info.adStyle = 1004;

            // The holder is cached before preloadVideo runs, so showCachedAd can find it; an id
            // without a registered provider is skipped, as in loadNextFullScreen.
            FullScreenVideoHolder holder = FullScreenVideoAdapterRegistry.getProvider(adId);
            if (holder == null) {
                LogUtils.d("未完成全屏视频Model初始化");
                preLoadNext(request);
                return;
            }
            holder.setLogInfo(info);
            getModels().put(adId, holder);
            holder.preloadVideo(activity, new FullScreenPreLoadForwarder(this, info, request));
        } else {
            preLoadNext(request);
        }
    }

    /**
     * Runs with the id, AdInfo and request from a load attempt. A missing Activity or a missing
     * cached holder falls back to loadNextFullScreen; because loadIndex already moved past this
     * id, that fallback tries the next one.
     */
    public final void showCachedAd(@NonNull String adId, @NonNull AdInfo adInfo, @NonNull AdRequest request) {
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("全屏视频 Activity MayBe Released");
            loadNextFullScreen(request);
            return;
        }

        FullScreenVideoHolder holder = getModels().get(adId);
        if (holder == null) {
            LogUtils.e("全屏视频 Model MayBe Released");
            loadNextFullScreen(request);
            return;
        }
        holder.setLogInfo(adInfo);
        // Each load gets its own FullScreenAdEventListener bound to this request, so that load's
        // failures retry within the same id list.
        holder.loadVideo(activity, new FullScreenAdEventListener(this, request));
    }

    /**
     * Returns null when no Activity was set, when it was collected, or when it is finishing;
     * callers treat null as a released Activity.
     */
    public final Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @NonNull
    public final Map<String, FullScreenVideoHolder> getModels() {
        if (models == null) {
            return new ConcurrentHashMap<>();
        }
        return models;
    }
}
