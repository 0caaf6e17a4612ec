// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the loader.
// A load is answered on the main thread with one ad made from the slot, or with an error when the SDK was
// not initialised or the slot's code id is not a number (Pangle code ids are numeric).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.Placeholder;

public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Posts the slot's error to the listener and answers true, or answers false for a valid slot. */
    private static boolean rejected(AdSlot slot, final ErrorListener listener) {
        final String error;
        if (TTAdSdk.config == null || TTAdSdk.config.appId == null || TTAdSdk.config.appId.isEmpty()) {
            error = "SDK未初始化";
        } else if (slot.codeId == null || !slot.codeId.matches("[0-9]+")) {
            error = "广告位ID不合法：" + slot.codeId;
        } else {
            return false;
        }
        Placeholder.post(() -> listener.onError(40006, error));
        return true;
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, boolean interstitial) {
        if (!rejected(slot, listener::onError)) {
            TTNativeExpressAd ad = new TTNativeExpressAd(context, slot, interstitial);
            Placeholder.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, true);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!rejected(slot, listener::onError)) {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            Placeholder.post(() -> listener.onRewardVideoAdLoad(ad), listener::onRewardVideoCached);
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!rejected(slot, listener::onError)) {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            Placeholder.post(() -> listener.onFullScreenVideoAdLoad(ad), listener::onFullScreenVideoCached);
        }
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        if (!rejected(slot, listener::onError)) {
            TTSplashAd ad = new TTSplashAd(context, slot);
            Placeholder.post(() -> listener.onSplashAdLoad(ad));
        }
    }
}
