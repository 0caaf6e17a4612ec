/*
 * Loads banner ads for the ad SDK, using BannerHolder's activity, container, logInfo and
 * per-container flags map. requestPreload fetches an ad without showing it, and requestBanner
 * either reuses what a preload left or fetches and renders a new ad. Both load listeners store
 * their results in adsByContainer and adsByAdId and set the container's flag to true once an ad
 * arrives, and isAvailable reads that flag. renderAd attaches the interaction and dislike
 * listeners, plus a download listener for download ads, and then calls render.
 * BannerAdInteractionListener adds the rendered view to the container.
 */
package ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.holder.BannerHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.DeviceInfoUtils;
import com.synono.game.sdk.base.utils.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TtBannerAdapter extends BannerHolder {
    /**
     * 用于存放待显示的ad
     */
    public Map<Object, TTNativeExpressAd> adsByContainer = new ConcurrentHashMap<>();
    /**
     * Keyed by the adId argument of requestBanner or requestPreload, not by the logInfo.adId sent
     * to the SDK.
     */
    public Map<String, TTNativeExpressAd> adsByAdId = new ConcurrentHashMap<>();
    /**
     * 用于记录是否已发生点击
     */
    public Map<Object, Boolean> clickedByContainer = new ConcurrentHashMap<>();
    /**
     * 用于记录是否已开始下载
     */
    public Map<Object, Boolean> downloadStartedByContainer = new ConcurrentHashMap<>();

    public TtBannerAdapter() {
    }

    /**
     * Listeners are attached before render() because the render result arrives through
     * BannerAdInteractionListener. A null ad is reported through onAdLoadFailed with -1, and
     * nothing is rendered.
     */
    public final void renderAd(TTNativeExpressAd ad, String adId, ViewGroup container, Activity activity, ADBannerListener listener) {
        if (ad != null) {

            ad.setSlideIntervalTime(30*1000); // 设置轮播间隔 ms

            ad.setExpressInteractionListener(new BannerAdInteractionListener(this, listener, container));
            // 注册dislike
            ad.setDislikeCallback(activity, new BannerDislikeListener(this, container));
            // 4：下载类广告
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                //设置下载类广告的下载监听
                ad.setDownloadListener(new BannerDownloadListener(this, listener, container));
            }
            ad.render();  //调用render开始渲染广告
        } else {
            if (listener != null) {
                listener.onAdLoadFailed(logInfo, -1, "加载的广告为空");
            }
        }
    }

    /**
     * Checks the context and configuration, tries the preload reuse path, and otherwise starts a
     * fresh request. Validation failures report -1 and exceptions report -2, and each failure sets
     * the container's flag to false when a container exists.
     */
    @Override
    public void requestBanner(@NonNull String adId, @NonNull ADBannerListener listener) {
        LogUtils.i("加载穿山甲Banner, ADID:" + logInfo.adId);
        final Activity activity = getActivity();
        final ViewGroup container = getContainer();
        // If the activity is gone but the container remains, the container is still flagged false,
        // so isAvailable reports it as unusable.
        if (activity == null || container == null) {
            LogUtils.e("拉取Banner广告被终止,当前上下文已被销毁");
            if (container != null) {
                flags.put(container, false);
            }
            if (listener != null)
                listener.onAdFailed(logInfo, -1, "拉取Banner广告被终止,当前上下文已被销毁");
            return;
        }
        // platform must also be non-empty, although only appId and adId are used in the request.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            flags.put(container, false);
            if (listener != null) {
                LogUtils.e("穿山甲广告APP_ID/广告位ID配置错误");
                listener.onAdFailed(logInfo, -1, "穿山甲广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        try {
            // onAdWillLoad fires before the reuse check, so it is also sent when a preloaded ad is
            // reused.
            if (listener != null) listener.onAdWillLoad(logInfo);
            //预加载处理
            if (flags.containsKey(container) && flags.get(container) && isShown(container)) {
                LogUtils.d("使用预加载穿山甲Banner广告");
                // Reuse needs a true flag and isShown(container). A container that still has
                // children is only made visible, which covers a banner hidden by dislike, and an
                // empty container renders the stored ad. If neither applies, control falls through
                // to a fresh request.
                if (container.getChildCount() != 0) {
                    LogUtils.d("穿山甲 Banner setVisibility: VISIBLE");
                    container.setVisibility(View.VISIBLE);
                    return;
                } else if (adsByContainer.containsKey(container) && adsByContainer.get(container) != null) {
                    // The stored ad gets new listeners bound to this call's listener and activity
                    // before it is rendered.
                    this.renderAd(adsByContainer.get(container), adId, container, activity, listener);
                    return;
                }
            }

            // logInfo.size goes through px2dip because the express view size is given in dp.
            float expressViewWidth = DeviceInfoUtils.px2dip(activity, logInfo.size.getWidth());
            float expressViewHeight = DeviceInfoUtils.px2dip(activity, logInfo.size.getHeight());
            // 创建TTAdNative对象，用于调用广告请求接口
            TTAdNative adNative = AdSdkInitializer.getAdManager(activity, logInfo.appId).createAdNative(activity);
            // One ad is requested with the dp express size and a 640 by 320 image size, and
            // BannerAdLoadListener stores and renders the result.
            adNative.loadBannerExpressAd(new AdSlot.Builder()
                            .setCodeId(logInfo.adId)

                            .setSupportDeepLink(true) //支持深度链接

                            .setAdCount(1)
                            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                            .setImageAcceptedSize(640, 320)
                            .build(),
                    new BannerAdLoadListener(this, container, listener, adId, activity));
        } catch (Exception e) {
            // Any exception, including one thrown while the SDK starts, flags the container false
            // and reports -2, which sets it apart from the -1 validation failures.
            LogUtils.e("穿山甲广告Banner初始化失败: " + e.getLocalizedMessage());
            this.flags.put(container, false);
            if (listener != null) {
                listener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Uses the same checks and AdSlot as requestBanner but has no reuse path. Validation failures
     * go to onPreError with -1, exceptions go to onPerLoadFailure with -2, and
     * PreLoadBannerAdListener stores the ad without rendering it.
     */
    @Override
    public void requestPreload(@NonNull String adId, @NonNull PreLoadADListener listener) {
        LogUtils.i("预加载穿山甲Banner, ADID:" + logInfo.adId);
        final Activity activity = getActivity();
        final ViewGroup container = getContainer();
        if (activity == null || container == null) {
            LogUtils.e("预加载穿山甲Banner广告被终止,当前上下文已被销毁");
            if (container != null) {
                flags.put(container, false);
            }
            if (listener != null) {
                listener.onPreError(-1, "当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载穿山甲Banner广告失败：APP_ID/广告位ID配置错误");
            this.flags.put(container, false);
            if (listener != null) {
                listener.onPreError(-1, "APP_ID/广告位ID配置错误");
            }
            return;
        }
        try {
            if (listener != null) listener.onPreWillLoad();

            float expressViewWidth = DeviceInfoUtils.px2dip(activity, logInfo.size.getWidth());
            float expressViewHeight = DeviceInfoUtils.px2dip(activity, logInfo.size.getHeight());
            // 创建TTAdNative对象，用于调用广告请求接口
            TTAdNative adNative = AdSdkInitializer.getAdManager(activity, logInfo.appId).createAdNative(activity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(logInfo.adId)

                    .setSupportDeepLink(true) //支持深度链接

                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(640, 320)
                    .build();
            //拉取广告
            adNative.loadBannerExpressAd(adSlot, new PreLoadBannerAdListener(this, container, listener, adId));
        } catch (Exception e) {
            LogUtils.e("预加载穿山甲广告Banner初始化失败: " + e.getLocalizedMessage());
            this.flags.put(container, false);
            if (listener != null) {
                listener.onPerLoadFailure(-2, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Gives the stored flag, which becomes true after a successful load or preload for this
     * container and false after a failure. A dislike leaves it unchanged, and a container that was
     * never requested gives false.
     */
    @Override
    public boolean isAvailable(@NonNull ViewGroup container) {
        if (flags != null && flags.containsKey(container)) {
            return flags.get(container);
        } else {
            return false;
        }
    }

}
