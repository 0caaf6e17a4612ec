// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): the banner listener type.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADClicked();

    void onADCloseOverlay();

    void onADClosed();

    void onADExposure();

    void onADOpenOverlay();

    void onADReceive();

    void onADLeftApplication();

    void onNoAD(AdError error);
}
