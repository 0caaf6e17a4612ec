/*
 * Relays playback events of a shown full-screen video ad to an ADFullScreenVideoListener, passing
 * the adapter's logInfo with each. When a listener is set, start, end, skip, error and close each
 * map to one listener call. Closing also starts a preload of the next ad through the adapter's
 * preLoadListener, even when no listener is set. Clicks go through the adapter's clicked flag,
 * which requestVideo clears, so each request reports at most one click.
 */
package app.ad.loader;

import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsFullScreenVideoAd;

public class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        public final KsFullScreenVideoAdapter manager;
        public final ADFullScreenVideoListener listener;

        public FullScreenInteractionListener(KsFullScreenVideoAdapter manager, ADFullScreenVideoListener listener){
            this.manager = manager;
            this.listener = listener;
        }

        /**
         * 广告展示
         */
        @Override
        public void onVideoPlayStart() {

            // The start of playback is what the listener receives as onAdPlaySuccess; no separate
            // show callback exists here.
            LogUtils.i("快手全屏视频播放开始");
            if(listener != null){
                listener.onAdPlaySuccess(manager.logInfo);
            }
        }

        /**
         * 广告关闭
         */
        @Override
        public void onPageDismiss() {
            // The close is reported before the preload starts, so the listener hears it even if
            // the preload then fails at once and reports through onPreError.
            LogUtils.i("快手全屏视频点击关闭");

            if(listener != null){
                listener.onAdClose(manager.logInfo);
            }
            //预加载下一条
            manager.requestPreload(manager.preLoadListener);

        }

        /**
         * 广告展示失败
         */
        @Override
        public void onVideoPlayError(int code, int extra) {
            // onAdPlayFail has no slot for the SDK's extra integer, so it is appended to the
            // message. For example, code 3 and extra 7 give code 3 and a message ending in ":7".
            LogUtils.i("快手全屏视频播放出错");
            if(listener != null){
                listener.onAdPlayFail(manager.logInfo,code,"快手全屏视频播放出错:"+extra);
            }
        }

        /**
         * 广告播放完成
         */
        @Override
        public void onVideoPlayEnd() {
            LogUtils.i("快手全屏视频播放完成");

            //全屏视频播放完成回调
            if (listener != null) {
                listener.onAdPlayComplete(manager.logInfo);
            }

        }

        /**
         * 广告跳过
         */
        @Override
        public void onSkippedVideo() {
            LogUtils.i("快手全屏视频播放跳过");
            //全屏视频播放中途点跳过回调
            if (listener != null ) {
                listener.onAdPlaySkip(manager.logInfo);
            }
        }

        /**
         * 广告点击
         */
        @Override
        public void onAdClicked() {
            LogUtils.i("快手全屏视频被点击");

            // requestVideo resets clicked to false before each load, so only the first click of
            // that request reaches the listener.
            if (listener != null && !manager.isClicked()) {
                LogUtils.d("快手全屏视频被点击，记录本次点击行为");
                manager.setClicked(true);
                listener.onAdClicked(manager.logInfo);
            }

        }
    }
