/*
 * Handles the result of an on-demand interstitial express ad load. An SDK error goes to
 * onAdFailed, while a null or empty list goes to onAdLoadFailed with code -1. A non-empty list
 * makes its first ad the adapter's current ad, which is then handed to bindAndRender with the same
 * activity and listener.
 */
package ad.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;

import java.util.List;

/*
 * ********************************************************************
 *
 * 穿山甲插屏广告加载监听器
 *
 * ********************************************************************
 */
public class InteractionExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final Activity activity;
    public final TtInteractionAdapter manager;
    public final ADInteractionExpressListener listener;

    public InteractionExpressLoadListener(TtInteractionAdapter manager, ADInteractionExpressListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("加载穿山甲横屏广告出错, 加载下一条：code:" + code + ", msg:" + message);
        if (listener != null) {
            listener.onAdFailed(manager.logInfo, code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list counts as a load failure, not an SDK error, so it is reported
        // through onAdLoadFailed rather than onAdFailed.
        if (ads == null || ads.size() == 0) {
            if (listener != null) {
                listener.onAdLoadFailed(manager.logInfo, -1, "加载的广告为空");
            }
        } else {
            LogUtils.i("加载穿山甲横屏广告成功, ADID:" + manager.logInfo.adId);
            if (listener != null) {
                listener.onAdLoadSuccess(manager.logInfo);
            }
            // Only the first ad is used and any others are ignored. expressAd is set before
            // bindAndRender so the adapter holds the ad being rendered.
            manager.expressAd = ads.get(0);
            manager.bindAndRender(manager.expressAd, activity, listener);
        }
    }
}
