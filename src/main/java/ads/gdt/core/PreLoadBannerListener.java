/*
 * Handles banner SDK callbacks for a view created by BannerLoader.requestPreload. The load result
 * goes to the PreLoadADListener and into the loader's flags map for the container. Click, close
 * and exposure events go to the loader's current bannerListener, which the latest requestBanner
 * stored, and are skipped while none is set. Container state is updated the same way as in
 * BannerAdListener.
 */
package ads.gdt.core;

import android.view.View;
import android.view.ViewGroup;

import app.ads.holder.BannerHolder;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

/**
 * 预加载banner广告
 *
 */
public class PreLoadBannerListener implements UnifiedBannerADListener {
    public final BannerLoader loader;
    public final ViewGroup container;
    public final PreLoadADListener listener;

    public PreLoadBannerListener(BannerLoader loader, ViewGroup container, PreLoadADListener listener) {
        this.loader = loader;
        this.container = container;
        this.listener = listener;
    }

    /**
     * 广告被点击
     */
    @Override
    public void onADClicked() {
        LogUtils.d("广点通Banner广告被点击");
        // Looks up the loader's listener at click time, so a click before any requestBanner is
        // neither reported nor recorded.
        if (loader.getBannerListener() != null && (!loader.getClickedGroups().containsKey(container) || !loader.getClickedGroups().get(container))) {
            LogUtils.d("穿山甲横屏广告被点击，记录本次点击行为");
            loader.getClickedGroups().put(container, true);
            loader.getBannerListener().onAdClicked(loader.logInfo);
        }
    }


    @Override
    public void onADCloseOverlay() {

    }


    /**
     * 广告被关闭
     */
    @Override
    public void onADClosed() {
        LogUtils.d("广点通Banner广告被关闭");
        // The container is marked closed even without a game listener, so the next requestBanner
        // reuse path reloads the view.
        loader.getClosedGroups().put(container, true);
        // Clears this container's entry in the states map, which is reached through the
        // BannerHolder class rather than this loader.
        BannerHolder.states.put(container, false);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (loader.getBannerListener() != null) {
            loader.getBannerListener().onAdClose(loader.logInfo);
        }
    }

    @Override
    public void onADExposure() {
        LogUtils.i("广点通Banner曝光成功，ADID: " + loader.logInfo.adId);
        // Resets the click record on every exposure, so each refresh of the banner can report one
        // click.
        loader.getClickedGroups().put(container, false);
        if (loader.isShown(container) && loader.getBannerListener() != null) {
            loader.getBannerListener().onAdShowSuccess(loader.logInfo);
        }
    }

    @Override
    public void onADOpenOverlay() {

    }


    @Override
    public void onADReceive() {
        LogUtils.i("预加载广点通Banner成功, ADID:" + loader.logInfo.adId);
        if (listener != null) {
            listener.onPerLoadSuccess();
        }
        // A true flag makes the next requestBanner take its reuse path and attach this view to the
        // empty container.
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
        LogUtils.e("预加载广点通Banner出错：" + e.getErrorMsg());
        // A false flag sends the next requestBanner down the fresh path, which creates a new view.
        loader.flags.put(container, false);
        if (listener != null) {
            listener.onPerLoadFailure(e.getErrorCode(), e.getErrorMsg());
        }
    }
}
