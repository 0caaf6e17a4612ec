/*
 * Relays one platform's native express preload callbacks to the loader's preLoadListener, logging
 * each outcome through JYBI.sendADLog first. Success, errors and the final failure clear
 * preLoadListener after relaying, so the caller hears one terminal result. onPreWillLoad relays
 * without clearing. onPerLoadFailure alone continues the chain, calling preloadNextAd while the
 * loader's preloadIndex is below the id count.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;

/**
 * 原生模板广告预加载回调，失败时尝试下一个平台
 */
public class NativeExpressPreLoadForwarder implements PreLoadADListener {
    public final AdInfo adInfo;
    public final AdRequest config;
    public final NativeExpressLoader loader;
    public NativeExpressPreLoadForwarder(NativeExpressLoader loader,AdInfo loginfo,AdRequest config){
        this.loader = loader;
        this.adInfo = loginfo;
        this.config = config;
    }

    @Override
    public void onError(int code, String message) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 1000);
        if (loader.preLoadListener != null) loader.preLoadListener.onError(code, message);
        // Cleared even when it was already null, so any later callback from another attempt relays
        // nothing.
        loader.preLoadListener = null;
    }

    @Override
    public void onPerLoadFailure(@NonNull int code, @NonNull String message) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 3);
        // The loader's cursor is compared with the id count. With two ids, a cursor of 2 passes
        // the failure to the caller, while a cursor of 1 tries the next id.
        if (loader.preloadIndex >= config.getIdCount()) {
            LogUtils.e("原生模板广告配置全部尝试加载完毕");
            if (loader.preLoadListener != null) loader.preLoadListener.onPerLoadFailure(code, message);
            loader.preLoadListener = null;
        } else {
            loader.preloadNextAd(config);
        }
    }

    @Override
    public void onPerLoadSuccess() {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 2);
        if (loader.preLoadListener != null) loader.preLoadListener.onPerLoadSuccess();
        loader.preLoadListener = null;
    }

    @Override
    public void onPreError(@NonNull int code, @NonNull String message) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 1000);
        if (loader.preLoadListener != null) loader.preLoadListener.onPreError(code, message);
        loader.preLoadListener = null;
    }

    @Override
    public void onPreWillLoad() {
        // Not cleared here, because a terminal callback is still expected after this one.
        if (loader.preLoadListener != null) loader.preLoadListener.onPreWillLoad();
    }
}
