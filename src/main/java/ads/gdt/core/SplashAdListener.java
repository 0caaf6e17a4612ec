/*
 * Relays Tencent splash ad SDK callbacks to the caller's ADSplashListener, tagging each with the
 * adapter's logInfo. Load, exposure, click, dismissal and no-ad events are forwarded. onADPresent
 * and onADTick are empty, so countdown ticks reach no one.
 */
package ads.gdt.core;

import com.synono.game.sdk.ad.listener.ADSplashListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通 开屏广告监听器。
 */
public class SplashAdListener implements SplashADListener {

    /**
     * Supplies logInfo and the clicked flag, which requestSplash resets for each request.
     */
    public final SplashAdapter adapter;
    public final ADSplashListener adListener;

    public SplashAdListener(SplashAdapter adapter, ADSplashListener adListener) {
        this.adapter = adapter;
        this.adListener = adListener;
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        LogUtils.i("加载广点通开屏广告成功, ADID:" + adapter.logInfo.adId);
        if (adListener != null) {
            adListener.onAdLoadSuccess(adapter.logInfo);
        }
    }

    @Override
    public void onADClicked() {
        LogUtils.d("广点通开屏广告被点击");
        // Only the first click per requestSplash is reported; repeat clicks are only logged.
        if (adListener != null && !adapter.clicked) {
            LogUtils.d("广点通开屏广告被点击，记录本次点击行为");
            adapter.clicked = true;
            adListener.onAdClicked(adapter.logInfo);
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
        // 当有广告曝光成功时，开屏广告会调用该接口
        LogUtils.i("广点通开屏广告曝光成功，ADID: " + adapter.logInfo.adId);
        if (adListener != null) {
            adListener.onAdShowSuccess(adapter.logInfo);
        }
    }

    @Override
    public void onADDismissed() {
        // 广告关闭时调用，可能是用户关闭或者展示时间到
        LogUtils.d("广告关闭时调用，可能是用户关闭或者展示时间到");
        if (adListener != null) {
            adListener.onAdClose(adapter.logInfo);
        }
    }

    /**
     * Unlike the reward video path, the SDK's error code and message are passed on unchanged.
     */
    @Override
    public void onNoAD(AdError error) {
        LogUtils.e("加载广点通开屏光出错, 加载下一条：" + error.getErrorMsg());
        if (adListener != null) {
            adListener.onAdFailed(adapter.logInfo, error.getErrorCode(), error.getErrorMsg());
        }
    }
}
