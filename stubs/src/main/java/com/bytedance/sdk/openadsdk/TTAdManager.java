// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
