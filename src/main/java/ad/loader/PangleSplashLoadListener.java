/*
 * Receives the result of a splash load from TTAdNative and reports it to the ADSplashListener. On
 * success it places the loaded splash view into the container and hands later interaction events
 * to a PangleSplashEventRelay built around this object. The relay reads wrapper and listener
 * through this instance, so both are fixed at construction.
 */
package ad.loader;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.synono.game.sdk.ad.listener.ADSplashListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class PangleSplashLoadListener implements TTAdNative.SplashAdListener {
    public final TtSplashAdapter wrapper;
    public final ADSplashListener listener;
    public final ViewGroup container;

    public PangleSplashLoadListener(final TtSplashAdapter owner, final ADSplashListener listener, final ViewGroup container) {
        this.wrapper = owner;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onError(final int code, final String message) {
        // Load errors go to onAdFailed with the SDK's own code, while a timeout below goes to
        // onAdLoadFailed with code -2.
        LogUtils.e("加载穿山甲开屏广告出错, 加载下一条：code:" + code
                + ", msg:" + message);
        if (listener != null) {
            listener.onAdFailed(wrapper.logInfo, code, message);
        }
    }

    @Override
    public void onSplashAdLoad(final TTSplashAd ad) {
        LogUtils.i("加载穿山甲开屏广告成功, ADID:" + wrapper.logInfo.adId);
        // Success is reported before the view is attached, so the listener is told of a load even
        // when the container is null and nothing is shown.
        if (listener != null) {
            listener.onAdLoadSuccess(wrapper.logInfo);
        }
        //获取SplashView
        final View splashView = ad.getSplashView();
        if (container != null) {
            // Clears whatever the container already holds, so the splash view becomes its only
            // child.
            container.removeAllViews();
            //把SplashView 添加到ViewGroup中
            container.addView(splashView);
        } else {
            LogUtils.e("穿山甲开屏广告ViewGroup被释放");
        }
        //设置开屏广告交互监听
        ad.setSplashInteractionListener(new PangleSplashEventRelay(this));
    }

    @Override
    public void onTimeout() {
        LogUtils.e("加载穿山甲开屏广告加载超时");
        if (listener != null) {
            listener.onAdLoadFailed(wrapper.logInfo, -2, "加载穿山甲开屏广告加载超时");
        }
    }
}
