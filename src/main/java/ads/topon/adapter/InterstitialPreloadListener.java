/*
 * Receives events from the j instance created by InterstitialAdapter.requestPreload. Load results
 * go to the PreLoadADListener and set or clear adapter.preloaded. Show, click and close events
 * arrive later, when requestInteraction shows the cached instance. They are therefore sent to
 * adapter.listener, the listener of that later request, rather than to the preload listener.
 */
package ads.topon.adapter;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import e.d.c.b.a_2;
import e.d.c.b.l;
import e.d.d.b.k;

public class InterstitialPreloadListener implements k {
    public final InterstitialAdapter adapter;
    public final PreLoadADListener listener;

    public InterstitialPreloadListener(InterstitialAdapter adapter, PreLoadADListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void a(a_2 adInfo) {

    }

    @Override
    public void a() {
        LogUtils.i("预加载TopOn插屏广告成功, ADID:" + adapter.logInfo.adId);
        // This flag lets the next requestInteraction show adapter.ad instead of starting a new
        // load.
        adapter.preloaded = true;
        if (listener != null) {
            listener.onPerLoadSuccess();
        }
    }

    @Override
    public void b(l adError) {
        LogUtils.e("预加载TopOn插屏广告出错, error:" + adError.toString());
        // With the flag cleared, the next show request destroys this instance and loads again.
        adapter.preloaded = false;
        if (listener != null) {
            int code;
            try {
                // A numeric string from adError.b() becomes the failure code; anything
                // unparseable, null included, becomes -2.
                code = Integer.parseInt(adError.b());
            } catch (Exception e) {
                e.printStackTrace();
                code = -2;
            }
            listener.onPerLoadFailure(code, adError.c());
        }
    }

    @Override
    public void a(l adError) {

    }

    @Override
    public void c(a_2 adInfo) {
        LogUtils.i("TopOn插屏广告关闭");
        if (adapter.listener != null) {
            adapter.listener.onAdClose(adapter.logInfo);
        }
        // After each close of a cached ad, another preload cycle begins, again bound to a new
        // InterstitialPreloadListener.
        adapter.requestPreload(adapter.preLoadListener);
    }

    @Override
    public void d(a_2 adInfo) {
        LogUtils.i("TopOn插屏广告显示成功");
        if (adapter.listener != null) {
            adapter.listener.onAdShowSuccess(adapter.logInfo);
        }
    }

    @Override
    public void e(a_2 adInfo) {
        LogUtils.i("TopOn插屏广告被点击");
        // Uses the clicked flag that requestInteraction reset before showing the cached ad, so
        // only the first click of that show is reported.
        if (adapter.listener != null && !adapter.clicked) {
            LogUtils.d("TopOn插屏广告被点击，记录本次点击行为");
            adapter.clicked = true;
            adapter.listener.onAdClicked(adapter.logInfo);
        }
    }

    @Override
    public void b(a_2 adInfo) {

    }
}
