/*
 * Requests, preloads and reuses banner ads, keeping one UnifiedBannerView per host container and
 * giving each view a listener that reports results back. requestBanner either shows a banner
 * already loaded for the container again, or builds a new view, adds it when the container is
 * shown and starts loading. requestPreload builds and loads a view without adding it, so a later
 * requestBanner can attach it. Per-container state lives in the maps below and in the inherited
 * flags map, which the listeners update and isAvailable reads.
 */
package ads.gdt.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.holder.BannerHolder;

import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerLoader extends BannerHolder {
    public ADBannerListener bannerListener;
    /**
     * Holds the last view created for each container; the reuse path in requestBanner attaches
     * this view again or reloads it.
     */
    public Map<Object, UnifiedBannerView> bannerViews = new ConcurrentHashMap<>();
    /**
     * Holds the same views keyed by the adId argument; a newer view for the same id replaces the
     * older one.
     */
    public Map<String, UnifiedBannerView> viewsByAdId = new ConcurrentHashMap<>();
    /**
     * Set to true once a click has been reported for the container's current exposure, and reset
     * on each exposure and each fresh request.
     */
    public Map<Object, Boolean> clickedGroups = new ConcurrentHashMap<>();
    /**
     * Set to true after the container's banner was closed, and cleared when a load succeeds or
     * when the reuse path reloads.
     */
    public Map<Object, Boolean> closedGroups = new ConcurrentHashMap<>();

    @Override
    public void requestBanner(@NonNull String adId, @NonNull final ADBannerListener listener) {
        LogUtils.i("加载广点通Banner, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        final ViewGroup container = getContainer();
        // Uses a fixed 6.4:1 shape, so the height is width / 6.4 rounded; for example, width 640
        // gives 100, and width 720 gives 112.5, which rounds to 113.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(logInfo.size.getWidth(), Math.round(logInfo.size.getWidth() / 6.4f));
        if (activity != null && container != null) {
            // A missing app id, ad id or platform fails at once with code -1 and marks the
            // container unavailable, before onAdWillLoad is called.
            if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
                flags.put(container, false);
                if (listener != null) {
                    listener.onAdFailed(logInfo, -1, "广告APP_ID/广告位ID配置错误");
                }
                return;
            }
            try {
                // Stored so that views created by requestPreload, whose listener only holds a
                // PreLoadADListener, can still report clicks, closes and exposures to the game.
                this.bannerListener = listener;
                if (listener != null) {
                    listener.onAdWillLoad(logInfo);
                }
                // The reuse path is taken only when the last load for this container succeeded and
                // the container is shown.
                if (flags.containsKey(container) && flags.get(container) && isShown(container)) {
                    LogUtils.d("使用预加载广点通Banner广告");
                    // A container with children already holds the banner, so it is only made
                    // visible. If it was closed, loadAD is called again on the stored view to
                    // fetch a new ad.
                    if (container.getChildCount() != 0) {
                        LogUtils.d("广点通 Banner setVisibility: VISIBLE");
                        container.setVisibility(View.VISIBLE);
                        if (closedGroups.containsKey(container) && closedGroups.get(container)) {
                            closedGroups.remove(container);
                            if (bannerViews.containsKey(container) && bannerViews.get(container) != null) {
                                bannerViews.get(container).loadAD();
                            }
                        }
                        return;
                    } else if (bannerViews.containsKey(container) && bannerViews.get(container) != null) {
                        container.removeAllViews();
                        container.setVisibility(View.VISIBLE);
                        container.addView(bannerViews.get(container), layoutParams);
                        return;
                    }
                }
                // The fresh path is also taken when the reuse conditions fail; it clears the click
                // record first.
                this.clickedGroups.put(container, false);
                UnifiedBannerView bannerView = new UnifiedBannerView(activity, logInfo.appId, logInfo.adId, new BannerAdListener(this, container, listener));
                container.removeAllViews();
                // The view is attached only if the container is shown; otherwise it still loads
                // and is stored, and a later request can attach it through the reuse path.
                if (isShown(container)) {
                    container.setVisibility(View.VISIBLE);
                    container.addView(bannerView, layoutParams);
                }
                bannerView.setRefresh(30);
                bannerView.loadAD();
                viewsByAdId.put(adId, bannerView);
                bannerViews.put(container, bannerView);
            } catch (Exception e) {
                // Any exception while creating or loading the view is reported with code -2 and
                // marks the container unavailable.
                LogUtils.e("加载广点通广告Banner初始化失败: " + e.getLocalizedMessage());
                flags.put(container, false);
                if (listener != null) {
                    listener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
                }
            }
        } else {
            // Reached when the activity or the container is null; flags is written only if a
            // container exists.
            LogUtils.e("拉取广点通Banner广告被终止,当前上下文已被销毁");
            if (container != null) {
                flags.put(container, false);
            }
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "拉取广点通Banner广告被终止,当前上下文已被销毁");
            }
        }
    }



    @Override
    public void requestPreload(@NonNull String adId, @NonNull final PreLoadADListener listener) {
        LogUtils.i("预加载广点通Banner, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        final ViewGroup container = getContainer();
        if (activity != null && container != null) {
            if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
                LogUtils.e("预加载广点通Banner广告失败：APP_ID/广告位ID配置错误");
                flags.put(container, false);
                if (listener != null) {
                    listener.onPreError(-1, "广告APP_ID/广告位ID配置错误");
                }
                return;
            }
            try {
                if (listener != null) {
                    listener.onPreWillLoad();
                }
                // Unlike requestBanner, this path never adds the view to the container. On success
                // PreLoadBannerListener sets flags to true, which lets requestBanner take its
                // reuse path and attach the view.
                UnifiedBannerView bannerView = new UnifiedBannerView(activity, logInfo.appId, logInfo.adId, new PreLoadBannerListener(this, container, listener));
                bannerView.setRefresh(30);
                bannerView.loadAD();
                viewsByAdId.put(adId, bannerView);
                bannerViews.put(container, bannerView);
            } catch (Exception e) {
                LogUtils.e("预加载广点通广告Banner初始化失败: " + e.getLocalizedMessage());
                flags.put(container, false);
                if (listener != null) {
                    listener.onPerLoadFailure(-2, e.getLocalizedMessage());
                }
            }
        } else {
            LogUtils.e("预加载广点通Banner广告被终止,当前上下文已被销毁");
            if (container != null) {
                flags.put(container, false);
            }
            if (listener != null) {
                listener.onPreError(-1, "当前上下文已被销毁");
            }
        }
    }

    @Override
    public boolean isAvailable(@NonNull ViewGroup group) {
        // An unknown container counts as unavailable; otherwise the flag last written by a request
        // or a listener is returned.
        boolean result = false;
        if (flags != null && flags.containsKey(group)) {
            result = flags.get(group);
        }
        return result;
    }


    public Map<Object, Boolean> getClickedGroups() {
        return clickedGroups;
    }

    public Map<Object, Boolean> getClosedGroups() {
        return closedGroups;
    }

    public ADBannerListener getBannerListener() {
        return bannerListener;
    }
}
