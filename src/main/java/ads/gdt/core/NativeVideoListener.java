/*
 * Receives video playback events for a native template ad view, and renderView attaches it only to
 * views whose pattern type is 2. Every callback here has an empty body, so none of these events
 * produces any effect. The constructor takes the owning loader but keeps no reference to it.
 */
package ads.gdt.core;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 类描述：广点通原生模板广告视频监听器
 */
public class NativeVideoListener implements NativeExpressMediaListener {

    public NativeVideoListener(NativeAdLoader nativeAdLoader) {}

    @Override
    public void onVideoInit(NativeExpressADView adView) {}

    @Override
    public void onVideoLoading(NativeExpressADView adView) {}

    @Override
    public void onVideoCached(NativeExpressADView adView) {}

    @Override
    public void onVideoReady(NativeExpressADView adView, long videoDuration) {}

    @Override
    public void onVideoStart(NativeExpressADView adView) {}

    @Override
    public void onVideoPause(NativeExpressADView adView) {}

    @Override
    public void onVideoComplete(NativeExpressADView adView) {}

    /**
     * Video errors are not forwarded; callers learn of render failures only through onRenderFail
     * in the load and preload listeners.
     */
    @Override
    public void onVideoError(NativeExpressADView adView, AdError adError) {}

    @Override
    public void onVideoPageOpen(NativeExpressADView adView) {}

    @Override
    public void onVideoPageClose(NativeExpressADView adView) {}
}
