/*
 * Passes interstitial ad SDK callbacks for a direct request on to the game's
 * ADInteractionExpressListener, using the owning InterstitialAdLoader's log info. As soon as an ad
 * arrives it is shown through owner.interstitialAd, and closing it calls owner.requestPreload with
 * the owner's stored preload listener. The owner's clicked flag limits click reports to one.
 */
package ads.gdt.core;

import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 加载广点通插屏广告
 *
 */
public class InterstitialAdListener implements UnifiedInterstitialADListener {
    public final ADInteractionExpressListener listener;
    public final InterstitialAdLoader owner;

    public InterstitialAdListener(InterstitialAdLoader owner, ADInteractionExpressListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onADClicked() {
        LogUtils.i("广点通横屏广告点击");
        // The clicked flag lives on the owner and is only set here, so further clicks go
        // unreported while it stays true.
        if (listener != null && !owner.clicked) {
            LogUtils.d("广点通横屏广告点击，记录本次点击行为");
            owner.clicked = true;
            listener.onAdClicked(owner.logInfo);
        }
    }

    @Override
    public void onADClosed() {
        LogUtils.i("广点通横屏广告点击关闭");
        if (listener != null) {
            listener.onAdClose(owner.logInfo);
        }
        // Runs after onAdClose, and also runs when listener is null.
        owner.requestPreload(owner.preLoadListener);
    }

    @Override
    public void onADExposure() {
        LogUtils.i("广点通横屏广告曝光成功");
        if (listener != null) {
            listener.onAdShowSuccess(owner.logInfo);
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {
        LogUtils.i("广点通横屏广告展开");
    }

    @Override
    public void onADReceive() {
        LogUtils.i("广点插屏广告加载完成");
        if (listener != null) {
            listener.onAdLoadSuccess(owner.logInfo);
        }
        // The ad is shown right after it loads, so owner.interstitialAd must already be assigned
        // when this callback fires.
        owner.interstitialAd.show();
    }

    @Override
    public void onVideoCached() {
        LogUtils.i("广点插屏视频广告缓存完成");
    }

    @Override
    public void onNoAD(AdError e) {
        LogUtils.e("加载广点通插屏广告出错，无广告, 加载下一条：" + e.getErrorMsg());
        if (listener != null) {
            listener.onAdFailed(owner.logInfo, e.getErrorCode(), e.getErrorMsg());
        }
    }
}
