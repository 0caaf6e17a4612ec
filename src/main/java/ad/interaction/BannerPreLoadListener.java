/*
 * Relays preload results for one banner attempt to the caller's PreLoadADListener, which the
 * BannerLoader keeps in preLoadListeners under the container. Each outcome first reports this
 * attempt's ad info to JYBI.sendADLog, then looks up the stored listener and forwards the event if
 * one is present. On terminal events it removes the entry, so a later result for the same
 * container finds nothing. A preload failure is terminal only once the loader's preLoadIndex has
 * reached the request's id count; before that, the loader is asked to preload the next banner for
 * the same key and request.
 */
package ad.interaction;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import com.synono.game.sdk.ad.listener.BaseListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;

/**
 * ============================================================
 * <p>
 * 描述: PreLoadListener
 * ============================================================
 */
public class BannerPreLoadListener implements PreLoadADListener {

    private final BannerLoader manager;
    private final ViewGroup container;
    /**
     * Log data for this attempt; the callbacks receive no AdInfo of their own, so every report
     * uses this one.
     */
    private final AdInfo info;
    private final AdRequest config;
    private final String adKey;

    public BannerPreLoadListener(BannerLoader manager, ViewGroup container, AdInfo info, AdRequest config, String adKey) {
        this.manager = manager;
        this.container = container;
        this.info = info;
        this.config = config;
        this.adKey = adKey;
    }

    @Override
    public void onError(int code, String message) {
        //上传日志
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 1000);
        BaseListener preLoadADListener = manager.preLoadListeners.get(container);
        if (null != preLoadADListener) {
            preLoadADListener.onError(code, message);
        }
        manager.preLoadListeners.remove(container);
    }

    @Override
    public void onPerLoadFailure(@NonNull int code, @NonNull String message) {
        //上传日志
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 3);
        //如果当前预缓存加载的Index>=广告Id长度
        if (manager.preLoadIndex >= config.getIdCount()) {
            // Example: with three configured ids, preLoadIndex 3 means the list is used up and the
            // failure goes to the caller; at 2 this branch is skipped and the next banner is
            // preloaded instead.
            LogUtils.e("Banner广告配置全部尝试加载完毕");
            PreLoadADListener preLoadADListener = manager.preLoadListeners.get(container);
            if (null != preLoadADListener) {
                preLoadADListener.onPerLoadFailure(code, message);
            }
            manager.preLoadListeners.remove(container);
            return;
        }
        //加载下一个广告
        manager.preloadNextBanner(adKey, config);
    }

    @Override
    public void onPerLoadSuccess() {
        //上传日志
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 2);
        PreLoadADListener preLoadADListener = manager.preLoadListeners.get(container);
        if (null != preLoadADListener) {
            preLoadADListener.onPerLoadSuccess();
        }
        manager.preLoadListeners.remove(container);
    }

    @Override
    public void onPreError(@NonNull int code, @NonNull String message) {
        JYBI.sendADLog(info.sceneId, info.appId, info.adId, info.adStyle, info.platform, 1000);
        PreLoadADListener preLoadADListener = manager.preLoadListeners.get(container);
        if (null != preLoadADListener) {
            preLoadADListener.onPreError(code, message);
        }
        manager.preLoadListeners.remove(container);
    }

    @Override
    public void onPreWillLoad() {
        // This event is not terminal, so the entry stays registered for the result that follows.
        PreLoadADListener preLoadADListener = manager.preLoadListeners.get(container);
        if (null != preLoadADListener) {
            preLoadADListener.onPreWillLoad();
        }
    }
}
