/*
 * Adapts the callbacks of interface j to the ADSplashListener used by ToponSplashAdapter,
 * forwarding each event with the adapter's logInfo. Each forward is skipped when splashListener is
 * null. ToponSplashAdapter creates one per splash request and passes it to the e.d.h.b.i
 * constructor.
 */
package ads.topon.adapter;

import com.synono.game.sdk.ad.listener.ADSplashListener;
import com.synono.game.sdk.base.utils.LogUtils;

import e.d.c.b.a_2;
import e.d.c.b.l;
import e.d.h.b.j;

public class SplashAdCallbackRelay implements j {
    public final ADSplashListener splashListener;
    public final ToponSplashAdapter owner;

    public SplashAdCallbackRelay(final ToponSplashAdapter owner, final ADSplashListener splashListener) {
        this.owner = owner;
        this.splashListener = splashListener;
    }

    @Override
    public void a(final a_2 adInfo) {
        LogUtils.d("TopOn开屏广告被点击");
        // Forwards only the first click; owner.clicked is set here and is reset to false by
        // requestSplash before each load.
        if (splashListener != null && !owner.clicked) {
            LogUtils.d("TopOn开屏广告被点击，记录本次点击行为");
            owner.clicked = true;
            splashListener.onAdClicked(owner.logInfo);
        }
    }

    @Override
    public void a(final l adError) {
        LogUtils.e("加载TopOn开屏广告失败, error:" + adError.toString());
        if (splashListener != null) {
            // The fallback -2 is kept when adError.b() is not a decimal integer. For example, a
            // value of "abc" throws NumberFormatException, and the listener then gets -2 with
            // adError.c() as the message.
            int code = -2;
            try {
                code = Integer.parseInt(adError.b());
            } catch (final Exception e) {
                e.printStackTrace();
            }
            splashListener.onAdLoadFailed(owner.logInfo, code, adError.c());
        }
    }

    @Override
    public void b(final a_2 adInfo) {
        LogUtils.d("TopOn开屏广告显示成功");
        if (splashListener != null) {
            splashListener.onAdShowSuccess(owner.logInfo);
        }
    }

    @Override
    public void c(final a_2 adInfo) {
        LogUtils.d("TopOn开屏广告关闭");
        if (splashListener != null) {
            splashListener.onAdClose(owner.logInfo);
        }
    }


    @Override
    public void onAdLoaded() {
        LogUtils.i("加载TopOn开屏广告成功, ADID:" + owner.logInfo.adId);
        if (splashListener != null) {
            splashListener.onAdLoadSuccess(owner.logInfo);
        }
    }
}
