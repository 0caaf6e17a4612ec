/*
 * Relays click, show and render callbacks of a native express ad to an ADNativeExpressListener
 * with the adapter's logInfo. A successful render puts the rendered view into the supplied
 * container, which is what makes the ad appear in the host layout. Clicks are reported once
 * through the adapter's shared clicked flag.
 */
package ad.loader;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class NativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final ADNativeExpressListener listener;
    public final TtNativeExpressAdapter adapter;
    public final ViewGroup container;

    public NativeExpressInteractionListener(TtNativeExpressAdapter adapter, ADNativeExpressListener listener, ViewGroup container) {
        super();
        this.adapter = adapter;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtils.i("穿山甲原生模板广告被点击");
        // Because the flag lives on the adapter, only the first click is reported while clicked
        // stays true, and with a null listener the flag is left untouched.
        if (listener != null && !adapter.clicked) {
            adapter.clicked = true;
            listener.onAdClicked(adapter.logInfo);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        LogUtils.i("穿山甲原生模板广告显示成功");
        if (listener != null) {
            listener.onAdShowSuccess(adapter.logInfo);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogUtils.e("穿山甲原生模板广告渲染失败");
        if (listener != null) {
            listener.onAdRenderFailed(adapter.logInfo, code, msg);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtils.i("穿山甲原生模板广告渲染成功");
        // 将渲染好的广告视图放入容器
        if (container != null) {
            // Clearing first leaves the container holding only this ad view and detaches it if it
            // was already a child, so addView does not find an existing parent.
            container.removeAllViews();
            container.addView(view);
        }
        if (listener != null) {
            listener.onAdRenderSuccess(adapter.logInfo);
        }
    }
}
