// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): its constants.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
