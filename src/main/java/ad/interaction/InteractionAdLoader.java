/*
 * Loads and preloads interstitial ads by walking the platform id list from the online config in
 * order, moving on to the next id when a platform is empty, unregistered or fails.
 * loadInteractionAd and preloadAd both build an AdRequest from the config reader, check the
 * enabled flag and id count, reset their own cursor and start the chain. Preloading advances
 * preloadIndex and hands callbacks to InteractionPreLoadForwarder. Loading advances loadIndex,
 * posts InteractionLoadCachedTask or InteractionLoadNextTask through ThreadHelper, and ends in
 * loadCachedAd. Holders are kept in models by platform so a load can reuse one a preload has
 * marked preloaded.
 */
package ad.interaction;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import thread.ThreadHelper;
import app.ads.core.AdConfigManager;
import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import app.ads.holder.InteractionExpressHolder;
import app.ads.core.registry.InteractionAdapterRegistry;

import com.synono.game.sdk.ad.listener.InteractionExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插屏广告管理类
 */
public class InteractionAdLoader {
    /**
     * Platform id to holder; an entry whose preloaded flag is set takes priority over the next
     * configured id in loadNextAd.
     */
    public Map<String, InteractionExpressHolder> models = new ConcurrentHashMap<>();
    public PreLoadADListener preloadListener;
    public InteractionExpressListener interactionListener;
    public WeakReference<Activity> activityRef;
    /**
     * Each cursor points at the next id to try and is advanced before the attempt, so a retry sees
     * the moved value. With ids [a, b], the cursor is 1 after trying a and 2 after b; 2 equals the
     * count and ends the chain.
     */
    public int preloadIndex = 0, loadIndex = 0;
    /**
     * Platform chosen by the latest loadNextAd, kept as a field and overwritten on every call.
     */
    public String placementId;

    public InteractionAdLoader() {
    }

    @NonNull
    public final AdRequest buildConfig(){
        // Extras map a platform to its app id and options map it to its ad id, read back through
        // getExtra and getOption when each AdInfo is filled.
        final Map<String, String> config = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMap();
        // Options and the id list are read for type 1002, the same value stored as adStyle in
        // every AdInfo built here.
        final Map<String, String> options = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMapByType(1002);
        final boolean enable = AdConfigManager.getDefault().getComponents().getConfigReader().isAdAllowed();
        final List<String> configs = AdConfigManager.getDefault().getComponents().getConfigReader().getIdList(1002);
        final AdRequest require = new AdRequest();
        require.setEnabled(enable);
        require.setIds(configs);
        require.putExtras(config);
        require.putOptions(options);
        return require;
    }
    /**
     * 加载插屏广告
     */
    public void loadInteractionAd(@NonNull Activity activity,@NonNull String placementId, @NonNull InteractionExpressListener listener) {
        // Stored before the checks so the disabled and empty-config errors reach this caller; it
        // also replaces the listener that earlier requests' event listeners forward to.
        this.interactionListener = listener;
        LogUtils.d("加载插屏广告");
        activityRef = new WeakReference<>(activity);
        final AdRequest request = buildConfig();
        request.setUnitId(placementId);
        // 判断是否启用或可用
        if (!request.isEnabled()) {
            LogUtils.e("插屏广告已被禁用,请检查在线配置");
            if (interactionListener != null){
                interactionListener.onError(-400, "插屏广告已被禁用，请检查在线配置");
            }
            return;
        }
        // Disabled is checked first, so a disabled config with no ids reports -400, not -300.
        if (request.getIdCount() == 0){
            LogUtils.e("插屏广告配置为空");
            if (interactionListener != null){
                interactionListener.onError(-300, "当前无插屏广告");
            }
            return;
        }
        // Only loadIndex is reset; preloadIndex and the models map are kept, so holders from an
        // earlier preload stay available.
        this.loadIndex = 0;
        loadNextAd(request);
    }

    /**
     * 预加载插屏广告
     */
    public void preloadAd(@NonNull Activity activity, @NonNull String placementId, @NonNull PreLoadADListener listener) {
        LogUtils.d("准备预加载插屏广告");
        activityRef = new WeakReference<>(activity);
        this.preloadListener = listener;
        final AdRequest request = buildConfig();
        request.setUnitId(placementId);
        // 判断是否启用或可用
        if (!request.isEnabled()) {
            LogUtils.e("插屏广告已被禁用,请检查在线配置");
            if (listener != null){
                listener.onError(-400, "插屏广告已被禁用，请检查在线配置");
            }
            return;
        }
        if (request.getIdCount() == 0){
            LogUtils.e("插屏广告配置为空");
            if (listener != null){
                listener.onError(-300, "当前无插屏广告");
            }
            return;
        }
        this.preloadIndex = 0;
        preloadNextAd(request);
    }

