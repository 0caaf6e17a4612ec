/*
 * Loads and shows an interstitial express ad through the openadsdk SDK for the slot described by
 * the inherited logInfo. requestPreload checks the activity and ids, then starts a load whose
 * result goes to PreLoadInteractionExpressListener. requestInteraction runs the same checks and
 * then either uses the ad in expressAd when preloaded is set or starts a fresh load handled by
 * InteractionExpressLoadListener. bindAndRender attaches the interaction and download listeners to
 * an ad and starts rendering. Check failures report code -1 and exceptions inside the load block
 * report -2.
 */
package ad.loader;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.holder.InteractionExpressHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.DeviceInfoUtils;
import com.synono.game.sdk.base.utils.LogUtils;

/**
 * 穿山甲插页广告
 */
public class TtInteractionAdapter extends InteractionExpressHolder {

    /**
     * Replaced by each request that reaches the load step, created from the manager for the
     * current activity.
     */
    public TTAdNative adNative;

    /**
     * Kept between calls; requestInteraction reuses it only when preloaded is also true.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Reset to false at the start of each requestInteraction that passes validation, before any ad
     * is loaded or reused.
     */
    public boolean adClicked = false;

    /**
     * A null ad is reported as a load failure with -1 instead of being rendered. The interaction
     * listener is set before render() so render and show results have a receiver, and the download
     * listener is attached only for download-type ads.
     */
    public final void bindAndRender(TTNativeExpressAd ad, final Activity activity, ADInteractionExpressListener listener) {
        if (ad != null) {
            // 设置广告交互监听
            ad.setExpressInteractionListener(new InteractionExpressInteractionListener(this, listener, ad, activity));
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                // 设置appDownloadListener
                ad.setDownloadListener(new InteractionDownloadListener(this, listener));
            }
            // 渲染
            ad.render();
        } else {
            if (listener != null) {
                listener.onAdLoadFailed(logInfo, -1, "加载的广告为空");
            }
        }
    }

    @Override
    public void requestInteraction(@NonNull ADInteractionExpressListener listener) {
        LogUtils.i("加载穿山甲横屏广告, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        // Without a live activity neither the SDK manager nor the screen width can be obtained, so
        // the request stops here with -1.
        if (activity == null) {
            LogUtils.e("拉取穿山甲横屏广告被终止,当前上下文已被销毁");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "拉取穿山甲横屏广告被终止,当前上下文已被销毁");
            }
            return;
        }
        // appId, adId and platform must all be non-empty. TextUtils.isEmpty treats null as empty
        // too.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) ||
                TextUtils.isEmpty(logInfo.platform)) {
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "穿山甲横屏广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        adClicked = false;
        // The try block also covers the onAdWillLoad callback, so an exception thrown by the
        // listener itself is reported as onAdFailed with -2.
        try {
            if (listener != null) {
                listener.onAdWillLoad(logInfo);
            }
            if (preloaded && expressAd != null) {
                // 使用预加载的广告
                LogUtils.d("使用预加载穿山甲横屏广告");
                // Clearing preloaded before rendering keeps the same cached ad from being picked
                // twice: a second call without a new preload goes on to a fresh load.
                preloaded = false;
                bindAndRender(expressAd, activity, listener);
                return;
            }
            float screenDp = DeviceInfoUtils.px2dip(activity, DeviceInfoUtils.getScreenWidth(activity));
            // 创建广告请求参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(logInfo.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    // 宽为屏幕宽度(dp)，高传0
                    .setExpressViewAcceptedSize(screenDp, 0)
                    .build();
            // 创建TTAdNative对象
            TTAdManager manager = AdSdkInitializer.getAdManager(activity, logInfo.appId);
            adNative = manager.createAdNative(activity);
            // 请求广告，调用横屏广告
            adNative.loadInteractionExpressAd(adSlot, new InteractionExpressLoadListener(this, listener, activity));
        } catch (Exception e) {
            LogUtils.e("穿山横屏广告初始化失败: " + e.getLocalizedMessage());
            if (listener != null) {
                listener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener listener) {
        LogUtils.i("预加载穿山甲横屏广告, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载穿山甲横屏广告被终止,当前上下文已被销毁");
            // Every failure path in this method clears preloaded, so a later requestInteraction
            // will not take the preloaded branch after a failed preload.
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) ||
                TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载穿山甲横屏广告失败：穿山甲横屏广告APP_ID/广告位ID配置错误");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "穿山甲横屏广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        // This method never sets preloaded to true; it only starts the load, and
        // PreLoadInteractionExpressListener receives the result.
        try {
            if (listener != null) {
                listener.onPreWillLoad();
            }
            // 创建TTAdNative对象
            TTAdManager manager = AdSdkInitializer.getAdManager(activity, logInfo.appId);
            adNative = manager.createAdNative(activity);
            float screenDp = DeviceInfoUtils.px2dip(activity, DeviceInfoUtils.getScreenWidth(activity));
            // 创建广告请求参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(logInfo.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    // 宽为屏幕宽度(dp)，高传0
                    .setExpressViewAcceptedSize(screenDp, 0)
                    .build();
            // 请求广告，调用横屏广告
            adNative.loadInteractionExpressAd(adSlot, new PreLoadInteractionExpressListener(this, listener));
        } catch (Exception e) {
            LogUtils.e("预加载穿山横屏广告初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }
}
