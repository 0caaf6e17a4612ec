/*
 * Loads and shows banner ads for a placement by walking the configured source list one entry at a
 * time. A load or preload first registers the activity, container and listener under placementId
 * (preload listeners are keyed by container instead). It then builds an AdRequest from the config
 * reader and stops with an error if ads are disabled or no sources are configured. loadNextBanner
 * and preloadNextBanner take the source at the current index, fetch its BannerHolder from
 * BannerAdapterRegistry, cache it in models and hand it the container. They call themselves again
 * to skip unusable sources until the list runs out, and renderBanner shows a cached holder with a
 * BannerAdEventListener.
 */
package ad.interaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.synono.game.sdk.ad.config.ADSize;
import com.synono.game.sdk.ad.listener.BannerListener;
import com.synono.game.sdk.ad.listener.BaseListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;

import app.ads.core.AdConfigManager;
import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import app.ads.core.registry.BannerAdapterRegistry;
import app.ads.holder.BannerHolder;
import thread.ThreadHelper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerLoader {

    /**
     * Keyed by placementId and held weakly, so a destroyed activity's views can be collected;
     * getContainer then returns null and the next step reports -100.
     */
    public Map<String, WeakReference<ViewGroup>> containers = new ConcurrentHashMap<>(); // 广告容器
    public Map<String, WeakReference<Activity>> activities = new ConcurrentHashMap<>(); // Activity
    public Map<String, BannerListener> bannerListeners = new ConcurrentHashMap<>(); // 广告加载监听列表
    // Takes the null container of a sized preload on a finishing activity, which has no listener.
    public Map<Object, PreLoadADListener> preLoadListeners = Collections.synchronizedMap(new HashMap<>()); //  预加载监听列表
    /**
     * Keyed by source key; both walks store each provider here, and renderBanner fetches it again
     * by that same key.
     */
    public Map<String, BannerHolder> models = new ConcurrentHashMap<>(); // 广告Model列表
    /**
     * Keyed by container view, recording the provider that loadNextBanner last picked for that
     * container.
     */
    public Map<Object, BannerHolder> modelsByGroup = new ConcurrentHashMap<>(); // 按容器记录的广告Model
    /**
     * Set by loadNextBanner to the source chosen for the current attempt.
     */
    public String currentKey; // 当前Sdk广告Key
    /**
     * One counter serves every placement, so starting a preload for one placement resets the
     * position of any other preload in progress.
     */
    public int preLoadIndex = 0; //预加载对应广告顺序索引
    /**
     * Also shared across placements, so a new load restarts the walk for whichever placement is
     * still being loaded.
     */
    public int loadIndex = 0; //加载广告对应广告顺序索引

    /**
     * Returns null when no activity was registered for this placementId, when it has been
     * collected, or when it is finishing, so callers treat a finishing activity like a released
     * one.
     */
    public final Activity getActivity(String placementId) {
        WeakReference<Activity> reference = activities.get(placementId);
        Activity activity;
        if (reference != null && (activity = reference.get()) != null && !activity.isFinishing()) {
            return activity;
        }
        return null;
    }

    /**
     * Returns null when nothing was registered or the view has been collected.
     */
    public final ViewGroup getContainer(String placementId) {
        WeakReference<ViewGroup> reference = containers.get(placementId);
        ViewGroup container;
        if (reference != null && (container = reference.get()) != null) {
            return container;
        }
        return null;
    }

    @NonNull
    public final Map<String, BannerHolder> getModels() {
        return models == null ? new ConcurrentHashMap<>() : models;
    }

    /**
     * 通过placementId获取/创建ViewGroup来展示Banner广告
     *
     * @param placementId Banner广告代码位ID
     * @param adSize      广告尺寸
     * @return ViewGroup
     */
    public ViewGroup getOrCreateContainer(String placementId, ADSize adSize) {
        // The activity must already be registered for placementId; loadBannerWithSize and
        // preLoadBannerWithSize store it before calling here. With no live activity the result is
        // null.
        Activity activity = getActivity(placementId);
        ViewGroup banner;
        if (activity != null) {
            banner = getContainer(placementId);
            if (banner == null) {
                // The new FrameLayout wraps its content and is added on top of the activity's
                // content view. It is not stored in containers here, so the caller must record it,
                // or the next call builds another.
                banner = new FrameLayout(activity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup content = activity.findViewById(android.R.id.content);
                // Position comes from the size's x and y, rounded to whole pixels: x 10.6 and y
                // 0.4 give margins 11 and 0.
                lp.leftMargin = Math.round(adSize.getX());
                lp.topMargin = Math.round(adSize.getY());
                content.addView(banner, lp);
            }
        } else {
            banner = null;
        }
        return banner;
    }

    /**
     * 加载【Banner】广告
     *
     * @param activity 上下文
     * @param adId     广告ID
     * @param listener 加载监听
     */
    public void loadBanner(@NonNull final Activity activity, @NonNull final ViewGroup container,
                           @NonNull String adId, @NonNull final BannerListener listener) {
        LogUtils.d("\u52a0\u8f7dBanner\u5e7f\u544a");
        // Marks the container in BannerHolder's shared state map before any check, so it stays
        // marked even if the request is rejected below.
        BannerHolder.states.put(container, true);
        // Activity, container and listener are registered before the checks because loadNextBanner
        // and renderBanner read them back by adId rather than receiving them as arguments.
        activities.put(adId, new WeakReference<>(activity));
        containers.put(adId, new WeakReference<>(container));
        bannerListeners.put(adId, listener);
        int width = container.getWidth(), height = container.getHeight();
        int w = width, h = height;
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp != null) {
            // An explicit layout size wins over the measured one: a width param of 600 gives 600,
            // while MATCH_PARENT (-1) or WRAP_CONTENT (-2) fall back to getWidth(), which is 0
            // before layout.
            w = lp.width > 0 ? lp.width : width;
            h = lp.height > 0 ? lp.height : height;
        }

        AdRequest config = buildAdConfig();

        config.setUnitId(adId);
        config.setSize(new ADSize(activity, 0, 0, w, h));

        //判断是否被禁用，给出错误信息
        if (!config.isEnabled()) {
            LogUtils.e("Banner\u5e7f\u544a\u5df2\u88ab\u7981\u7528,\u8bf7\u68c0\u67e5\u5728\u7ebf\u914d\u7f6e");
            if (listener != null) {
                listener.onError(-400, "\u5e7f\u544a\u5df2\u88ab\u7981\u7528\uff0c\u8bf7\u68c0\u67e5\u5728\u7ebf\u914d\u7f6e");
            }
            return;
        }
        //判断是否不可拉取广告,给出错误信息
        if (config.getIdCount() == 0) {
            LogUtils.d("Banner\u5e7f\u544a\u914d\u7f6e\u4e3a\u7a7a");
            if (listener != null) {
                listener.onError(-300, "\u5f53\u524d\u65e0\u5e7f\u544a");
            }
            return;
        }

        // Resets the shared position so the walk starts at the first configured source.
        loadIndex = 0;
        loadNextBanner(adId, config);
    }

    /**
     * 加载【Banner】广告
     *
     * @param activity 上下文
     * @param adSize   广告容器大小
     * @param adId     广告ID
     * @param listener 加载监听
     */
    public void loadBannerWithSize(@NonNull final Activity activity, @NonNull final ADSize adSize,
                                   @NonNull String adId, @NonNull final BannerListener listener) {
        LogUtils.d("\u52a0\u8f7dBanner\u5e7f\u544a");
        activities.put(adId, new WeakReference<>(activity));
        // When the activity is gone this is null, and the null is still wrapped and stored, so
        // loadNextBanner finds no container and reports -100 once the config checks pass.
        ViewGroup box = getOrCreateContainer(adId, adSize);
        if (box != null) {
            BannerHolder.states.put(box, true);
        }
        containers.put(adId, new WeakReference<>(box));
        bannerListeners.put(adId, listener);

        AdRequest config = buildAdConfig();

        config.setUnitId(adId);
        config.setSize(adSize);

        //判断是否被禁用，给出错误信息
        if (!config.isEnabled()) {
            LogUtils.e("Banner\u5e7f\u544a\u5df2\u88ab\u7981\u7528,\u8bf7\u68c0\u67e5\u5728\u7ebf\u914d\u7f6e");
            if (listener != null) {
                listener.onError(-400, "\u5e7f\u544a\u5df2\u88ab\u7981\u7528\uff0c\u8bf7\u68c0\u67e5\u5728\u7ebf\u914d\u7f6e");
            }
            return;
        }
        //判断是否不可拉取广告,给出错误信息
        if (config.getIdCount() == 0) {
            LogUtils.d("Banner\u5e7f\u544a\u914d\u7f6e\u4e3a\u7a7a");
            if (listener != null) {
                listener.onError(-300, "\u5f53\u524d\u65e0\u5e7f\u544a");
            }
            return;
        }

        loadIndex = 0;
        loadNextBanner(adId, config);
    }

    /**
     * 加载banner广告
     */
    public final void loadNextBanner(@NonNull String placementId, @NonNull AdRequest config) {
        // Everything is read back by placementId because this method is re-entered from posted
        // tasks and render retries, by which time the views may have been collected.
        Activity activity = getActivity(placementId);
        ViewGroup container = getContainer(placementId);
        BannerListener listener = bannerListeners.get(placementId);

        if (activity == null || container == null) {
            LogUtils.e("Banner\u5e7f\u544aActivity/ViewGroup\u88ab\u91ca\u653e");
            if (listener != null) {
                listener.onError(-100, "Banner\u5e7f\u544a Activity/ViewGroup\u88ab\u91ca\u653e");
            }
            return;
        }

        //判断是否拉完广告ID
        if (loadIndex >= config.getIdCount()) {
            LogUtils.e("Banner\u5e7f\u544a\u914d\u7f6e\u5168\u90e8\u5c1d\u8bd5\u52a0\u8f7d\u5b8c\u6bd5");
            if (listener != null) {
                listener.onError(-100, "Banner\u5e7f\u544a \u914d\u7f6e\u6570\u636e\u4e3a\u7a7a");
            }
            return;
        }

        // The index advances before the source is tried, so any re-entry moves on to the next id
        // instead of repeating this one.
        String key = config.getIds().get(loadIndex);
        currentKey = key;
        loadIndex++;
        // If any stored provider reports itself available for this container, its key replaces the
        // configured source for this attempt. The first such entry in the map's iteration order
        // wins.
        if (models != null) { //获取对应层级的【已经加载并且可以展示的】广告数据
            BannerHolder banner;
            for (Map.Entry<String, BannerHolder> entry : models.entrySet()) {
                key = entry.getKey();
                banner = entry.getValue();
                if (banner != null && banner.isAvailable(container)) {
                    currentKey = key;
                    break;
                }
            }
        }

        // An empty configured key with no available cached provider skips to the next id by
        // recursion, which is bounded by the id count.
        if (!TextUtils.isEmpty(currentKey)) { //当前有所获取的广告数据
            LogUtils.i("\u5c1d\u8bd5\u52a0\u8f7dBanner\u5e7f\u544a\uff1a" + currentKey);
            AdInfo logInfo = new AdInfo();
            logInfo.appId = config.getExtra(currentKey);
            logInfo.adId = config.getOption(currentKey);
            logInfo.sceneId = config.getUnitId();
            logInfo.size = config.getSize();
            logInfo.platform = currentKey;
            logInfo.adStyle = 1001;

            BannerHolder provider = BannerAdapterRegistry.getProvider(currentKey);
            // With no registered provider, the retry is posted through ThreadHelper instead of
            // recursing on this stack; loadIndex has already moved past this key.
            if (provider == null) {
                LogUtils.d("\u672a\u5b8c\u6210Banner Model\u521d\u59cb\u5316");
                ThreadHelper.post(new BannerLoadNextTask(this, placementId, config));
                return;
            }
            // The provider is recorded both by container and by source key, so renderBanner can
            // find it under currentKey.
            modelsByGroup.put(container, provider);
            getModels().put(currentKey, provider);

            //加载广告模型
            ThreadHelper.post(new BannerRenderTask(this, placementId, logInfo, config));
        } else {
            loadNextBanner(placementId, config);
        }
    }

    /**
     * 预加载【Banner】广告
     *
     * @param adId      广告ID
     * @param container 父控件容器
     * @param activity  activity
     * @param listener  加载监听
     */
    public void preLoadBanner(@NonNull String adId, @NonNull ViewGroup container, @NonNull Activity activity,
                              @NonNull PreLoadADListener listener) {
        LogUtils.d("\u51c6\u5907\u9884\u52a0\u8f7dBanner\u5e7f\u544a");
        activities.put(adId, new WeakReference<>(activity));
        containers.put(adId, new WeakReference<>(container));
        // Keyed by container rather than placementId; preloadNextBanner finds it through the
        // container registered for the placement.
        preLoadListeners.put(container, listener);

        int width = container.getWidth(), height = container.getHeight();
        int w = width, h = height;
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp != null) {
            w = lp.width > 0 ? lp.width : width;
            h = lp.height > 0 ? lp.height : height;
        }
        AdRequest config = buildAdConfig();
        config.setUnitId(adId);
        config.setSize(new ADSize(activity, 0, 0, w, h));

        //判断是否被禁用，给出错误信息
        if (!config.isEnabled()) {
            LogUtils.e("Banner\u5e7f\u544a\u5df2\u88ab\u7981\u7528,\u8bf7\u68c0\u67e5\u5728\u7ebf\u914d\u7f6e");
            if (listener != null) {
                listener.onError(-400, "\u5e7f\u544a\u5df2\u88ab\u7981\u7528\uff0c\u8bf7\u68c0\u67e5\u5728\u7ebf\u914d\u7f6e");
            }
            return;
        }
        //判断是否不可拉取广告,给出错误信息
        if (config.getIdCount() == 0) {
            LogUtils.d("Banner\u5e7f\u544a\u914d\u7f6e\u4e3a\u7a7a");
            if (listener != null) {
                listener.onError(-300, "\u5f53\u524d\u65e0\u5e7f\u544a");
            }
            return;
        }
        // Resets the shared preload position so the walk starts at the first configured source.
        preLoadIndex = 0;
        preloadNextBanner(adId, config);
    }

    /**
     * 预加载【Banner】广告
     *
     * @param adId     广告ID
     * @param adSize   控制大小
     * @param activity activity
     * @param listener 加载监听
     */
    public void preLoadBannerWithSize(@NonNull String adId, @NonNull ADSize adSize, @NonNull Activity activity,
                                      @NonNull PreLoadADListener listener) {
        LogUtils.d("\u51c6\u5907\u9884\u52a0\u8f7dBanner\u5e7f\u544a");
        activities.put(adId, new WeakReference<>(activity));
        // Creates the positioned container or reuses an existing one. If the activity is gone, a
        // null reference is stored and the listener is not registered on the next lines.
        containers.put(adId, new WeakReference<>(getOrCreateContainer(adId, adSize)));
        ViewGroup box = getContainer(adId);
        if (box != null) {
            preLoadListeners.put(box, listener);
        }
        AdRequest config = buildAdConfig();
        config.setUnitId(adId);
        config.setSize(adSize);

        //判断是否被禁用，给出错误信息
        if (!config.isEnabled()) {
            LogUtils.e("Banner\u5e7f\u544a\u5df2\u88ab\u7981\u7528,\u8bf7\u68c0\u67e5\u5728\u7ebf\u914d\u7f6e");
            if (listener != null) {
                listener.onError(-400, "\u5e7f\u544a\u5df2\u88ab\u7981\u7528\uff0c\u8bf7\u68c0\u67e5\u5728\u7ebf\u914d\u7f6e");
            }
            return;
        }
        //判断是否不可拉取广告,给出错误信息
        if (config.getIdCount() == 0) {
            LogUtils.d("Banner\u5e7f\u544a\u914d\u7f6e\u4e3a\u7a7a");
            if (listener != null) {
                listener.onError(-300, "\u5f53\u524d\u65e0\u5e7f\u544a");
            }
            return;
        }
        preLoadIndex = 0;
        preloadNextBanner(adId, config);
    }

    /**
     * 使用已缓存的广告Model展示Banner
     */
    public final void renderBanner(@NonNull String placementId, @NonNull String key, @NonNull AdInfo logInfo,
                                   @NonNull AdRequest config) {
        // If the activity, container or cached model was released after the render was queued,
        // control returns to loadNextBanner. That call reports -100 when the views are gone, and
        // otherwise tries the next source.
        Activity activity = getActivity(placementId);
        ViewGroup container = getContainer(placementId);
        BannerListener listener = bannerListeners.get(placementId);

        if (activity == null || container == null) {
            LogUtils.e("Banner Activity/ViewGroup MayBe Released");
            loadNextBanner(placementId, config);
            return;
        }

        BannerHolder provider = getModels().get(key);
        if (provider == null) {
            LogUtils.e("Banner Model MayBe Released");
            loadNextBanner(placementId, config);
            return;
        }
        // The log info is set on the shared provider just before showing, replacing any info left
        // by an earlier load or preload of the same source.
        provider.setLogInfo(logInfo);
        provider.showBanner(placementId, activity, container, new BannerAdEventListener(this, placementId, config, listener));
    }

    public final void preloadNextBanner(@NonNull String placementId, @NonNull AdRequest config) {
        // Unlike loadNextBanner, there is no liveness check here, so a released activity or
        // container reaches the provider as null.
        Activity activity = getActivity(placementId);
        ViewGroup container = getContainer(placementId);

        //判断是否拉取完广告ID
        if (preLoadIndex >= config.getIdCount()) {
            LogUtils.e("Banner\u5e7f\u544a\u914d\u7f6e\u5168\u90e8\u5c1d\u8bd5\u52a0\u8f7d\u5b8c\u6bd5");
            BaseListener listener = preLoadListeners.get(container);
            if (listener != null) {
                listener.onError(-100, "Banner\u5e7f\u544a\u9884\u52a0\u8f7d\u5931\u8d25\uff1a\u5168\u90e8\u5c1d\u8bd5\u52a0\u8f7d\u5b8c\u6bd5");
            }
            preLoadListeners.remove(container);
            return;
        }

        String key = config.getIds().get(preLoadIndex);
        preLoadIndex++;
        // Empty keys are skipped by recursion; each call advances preLoadIndex, so the depth is
        // bounded by the id count.
        if (!TextUtils.isEmpty(key)) {
            LogUtils.i("\u5c1d\u8bd5\u9884\u52a0\u8f7dBanner\u5e7f\u544a\uff1a" + key);
            AdInfo logInfo = new AdInfo();
            logInfo.appId = config.getExtra(key);
            logInfo.adId = config.getOption(key);
            logInfo.sceneId = config.getUnitId();
            logInfo.size = config.getSize();
            logInfo.platform = key;
            logInfo.adStyle = 1001;

            BannerHolder provider = BannerAdapterRegistry.getProvider(key);
            // A source without a registered provider is skipped, as in loadNextBanner.
            if (provider == null) {
                LogUtils.d("\u672a\u5b8c\u6210Banner Model\u521d\u59cb\u5316");
                preloadNextBanner(placementId, config);
                return;
            }
            provider.setLogInfo(logInfo);
            getModels().put(key, provider);
            // BannerPreLoadListener receives the container as well as placementId, matching how
            // preLoadListeners is keyed.
            provider.preloadBanner(placementId, activity, container, new BannerPreLoadListener(this, container, logInfo, config, placementId));
        } else {
            preloadNextBanner(placementId, config);
        }
    }

    /**
     * 隐藏广告
     */
    public void hideBanner(@NonNull String placementId) {
        // Logs BI event code 11 for the placement with empty ad fields, then posts the dismissal
        // with the container, which is null if it was released.
        JYBI.sendADLog(placementId, "", "", 1001, "", 11);
        ViewGroup container = getContainer(placementId);
        ThreadHelper.post(new BannerDismissTask(this, container, placementId));
    }

    @NonNull
    public final AdRequest buildAdConfig() {
        //获取各渠道appId
        Map<String, String> mediaIds = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMap();
        //获取Banner广告渠道adId
        Map<String, String> options = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMapByType(1001);
        //获取广告是否允许展示的屏蔽标识
        boolean enable = AdConfigManager.getDefault().getComponents().getConfigReader().isAdAllowed();
        //获取广告展示层级列表
        List<String> sources = AdConfigManager.getDefault().getComponents().getConfigReader().getIdList(1001);

        AdRequest config = new AdRequest();
        config.setEnabled(enable);
        config.setIds(sources);
        config.putExtras(mediaIds);
        config.putOptions(options);
        return config;
    }
}
