// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the SDK entry.
// init keeps the config; loads fail until it has run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
