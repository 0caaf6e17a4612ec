/*
 * Loads native template ads through NativeExpressAD and places the resulting view into the
 * container from getContainer. requestPreload clears preloaded, destroys any held view and loads
 * one ad; NativeAdPreloadListener stores its view in adView. requestNative renders that stored
 * view when preloaded is set. Otherwise it destroys the old view and loads one ad, which
 * NativeAdLoadListener renders when it arrives. Both methods report -1 for a missing context or
 * empty config and -2 when setup throws. Closing an ad from either listener starts the next
 * preload.
 */
package ads.gdt.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ads.holder.NativeExpressHolder;

import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

public class NativeAdLoader extends NativeExpressHolder {

    /**
     * Rebuilt for every load in both request methods.
     */
    public NativeExpressAD nativeAd;
    /**
     * Written by both listeners when an ad loads. After destroyAd it still points to the destroyed
     * view until the next load replaces it.
     */
    public NativeExpressADView adView;

    /**
     * Lets NativeAdPreloadListener forward render, exposure, click and close events of a preloaded
     * view to the caller of the latest requestNative.
     */
    public ADNativeExpressListener adListener;
    /**
     * Click-once flag shared with both listeners. Only requestNative and construction reset it.
     */
    public boolean clicked;

    public NativeAdLoader() {
        clicked = false;
    }

    @Override
    public void requestNative(@NonNull ADNativeExpressListener adListener) {
        LogUtils.i("加载广点通原生模板广告, ADID:" + logInfo.adId);
        ViewGroup viewGroup = getContainer();
        Activity activity = getActivity();
        // Unlike requestPreload, this also needs a container, because the view is added to it.
        if (activity == null || viewGroup == null) {
            LogUtils.e("拉取广点通原生模板广告广告被终止,当前上下文已被销毁");
            if (adListener != null) {
                adListener.onAdFailed(logInfo, -1, "广点通原生模板广告当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId)
                || TextUtils.isEmpty(logInfo.adId)
                || TextUtils.isEmpty(logInfo.platform)) {
            if (adListener != null) {
                adListener.onAdFailed(logInfo, -1, "广点通原生模板广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        clicked = false;
        try {
            this.adListener = adListener;
            if (adListener != null) {
                adListener.onAdWillLoad(logInfo);
            }
            // Cleared here, so consecutive calls do not render the same view twice. The second
            // call takes the else branch and loads a new ad.
            if (preloaded && adView != null) {
                LogUtils.d("使用预加载广点通原生模板广告");
                preloaded = false;
                renderView(adView, viewGroup);
            } else {
                destroyAd();
                nativeAd = new NativeExpressAD(activity, new ADSize(-1, -2), logInfo.appId, logInfo.adId, new NativeAdLoadListener(this, adListener, viewGroup));
                VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build();
                nativeAd.setVideoOption(option);
                nativeAd.setVideoPlayPolicy(1);
                // Requests a single ad; the load listener would use only the first view anyway.
                nativeAd.loadAD(1);
            }
        } catch (Exception e) {
            LogUtils.e("广点通原生模板广告初始化失败: " + e.getLocalizedMessage());
            if (adListener != null) {
                adListener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener preLoadListener) {
        LogUtils.i("预加载广点通原生模板广告, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载广点通原生模板广告广告被终止,当前上下文已被销毁");
            preloaded = false;
            if (preLoadListener != null) {
                preLoadListener.onPreError(-1, "广点通原生模板广告当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId)
                || TextUtils.isEmpty(logInfo.adId)
                || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载广点通原生模板广告失败：广点通原生模板广告APP_ID/广告位ID配置错误");
            preloaded = false;
            if (preLoadListener != null) {
                preLoadListener.onPreError(-1, "广点通原生模板广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        // Destroys the previous view before loading its replacement. adView still points to the
        // destroyed view until the new one arrives, so it no longer counts as preloaded.
        preloaded = false;
        destroyAd();
        try {
            if (preLoadListener != null) {
                preLoadListener.onPreWillLoad();
            }
            // The preload listener, not NativeAdLoadListener, receives this load, so the view is
            // stored in adView but is not rendered or placed in a container.
            nativeAd = new NativeExpressAD(activity, new ADSize(-1, -2), logInfo.appId, logInfo.adId, new NativeAdPreloadListener(NativeAdLoader.this, preLoadListener));
            VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build();
            nativeAd.setVideoOption(option);
            nativeAd.setVideoPlayPolicy(1);
            nativeAd.loadAD(1);
        } catch (Exception e) {
            LogUtils.e("预加载广点通原生模板广告初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (preLoadListener != null) {
                preLoadListener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Does nothing for a null view. With a null container the view is still rendered but is not
     * attached anywhere.
     */
    public final void renderView(NativeExpressADView adView, ViewGroup viewGroup) {
        if (adView != null) {
            // pattern type 2: video ad
            if (adView.getBoundData().getAdPatternType() == 2) {
                adView.setMediaListener(new NativeVideoListener(NativeAdLoader.this));
            }
            adView.render();
            if (viewGroup != null) {
                // Clears the container first, so it holds only this ad, sized to logInfo.size's
                // width and wrap-content height.
                viewGroup.removeAllViews();
                viewGroup.addView(adView, new FrameLayout.LayoutParams(logInfo.size.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Called before each new load in both request methods, so the previously held view is
     * destroyed before it is replaced.
     */
    public void destroyAd() {
        // adView is not cleared; requestPreload clears preloaded, so requestNative does not render it.
        if (adView != null) {
            LogUtils.d("移除广点通原生模板广告对象");
            adView.destroy();
        }
    }
}
