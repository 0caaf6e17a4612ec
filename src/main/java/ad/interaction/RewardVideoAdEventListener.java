/*
 * Turns reward-video ad events into analytics records and into callbacks on a RewardVideoLoader's
 * listener. Every callback except onAdFailed sends one JYBI.sendADLog record. The record is built
 * from the AdInfo fields plus a fixed numeric event code. Click, close, load failure, play
 * completion, play failure and reward verification are also forwarded to the listener. The
 * listener is read from the loader on each callback, so a later load call that replaces it also
 * receives events from earlier ads.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import com.synono.game.sdk.ad.listener.ADRewardVideoListener;
import com.synono.game.sdk.bi.JYBI;

public class RewardVideoAdEventListener implements ADRewardVideoListener {
    public final RewardVideoLoader loader;
    public final AdRequest request;

    /**
     * request is kept only so onAdFailed can hand it back to loadNextModel, which walks the
     * loader's shared loadIndex through the same id list.
     */
    public RewardVideoAdEventListener(RewardVideoLoader loader, AdRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void onAdClicked(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 200);
        // listener is a public field that may be null, so each forward checks it first.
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
    public void onAdDownloadFailed(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 501);
    }

    @Override
    public void onAdDownloadFinished(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 502);
    }

    @Override
    public void onAdFailed(@NonNull AdInfo adInfo, int code, @NonNull String msg) {
        // Moves on instead of reporting. loadNextModel either starts the next id or reports -100
        // to the listener itself when the ids run out or the activity is gone.
        loader.loadNextModel(request);
    }

    @Override
    public void onAdInstalled(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 503);
    }

    @Override
    public void onAdLoadFailed(@NonNull AdInfo adInfo, int code, @NonNull String msg) {
        // Unlike onAdFailed, this callback sends the error straight to the listener and starts no
        // further id.
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 3);
        if (loader.listener != null) {
            loader.listener.onError(code, msg);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 2);
    }

    @Override
    public void onAdPlayComplete(@NonNull AdInfo adInfo) {
        // Play completion and reward verification arrive as separate events with their own codes;
        // this one forwards only onComplete.
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 40);
        if (loader.listener != null) {
            loader.listener.onComplete();
        }
    }

    @Override
    public void onAdPlayFail(@NonNull AdInfo adInfo, int code, @NonNull String msg) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 41);
        if (loader.listener != null) {
            loader.listener.onError(code, msg);
        }
    }

    @Override
    public void onAdPlaySkip(@NonNull AdInfo adInfo) {
        // Skip, play success, download and install events are only logged; the listener hears
        // nothing of them.
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 20);
    }

    @Override
    public void onAdPlaySuccess(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 10);
    }

    @Override
    public void onAdRewardVerify(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 50);
        if (loader.listener != null) {
            loader.listener.onRewardVerify();
        }
    }

    @Override
    public void onAdStartDownload(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 500);
    }

    @Override
    public void onAdWillLoad(@NonNull AdInfo adInfo) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 1);
    }
}
