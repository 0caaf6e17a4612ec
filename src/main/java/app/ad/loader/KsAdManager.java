/*
 * Initializes KsAdSDK lazily and hands out its load manager. Callers use getLoadManager, which
 * runs initSdk only while the static flag is false and then sets the flag, so later calls skip
 * initialization.
 */
package app.ad.loader;

import android.content.Context;

import com.synono.game.sdk.base.utils.AppUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.SdkConfig;

public class KsAdManager {
    public static boolean initialized = false;

    /**
     * 初始化SDK
     */
    public static void initSdk(Context context, String appId) {
        // The config takes the app name from the context and turns on notifications and debug
        // mode.
        KsAdSDK.init(context, new SdkConfig
                .Builder()
                .appId(appId)
                .appName(AppUtils.getApplicationName(context))
                .showNotification(true)
                .debug(true)
                .build());
    }

    public static KsLoadManager getLoadManager(Context context, String appId) {
        if (!initialized) {
            initSdk(context, appId);
            initialized = true;
        }
        return KsAdSDK.getLoadManager();
    }
}