    public final void preloadNextAd(@NonNull AdRequest request) {
        Activity activity = getActivity();
        // Once every id has been tried the preload listener gets -100 and is cleared, so it hears
        // this outcome only once.
        if (preloadIndex >= request.getIdCount()) {
            LogUtils.e("插屏广告配置全部尝试加载完毕");
            if (preloadListener != null) {
                preloadListener.onError(-100, "插屏广告预加载失败：全部尝试加载完毕");
            }
            preloadListener = null;
            return;
        }
        final String platform = request.getIds().get(preloadIndex);
        // Advanced before the attempt so the recursive calls for empty or unregistered platforms
        // move forward and stop when the cursor reaches the id count.
        preloadIndex++;
        if (!TextUtils.isEmpty(platform)) {
            LogUtils.d("尝试加载插屏广告：" + platform);
            final AdInfo loginfo = new AdInfo();
            loginfo.appId = request.getExtra(platform);
            loginfo.adId = request.getOption(platform);
            loginfo.sceneId = request.getUnitId();
            loginfo.platform = platform;
            loginfo.adStyle = 1002;
            final InteractionExpressHolder holder = InteractionAdapterRegistry.getProvider(platform);
            // A platform without a registered provider is skipped, as in loadNextAd.
            if (holder == null) {
                LogUtils.e("未完成插屏广告Model初始化");
                preloadNextAd(request);
                return;
            }
            holder.setLogInfo(loginfo);
            // Stored before preloading so a later loadNextAd can find the holder and prefer it
            // once it is flagged preloaded.
            getModels().put(platform, holder);
            // The forwarder receives the preload outcome and may call preloadNextAd again for the
            // next id.
            holder.preloadInteraction(activity,new InteractionPreLoadForwarder(this,loginfo,request));
        } else {
            preloadNextAd(request);
        }
    }

    public final void loadNextAd(@NonNull AdRequest request) {
        Activity activity = getActivity();
        // Without a live activity the whole load fails with -100 and no further ids are tried.
        if (activity == null){
            LogUtils.e("插屏广告Activity为空");
            if (interactionListener != null )
                interactionListener.onError(-100, "插屏广告Activity被释放");
            return;
        }
        if (loadIndex >= request.getIdCount()) {
            LogUtils.e("插屏广告配置全部尝试加载完毕");
            if (interactionListener != null ) interactionListener.onError(-100, "插屏广告配置为空");
            return;
        }
        placementId = request.getIds().get(loadIndex);
        loadIndex++;
        // 优先使用已完成预加载的平台
        for (Map.Entry<String, InteractionExpressHolder> entry : getModels().entrySet()) {
            final String key = entry.getKey();
            final InteractionExpressHolder value = entry.getValue();
            if (value != null && value.preloaded){
                placementId = key;
                break;
            }
        }
        if (!TextUtils.isEmpty(placementId)) {
            LogUtils.d("尝试加载插屏广告：" + placementId);
            final AdInfo loginfo = new AdInfo();
            loginfo.appId = request.getExtra(placementId);
            loginfo.adId = request.getOption(placementId);
            loginfo.sceneId = request.getUnitId();
            loginfo.platform = placementId;
            loginfo.adStyle = 1002;
            final InteractionExpressHolder holder = InteractionAdapterRegistry.getProvider(placementId);
            // With no provider registered, posting InteractionLoadNextTask moves on to the following platform
            // instead of failing the whole request.
            if (holder == null) {
                LogUtils.e("未完成插屏广告Model初始化");
                ThreadHelper.post(new InteractionLoadNextTask(this,request));
            }else {
                // loadCachedAd looks the holder up by platform key, so it is put into models
                // before the task is posted.
                getModels().put(placementId, holder);
                ThreadHelper.post(new InteractionLoadCachedTask(this,loginfo,request));
            }
        } else {
            // An empty id is skipped by recursing; loadIndex has already moved past it.
            loadNextAd(request);
        }
    }

    /**
     * Runs from a posted InteractionLoadCachedTask. A missing Activity or holder falls through to the next platform
     * rather than reporting an error.
     */
    public final void loadCachedAd(@NonNull String platform, @NonNull AdInfo logInfo, @NonNull AdRequest request) {
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("插屏广告Activity MayBe Released");
            loadNextAd(request);
            return;
        }
        // Fetched from models by key rather than passed in; a missing entry sends control to the
        // next platform.
        final InteractionExpressHolder holder = getModels().get(platform);
        if (holder == null) {
            LogUtils.e("插屏广告Model MayBe Released");
            loadNextAd(request);
            return;
        }
        // 重新设置日志
        holder.setLogInfo(logInfo);
        // A new event listener per attempt binds this request, so a later onAdFailed resumes this
        // request's id list.
        final InteractionAdEventListener bridge = new InteractionAdEventListener(this,request);
        holder.loadInteraction(activity,bridge);
    }

    @NonNull
    public final Map<String, InteractionExpressHolder> getModels() {
        // A null map yields a new empty map that is not stored, so anything put into it is not
        // kept.
        if (models == null) return new ConcurrentHashMap<>();
        return models;
    }

    public final Activity getActivity() {
        if (activityRef == null) return null;
        Activity context = activityRef.get();
        if (context == null) return null;
        // A finishing activity counts as absent: loadNextAd then reports -100 and loadCachedAd
        // falls through, just as if it had been collected.
        if (context.isFinishing()) return null;
        return context;
    }
}
