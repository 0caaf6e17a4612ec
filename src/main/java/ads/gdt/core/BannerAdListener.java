/*
 * Receives banner ad SDK callbacks for a banner created by BannerLoader.requestBanner and passes
 * them on to the game's ADBannerListener, keyed by the container the banner sits in. It writes
 * per-container state back into the loader's shared maps: flags marks a loaded ad as available,
 * clickedGroups limits click reports to one per exposure, and closedGroups marks a closed banner
 * so the next request reloads it.
 */
package ads.gdt.core;

import android.view.View;
import android.view.ViewGroup;

import app.ads.holder.BannerHolder;

import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

/**
 * 加载banner广告
 *
 */
public class BannerAdListener implements UnifiedBannerADListener {
    public final BannerLoader loader;
    public final ViewGroup container;
    public final ADBannerListener listener;

    public BannerAdListener(BannerLoader loader, ViewGroup container, ADBannerListener listener) {
        this.loader = loader;
        this.container = container;
        this.listener = listener;
    }


    @Override
    public void onADClicked() {
        LogUtils.d("广点通Banner广告被点击");
        // Reports a click only when none has been recorded for this container since the last
        // exposure. A missing key counts as not clicked, so many clicks on one impression produce
        // a single onAdClicked.
        if (listener != null && (!loader.getClickedGroups().containsKey(container) || !loader.getClickedGroups().get(container))) {
            LogUtils.d("穿山甲横屏广告被点击，记录本次点击行为");
            loader.getClickedGroups().put(container, true);
            listener.onAdClicked(loader.logInfo);
        }
    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onADClosed() {
        LogUtils.d("广点通Banner广告被关闭");
        // The closed mark is what requestBanner reads to decide that a reused view must call
        // loadAD again; the shared states entry for the container is cleared as well.
        loader.getClosedGroups().put(container, true);
        BannerHolder.states.put(container, false);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onAdClose(loader.logInfo);
        }
    }

    @Override
    public void onADExposure() {
        LogUtils.i("广点通Banner曝光成功，ADID: " + loader.logInfo.adId);
        // Each exposure resets the click record, so a click on a refreshed banner is reported
        // again.
        loader.getClickedGroups().put(container, false);
        if (loader.isShown(container) && listener != null) {
            listener.onAdShowSuccess(loader.logInfo);
        }
    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADReceive() {
        LogUtils.i("加载广点通Banner成功, ADID:" + loader.logInfo.adId);
        if (listener != null) {
            listener.onAdLoadSuccess(loader.logInfo);
        }
        // isAvailable returns this flag for the container; removing any closed mark means a banner
        // that reloaded after closing counts as open again.
        loader.flags.put(container, true);
        if (loader.getClosedGroups().containsKey(container)) {
            loader.getClosedGroups().remove(container);
        }
    }

    @Override
    public void onADLeftApplication() {

    }


    @Override
    public void onNoAD(AdError e) {
        LogUtils.e("加载广点通Banner出错, 加载下一条：" + e.getErrorMsg());
        loader.flags.put(container, false);
        if (listener != null) {
            listener.onAdFailed(loader.logInfo, e.getErrorCode(), e.getErrorMsg());
        }
    }
}
