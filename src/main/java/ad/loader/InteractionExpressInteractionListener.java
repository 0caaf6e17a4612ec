/*
 * Forwards events of a loaded interstitial express ad to the caller's
 * ADInteractionExpressListener, each tagged with the adapter's logInfo, and shows the ad once
 * rendering succeeds. It shares the adapter's adClicked flag so that clicks are reported once.
 * After a dismissal it uses the adapter's preLoadListener to fetch a replacement ad.
 */
package ad.loader;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;

/*
 * ********************************************************************
 *
 * 穿山甲插屏广告交互监听器
 *
 * ********************************************************************
 */
public class InteractionExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    public final Activity activity;
    public final TTNativeExpressAd ad;
    public final TtInteractionAdapter manager;
    public final ADInteractionExpressListener listener;

    public InteractionExpressInteractionListener(TtInteractionAdapter manager, ADInteractionExpressListener listener, TTNativeExpressAd ad, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtils.i("穿山甲横屏广告被点击");
        // Once adClicked is true, further clicks are only logged and never reported again.
        if (listener != null && !manager.adClicked) {
            LogUtils.d("穿山甲横屏广告被点击，记录本次点击行为");
            manager.adClicked = true;
            listener.onAdClicked(manager.logInfo);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        LogUtils.i("穿山甲横屏广告显示成功");
        if (listener != null) {
            listener.onAdShowSuccess(manager.logInfo);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtils.i("穿山甲横屏广告渲染成功");
        // Showing waits for a successful render. If rendering fails, the ad is never shown and
        // only the failure is reported.
        ad.showInteractionExpressAd(activity);
        if (listener != null) {
            listener.onAdRenderSuccess(manager.logInfo);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogUtils.e("穿山甲横屏广告渲染失败");
        if (listener != null) {
            listener.onAdRenderFailed(manager.logInfo, code, msg);
        }
    }

    @Override
    public void onAdDismiss() {
        LogUtils.i("穿山甲横屏广告关闭");
        if (listener != null) {
            listener.onAdClose(manager.logInfo);
        }
        // A preload is requested on every dismissal, even when the caller's listener is null.
        manager.requestPreload(manager.preLoadListener);
    }
}
