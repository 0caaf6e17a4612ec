/*
 * Handles the result of a normal banner request. A failure or an empty list sets the container's
 * flag to false and reports to the listener. A non-empty list keeps only the first ad, stores it
 * by adId and by container, sets the flag to true and has the adapter render it at once, which
 * attaches the show, dislike and download listeners.
 */
package ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.base.utils.LogUtils;

import java.util.List;

public class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ADBannerListener listener;
    public final ViewGroup container;
    public final TtBannerAdapter adapter;
    public final String adId;
    public final Activity activity;

    public BannerAdLoadListener(TtBannerAdapter adapter, ViewGroup container, ADBannerListener listener, String adId, Activity activity) {
        this.container = container;
        this.listener = listener;
        this.adapter = adapter;
        this.adId = adId;
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        LogUtils.e("加载穿山甲Banner出错, 加载下一条：code:" + errorCode + ", msg:" + errorMessage);
        // onError reports through onAdFailed, whereas an empty list below reports through
        // onAdLoadFailed with code -1.
        adapter.flags.put(container, false);
        if (listener != null) {
            listener.onAdFailed(adapter.logInfo, errorCode, errorMessage);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            adapter.flags.put(container, false);
            if (listener != null) {
                listener.onAdLoadFailed(adapter.logInfo, -1, "加载的广告为空");
            }
            return;
        }
        LogUtils.i("加载穿山甲Banner成功, ADID:" + adapter.logInfo.adId);
        // onAdLoadSuccess fires before renderAd, so the listener sees a load success even if
        // rendering fails later.
        if (listener != null) listener.onAdLoadSuccess(adapter.logInfo);
        //取第一条广告
        TTNativeExpressAd ad = ads.get(0);
        // Any ads after index 0 are dropped, and an ad stored earlier under the same adId or
        // container is replaced.
        adapter.adsByAdId.put(adId, ad);
        adapter.flags.put(container, true);
        adapter.adsByContainer.put(container, ad);
        adapter.renderAd(ad, adId, container, activity, listener);
    }
}
