/*
 * Receives events for a banner loaded by requestPreload. Load results go to the preload listener,
 * while click, show and close events go to the loader's bannerListener, since the view is
 * displayed later through requestBanner and that call's listener. A successful load marks the
 * container ready and caches the view; a failure clears the flag but leaves the container's views
 * alone, as preloading attaches nothing.
 */
package ads.topon.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.ads.holder.BannerHolder;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import vendor.topon.banner.api.BannerCallback;
import vendor.topon.banner.api.BannerView;
import vendor.topon.core.api.AdError;
import vendor.topon.core.api.AdInfo;

public class PreloadBannerCallback implements BannerCallback{

    public final BannerView bannerView;
    public final BannerAdLoader loader;
    public final PreLoadADListener listener;
    public final ViewGroup container;

    public PreloadBannerCallback(BannerAdLoader loader, PreLoadADListener listener, ViewGroup container, BannerView bannerView) {
        this.loader = loader;
        this.listener = listener;
        this.container = container;
        this.bannerView = bannerView;
    }

    @Override
    public void onLoaded() {
        LogUtils.i("预加载TopOn Banner成功, ADID:" + loader.logInfo.adId);
        if (listener != null) {
            listener.onPerLoadSuccess();
        }
        // These two writes are what requestBanner checks before taking its reuse path.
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
        // Before any requestBanner has run, bannerListener is null and the click is dropped
        // without being recorded.
        if(loader.bannerListener != null){
            if(!loader.loadingStates.containsKey(container) || !loader.loadingStates.get(container)){
                LogUtils.d("TopOn Banner广告被点击，记录本次点击行为");
                loader.loadingStates.put(container,true);
                loader.bannerListener.onAdClicked(loader.logInfo);
            }
        }
    }


    @Override
    public void onShown(AdInfo adInfo) {
        LogUtils.i("TopOn Banner广告显示成功");
        // Clears the click record so the next click after this show gets reported.
        loader.loadingStates.put(container,false);
        if(loader.isShown(container)){
            if (loader.bannerListener != null) {
                loader.bannerListener.onAdShowSuccess(loader.logInfo);
            }
        }
    }

    @Override
    public void onLoadFailed(AdError adError) {
        LogUtils.e("预加载TopOn Banner失败, error:" + adError.toString());
        loader.flags.put(container,false);
        if(listener != null){
            int code;
            try {
                // Same fallback as the other callbacks: a non-numeric code such as "abc" becomes
                // -2.
                code = Integer.parseInt(adError.getCode());
            }catch (Exception e){
                e.printStackTrace();
                code = -2;
            }
            listener.onPerLoadFailure(code, adError.getMessage());
        }
    }

    @Override
    public void onClosed(AdInfo adInfo) {
        LogUtils.d("TopOn Banner广告关闭");
        // Shares the static states map with BannerLoadCallback and hides the container the same
        // way, with GONE.
        BannerHolder.states.put(container,false);
        if(container != null) {
            container.setVisibility(View.GONE);
        }
        if (loader.bannerListener != null) {
            loader.bannerListener.onAdClose(loader.logInfo);
        }
    }
}
