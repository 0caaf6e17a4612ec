/*
 * Loads a splash ad by trying configured platforms one after another until a platform's holder is
 * asked to load or the list runs out. loadSplash resets the shared state (models, listener, weak
 * references to the activity and container, adIndex) and builds the request from the online
 * configuration. It rejects a disabled or empty request. loadNextAd then takes the platform at
 * adIndex, advances the index and posts a task that either moves on or loads through that
 * platform's holder. loadModelAd rechecks the activity, container and holder, and falls back to
 * loadNextAd when any of them is gone.
 */
package ad.interaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ads.core.AdConfigManager;
import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import app.ads.core.registry.SplashAdapterRegistry;
import app.ads.holder.SplashHolder;
import com.synono.game.sdk.ad.listener.SplashListener;
import com.synono.game.sdk.base.utils.LogUtils;
import thread.ThreadHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ============================================================
 *
 * @描述: 开屏广告加载
 * ============================================================
 **/
public class SplashLoader {

    //当前广告索引
    public int adIndex = 0;
    /**
     * Weak references keep the loader from holding the activity or container alive; getActivity
     * and getContainer turn a cleared reference, or a finishing activity, into null.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<ViewGroup> containerRef;
    public SplashListener listener;

    /**
     * Holders keyed by platform, filled by loadNextAd and read by loadModelAd; each loadSplash
     * call replaces the map with a new one.
     */
    public Map<String, SplashHolder> models;



    /**
     * ============================================================
     *
     * @描述: 创建配置信息, 拿到需要用的平台的appId和广告位Id
     * ============================================================
     **/
    @NonNull
    public final AdRequest buildConfig() {
        // Both maps are keyed by platform: appIds become the request's extras and adIds its
        // options, which loadNextAd reads back with getExtra and getOption for the chosen
        // platform.
        Map<String, String> appIds = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMap();
        Map<String, String> adIds = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMapByType(1000);
        boolean splashEnabled = AdConfigManager.getDefault().getComponents().getConfigReader().isAdAllowed();
        // The order of this list is the order in which loadNextAd tries platforms.
        List<String> splashIds = AdConfigManager.getDefault().getComponents().getConfigReader().getIdList(1000);
        AdRequest adRequest = new AdRequest();
        adRequest.setEnabled(splashEnabled);
        adRequest.setIds(splashIds);
        adRequest.putExtras(appIds);
        adRequest.putOptions(adIds);
        return adRequest;
    }


    /**
     * ============================================================
     *
     * @描述: 加载下一个广告
     * ============================================================
     **/
    public final void loadNextAd(@NonNull AdRequest adRequest) {
        // This is checked first because the loader holds only weak references; a released activity
        // or container ends the chain with an error instead of trying more platforms.
        Activity activity = getActivity();
        ViewGroup container = getContainer();
        if (activity == null || container == null) {
            LogUtils.e("Activity/ViewGroup为空");
            if (listener != null) {
                listener.onError(-100, "开屏广告Activity/ViewGroup被释放");
            }
            return;
        }
        // Example: with ids a, an empty entry and b, the first call uses a and sets adIndex to 1.
        // A retry reaches the empty entry and skips on to b at index 2. The next retry finds
        // adIndex 3, which is not below 3, and reports the exhausted configuration.
        if (adIndex >= adRequest.getIdCount()) {
            //当前索引已到达配置的广告平台数量
            LogUtils.e("开屏广告配置全部尝试加载完毕");
            if (listener != null) {
                listener.onError(-100, "开屏广告配置为空");
            }
            return;
        }


        //按顺序取下一个广告平台
        String nextPlatform = adRequest.getIds().get(adIndex);
        // The index advances before any checks, so a platform that fails, is empty or has no
        // holder is not tried again within this run.
        adIndex += 1;

        //平台标识为空时跳过,加载下一个
        if (TextUtils.isEmpty(nextPlatform)) {
            // Recursion skips the empty entry directly and stops at the bound check above once the
            // list is exhausted.
            loadNextAd(adRequest);
            return;
        }


        //实例化AdInfo , 用于存储日志上报所需的数据
        AdInfo adInfo = new AdInfo();
        //当前三方SDK对应的AppId
        adInfo.appId = adRequest.getExtra(nextPlatform);
        //当前三方SDK对应的广告位Id
        adInfo.adId = adRequest.getOption(nextPlatform);
        //场景Id
        adInfo.sceneId = adRequest.getUnitId();
        //广告平台
        adInfo.platform = nextPlatform;
        //具体广告类型
        adInfo.adStyle = 1000;

        //根据平台获取对应的Model
        SplashHolder currentModel = SplashAdapterRegistry.getProvider(nextPlatform);
        // The holder is stored even when null; loadModelAd later looks it up here by platform.
        getModels().put(nextPlatform, currentModel);
        // A platform without a registered holder is skipped through a posted task rather than by
        // direct recursion.
        if (currentModel == null) {
            LogUtils.e("未完成开屏 Model初始化");
            //Model未初始化,尝试下一个平台
            ThreadHelper.post(new SplashLoadNextTask(this, adRequest));
            return;
        }
        // Loading is deferred through ThreadHelper with the prepared AdInfo, so the activity and
        // container may be gone by the time it runs.
        ThreadHelper.post(new SplashLoadModelTask(SplashLoader.this, nextPlatform, adInfo, adRequest));
    }


