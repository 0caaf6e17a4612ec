/*
 * Handles the result of a preload request. It stores the first returned ad under the adId and the
 * container and sets the container's flag to true, but it does not render the ad. The ad is
 * rendered later, when TtBannerAdapter.requestBanner finds the flag set and the stored ad.
 * Failures set the flag to false and go to onPerLoadFailure, with -1 for an empty list.
 */
package ad.loader;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import java.util.List;

public class PreLoadBannerAdListener implements TTAdNative.NativeExpressAdListener {
    public final ViewGroup container;
    public final PreLoadADListener callback;
    public final TtBannerAdapter adapter;
    public final String adId;

    public PreLoadBannerAdListener(TtBannerAdapter adapter, ViewGroup container, PreLoadADListener callback,String adId) {
        this.adapter = adapter;
        this.container = container;
        this.callback = callback;
        this.adId = adId;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        LogUtils.e("预加载穿山甲Banner出错：code:" + errorCode + ", msg:" + errorMessage);
        adapter.flags.put(container, false);
        if (callback != null) {
            callback.onPerLoadFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            LogUtils.i("预加载穿山甲Banner失败：加载的广告为空");
            adapter.flags.put(container, false);
            if (callback != null) {
                callback.onPerLoadFailure(-1, "加载的广告为空");
            }
        } else {
            LogUtils.i("预加载穿山甲Banner成功, ADID:" + adapter.logInfo.adId);
            if (callback != null) {
                // onPerLoadSuccess fires before the ad is stored, so a callback that calls
                // requestBanner straight away would not yet see the flag set.
                callback.onPerLoadSuccess();
            }
            //取第一条广告
            TTNativeExpressAd ad = ads.get(0);
            // Only index 0 is kept. The key is the adId passed to requestPreload, which is
            // separate from the logInfo.adId sent in the AdSlot.
            adapter.adsByAdId.put(adId, ad);
            adapter.flags.put(container, true);
            adapter.adsByContainer.put(container, ad);
        }
    }
}
