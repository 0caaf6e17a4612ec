/*
 * Relays playback events of a full-screen video ad loaded on demand to the caller's
 * ADFullScreenVideoListener, tagging each one with the adapter's logInfo. It reaches both that
 * listener and the adapter through the FullScreenLoadListener that created it. This means it
 * shares the adapter's clicked flag and preload listener. Each forward is skipped when the
 * listener is null.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.synono.game.sdk.base.utils.LogUtils;

/*
 * ********************************************************************
 *
 * 穿山甲全屏视频交互监听器
 *
 * ********************************************************************
 */
public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenLoadListener loadListener;

    public FullScreenInteractionListener(FullScreenLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        LogUtils.i("穿山甲全屏视频播放成功");
        if (loadListener.listener != null) {
            loadListener.listener.onAdPlaySuccess(loadListener.manager.logInfo);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtils.i("穿山甲全屏视频被点击");
        // Only the first click per request is reported, because requestVideo resets clicked to
        // false before each request. Repeat clicks on the same ad are only logged.
        if (loadListener.listener != null && !loadListener.manager.clicked) {
            LogUtils.d("穿山甲全屏视频被点击，记录本次点击行为");
            loadListener.manager.clicked = true;
            loadListener.listener.onAdClicked(loadListener.manager.logInfo);
        }
    }

    @Override
    public void onAdClose() {
        LogUtils.i("穿山甲全屏视频点击关闭");
        if (loadListener.listener != null) {
            loadListener.listener.onAdClose(loadListener.manager.logInfo);
        }
        // A preload is started on every close, even with a null listener, so a later requestVideo
        // can show a ready ad instead of loading one.
        loadListener.manager.requestPreload(loadListener.manager.preLoadListener);
    }

    @Override
    public void onVideoComplete() {
        LogUtils.i("穿山甲全屏视频播放完成");
        if (loadListener.listener != null) {
            loadListener.listener.onAdPlayComplete(loadListener.manager.logInfo);
        }
    }

    @Override
    public void onSkippedVideo() {
        LogUtils.i("穿山甲全屏视频播放中途退出");
        if (loadListener.listener != null) {
            loadListener.listener.onAdPlaySkip(loadListener.manager.logInfo);
        }
    }
}
