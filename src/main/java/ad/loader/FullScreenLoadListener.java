/*
 * Handles the result of an on-demand full-screen video load started by requestVideo. On success it
 * reports the load, stores the ad on the adapter, attaches a FullScreenInteractionListener and
 * shows the ad at once in the stored activity. On error it only reports the failure with the SDK's
 * code and message.
 */
package ad.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;

/*
 * ********************************************************************
 *
 * 穿山甲全屏视频加载监听器
 *
 * ********************************************************************
 */
public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final Activity activity;
    public final TtFullScreenVideoAdapter manager;
    public final ADFullScreenVideoListener listener;

    public FullScreenLoadListener(TtFullScreenVideoAdapter manager, ADFullScreenVideoListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        LogUtils.i("加载穿山甲全屏视频成功, ADID:" + manager.logInfo.adId);
        if (listener != null) {
            listener.onAdLoadSuccess(manager.logInfo);
        }
        // The ad is stored on the adapter, and the interaction listener is attached before the
        // show call. This way events raised by showing reach the caller's listener.
        manager.fullScreenAd = ad;
        manager.fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
        manager.fullScreenAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onFullScreenVideoCached() {
        LogUtils.i("加载穿山甲全屏视频缓存成功");
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("加载穿山甲全屏视频出错, 加载下一条：code:" + code + ", msg:" + message);
        if (listener != null) {
            listener.onAdFailed(manager.logInfo, code, message);
        }
    }
}
