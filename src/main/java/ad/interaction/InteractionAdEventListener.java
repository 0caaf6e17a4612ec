/*
 * Receives ad lifecycle callbacks for one interstitial load request from a holder. Each callback
 * first logs through JYBI.sendADLog, using the AdInfo fields and a numeric code fixed per event.
 * Click, close, show, load-failure and render-failure events are then forwarded to the loader's
 * current interactionListener. The listener is read from the owner at callback time, so a later
 * loadInteractionAd that replaces it also receives events from an earlier request. Only onAdFailed
 * drives control back into the loader, calling loadNextAd with the stored request so the next
 * configured platform is tried.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;

import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.ad.listener.InteractionExpressListener;
import com.synono.game.sdk.bi.JYBI;

public class InteractionAdEventListener implements ADInteractionExpressListener {

    /**
     * Loader whose interactionListener receives forwarded events and whose loadNextAd continues
     * the fallback chain.
     */
    public final InteractionAdLoader owner;
    /**
     * The request this listener was built for; loadNextAd resumes against this same id list from
     * the loader's current loadIndex.
     */
    public final AdRequest request;

    public InteractionAdEventListener(InteractionAdLoader owner, AdRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onAdClicked(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 200);
        // Read on each callback rather than captured at construction, so a null listener just
        // skips forwarding after the event is logged.
        InteractionExpressListener listener = owner.interactionListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdClose(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 300);
        InteractionExpressListener listener = owner.interactionListener;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAdDownloadFailed(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 501);
    }

    @Override
    public void onAdDownloadFinished(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 502);
    }

    @Override
    public void onAdFailed(@NonNull AdInfo info, int code, @NonNull String error) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 1000);
        // This failure is not reported to the listener; it moves on to the next platform instead,
        // and loadNextAd decides from loadIndex whether one remains.
        owner.loadNextAd(request);
    }

    @Override
    public void onAdInstalled(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 503);
    }

    @Override
    public void onAdLoadFailed(@NonNull AdInfo info, int code, @NonNull String error) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 3);
        // Unlike onAdFailed, a load failure ends the attempt: the error goes to the listener and
        // no further platform is tried.
        InteractionExpressListener listener = owner.interactionListener;
        if (listener != null) {
            listener.onError(code, error);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 2);
    }

    @Override
    public void onAdRenderFailed(@NonNull AdInfo info, @NonNull int code, @NonNull String error) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 5);
        // Render failures end the attempt the same way as load failures, passing the holder's code
        // and message through unchanged.
        InteractionExpressListener listener = owner.interactionListener;
        if (listener != null) {
            listener.onError(code, error);
        }
    }

    @Override
    public void onAdRenderSuccess(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 4);
    }

    @Override
    public void onAdShowSuccess(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 10);
        InteractionExpressListener listener = owner.interactionListener;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdStartDownload(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 500);
    }

    @Override
    public void onAdWillLoad(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 1);
    }
}
