/*
 * Fetches a Tencent splash ad for the configured slot and shows it in the holder's container,
 * reporting progress to an ADSplashListener through SplashAdListener. One call covers both loading
 * and display, with no preloading.
 */
package ads.gdt.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.holder.SplashHolder;

import com.synono.game.sdk.ad.listener.ADSplashListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.splash.SplashAD;

/**
 * 广点通 开屏广告
 */
public class SplashAdapter extends SplashHolder {

    /**
     * Reset at each requestSplash so that one click per request reaches the listener.
     */
    public boolean clicked = false;

    @Override
    public void requestSplash(@NonNull ADSplashListener adListener) {
        LogUtils.i("加载广点通开屏广告, ADID:" + logInfo.adId);
        ViewGroup container = getContainer();
        Activity context = this.getActivity();
        // Both an activity and a container are required, because the ad is drawn into the
        // container. A missing one is reported as -1.
        if(context == null || container == null) {
            LogUtils.e("拉取广点通开屏广告被终止,当前上下文已被销毁");
            if(adListener != null) {
                adListener.onAdFailed(logInfo, -1, "广点通开屏广告当前上下文已被销毁");
            }
            return;
        }
        if(TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            if(adListener != null) {
                adListener.onAdFailed(logInfo, -1, "广点通开屏广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        clicked = false;
        if(adListener != null) {
            adListener.onAdWillLoad(logInfo);
        }
        // The SplashAD object is not kept in a field. Its callbacks arrive on the new
        // SplashAdListener.
        new SplashAD(context, logInfo.appId, logInfo.adId, new SplashAdListener(this, adListener)).fetchAndShowIn(container);
    }

}
