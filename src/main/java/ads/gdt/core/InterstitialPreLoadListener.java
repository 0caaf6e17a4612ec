/*
 * Handles interstitial SDK callbacks for a preloaded ad. The load result goes to the
 * PreLoadADListener and sets owner.preloaded, while clicks, exposure and close go to
 * owner.adListener. Unlike InterstitialAdListener, it does not show the ad when it arrives.
 * Closing calls owner.requestPreload again with the owner's stored preload listener.
 */
package ads.gdt.core;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 预加载插屏广告
 *
 */
public class InterstitialPreLoadListener implements UnifiedInterstitialADListener {
    public final PreLoadADListener listener;
    public final InterstitialAdLoader owner;

    public InterstitialPreLoadListener(InterstitialAdLoader owner, PreLoadADListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onADClicked() {
        LogUtils.i("广点通横屏广告点击");
        // Shares the owner's clicked flag with InterstitialAdListener, so one click is reported
        // whichever listener receives it.
        if (owner.adListener != null && !owner.clicked) {
            LogUtils.d("广点通横屏广告点击，记录本次点击行为");
            owner.clicked = true;
            owner.adListener.onAdClicked(owner.logInfo);
        }
    }



    @Override
    public void onADClosed() {
        LogUtils.i("广点通横屏广告点击关闭");
        if (owner.adListener != null) {
            owner.adListener.onAdClose(owner.logInfo);
        }
        // Runs even when owner.adListener is null, so a closed preloaded ad always leads to
        // another preload request.
        owner.requestPreload(owner.preLoadListener);
    }

    @Override
    public void onADExposure() {
        LogUtils.i("广点通横屏广告曝光成功");
        if (owner.adListener != null) {
            owner.adListener.onAdShowSuccess(owner.logInfo);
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
        LogUtils.i("预加载广点插屏广告加载完成");
        // Records the successful load on the owner; onNoAD sets the flag back to false.
        owner.preloaded = true;
        if (listener != null) {
            listener.onPerLoadSuccess();
        }
    }

    @Override
    public void onNoAD(AdError e) {
        LogUtils.e("预加载加载广点通插屏广告出错：" + e.getErrorMsg());
        owner.preloaded = false;
        if (listener != null) {
            listener.onPerLoadFailure(e.getErrorCode(), e.getErrorMsg());
        }
    }

    @Override
    public void onVideoCached() {
        LogUtils.i("预加载广点插屏视频广告缓存完成");
    }
}
