/*
 * Routes events from a native template ad requested by NativeAdLoader.requestNative to the
 * caller's ADNativeExpressListener, passing owner.logInfo with each event. On load it takes the
 * first view in the list, stores it in owner.adView and passes it with the captured container to
 * owner.renderView. When the ad closes, it reports onAdClose and then starts the next preload
 * through owner.requestPreload with the owner's preLoadListener.
 */
package ads.gdt.core;

import android.view.ViewGroup;

import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 类描述：广点通原生模板广告加载监听器
 */
public class NativeAdLoadListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * The container captured when requestNative ran; the loaded view is placed into it.
     */
    public final ViewGroup container;
    public final NativeAdLoader owner;
    public final ADNativeExpressListener listener;

    public NativeAdLoadListener(NativeAdLoader nativeAdLoader, ADNativeExpressListener adNativeExpressListener, ViewGroup viewGroup) {
        this.owner = nativeAdLoader;
        this.listener = adNativeExpressListener;
        this.container = viewGroup;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // A null or empty list counts as a load failure with code -1. Only the first view is used
        // and any others are ignored.
        if (adList == null || adList.size() == 0) {
            if (listener != null) {
                listener.onAdLoadFailed(owner.logInfo, -1, "加载的广告为空");
            }
        } else {
            LogUtils.i("加载广点通原生模板广告成功, ADID:" + owner.logInfo.adId);
            if (listener != null) {
                // Success is reported before renderView runs, so onAdLoadSuccess comes before any
                // render result.
                listener.onAdLoadSuccess(owner.logInfo);
            }
            owner.adView = adList.get(0);
            owner.renderView(owner.adView, container);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        LogUtils.i("广点通原生模板广告广告被点击");
        // The owner's clicked flag limits reporting to one click per display: requestNative resets
        // it, the first click sets it, and later clicks are only logged.
        if (listener != null && !owner.clicked) {
            LogUtils.d("广点通原生模板广告广告被点击，记录本次点击行为");
            owner.clicked = true;
            listener.onAdClicked(owner.logInfo);
        }
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {}

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {}

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {}

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.e("加载广点通原生模板广告出错, 加载下一条：" + adError.getErrorMsg());
        if (listener != null) {
            // The SDK's error code and message are passed through unchanged.
            listener.onAdFailed(owner.logInfo, adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        LogUtils.i("广点通原生模板广告渲染成功");
        if (listener != null) {
            listener.onAdRenderSuccess(owner.logInfo);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        LogUtils.i("广点通原生模板广告广告被关闭");
        if (listener != null) {
            listener.onAdClose(owner.logInfo);
        }
        // requestPreload calls destroyAd, so the view that just closed is destroyed before the
        // next ad is loaded.
        owner.requestPreload(owner.preLoadListener);
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        LogUtils.e("广点通原生模板广告渲染失败");
        if (listener != null) {
            listener.onAdRenderFailed(owner.logInfo, -1, "广点通原生模板广告渲染失败");
        }
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        LogUtils.i("广点通原生模板广告曝光成功，ADID: " + owner.logInfo.adId);
        if (listener != null) {
            listener.onAdShowSuccess(owner.logInfo);
        }
    }
}
