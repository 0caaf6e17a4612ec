/*
 * Reports preload outcomes of an interaction express holder to JYBI.sendADLog, sending the
 * sceneId, appId, adId, adStyle and platform of holder.logInfo plus a value chosen per callback.
 * The holder passes itself to this constructor from a field initializer. logInfo is read without a
 * null check on every logging callback, so the holder needs setLogInfo before the preload
 * finishes.
 */
package app.ads.holder;

import androidx.annotation.NonNull;

import app.ads.core.config.AdInfo;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.bi.JYBI;

/**
 * Reports preload results of an interaction express holder.
 */
public class InteractionPreLoadListener implements PreLoadADListener {
    public final InteractionExpressHolder holder;


    public InteractionPreLoadListener(InteractionExpressHolder holder) {
        this.holder = holder;
    }
    /**
     * This callback is left empty, so a pending load produces no event.
     */
    @Override
    public void onPreWillLoad() {

    }

    @Override
    public void onPerLoadSuccess() {
        //广告请求成功
        final AdInfo adInfo = holder.logInfo;
        JYBI.sendADLog(
                adInfo.sceneId,
                adInfo.appId,
                adInfo.adId,
                adInfo.adStyle,
                adInfo.platform,
                2);
    }

    /**
     * The failure callback ignores the code and msg it receives. Only the fixed final argument
     * separates it from the success callback.
     */
    @Override
    public void onPerLoadFailure(@NonNull int code, @NonNull String msg) {
        //广告请求失败
        final AdInfo adInfo = holder.logInfo;
        JYBI.sendADLog(
                adInfo.sceneId,
                adInfo.appId,
                adInfo.adId,
                adInfo.adStyle,
                adInfo.platform,
                3);
    }

    @Override
    public void onError(int code, String msg) {
        //广告请求异常
        final AdInfo adInfo = holder.logInfo;
        JYBI.sendADLog(
                adInfo.sceneId,
                adInfo.appId,
                adInfo.adId,
                adInfo.adStyle,
                adInfo.platform,
                1000);
    }

    /**
     * This callback logs with the same value as onError, so both error callbacks look identical
     * downstream.
     */
    @Override
    public void onPreError(@NonNull int code, @NonNull String msg) {
        //广告请求异常
        final AdInfo adInfo = holder.logInfo;
        JYBI.sendADLog(
                adInfo.sceneId,
                adInfo.appId,
                adInfo.adId,
                adInfo.adStyle,
                adInfo.platform,
                1000);
    }
}
