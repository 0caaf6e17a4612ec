/*
 * Forwards splash interaction events from a TTSplashAd to the ADSplashListener held by the owning
 * PangleSplashLoadListener, passing the adapter's logInfo with each event.
 */
package ad.loader;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.synono.game.sdk.base.utils.LogUtils;

public class PangleSplashEventRelay implements TTSplashAd.AdInteractionListener {
    public final PangleSplashLoadListener owner;
    public PangleSplashEventRelay(final PangleSplashLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(final View view, final int type) {
        LogUtils.d("穿山甲开屏广告被点击");
        // Only the first click is forwarded: clicked is set here, so repeated taps on the same ad
        // produce one onAdClicked call.
        if (owner.listener != null && !owner.wrapper.clicked) {
            LogUtils.d("穿山甲开屏广告被点击，记录本次点击行为");
            owner.wrapper.clicked = true;
            owner.listener.onAdClicked(owner.wrapper.logInfo);
        }
    }

    @Override
    public void onAdShow(final View view, final int type) {
        LogUtils.d("穿山甲开屏广告显示成功");
        // Show, skip and time-over events are forwarded on every call, with no once-only guard.
        if (owner.listener!=null)
            owner.listener.onAdShowSuccess(owner.wrapper.logInfo);
    }

    @Override
    public void onAdSkip() {
        LogUtils.d("穿山甲开屏广告点击跳过");
        if (owner.listener!=null)
            owner.listener.onAdSkip(owner.wrapper.logInfo);
    }

    @Override
    public void onAdTimeOver() {
        LogUtils.d("穿山甲开屏广告倒计时结束");
        if (owner.listener!=null)
            owner.listener.onAdTimeOver(owner.wrapper.logInfo);
    }
}
