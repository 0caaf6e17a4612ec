/*
 * Builds the ad SDK configuration and starts the SDK, then hands out its ad manager. getAdManager
 * runs initSdk only while initialized is false, and checks it again under a lock on the class so
 * that concurrent first calls start the SDK once. The appId of the call that starts the SDK is the
 * one used, and later appIds are ignored.
 */
package ad.loader;

import android.content.Context;

import app.sdk.core.impl.AppConstants;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.synono.game.sdk.base.utils.AppUtils;

public class AdSdkInitializer {
    /**
     * Set only after initSdk returns, so if TTAdSdk.init throws it stays false and the next
     * getAdManager call tries again.
     */
    public static boolean initialized;

    /**
     * The app name is read from the given context's application, and debug mode follows
     * AppConstants.isDebug.
     */
    public static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)  //应用id
                .appName(AppUtils.getApplicationName(context))  //应用名称
                .useTextureView(true)   //使用TextureView控件播放视频
                .titleBarTheme(1)   //落地页主题
                .allowShowNotify(true)   //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)   //是否在锁屏场景支持展示广告落地页
                .debug(AppConstants.isDebug)    //调试模式
                .directDownloadNetworkType(4, 5)  //允许直接下载的网络状态集合
                .supportMultiProcess(true)  //是否支持多进程
                .needClearTaskReset()
                .build();
    }

    public static void initSdk(Context context, String appId) {
        TTAdSdk.init(context, buildConfig(context, appId));
    }

    // 首次调用时初始化SDK
    public static TTAdManager getAdManager(Context context, String appId) {
        if (!initialized) {
            synchronized (AdSdkInitializer.class) {
                if (!initialized) {
                    initSdk(context, appId);
                    initialized = true;
                }
            }
        }

        // Returned on every call, including later calls with a different appId, which still get
        // the manager of the appId that started the SDK.
        return TTAdSdk.getAdManager();
    }
}
