/*
 * Receives events from the j instance created by InterstitialAdapter.requestInteraction and passes
 * them to that request's listener. On a successful load it reports success and immediately shows
 * the adapter's current instance on the stored activity. When the ad closes, it starts a new
 * preload through the adapter so a later show request can use a cached ad. Click reports go
 * through the adapter's shared clicked flag.
 */
package ads.topon.adapter;

import android.app.Activity;

import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;

import e.d.c.b.a_2;
import e.d.c.b.l;
import e.d.d.b.k;

public class InterstitialLoadListener implements k {
    public final InterstitialAdapter adapter;
    public final ADInteractionExpressListener listener;
    public final Activity activity;

    public InterstitialLoadListener(InterstitialAdapter adapter, ADInteractionExpressListener listener, Activity activity) {
        this.adapter = adapter;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void a(a_2 adInfo) {

    }

    @Override
    public void a() {
        LogUtils.i("加载TopOn插屏广告成功, ADID:" + adapter.logInfo.adId);
        if (listener != null) {
            listener.onAdLoadSuccess(adapter.logInfo);
        }
        // adapter.ad is read when the event arrives, not captured at load time. If destroyAd has
        // already cleared it, success is still reported but nothing is shown.
        if (adapter.ad != null) {
            adapter.ad.a(activity); //插屏广告展示
        }
    }

    @Override
    public void b(l adError) {
        LogUtils.e("加载TopOn插屏广告出错, error:" + adError.toString());
        if (listener != null) {
            int code;
            // Example: adError.b() of "3001" gives code 3001. A null or non-numeric value such as
            // "timeout" throws and falls back to -2.
            try {
                code = Integer.parseInt(adError.b());
            } catch (Exception e) {
                e.printStackTrace();
                code = -2;
            }
            listener.onAdLoadFailed(adapter.logInfo, code, adError.c());
        }
    }

    @Override
    public void a(l adError) {

    }

    @Override
    public void c(a_2 adInfo) {
        LogUtils.i("TopOn插屏广告关闭");
        if (listener != null) {
            listener.onAdClose(adapter.logInfo);
        }
        // Uses the holder's preLoadListener. This call destroys the instance that just closed and
        // replaces adapter.ad with a new one.
        adapter.requestPreload(adapter.preLoadListener);
    }

    @Override
    public void d(a_2 adInfo) {
        LogUtils.i("TopOn插屏广告显示成功");
        if (listener != null) {
            listener.onAdShowSuccess(adapter.logInfo);
        }
    }

    @Override
    public void e(a_2 adInfo) {
        LogUtils.i("TopOn插屏广告被点击");
        // clicked is reset only by requestInteraction, so repeated click events during one show
        // produce a single onAdClicked.
        if (listener != null && !adapter.clicked) {
            LogUtils.d("TopOn插屏广告被点击，记录本次点击行为");
            adapter.clicked = true;
            listener.onAdClicked(adapter.logInfo);
        }
    }

    @Override
    public void b(a_2 adInfo) {

    }
}