    /**
     * ============================================================
     *
     * @描述: 在指定容器中加载开屏广告
     * ============================================================
     **/
    public void loadSplash(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull String splashAdId, @NonNull SplashListener listener) {
        this.models = new HashMap<>();
        this.listener = listener;
        LogUtils.d("加载开屏广告");
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(container);
        //创建配置信息
        AdRequest request = buildConfig();
        //场景id
        request.setUnitId(splashAdId);
        // Both rejections return before adIndex is reset, with -400 for a disabled request and
        // -300 for an empty id list; loadNextAd uses -100 for its own failures.
        if (!request.isEnabled()) {
            LogUtils.e("广告已被禁用,请检查在线配置");
            if (listener != null) {
                listener.onError(-400, "开屏广告已被禁用，请检查在线配置");
            }
            return;
        }
        if (request.getIdCount() == 0) {
            LogUtils.e("开屏广告配置为空");
            if (listener != null) {
                listener.onError(-300, "当前无开屏广告");
            }
            return;
        }

        // Reset here so each load starts from the first configured platform.
        this.adIndex = 0;
        loadNextAd(request);
    }




    /**
     * ============================================================
     *
     * @描述: 在Activity内容区创建容器并加载开屏广告
     * ============================================================
     **/
    public void loadSplash(@NonNull Activity activity, @NonNull String splashAdId,@NonNull SplashListener listener) {
        this.models = new HashMap<>();
        this.listener = listener;
        LogUtils.d("加载开屏广告");
        this.activityRef = new WeakReference<>(activity);
        // activityRef is set just above because createContainer needs getActivity; containerRef
        // still holds the previous call's container at this point, so a live one from that call is
        // reused.
        this.containerRef = new WeakReference<>(createContainer());
        //创建配置信息
        AdRequest request = buildConfig();
        //场景id
        request.setUnitId(splashAdId);
        if (!request.isEnabled()) {
            LogUtils.e("广告已被禁用,请检查在线配置");
            if (listener != null) {
                listener.onError(-400, "开屏广告已被禁用，请检查在线配置");
            }
            return;
        }
        if (request.getIdCount() == 0) {
            LogUtils.e("开屏广告配置为空");
            if (listener != null) {
                listener.onError(-300, "当前无开屏广告");
            }
            return;
        }

        this.adIndex = 0;
        loadNextAd(request);
    }


    /**
     * ============================================================
     *
     * @描述: 使用对应平台的Model加载开屏广告
     * ============================================================
     **/
    public final void loadModelAd(@NonNull String nextPlatform,
                             @NonNull AdInfo adInfo,
                             @NonNull AdRequest adRequest) {

        Activity activity = getActivity();
        ViewGroup container = getContainer();
        if (activity == null || container == null) {
            LogUtils.e("开屏广告Activity/ViewGroup MayBe Released");
            loadNextAd(adRequest);
            return;
        }
        // getModels returns a fresh empty map when models was never set, so the lookup then fails
        // and the next platform is tried.
        SplashHolder currentModel = getModels().get(nextPlatform);
        if (currentModel == null) {
            LogUtils.e("开屏广告Model MayBe Released");
            loadNextAd(adRequest);
            return;
        }
        // Log info is set before loading, so the holder has this attempt's ids before its load
        // starts.
        currentModel.setLogInfo(adInfo);
        currentModel.loadSplash(activity, container, new SplashAdEventListener(this, adRequest));
    }


    @NonNull
    public final Map<String, SplashHolder> getModels() {
        return this.models == null ? new HashMap<String, SplashHolder>() : this.models;
    }

    /**
     * ============================================================
     *
     * @描述: 创建容器
     * ============================================================
     **/
    public ViewGroup createContainer() {
        Activity activity = getActivity();
        if (activity != null) {
            ViewGroup container = getContainer();
            if (container == null) {
                // A full-size FrameLayout is appended as the last child of the activity's content
                // view and fills it.
                container = new FrameLayout(activity);
                //设置布局
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                //找到activity的内容布局添加进去
                ViewGroup rootContainer = activity.findViewById(android.R.id.content);
                rootContainer.addView(container, layoutParams);
            }
            return container;
        } else {
            return null;
        }
    }


    /**
     * ============================================================
     *
     * @描述: 获取Activity
     * ============================================================
     **/
    public final Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        Activity activity = activityRef.get();
        // A finishing activity counts as released, so no ad is loaded into it.
        return activity == null || activity.isFinishing() ? null : activity;
    }


    /**
     * ============================================================
     *
     * @描述: 获取ViewGroup
     * ============================================================
     **/
    public final ViewGroup getContainer() {
        if (containerRef != null) {
            ViewGroup container = containerRef.get();
            if (container != null) {
                return container;
            }
        }
        return null;
    }
}
