/*
 * Relays a banner ad's lifecycle callbacks to logging and, for some events, to the caller or the
 * loader. Every callback first reports the ad's scene, app, ad id, style and platform to
 * JYBI.sendADLog with its own numeric code. Click, close and show success then reach onClick,
 * onClose and onShow on the BannerListener. Load and render failures reach onError with the code
 * and message given. onAdFailed instead asks the BannerLoader to try the next banner for the same
 * key and request. The download, install, will-load and success callbacks are only reported.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.ad.listener.BannerListener;
import com.synono.game.sdk.bi.JYBI;

/**
 * ============================================================
 * <p>
 * 描述: ADBannerListener
 * ============================================================
 */
public class BannerAdEventListener implements ADBannerListener {

    /**
     * Loader that owns the fallback sequence; only onAdFailed uses it, together with adKey and
     * config, so the retry targets the same banner key and request.
     */
    private final BannerLoader manager;
    private final String adKey;
    private final AdRequest config;
    /**
     * Caller's listener, which may be null; each forward is guarded, so with no listener clicks,
     * closes, shows and errors become log-only events.
     */
    private final BannerListener listener;

    public BannerAdEventListener(BannerLoader manager, String adKey, AdRequest config, BannerListener listener) {
        this.manager = manager;
        this.adKey = adKey;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(@NonNull AdInfo adInfo) {
        //上传日志
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 200);
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdClose(@NonNull AdInfo adInfo) {
        //上传日志
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 300);
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAdDownloadFailed(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 501);
    }

    @Override
    public void onAdDownloadFinished(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 502);
    }

    @Override
    public void onAdFailed(@NonNull AdInfo adInfo, int code, @NonNull String msg) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 1000);
        // The listener is not told of this failure; recovery is left to loadNextBanner with the
        // same key and request.
        manager.loadNextBanner(adKey, config);
    }

    @Override
    public void onAdInstalled(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 503);
    }

    @Override
    public void onAdLoadFailed(@NonNull AdInfo adInfo, @NonNull int code, @NonNull String msg) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 3);
        // Unlike onAdFailed, a load failure does not move on to another banner here; it is passed
        // to the caller with the SDK's code and message unchanged.
        if (null != listener) {
            listener.onError(code, msg);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 2);
    }

    @Override
    public void onAdRenderFailed(@NonNull AdInfo adInfo, @NonNull int code, @NonNull String msg) {
        // Render failures are handled the same way as load failures: logged first, then forwarded
        // to onError.
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 5);
        if (null != listener) {
            listener.onError(code, msg);
        }
    }

    @Override
    public void onAdRenderSuccess(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 4);
    }

    @Override
    public void onAdShowSuccess(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 10);
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdStartDownload(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 500);
    }

    @Override
    public void onAdWillLoad(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId,
                adInfo.adStyle, adInfo.platform, 1);
    }
}
