/*
 * Relays playback events of a preloaded full-screen video ad to the adapter's current
 * ADFullScreenVideoListener, tagging each one with the adapter's logInfo. Unlike the on-demand
 * relay, it reads the listener from the adapter at event time. Events therefore go to whichever
 * caller last passed the checks in requestVideo. Each forward is skipped while that field is null.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.synono.game.sdk.base.utils.LogUtils;

/*
 * ********************************************************************
 *
 * 预加载穿山甲全屏视频交互监听器
 *
 * ********************************************************************
 */
public class PreloadFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final PreloadFullScreenLoadListener preloadListener;

    public PreloadFullScreenInteractionListener(PreloadFullScreenLoadListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    @Override
    public void onAdShow() {
        LogUtils.i("穿山甲全屏视频播放成功");
        if (preloadListener.manager.listener != null) {
            preloadListener.manager.listener.onAdPlaySuccess(preloadListener.manager.logInfo);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtils.i("穿山甲全屏视频被点击");
        // The shared clicked flag, reset by each requestVideo, limits reporting to the first click
        // per request.
        if (preloadListener.manager.listener != null && !preloadListener.manager.clicked) {
            LogUtils.d("穿山甲全屏视频被点击，记录本次点击行为");
            preloadListener.manager.clicked = true;
            preloadListener.manager.listener.onAdClicked(preloadListener.manager.logInfo);
        }
    }

    @Override
    public void onAdClose() {
        LogUtils.i("穿山甲全屏视频点击关闭");
        if (preloadListener.manager.listener != null) {
            preloadListener.manager.listener.onAdClose(preloadListener.manager.logInfo);
        }
        // Closing triggers a new preload with the adapter's preLoadListener, so a fresh ad is
        // fetched after each one is closed.
        preloadListener.manager.requestPreload(preloadListener.manager.preLoadListener);
    }

    @Override
    public void onVideoComplete() {
        LogUtils.i("穿山甲全屏视频播放完成");
        if (preloadListener.manager.listener != null) {
            preloadListener.manager.listener.onAdPlayComplete(preloadListener.manager.logInfo);
        }
    }

    @Override
    public void onSkippedVideo() {
        LogUtils.i("穿山甲全屏视频播放中途退出");
        if (preloadListener.manager.listener != null) {
            preloadListener.manager.listener.onAdPlaySkip(preloadListener.manager.logInfo);
        }
    }
}
