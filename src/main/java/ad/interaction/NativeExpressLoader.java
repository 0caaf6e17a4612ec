/*
 * Loads or preloads native template ads (style 1005) for one scene by walking the configured
 * platform ids in order, one attempt per index, until an attempt goes ahead or the list runs out.
 * Each entry point builds an AdRequest from the config, rejects it when ads are disabled or no ids
 * exist, resets its own index and starts loadNextAd or preloadNextAd. These look up a holder in
 * NativeExpressAdapterRegistry and store it in ads. loadNextAd then posts a retry or render task,
 * and preloadNextAd calls preloadNative with a forwarder. renderAd puts the ad into a per-scene
 * container from createContainer. The activity, listeners and indexes are shared fields, so each
 * new call replaces the previous call's values.
 */
package ad.interaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ads.core.AdConfigManager;
import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import app.ads.core.registry.NativeExpressAdapterRegistry;
import app.ads.holder.NativeExpressHolder;
import com.synono.game.sdk.ad.config.ADSize;
import com.synono.game.sdk.ad.listener.NativeExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import thread.ThreadHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeExpressLoader {
    /**
     * Weak so the loader does not keep the activity alive; both entry points overwrite it.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Platform id of the current load attempt; a preloaded holder's key can replace the configured
     * id.
     */
    public String adUnitId;
    public NativeExpressListener listener;
    /**
     * Containers keyed by scene id, which is the posId passed to the entry points.
     */
    public Map<String, ViewGroup> containers = new HashMap<>();
    /**
     * Holders keyed by platform id; loadNextAd checks their preloaded flag before using the
     * configured id.
     */
    public Map<String,NativeExpressHolder> ads = new ConcurrentHashMap<>();
    public PreLoadADListener preLoadListener;
    /**
     * Next id index for the preload walk; it is advanced before each attempt, so it counts the ids
     * already tried.
     */
    public int preloadIndex = 0;
    /**
     * Next id index for the load walk, kept separate so a load and a preload do not skip each
     * other's ids.
     */
    public int loadIndex = 0;

    @NonNull
    public final AdRequest buildRequestConfig() {
        Map<String, String> extras = AdConfigManager
                .getDefault().getComponents().getConfigReader().getKeyMap();
        Map<String, String> options = AdConfigManager
                .getDefault().getComponents().getConfigReader().getKeyMapByType(1005);

        boolean enable = AdConfigManager
                .getDefault().getComponents().getConfigReader()
                .isAdAllowed();
        List<String> ids = AdConfigManager
                .getDefault().getComponents().getConfigReader()
                .getIdList(1005);

        AdRequest adConfig = new AdRequest();
        adConfig.setEnabled(enable);
        adConfig.setIds(ids);
        adConfig.putOptions(options);
        adConfig.putExtras(extras);
        return adConfig;
    }

    /**
     * Returns null when no live activity exists; otherwise reuses the scene's container or builds
     * a new one.
     */
    public ViewGroup createContainer(AdInfo adInfo) {
        Activity activity = getActivity();
        if (activity != null) {
            String sceneId = adInfo.sceneId;
            ViewGroup container = containers.get(sceneId);
            // A container of an earlier activity (recreated since) is replaced by a new one.
            if(container != null && container.getContext() == activity){
                //拿到对应的 container 释放原有广告
                container.removeAllViews();
                return container;
            }else{
                container = new FrameLayout(activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                ViewGroup contentView = activity.findViewById(android.R.id.content);
                // With only BOTTOM set, FrameLayout places the view at the left, so the margins
                // offset it from the bottom-left corner; for example, size x of 12.6 gives a
                // leftMargin of 13.
                params.gravity = Gravity.BOTTOM;
                params.leftMargin = Math.round(adInfo.size.getX());
                params.bottomMargin = Math.round(adInfo.size.getY());


                contentView.addView(container,params);
                // Replaces any container stored for this scene under an earlier activity.
                containers.put(sceneId,container);
                return  container;
            }

        }
        return null;
    }
    /**
     * 开始加载原生模板广告
     * @param activity 当前的Activity
     * @param size 广告大小
     * @param posId 广告代码位ID
     */
    public void loadNativeExpressAd(@NonNull Activity activity, @NonNull ADSize size,
                                    @NonNull String posId, @NonNull NativeExpressListener listener) {
        // Stored so that loadNextAd and the posted tasks report to this call's listener.
        this.listener = listener;
        LogUtils.d( "加载原生模板广告");
        activityRef = new WeakReference<>(activity);

        AdRequest requestConfig = buildRequestConfig();
        requestConfig.setUnitId(posId);
        requestConfig.setSize(size);

        // Disabled config reports -400 and empty config reports -300; neither tries any id.
        if (!requestConfig.isEnabled()) {
            LogUtils.e( "原生模板广告已被禁用,请检查在线配置");
            if (listener != null) {
                listener.onError(-400, "广告已被禁用，请检查在线配置");
            }
            return;
        }

        if (requestConfig.getIdCount() == 0) {
            LogUtils.d( "原生模板广告配置为空");
            if (listener != null) {
                listener.onError(-300, "当前无广告");
            }
            return;
        }

        // Restarting at zero lets a new call retry every id, even if a previous walk stopped
        // partway.
        loadIndex = 0;
        loadNextAd(requestConfig);
    }

    /**
     * 依次尝试下一个广告配置，优先使用已预加载完成的广告
     */
    public final void loadNextAd(@NonNull AdRequest requestConfig) {
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e( "Activity为空");
            if (listener != null) {
                listener.onError(-100, "Activity被释放");
            }
            return;
        }

        // With 3 ids, the third attempt leaves loadIndex at 3, so the next call reports -100 and
        // stops.
        if (loadIndex >= requestConfig.getIdCount()) {
            LogUtils.e( "原生模板广告配置全部尝试加载完毕");
            if (listener  != null) {
                listener.onError(-100, "广告为空");
            }
            return;
        }

        adUnitId = requestConfig.getIds().get(loadIndex);

        // Advancing before the attempt means every retry, including the recursive one below, moves
        // to a new id.
        loadIndex++;

        // Any preloaded holder takes precedence over the configured id, while the index still
        // advances. With several preloaded holders, which key wins follows the map's iteration
        // order.
        if (ads != null) {
            for (Map.Entry<String, NativeExpressHolder> entry : ads.entrySet()) {
                String key = entry.getKey();
                NativeExpressHolder model = entry.getValue();
                if(model!=null && model.preloaded){
                    this.adUnitId = key;
                    break;
                }
            }
        }

        // An empty id is skipped by recursing; the recursion ends at the exhaustion check above.
        if (!TextUtils.isEmpty(adUnitId)) {

            LogUtils.i( "尝试加载原生模板广告：" + adUnitId);


            final AdInfo adInfo = new AdInfo();
            adInfo.appId = requestConfig.getExtra(adUnitId);
            adInfo.adId = requestConfig.getOption(adUnitId);
            // The scene id is the caller's posId, which createContainer uses to find the
            // container.
            adInfo.sceneId = requestConfig.getUnitId();
            adInfo.size = requestConfig.getSize();
            adInfo.platform = adUnitId;
            adInfo.adStyle = 1005;

            // put replaces any holder already stored under this platform id.
            NativeExpressHolder model = NativeExpressAdapterRegistry.getProvider(adUnitId);
            if (model != null) {
                getAds().put(adUnitId,model);
            }
            // Both branches post the next step through ThreadHelper instead of running it on this
            // call stack. Only the render task gets adInfo.
            if (model == null) {
                LogUtils.d( "未完成NativeExpress Model初始化");
                ThreadHelper.post(new NativeExpressLoadNextTask(this,requestConfig));
            } else {
                ThreadHelper.post(new NativeExpressRenderTask(this,adInfo,requestConfig));
            }
        }else{
            loadNextAd(requestConfig);
        }


    }

    /**
     * 预加载原生模板广告
     *
     * @param activity Activity
     * @param size     [必填]广告宽高(通过创建{@link ADSize}对象管理）
     * @param posId    原生模板广告代码位
     */
    public void preloadNativeExpressAd(@NonNull Activity activity, @NonNull ADSize size,
                                       @NonNull String posId, @NonNull PreLoadADListener listener) {
        LogUtils.d( "准备预加载原生模板广告");
        activityRef = new WeakReference<>(activity);
        // Kept on the loader so the preload forwarder and the exhaustion branch below can report
        // to it.
        preLoadListener = listener;

        AdRequest requestConfig = buildRequestConfig();
        requestConfig.setUnitId(posId);
        requestConfig.setSize(size);

        if (!requestConfig.isEnabled()) {
            LogUtils.e( "原生模板广告已被禁用,请检查在线配置");
            if (listener != null) {
                listener.onError(-400, "广告已被禁用，请检查在线配置");
            }
            return;
        }

        if (requestConfig.getIdCount() == 0) {
            LogUtils.d( "原生模板广告配置为空");
            if (listener != null) {
                listener.onError(-300, "当前无广告");
            }
            return;
        }

        // Resets only the preload walk; loadIndex is left unchanged.
        preloadIndex = 0;
        preloadNextAd(requestConfig);
    }

    /**
     * 依次尝试用下一个广告配置进行预加载
     */
    public final void preloadNextAd(@NonNull AdRequest requestConfig){

        Activity activity = getActivity();

        // Clearing the listener after reporting keeps later callbacks from reaching it again.
        if (preloadIndex >= requestConfig.getIdCount()) {
            LogUtils.e( "原生模板广告配置全部尝试加载完毕");
            if (preLoadListener  != null) {
                preLoadListener.onError(-100, "原生模板广告预加载失败：全部尝试加载完毕");
            }
            preLoadListener = null;
            return;
        }

        String platform = requestConfig.getIds().get(preloadIndex);

        preloadIndex++;

        if (!TextUtils.isEmpty(platform)) {

            LogUtils.i( "尝试预加载原生模板广告：" + platform);
            AdInfo adInfo = new AdInfo();
            adInfo.appId = requestConfig.getExtra(platform);
            adInfo.adId = requestConfig.getOption(platform);
            adInfo.sceneId = requestConfig.getUnitId();
            adInfo.size = requestConfig.getSize();
            adInfo.platform = platform;
            adInfo.adStyle = 1005;

            // The scene's container is created or emptied before the provider check, so it is
            // ready for preloadNative.
            ViewGroup container = createContainer(adInfo);

            NativeExpressHolder model = NativeExpressAdapterRegistry.getProvider(platform);
            // A platform without a registered provider is skipped, as in loadNextAd.
            if (model == null) {
                LogUtils.d( "未完成NativeExpress Model初始化");
                preloadNextAd(requestConfig);
                return;
            }
            model.setLogInfo(adInfo);
            getAds().put(platform,model);
            // The forwarder gets this loader, adInfo and the request, so preload callbacks can
            // reach the shared listener and index.
            NativeExpressPreLoadForwarder listener = new NativeExpressPreLoadForwarder(this, adInfo, requestConfig);
            model.preloadNative(activity, container, listener);

        }else{
            preloadNextAd(requestConfig);
        }

    }

    /**
     * Called by the posted render task with the platform chosen in loadNextAd. A missing activity
     * returns without notifying the listener. A missing holder or container moves on to the next
     * id.
     */
    public final void renderAd(@NonNull String platform, @NonNull final AdInfo adInfo, @NonNull final AdRequest requestConfig) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        NativeExpressHolder model = getAds().get(platform);
        if (model == null) {
            LogUtils.w( "NativeExpress AD MayBe Released");
            loadNextAd(requestConfig);
            return;
        }

        ViewGroup container = createContainer(adInfo);

        if (container == null) {
            LogUtils.e( "NativeExpress Container MayBe Released");
            loadNextAd(requestConfig);
            return;
        }

        model.setLogInfo(adInfo);

        // The event listener carries the request so later ad events can continue the load walk.
        model.loadNative(activity,container, new NativeExpressAdEventListener(this, requestConfig));
    }
    /**
     * Treats a finishing activity like a collected one, so callers stop when the activity is
     * closing.
     */
    public final Activity getActivity() {
        Activity activity = null;
        if (activityRef != null) {
            Activity innerActivity = activityRef.get();
            if (innerActivity != null && !innerActivity.isFinishing()) {
                activity = innerActivity;
            }
        }
        return activity;
    }
    @NonNull
    public final Map<String,NativeExpressHolder> getAds() {
        if (ads == null) {
            return new ConcurrentHashMap<>();
        }
        return ads;
    }

}
