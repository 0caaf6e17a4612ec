/*
 * Receives preload results for one ad of an InteractionAdLoader. It logs them through
 * JYBI.sendADLog using the AdInfo captured at construction and passes them to the owner's
 * preloadListener when one is set. Error, success, pre-error and a failure with no ids left clear
 * preloadListener after notifying it, so later callbacks do not reach that listener. A failure
 * while ids remain moves the loader on with preloadNextAd and tells the app nothing.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;

public class InteractionPreLoadForwarder implements PreLoadADListener {

    public final InteractionAdLoader owner;
    public final AdInfo model;
    public final AdRequest request;

    public InteractionPreLoadForwarder(InteractionAdLoader owner, AdInfo model, AdRequest request) {
        this.owner = owner;
        this.model = model;
        this.request = request;
    }

    @Override
    public void onError(int code, String error) {
        JYBI.sendADLog(model.sceneId, model.appId, model.adId, model.adStyle, model.platform, 1000);
        if (owner.preloadListener != null) {
            owner.preloadListener.onError(code, error);
        }
        owner.preloadListener = null;
    }

    @Override
    public void onPerLoadFailure(@NonNull int code, @NonNull String msg) {
        JYBI.sendADLog(model.sceneId, model.appId, model.adId, model.adStyle, model.platform, 3);
        // The sequence ends once owner.preloadIndex reaches the request's id count; below that,
        // the same request is reused for the next attempt.
        if (owner.preloadIndex >= request.getIdCount()) {
            LogUtils.e("插屏广告配置全部尝试加载完毕");
            if (owner.preloadListener != null) {
                owner.preloadListener.onPerLoadFailure(code, msg);
            }
            owner.preloadListener = null;
            return;
        }
        owner.preloadNextAd(request);
    }

    @Override
    public void onPerLoadSuccess() {
        JYBI.sendADLog(model.sceneId, model.appId, model.adId, model.adStyle, model.platform, 2);
        if (owner.preloadListener != null) {
            owner.preloadListener.onPerLoadSuccess();
        }
        owner.preloadListener = null;
    }

    @Override
    public void onPreError(@NonNull int code, @NonNull String msg) {
        JYBI.sendADLog(model.sceneId, model.appId, model.adId, model.adStyle, model.platform, 1000);
        if (owner.preloadListener != null) {
            owner.preloadListener.onPreError(code, msg);
        }
        owner.preloadListener = null;
    }

    /**
     * Will-load is not a final result, so the listener stays set and it is the only callback here
     * that sends no log.
     */
    @Override
    public void onPreWillLoad() {
        if (owner.preloadListener != null) {
            owner.preloadListener.onPreWillLoad();
        }
    }
}
