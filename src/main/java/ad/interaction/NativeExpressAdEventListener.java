/*
 * Maps the native express ad callbacks of a NativeExpressLoader to JYBI.sendADLog events, each
 * built from the AdInfo fields with its own event code. Click, close, show, load failure and
 * render failure are also forwarded to the loader's listener when one is set; the listener is read
 * at each callback. Download start, finish, failure, install, load success, render success and
 * will-load are logged only. onAdFailed logs and then makes the loader try its next ad with the
 * config this listener holds, without notifying the app.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;

import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.bi.JYBI;

public class NativeExpressAdEventListener implements ADNativeExpressListener {
    /**
     * Config handed back to loadNextAd on failure, keeping any retry inside the same request.
     */
    public final AdRequest config;
    public final NativeExpressLoader loader;

    public NativeExpressAdEventListener(NativeExpressLoader loader,AdRequest config){
        this.loader = loader;
        this.config = config;
    }
    @Override
    public void onAdClicked(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 200);
        if (loader.listener != null) loader.listener.onClick();
    }

    @Override
    public void onAdClose(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 300);
        if (loader.listener != null) loader.listener.onClose();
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
    public void onAdFailed(@NonNull AdInfo info, int code, @NonNull String message) {
        // The app is not told of this failure; loadNextAd decides whether another ad is tried.
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 1000);
        loader.loadNextAd(config);
    }

    @Override
    public void onAdInstalled(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 503);
    }

    @Override
    public void onAdLoadFailed(@NonNull AdInfo info, @NonNull int code, @NonNull String message) {
        // A load failure goes straight to the app as onError and no further ad is tried from here.
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 3);
        if (loader.listener != null) loader.listener.onError(code, message);
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 2);
    }

    @Override
    public void onAdRenderFailed(@NonNull AdInfo info, @NonNull int code, @NonNull String message) {
        // A render failure reaches the same onError as a load failure, logged under a different
        // event code.
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 5);
        if (loader.listener != null)loader.listener.onError(code, message);
    }

    @Override
    public void onAdRenderSuccess(@NonNull AdInfo info) {
        // Render success is only logged; the app hears of the ad when onAdShowSuccess calls
        // onShow.
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 4);
    }

    @Override
    public void onAdShowSuccess(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 10);
        if (loader.listener != null) loader.listener.onShow();
    }

    @Override
    public void onAdStartDownload(@NonNull AdInfo info) {
        // The download callbacks from here through onAdInstalled each send only their own event
        // code and never reach the app listener.
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 500);
    }

    @Override
    public void onAdWillLoad(@NonNull AdInfo info) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 1);
    }
}
