/*
 * Requests a splash ad for the holder's activity and container. It first checks that both still
 * exist and that appId, adId and platform are set, then resets clicked. It creates an SDK native
 * loader through AdSdkInitializer, which starts the SDK on first use, and calls loadSplashAd with
 * a PangleSplashLoadListener that receives this adapter, the callback and the container.
 * Validation failures report -1 and exceptions report -2.
 */
package ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.holder.SplashHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.synono.game.sdk.ad.listener.ADSplashListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class TtSplashAdapter extends SplashHolder {
    /**
     * Reset to false before each request that passes validation, so a click from an earlier splash
     * does not carry over.
     */
    public boolean clicked = false;
    /**
     * Kept in a field and replaced on each request that reaches the SDK.
     */
    public TTAdNative adNative;

    public TtSplashAdapter() {
    }

    @Override
    public void requestSplash(@NonNull ADSplashListener callback) {
        LogUtils.i("加载穿山甲开屏广告, ADID:" + logInfo.adId);
        final Activity activity = getActivity();
        final ViewGroup container = getContainer();
        if (activity == null || container == null) {
            LogUtils.e("拉取穿山甲开屏广告被终止,当前上下文已被销毁");
            if (callback != null)
                callback.onAdFailed(logInfo, -1, "拉取穿山甲开屏广告被终止,当前上下文已被销毁");
            return;
        }
        // platform is checked even though only appId and adId reach the SDK. Any empty value fails
        // with -1 before the SDK is initialised.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("穿山甲开屏广告APP_ID/广告位ID配置错误");
            if (callback != null)
                callback.onAdFailed(logInfo, -1, "穿山甲开屏广告APP_ID/广告位ID配置错误");
            return;
        }
        clicked = false;
        try {
            // 创建TTAdNative对象，用于调用广告请求接口
            adNative = AdSdkInitializer.getAdManager(activity,logInfo.appId).createAdNative(activity);
            // 构建广告请求参数AdSlot
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(logInfo.adId)

                    .setSupportDeepLink(true) //支持深度链接

                    .setAdCount(1)
                    .setImageAcceptedSize(1080, 1920) // 开屏素材宽高
                    .build();
            // onAdWillLoad comes after the loader and AdSlot are built, so an exception while the
            // SDK starts reaches onAdFailed with -2 without an onAdWillLoad before it.
            if (callback != null) callback.onAdWillLoad(logInfo);
            // 发起广告请求，加载广告
            adNative.loadSplashAd(adSlot, new PangleSplashLoadListener(this,callback, container));
        } catch (Exception e) {
            LogUtils.e("穿山甲开屏广告初始化失败: " + e.getLocalizedMessage());
            if (callback != null) callback.onAdFailed(logInfo, -2, e.getLocalizedMessage());
        }
    }
}
