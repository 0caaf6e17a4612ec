/*
 * Loads and shows an interstitial ad through the SDK's UnifiedInterstitialAD for the slot
 * described by the inherited logInfo. requestPreload builds and loads an ad ahead of time.
 * requestInteraction shows that ad when the inherited preloaded flag is set and an ad object
 * exists; otherwise it builds and loads a fresh one. Both methods first check for a live Activity
 * and non-empty appId, adId and platform, report code -1 when a check fails, and report -2 when
 * building or loading throws.
 */
package ads.gdt.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.holder.InteractionExpressHolder;

import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class InterstitialAdLoader extends InteractionExpressHolder {

    /**
     * Shared by both request methods: each new load replaces it, and the show branch of
     * requestInteraction reuses whatever requestPreload left here.
     */
    public UnifiedInterstitialAD interstitialAd;

    public ADInteractionExpressListener adListener;
    /**
     * Set to false at construction and at the start of each requestInteraction that passes both
     * checks.
     */
    public boolean clicked;

    public InterstitialAdLoader() {
        clicked = false;
    }

    @Override
    public void requestInteraction(@NonNull ADInteractionExpressListener adListener) {
        LogUtils.i("加载广点通插屏广告, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("拉取广点通插屏广告被终止,当前上下文已被销毁");
            if (adListener != null) {
                adListener.onAdFailed(logInfo, -1, "广点通横屏广告上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId)
                || TextUtils.isEmpty(logInfo.adId)
                || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("广点通横屏广告APP_ID/广告位ID配置错误");
            if (adListener != null) {
                adListener.onAdFailed(logInfo, -1, "广点通横屏广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        // Cleared after validation, so a request rejected for a missing context or empty config
        // leaves the previous click state as it was.
        clicked = false;
        try {
            // Stored on the loader so the caller's listener stays reachable from this object after
            // the request returns.
            this.adListener = adListener;
            if (adListener != null) {
                adListener.onAdWillLoad(logInfo);
            }
            // Example: after a preload with preloaded true, the first call shows the held ad and
            // clears the flag. A second call with no new preload then takes the else branch and
            // loads a new ad.
            if (preloaded && interstitialAd != null) {
                LogUtils.d("使用预加载广点通横屏广告");
                preloaded = false;
                interstitialAd.show();
            } else {
                // The new listener gets this loader and adListener. loadAD only starts the request
                // and nothing is shown here.
                interstitialAd = new UnifiedInterstitialAD(activity, logInfo.appId, logInfo.adId, new InterstitialAdListener(InterstitialAdLoader.this, adListener));
                interstitialAd.loadAD();
            }
        } catch (Exception e) {
            LogUtils.e("广点通横屏广告初始化失败: " + e.getLocalizedMessage());
            if (adListener != null) {
                adListener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener preLoadListener) {
        LogUtils.i("预加载广点通插屏广告, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载广点通插屏广告被终止,当前上下文已被销毁");
            preloaded = false;
            if (preLoadListener != null) {
                preLoadListener.onPreError(-1, "广点通横屏广告上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId)
                || TextUtils.isEmpty(logInfo.adId)
                || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载广点通横屏广告失败：广点通横屏广告APP_ID/广告位ID配置错误");
            preloaded = false;
            if (preLoadListener != null) {
                preLoadListener.onPreError(-1, "广点通横屏广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        try {
            if (preLoadListener != null) {
                preLoadListener.onPreWillLoad();
            }
            // Replaces any ad already held in interstitialAd. This method never sets preloaded to
            // true; it only clears it on failure.
            interstitialAd = new UnifiedInterstitialAD(activity, logInfo.appId, logInfo.adId, new InterstitialPreLoadListener(InterstitialAdLoader.this, preLoadListener));
            interstitialAd.loadAD();
        } catch (Exception e) {
            LogUtils.e("预加载广点通横屏广告初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (preLoadListener != null) {
                preLoadListener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }
}
