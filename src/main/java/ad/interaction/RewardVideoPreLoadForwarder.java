/*
 * Relays preload callbacks for one reward-video attempt to the owner's preloadListener, sending an
 * ad log first for most events: code 1000 on errors, 3 on failure and 2 on success. Outcome events
 * clear owner.preloadListener so it hears one result, while onPreWillLoad leaves it set. Failures
 * move on to owner.preloadNextModel until the owner's preloadIndex reaches the request's id count.
 */
package ad.interaction;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;
import app.ads.core.config.AdRequest;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;

/**
 * 预加载回调：上报日志后转发给外部监听，失败时尝试下一个广告配置
 */
public class RewardVideoPreLoadForwarder implements PreLoadADListener {
    /**
     * Shared loader whose listener and index these callbacks read and change.
     */
    public final RewardVideoLoader owner;
    public final AdInfo adInfo;
    public final AdRequest requestConfig;

    public RewardVideoPreLoadForwarder(RewardVideoLoader owner, AdInfo info, AdRequest config) {
        this.owner = owner;
        this.adInfo = info;
        this.requestConfig = config;
    }

    @Override
    public void onError(int code, String message) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform,
                1000);
        if (owner.preloadListener != null) {
            owner.preloadListener.onError(code, message);
        }
        owner.preloadListener = null;
    }

    @Override
    public void onPerLoadFailure(@NonNull int code, @NonNull String message) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform,
                3);
        // With 2 ids, a failure after the first attempt leaves the index at 1 and tries the next
        // id; after the second attempt the index is 2 and the failure is forwarded.
        if (owner.preloadIndex >= requestConfig.getIdCount()) {
            LogUtils.e( "激励视频广告配置全部尝试加载完毕");
            if (owner.preloadListener  != null) {
                owner.preloadListener.onPerLoadFailure(code,message);
            }
            owner.preloadListener = null;
        }else{
            owner.preloadNextModel(requestConfig);
        }
    }

    @Override
    public void onPerLoadSuccess() {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform,
                2);
        if (owner.preloadListener != null) {
            owner.preloadListener.onPerLoadSuccess();
        }
        owner.preloadListener = null;
    }

    @Override
    public void onPreError(@NonNull int errCode, @NonNull String msg) {
        JYBI.sendADLog(adInfo.sceneId, adInfo.appId, adInfo.adId, adInfo.adStyle, adInfo.platform,
                1000);
        if (owner.preloadListener != null) {
            owner.preloadListener.onPreError(errCode, msg);
        }
        owner.preloadListener = null;
    }

    @Override
    public void onPreWillLoad() {
        if (owner.preloadListener != null) {
            owner.preloadListener.onPreWillLoad();
        }
    }
}
