/*
 * Maps splash ad events to analytics records and to callbacks on a SplashLoader's listener. Every
 * callback except onAdFailed sends a JYBI.sendADLog record with a fixed event code. Click, close,
 * load failure, load success, skip and time-over are also forwarded. onAdFailed logs nothing and
 * hands the same request back to loader.loadNextAd.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import com.synono.game.sdk.ad.listener.ADSplashListener;
import com.synono.game.sdk.bi.JYBI;

/**
 * Splash counterpart of RewardVideoAdEventListener. It logs each event and forwards to the loader's
 * current listener, which is read afresh on every callback.
 */
public class SplashAdEventListener implements ADSplashListener {
    public final SplashLoader loader;
    public final AdRequest request;

    /**
     * request is kept only so onAdFailed can pass it back to the loader unchanged.
     */
    public SplashAdEventListener(SplashLoader loader, AdRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void onAdClicked(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 200);
        if (loader.listener != null) {
            loader.listener.onClick();
        }
    }

    @Override
    public void onAdClose(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 300);
        if (loader.listener != null) {
            loader.listener.onClose();
        }
    }

    @Override
    public void onAdFailed(@NonNull AdInfo adInfo, int code, @NonNull String msg) {
        // Moves on to the loader's next attempt instead of notifying the listener.
        loader.loadNextAd(request);
    }

    @Override
    public void onAdLoadFailed(@NonNull AdInfo adInfo, int code, @NonNull String msg) {
        // A load failure goes straight to the listener; this callback starts no further attempt.
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 3);
        if (loader.listener != null) {
            loader.listener.onError(code, msg);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 2);
        if (loader.listener != null) {
            loader.listener.onLoadSuccess();
        }
    }

    @Override
    public void onAdShowSuccess(@NonNull AdInfo adInfo) {
        // Show success and the will-load event are only logged.
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 10);
    }

    @Override
    public void onAdSkip(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 20);
        if (loader.listener != null) {
            loader.listener.onSkip();
        }
    }

    @Override
    public void onAdTimeOver(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 40);
        if (loader.listener != null) {
            loader.listener.onTimeOver();
        }
    }

    @Override
    public void onAdWillLoad(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 1);
    }
}
