/*
 * Turns the ad callbacks for one full-screen video load into analytics events and app callbacks.
 * Every callback except onAdFailed sends a JYBI.sendADLog event built from the AdInfo fields plus
 * its own event code. Click, close, completion, skip and load or play errors then go on to the
 * loader's listener. The listener is read from the loader on each callback, so events reach
 * whichever callback loadFullScreenAd last set, and are dropped if none is set. onAdFailed instead
 * moves the loader on to its next configured id, reusing the request this listener was built with.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;

import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.ad.listener.FullScreenVideoListener;
import com.synono.game.sdk.bi.JYBI;

public class FullScreenAdEventListener implements ADFullScreenVideoListener {

    public final FullScreenVideoLoader loader;
    /**
     * The request stays tied to this listener, so a retry from onAdFailed continues through the
     * same id list and the same loader index.
     */
    public final AdRequest request;

    public FullScreenAdEventListener(FullScreenVideoLoader loader, AdRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void onAdClicked(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 200);
        FullScreenVideoListener listener = loader.listener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdClose(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 300);
        FullScreenVideoListener listener = loader.listener;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAdFailed(@NonNull AdInfo info, int code, @NonNull String error) {
        // No log is sent and the app hears nothing here: loadNextFullScreen has already moved
        // loadIndex past the failed id, so this tries the next one. The app is told only when the
        // list runs out, where loadNextFullScreen reports -100.
        loader.loadNextFullScreen(request);
    }

    @Override
    public void onAdLoadFailed(@NonNull AdInfo info, @NonNull int code, @NonNull String error) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 3);
        FullScreenVideoListener listener = loader.listener;
        if (listener != null) {
            listener.onError(code, error);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo info) {
        // Load success is only logged; the app gets no callback until playback events arrive.
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 2);
    }

    @Override
    public void onAdPlayComplete(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 40);
        FullScreenVideoListener listener = loader.listener;
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onAdPlayFail(@NonNull AdInfo info, @NonNull int code, @NonNull String error) {
        // A play failure reaches the same onError as a load failure, so the app can tell them
        // apart only by code and message.
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 41);
        FullScreenVideoListener listener = loader.listener;
        if (listener != null) {
            listener.onError(code, error);
        }
    }

    @Override
    public void onAdPlaySkip(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 20);
        FullScreenVideoListener listener = loader.listener;
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void onAdPlaySuccess(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 10);
    }

    @Override
    public void onAdWillLoad(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 1);
    }
}
