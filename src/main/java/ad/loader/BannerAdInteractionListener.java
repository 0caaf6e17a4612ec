/*
 * Receives click, show and render callbacks for one banner in one container and forwards them to
 * the ADBannerListener with the adapter's logInfo. Clicks are reported once per show: onAdShow
 * resets the adapter's per-container click and download-start flags, and onAdClicked forwards only
 * while the click flag is not yet true, then sets it. A successful render replaces the container's
 * children with the ad view only while the adapter reports the container as shown.
 */
package ad.loader;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.base.utils.LogUtils;

/**
 * 穿山甲 Banner 互动监听
 */
public class BannerAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TtBannerAdapter adapter;
    public final ADBannerListener listener;
    public final ViewGroup container;

    public BannerAdInteractionListener(TtBannerAdapter adapter, ADBannerListener listener, ViewGroup container) {
        this.adapter = adapter;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtils.i("穿山甲Banner广告被点击");
        // A missing key counts as not clicked, and a second click before the next onAdShow is
        // logged but not forwarded.
        if (listener != null && (!adapter.clickedByContainer.containsKey(container) || !adapter.clickedByContainer.get(container))) {
            LogUtils.d("穿山甲Banner广告被点击，记录本次点击行为");
            adapter.clickedByContainer.put(container, true);
            listener.onAdClicked(adapter.logInfo);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        LogUtils.i("穿山甲Banner广告显示成功");
        // Resetting both flags on each show lets that show report its own first click and download
        // start.
        adapter.clickedByContainer.put(container, false);
        adapter.downloadStartedByContainer.put(container, false);
        // The flags are reset even when isShown is false, but onAdShowSuccess is then skipped.
        if (adapter.isShown(container)) {
            if (listener != null) {
                listener.onAdShowSuccess(adapter.logInfo);
            }
        }

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogUtils.e("穿山甲Banner广告渲染失败");
        if (listener != null) {
            listener.onAdRenderFailed(adapter.logInfo, code, msg);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtils.i("穿山甲Banner广告渲染成功");
        // removeAllViews before addView leaves exactly one ad view in the container, and
        // onAdRenderSuccess is sent below even when the view was not attached.
        if (container != null && adapter.isShown(container)) {
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(view);
        }
        if (listener != null) listener.onAdRenderSuccess(adapter.logInfo);
    }
}
