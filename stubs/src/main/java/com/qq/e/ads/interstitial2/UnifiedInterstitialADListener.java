// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): the interstitial listener type.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADLeftApplication();

    void onADOpened();

    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);
}
