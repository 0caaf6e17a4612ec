// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): the SDK entry.
// init keeps the config; loads fail until it has run.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {

    static SdkConfig config;
    static Context context;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static void init(Context appContext, SdkConfig sdkConfig) {
        context = appContext.getApplicationContext();
        config = sdkConfig;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
