/*
 * Handles the result of an interstitial express preload and keeps the adapter's preloaded flag in
 * step with the outcome. Each result is reported to the PreLoadADListener. On success it only
 * stores the first ad in expressAd, without rendering or showing it.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import java.util.List;

/*
 * ********************************************************************
 *
 * 预加载穿山甲插屏广告加载监听器
 *
 * ********************************************************************
 */
public class PreLoadInteractionExpressListener implements TTAdNative.NativeExpressAdListener {

    public final TtInteractionAdapter manager;
    public final PreLoadADListener listener;

    public PreLoadInteractionExpressListener(TtInteractionAdapter manager, PreLoadADListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("预加载穿山甲横屏广告出错：code:" + code + ", msg:" + message);
        // preloaded is cleared both on an SDK error and on an empty list. It is set only when at
        // least one ad arrives.
        manager.preloaded = false;
        if (listener != null) {
            listener.onPerLoadFailure(code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            LogUtils.e("预加载穿山甲横屏广告失败：加载的广告为空");
            manager.preloaded = false;
            if (listener != null) {
                listener.onPerLoadFailure(-1, "加载的广告为空");
            }
        } else {
            LogUtils.i("预加载穿山甲横屏广告成功, ADID:" + manager.logInfo.adId);
            manager.preloaded = true;
            if (listener != null) {
                listener.onPerLoadSuccess();
            }
            // Only the first ad of the list is kept, and it is stored after the flag is set and
            // the success callback runs.
            manager.expressAd = ads.get(0);
        }
    }
}
