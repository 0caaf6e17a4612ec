// Stand-in for TopOn's mediation side (what TopOn hands a network adapter; not served by any registry): the load listener.
package adsdk.core.common;

import adsdk.core.common.model.AdLoadResult;

public interface AdLoadListener {
    void onAdLoaded(AdLoadResult... results);

    void onAdLoadError(String code, String msg);
}
