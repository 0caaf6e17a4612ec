/*
 * Loads a Pangle native express (template) ad into the holder's container, either rendering an ad
 * that was preloaded earlier or requesting a fresh one. requestNative and requestPreload both
 * check that the activity is still available and that appId, adId and platform are set. Both then
 * build a one-ad slot with the configured width and a height of 0, and hand the result to a
 * listener object bound to this adapter. The preloaded flag and expressAd are read by
 * requestNative. render wires up the interaction, dislike and, for download ads, download
 * callbacks, and then renders the ad.
 */
package ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.holder.NativeExpressHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.DeviceInfoUtils;
import com.synono.game.sdk.base.utils.LogUtils;

public class TtNativeExpressAdapter extends NativeExpressHolder {
    /**
     * A new loader is created on every load or preload and overwrites this field.
     */
    public TTAdNative adNative;
    /**
     * requestNative uses this ad only while preloaded is also true. It is not cleared after use,
     * so the flag alone prevents reuse.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Reset to false at the start of each requestNative, before either the preloaded path or a
     * fresh load.
     */
    public boolean clicked = false;

    /**
     * 用户不喜欢当前广告：预加载下一条
     */
    public void handleDislike(TTAdNative adNative) {
        // Preloads through the holder's preLoadListener field rather than a caller-supplied
        // listener.
        requestPreload(preLoadListener);
    }

    @Override
    public void requestNative(@NonNull ADNativeExpressListener listener) {
        LogUtils.i("加载穿山甲原生模板广告, ADID:" + logInfo.adId);
        ViewGroup container = getContainer();
        Activity activity = getActivity();
        // Checked first, so a destroyed context fails with -1 before any SDK call.
        if (activity == null || container == null) {
            LogUtils.e("拉取原生模板广告被终止,当前上下文已被销毁");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "拉取穿山甲原生模板广告被终止,当前上下文已被销毁");
            }
            return;
        }
        // All three values must be non-empty. A missing platform fails the request just like a
        // missing app or slot id.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("穿山甲原生模板广告APP_ID/广告位ID配置错误");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "穿山甲原生模板广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        // Reset before the preloaded branch, so both the cached path and the fresh path start with
        // no click recorded.
        clicked = false;
        try {
            if (listener != null) {
                listener.onAdWillLoad(logInfo);
            }
            // Both conditions must hold, because the flag alone does not guarantee an ad. The flag
            // is cleared before rendering, so a preloaded ad is consumed only once.
            if (preloaded && expressAd != null) {
                LogUtils.d("使用预加载穿山甲原生模板广告");
                preloaded = false;
                render(expressAd, container, activity, listener);
                return;
            }
            float width = DeviceInfoUtils.px2dip(activity, logInfo.size.getWidth());
            float expressViewHeight = 0;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(logInfo.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, expressViewHeight)
                    .build();
            // Each request gets a fresh native loader from the manager for this app id.
            adNative = AdSdkInitializer.getAdManager(activity, logInfo.appId).createAdNative(activity);
            adNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this, listener, container, activity));
        } catch (Exception e) {
            LogUtils.e("穿山甲原生模板广告初始化失败: " + e.getLocalizedMessage());
            if (listener != null) {
                listener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener listener) {
        LogUtils.i("预加载穿山甲原生模板广告, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载穿山甲原生模板广告被终止,当前上下文已被销毁");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载穿山甲原生模板广告失败：穿山甲原生模板广告APP_ID/广告位ID配置错误");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "穿山甲原生模板广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        try {
            if (listener != null) {
                listener.onPreWillLoad();
            }
            float width = DeviceInfoUtils.px2dip(activity, logInfo.size.getWidth());
            float expressViewHeight = 0;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(logInfo.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, expressViewHeight)
                    .build();
            adNative = AdSdkInitializer.getAdManager(activity, logInfo.appId).createAdNative(activity);
            adNative.loadNativeExpressAd(adSlot, new PreLoadNativeExpressListener(this, listener));
        } catch (Exception e) {
            LogUtils.e("预加载穿山甲原生模板广告初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }

    /**
     * 渲染模版广告
     *
     * @param ad       模板广告实例
     * @param container 父容器
     * @param activity  上下文
     * @param listener  监听器
     */
    public final void render(TTNativeExpressAd ad, ViewGroup container, Activity activity, ADNativeExpressListener listener) {
        // A null ad is ignored, and the listener receives no failure.
        if (ad != null) {
            ad.setExpressInteractionListener(new NativeExpressInteractionListener(this, listener, container));
            ad.setDislikeCallback(activity, new NativeExpressDislikeListener(this, container));
            // 4: 下载类交互
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ad.setDownloadListener(new NativeExpressDownloadListener(this, listener));
            }
            // The callbacks are attached first, so they are already in place when rendering
            // starts.
            ad.render();
        }
    }
}
