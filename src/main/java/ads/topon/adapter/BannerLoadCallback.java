/*
 * Receives load and display events for a banner created by requestBanner and records the outcome
 * per container in the loader's shared maps. A successful load marks the container ready and
 * caches the view for reuse, a failure clears both the container's views and its flag, and closing
 * hides the container.
 */
package ads.topon.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.ads.holder.BannerHolder;
import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.base.utils.LogUtils;
import vendor.topon.banner.api.BannerCallback;
import vendor.topon.banner.api.BannerView;
import vendor.topon.core.api.AdError;
import vendor.topon.core.api.AdInfo;

public class BannerLoadCallback implements BannerCallback{

    public final BannerView bannerView;
    public final BannerAdLoader loader;
    public final ADBannerListener listener;
    public final ViewGroup container;

    public BannerLoadCallback(BannerAdLoader loader, ADBannerListener listener, ViewGroup container, BannerView bannerView) {
        this.loader = loader;
        this.listener = listener;
        this.container = container;
        this.bannerView = bannerView;
    }

    @Override
    public void onLoaded() {
        LogUtils.i("加载TopOn Banner成功, ADID:" + loader.logInfo.adId);
        if (listener != null) {
            listener.onAdLoadSuccess(loader.logInfo);
        }
        // Setting the flag and caching the view lets a later requestBanner on the same container
        // reattach this view instead of loading again.
        loader.flags.put(container,true);
        loader.bannerViews.put(container, bannerView);
    }

    @Override
    public void onRefreshed(AdInfo adInfo) {
        LogUtils.d("加载TopOn Banner自动刷新");
    }

    @Override
    public void onRefreshFailed(AdError adError) {
        LogUtils.d("加载TopOn Banner自动刷新失败，error：" + adError.toString());
    }

    @Override
    public void onClicked(AdInfo adInfo) {
        LogUtils.i("TopOn Banner广告被点击");
        if(listener != null){
            // A click is forwarded only while no click is recorded for this container; onShown and
            // a new requestBanner clear the record.
            if(!loader.loadingStates.containsKey(container) || !loader.loadingStates.get(container)){
                LogUtils.d("TopOn Banner广告被点击，记录本次点击行为");
                loader.loadingStates.put(container,true);
                listener.onAdClicked(loader.logInfo);
            }
        }
    }


    @Override
    public void onShown(AdInfo adInfo) {
        LogUtils.i("TopOn Banner广告显示成功");
        // Each show allows one more click report, but show success is reported only when the
        // holder says the container is shown.
        loader.loadingStates.put(container,false);
        if(loader.isShown(container)){
            if (listener != null) {
                listener.onAdShowSuccess(loader.logInfo);
            }
        }
    }

    @Override
    public void onLoadFailed(AdError adError) {
        LogUtils.e("加载TopOn Banner失败, error:" + adError.toString());
        if(container != null) {
            // Drops the view that requestBanner may have attached before the load failed.
            container.removeAllViews();
        }
        loader.flags.put(container,false);
        if(listener != null){
            int code;
            // Codes that are not numeric fall back to -2, e.g. "3001" is passed on as 3001 but
            // "abc" becomes -2.
            try {
                code = Integer.parseInt(adError.getCode());
            }catch (Exception e){
                e.printStackTrace();
                code = -2;
            }
            listener.onAdLoadFailed(loader.logInfo, code, adError.getMessage());
        }
    }

    @Override
    public void onClosed(AdInfo adInfo) {
        LogUtils.d("TopOn Banner广告关闭");
        // The static states map is keyed by container and cleared on close, and the container is
        // hidden with GONE so it takes no layout space.
        BannerHolder.states.put(container,false);
        if(container != null) {
            container.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onAdClose(loader.logInfo);
        }
    }
}
