/*
 * Handles a native template ad loaded by NativeAdLoader.requestPreload. Load results go to the
 * PreLoadADListener given at preload time. On success the first view is stored in owner.adView and
 * owner.preloaded is set. On an empty list, a null first view or no ad, the flag is cleared.
 * Render, exposure, click and close events go to owner.adListener, read when each event fires,
 * because requestNative is what displays this view.
 */
package ads.gdt.core;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdPreloadListener implements NativeExpressAD.NativeExpressADListener {

    public final NativeAdLoader owner;
    public final PreLoadADListener listener;

    public NativeAdPreloadListener(NativeAdLoader nativeAdLoader, PreLoadADListener preLoadADListener) {
        this.owner = nativeAdLoader;
        this.listener = preLoadADListener;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Every failure in this listener clears preloaded. The empty list and a null first view
        // use code -1; onNoAD uses the SDK's own code.
        if (list == null || list.size() == 0) {
            LogUtils.e("预加载广点通原生模板广告为空");
            owner.preloaded = false;
            if (listener != null) {
                listener.onPerLoadFailure(-1, "加载的广告为空");
            }
        } else {
            NativeExpressADView adView = list.get(0);
            // Success needs a non-null first view; only then does the owner count as preloaded.
            if (adView != null) {
                LogUtils.i("预加载广点通原生模板广告成功, ADID:" + owner.logInfo.adId);
                owner.preloaded = true;
                if (listener != null) {
                    listener.onPerLoadSuccess();
                }
                owner.adView = adView;
            } else {
                LogUtils.e("预加载广点通原生模板广告为空");
                owner.preloaded = false;
                if (listener != null) {
                    listener.onPerLoadFailure(-1, "加载的广告为空");
                }
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        LogUtils.e("广点通原生模板广告渲染失败");
        // owner.adListener is read at event time rather than captured, because the view may be
        // shown by a requestNative call made after this listener was created.
        if (owner.adListener != null) {
            owner.adListener.onAdRenderFailed(owner.logInfo, -1, "广点通原生模板广告渲染失败");
        }
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        LogUtils.i("广点通原生模板广告曝光成功，ADID: " + owner.logInfo.adId);
        if (owner.adListener != null) {
            owner.adListener.onAdShowSuccess(owner.logInfo);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        LogUtils.i("广点通原生模板广告广告被点击");
        // Same click-once rule as the load listener, using the flag that requestNative resets.
        if (owner.adListener != null && !owner.clicked) {
            LogUtils.d("广点通原生模板广告广告被点击，记录本次点击行为");
            owner.clicked = true;
            owner.adListener.onAdClicked(owner.logInfo);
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
        LogUtils.e("预加载广点通原生模板广告出错：" + adError.getErrorMsg());
        owner.preloaded = false;
        if (listener != null) {
            listener.onPerLoadFailure(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        LogUtils.i("广点通原生模板广告渲染成功");
        if (owner.adListener != null) {
            owner.adListener.onAdRenderSuccess(owner.logInfo);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        LogUtils.i("广点通原生模板广告广告被关闭");
        if (owner.adListener != null) {
            owner.adListener.onAdClose(owner.logInfo);
        }
        // Uses the owner's preLoadListener field, not this object's listener, to start the next
        // preload.
        owner.requestPreload(owner.preLoadListener);
    }
}
