/*
 * Relays one source's preload callbacks to the full-screen loader's current preLoadListener and
 * logs a BI event built from adInfo for each outcome. Errors and success clear the loader's
 * listener, so it hears one final result. A failure instead moves on through preLoadNext until
 * preLoadIndex reaches the id count. onPreWillLoad forwards without clearing.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import com.synono.game.sdk.ad.listener.BaseListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;

public class FullScreenPreLoadForwarder implements PreLoadADListener {
    public final FullScreenVideoLoader owner;
    public final AdInfo adInfo;
    public final AdRequest config;

    public FullScreenPreLoadForwarder(FullScreenVideoLoader owner, AdInfo adInfo, AdRequest config) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.config = config;
    }

    /**
     * 准备预加载广告
     */
    @Override
    public void onPreWillLoad() {
        PreLoadADListener l = owner.preLoadListener;
        if (l != null) {
            l.onPreWillLoad();
        }
    }

    /**
     * 预加载出错回调
     *
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    @Override
    public void onPreError(@NonNull int errorCode, @NonNull String msg) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 1000);
        PreLoadADListener l = owner.preLoadListener;
        if (l != null) {
            l.onPreError(errorCode, msg);
        }
        owner.preLoadListener = null;
    }

    /**
     * 预加载失败回调，未尝试完全部配置时继续预加载下一个
     */
    @Override
    public void onPerLoadFailure(@NonNull int errorCode, @NonNull String msg) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 3);
        // With 3 ids, a failure after the third attempt sees preLoadIndex 3, so the failure is
        // passed on and the listener is cleared. Earlier failures notify no one and try the next
        // source.
        if (owner.preLoadIndex >= config.getIdCount()) {
            LogUtils.e("\u5168\u5c4f\u89c6\u9891\u5e7f\u544a\u914d\u7f6e\u5168\u90e8\u5c1d\u8bd5\u52a0\u8f7d\u5b8c\u6bd5");
            PreLoadADListener l = owner.preLoadListener;
            if (l != null) {
                l.onPerLoadFailure(errorCode, msg);
            }
            owner.preLoadListener = null;
            return;
        }
        owner.preLoadNext(config);
    }

    /**
     * 预加载成功回调
     */
    @Override
    public void onPerLoadSuccess() {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 2);
        PreLoadADListener l = owner.preLoadListener;
        if (l != null) {
            l.onPerLoadSuccess();
        }
        owner.preLoadListener = null;
    }

    /**
     * 加载失败回调
     *
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    @Override
    public void onError(int errorCode, String msg) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform, 1000);
        // A BaseListener reference is enough because onError comes from the base interface; it
        // logs event code 1000, like onPreError.
        BaseListener l = owner.preLoadListener;
        if (l != null) {
            l.onError(errorCode, msg);
        }
        owner.preLoadListener = null;
    }
}
