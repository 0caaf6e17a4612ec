/*
 * Loads reward-video ads from an online-configured id list, trying ids in order until a holder
 * loads or the list runs out. load and preload each build an AdRequest from the config reader and
 * stop early with an error code when ads are disabled or no ids are configured. They then walk the
 * ids, load through loadIndex and preload through preloadIndex. Holders come from
 * RewardVideoAdapterRegistry and are kept in models keyed by id; preloadNextModel fills that map
 * and loadNextModel prefers any entry marked preloaded. The activity is held weakly and rechecked
 * before each step, and RewardVideoAdEventListener calls back into loadNextModel when a holder
 * fails.
 */
package ad.interaction;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.core.AdConfigManager;
import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import app.ads.core.registry.RewardVideoAdapterRegistry;
import app.ads.holder.RewardVideoHolder;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.ad.listener.RewardVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;
import thread.ThreadHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RewardVideoLoader {
    /**
     * Replaced on every load call; event listeners from earlier loads read this field, so they
     * report to the newest listener.
     */
    public RewardVideoListener listener;
    public PreLoadADListener preloadListener;
    public WeakReference<Activity> activityRef;
    public String currentPosId;
    /**
     * Shared by the load and preload paths; entries are added here but never removed.
     */
    public Map<String, RewardVideoHolder> models = new ConcurrentHashMap<>();
    /**
     * The two cursors index the same id list independently, so a preload and a load can each
     * advance without moving the other.
     */
    public int preloadIndex = 0;
    public int loadIndex = 0;

    @NonNull
    public final AdRequest buildRequest() {
        // Extras come from the full key map, while options and ids are read for type 1003. Both
        // next-model methods look up each id in extras for appId and in options for adId.
        Map<String, String> extras = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMap();
        Map<String, String> options = AdConfigManager.getDefault().getComponents().getConfigReader().getKeyMapByType(1003);
        boolean enabled = AdConfigManager.getDefault().getComponents().getConfigReader().isAdAllowed();
        List<String> ids = AdConfigManager.getDefault().getComponents().getConfigReader().getIdList(1003);
        AdRequest request = new AdRequest();
        request.setEnabled(enabled);
        request.setIds(ids);
        request.putExtras(extras);
        request.putOptions(options);
        return request;
    }

    public void load(@NonNull Activity activity, @NonNull String posId, @NonNull RewardVideoListener listener) {
        this.listener = listener;
        LogUtils.d("加载激励视广告");
        activityRef = new WeakReference<>(activity);
        AdRequest request = buildRequest();
        request.setUnitId(posId);
        if (!request.isEnabled()) {
            LogUtils.e("广告已被禁用,请检查在线配置");
            if (this.listener != null) {
                this.listener.onError(-400, "广告已被禁用，请检查在线配置");
            }
            return;
        }
        if (request.getIdCount() == 0) {
            LogUtils.d("激励视频广告配置为空");
            if (this.listener != null) {
                this.listener.onError(-300, "当前无广告");
            }
            return;
        }
        // Resetting the cursor makes each load call start at the first configured id, even if an
        // earlier call stopped partway.
        this.loadIndex = 0;
        loadNextModel(request);
    }

    public final void loadNextModel(@NonNull AdRequest request) {
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("激励视频Activity为空");
            if (listener != null) {
                listener.onError(-100, "激励视频Activity被释放");
            }
            return;
        }
        // Reached once every id has been tried. For ids ["a","b"] with both holders failing, this
        // is the third call, when loadIndex is 2.
        if (loadIndex >= request.getIdCount()) {
            LogUtils.e("激励视频配置全部尝试加载完毕");
            if (listener != null) {
                listener.onError(-100, "激励视频广告配置为空");
            }
            return;
        }
        currentPosId = request.getIds().get(loadIndex);
        // The index advances before the preloaded override below, so a step that switches to a
        // preloaded id still uses up one configured slot.
        loadIndex += 1;
        // Prefer a platform whose model has already been preloaded
        for (Map.Entry<String, RewardVideoHolder> entry : getModels().entrySet()) {
            String tempPos = entry.getKey();
            RewardVideoHolder model = entry.getValue();
            // ConcurrentHashMap iteration order is unspecified, so with several preloaded holders
            // the chosen one is not tied to config order. For ids ["a","b"] with only "b"
            // preloaded, the first step sets currentPosId to "a" and loadIndex to 1, then switches
            // to "b".
            if (model != null && model.preloaded) {
                this.currentPosId = tempPos;
                break;
            }
        }
        if (!TextUtils.isEmpty(currentPosId)) {
            LogUtils.i("尝试加载激励视频广告：" + currentPosId);
            AdInfo info = new AdInfo();
            info.appId = request.getExtra(currentPosId);
            info.adId = request.getOption(currentPosId);
            info.sceneId = request.getUnitId();
            info.platform = currentPosId;
            info.adStyle = 1003;
            RewardVideoHolder model = RewardVideoAdapterRegistry.getProvider(currentPosId);
            if (model == null) {
                LogUtils.d("未完成激励视频Model初始化");
                // With no registered holder, a task is posted instead of recursing here; loadIndex
                // has already moved past this id.
                ThreadHelper.post(new RewardVideoLoadNextTask(this, request));
                return;
            }
            // Stored before posting so that a later showModel lookup by this id finds the same
            // holder.
            getModels().put(currentPosId, model);
            ThreadHelper.post(new RewardVideoShowTask(this, info, request));
        } else {
            loadNextModel(request);
        }
    }

    public final void showModel(@NonNull final String posId, @NonNull AdInfo info, @NonNull AdRequest request) {
        Activity activity = getActivity();
        // Handing a released activity to loadNextModel ends in its own null-activity check, so the
        // listener still gets -100 rather than nothing.
        if (activity == null) {
            LogUtils.e("激励视频Activity MayBe Released");
            loadNextModel(request);
            return;
        }
        RewardVideoHolder model = getModels().get(posId);
        if (model == null) {
            LogUtils.w("激励视频Model MayBe Released");
            loadNextModel(request);
            return;
        }
        model.setLogInfo(info);
        // A fresh event listener per attempt carries this request, so a holder failure resumes the
        // same id walk through loadNextModel.
        model.loadReward(activity, new RewardVideoAdEventListener(this, request));
    }

    @NonNull
    public final Map<String, RewardVideoHolder> getModels() {
        // The fallback spares callers a null check; a fallback map is not stored in the field.
        return models != null ? models : new ConcurrentHashMap<>();
    }

    public void preload(@NonNull Activity activity, @NonNull String posId, @NonNull PreLoadADListener preloadListener) {
        LogUtils.d("准备预加载激励视频广告");
        activityRef = new WeakReference<>(activity);
        this.preloadListener = preloadListener;
        AdRequest request = buildRequest();
        request.setUnitId(posId);
        if (!request.isEnabled()) {
            LogUtils.e("广告已被禁用,请检查在线配置");
            if (preloadListener != null) {
                preloadListener.onError(-400, "广告已被禁用，请检查在线配置");
            }
            return;
        }
        if (request.getIdCount() == 0) {
            LogUtils.d("激励视频广告配置为空");
            if (preloadListener != null) {
                preloadListener.onError(-300, "当前无广告");
            }
            return;
        }
        // Only preloadIndex is reset; loadIndex and currentPosId stay as they were, so a preload
        // does not disturb a load already in progress.
        preloadIndex = 0;
        preloadNextModel(request);
    }

    public void preloadNextModel(@NonNull AdRequest request) {
        Activity activity = getActivity();
        if (preloadIndex >= request.getIdCount()) {
            LogUtils.e("激励视频广告配置全部尝试加载完毕");
            if (preloadListener != null) {
                preloadListener.onError(-100, "激励视频广告预加载失败：全部尝试加载完毕");
            }
            // After this exhaustion report the listener is cleared, so a later exhaustion without
            // a new preload call reports to no one.
            preloadListener = null;
            return;
        }
        String posId = request.getIds().get(preloadIndex);
        preloadIndex += 1;
        if (!TextUtils.isEmpty(posId)) {
            LogUtils.i("尝试预加载激励视频：" + posId);
            AdInfo info = new AdInfo();
            info.appId = request.getExtra(posId);
            info.adId = request.getOption(posId);
            info.sceneId = request.getUnitId();
            info.platform = posId;
            info.adStyle = 1003;
            RewardVideoHolder model = RewardVideoAdapterRegistry.getProvider(posId);
            // An id without a registered provider is skipped, as in loadNextModel.
            if (model == null) {
                LogUtils.d("未完成激励视频Model初始化");
                preloadNextModel(request);
                return;
            }
            model.setLogInfo(info);
            // Putting the holder here lets loadNextModel's preloaded scan pick it once its
            // preloaded flag is set.
            getModels().put(posId, model);
            model.preloadReward(activity, new RewardVideoPreLoadForwarder(this, info, request));
        } else {
            preloadNextModel(request);
        }
    }

    public final Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // A finishing activity counts as gone, so no step starts on an activity that is
            // closing.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
