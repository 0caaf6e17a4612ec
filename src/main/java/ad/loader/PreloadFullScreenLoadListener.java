/*
 * Handles the result of a full-screen video preload started by requestPreload. On success it sets
 * the adapter's preloaded flag, reports to the PreLoadADListener, stores the ad and attaches a
 * PreloadFullScreenInteractionListener without showing the ad. On error it clears the flag and
 * reports the SDK's code and message.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

/*
 * ********************************************************************
 *
 * 预加载穿山甲全屏视频加载监听器
 *
 * ********************************************************************
 */
public class PreloadFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final TtFullScreenVideoAdapter manager;
    public final PreLoadADListener listener;

    public PreloadFullScreenLoadListener(TtFullScreenVideoAdapter manager, PreLoadADListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        LogUtils.i("预加载穿山甲全屏视频成功, ADID:" + manager.logInfo.adId);
        manager.preloaded = true;
        if (listener != null) {
            listener.onPerLoadSuccess();
        }
        manager.fullScreenAd = ad;
        // The ad is not shown here. requestVideo shows it later if preloaded is still true and
        // fullScreenAd is non-null.
        manager.fullScreenAd.setFullScreenVideoAdInteractionListener(new PreloadFullScreenInteractionListener(this));
    }

    @Override
    public void onFullScreenVideoCached() {
        LogUtils.i("预加载穿山甲全屏视频缓存成功");
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("预加载穿山甲全屏视频出错：code:" + code + ", msg:" + message);
        // Clearing the flag makes the next requestVideo load a new ad rather than use whatever
        // fullScreenAd still holds.
        manager.preloaded = false;
        if (listener != null) {
            listener.onPerLoadFailure(code, message);
        }
    }
}
