/*
 * Loads banner ads for a container in two modes: requestPreload loads a BannerView without
 * attaching it, while requestBanner either reuses a view a preload left ready or creates, attaches
 * and loads a new one. State is shared per container with the two callback classes: flags marks a
 * container as holding a loaded banner, bannerViews keeps that view for reattachment, and
 * loadingStates gates click reports. The callbacks fill flags and bannerViews when a load
 * finishes, so a preload has to complete before requestBanner can take the reuse path; isAvailable
 * reads flags back.
 */
package ads.topon.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.holder.BannerHolder;
import com.synono.game.sdk.ad.listener.ADBannerListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import vendor.topon.banner.api.BannerView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerAdLoader extends BannerHolder{

    /**
     * Listener of the latest requestBanner call; PreloadBannerCallback reads it to report clicks,
     * shows and closes for views loaded by requestPreload, which has no banner listener of its
     * own.
     */
    public ADBannerListener bannerListener;
    /**
     * Loaded view per container, filled by the callbacks' onLoaded and read by requestBanner to
     * reattach a preloaded banner.
     */
    public Map<Object, BannerView> bannerViews = new ConcurrentHashMap<>();
    public Map<String, BannerView> bannersById = new ConcurrentHashMap<>();
    // per container: whether a click has already been reported since the banner was last shown
    public Map<Object, Boolean> loadingStates = new ConcurrentHashMap<>();


    @Override
    public void requestBanner(@NonNull String id, @NonNull ADBannerListener listener) {
        LogUtils.i("加载TopOn Banner, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        ViewGroup container = getContainer();
        // Both activity and container are required, and the flag is cleared only when there is a
        // container to key it by; failures here and for missing config use code -1, while thrown
        // exceptions use -2.
        if (activity == null || container == null) {
            LogUtils.e("拉取Banner广告被终止,当前上下文已被销毁");
            if (container != null) {
                flags.put(container,false);
            }
            if(listener != null){
                listener.onAdFailed(logInfo, -1, "拉取Banner广告被终止,当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            flags.put(container,false);
            if(listener != null){
                String errorMsg = "TopOn广告APP_ID/广告位ID配置错误";
                LogUtils.e(errorMsg);
                listener.onAdFailed(logInfo,-1, errorMsg);
            }
            return;
        }
        try {

            // Size comes from logInfo and is truncated to int pixels for the layout params, e.g.
            // 320.9 by 50.0 becomes 320 by 50.
            float width = logInfo.size.getWidth();
            float height  = logInfo.size.getHeight();

            // Stored before the reuse check so that callbacks of a preloaded view also report to
            // this caller.
            bannerListener = listener;


            if(listener != null){
                listener.onAdWillLoad(logInfo);
            }

            // Reuse path needs a finished load for this container and the container being shown; a
            // container that already holds a child only needs to be made visible, otherwise the
            // cached view is attached again.
            if(flags.containsKey(container) && flags.get(container) && isShown(container)){
                LogUtils.d("使用预加载TopOn Banner广告");
                if(container.getChildCount() != 0){
                    LogUtils.d("TopOn Banner setVisibility: VISIBLE");
                    container.setVisibility(View.VISIBLE);
                    return;
                }else if(
                        bannerViews.containsKey(container) && bannerViews.get(container)!=null
                ){
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    container.addView(bannerViews.get(container),new ViewGroup.LayoutParams((int)width, (int)height));
                    return;
                }
                // no preloaded view available: fall through and load a new banner
            }

            // A fresh banner starts with no click recorded, so its first click gets reported.
            loadingStates.put(container,false);
            BannerView bannerView = new BannerView(activity);
            bannerView.setBannerAdListener(new BannerLoadCallback(this,listener, container, bannerView));

            // Old content is cleared first; the new view is attached only when the container is
            // shown, otherwise it loads detached and onLoaded caches it for a later requestBanner.
            container.removeAllViews();
            if(isShown(container)){
                container.setVisibility(View.VISIBLE);
                container.addView(bannerView,new ViewGroup.LayoutParams((int)width, (int)height));
            }

            LogUtils.d("TopOn Banner load");
            // The unit id is set before load(); results then arrive in BannerLoadCallback.
            bannerView.setUnitId(logInfo.adId);
            bannerView.load();
            bannersById.put(id, bannerView);

        } catch (Exception exception) {
            String errorMsg = "TopOn广告Banner初始化失败: " + exception.getLocalizedMessage();
            LogUtils.e(errorMsg);
            flags.put(container,false);
            if(listener != null){
                listener.onAdLoadFailed(logInfo, -2, exception.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull String id, @NonNull PreLoadADListener listener) {
        LogUtils.i("预加载加载TopOn Banner, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        ViewGroup container = getContainer();
        if (activity == null || container == null) {
            LogUtils.e("预加载TopOn Banner广告被终止,当前上下文已被销毁");
            if(container != null) {
                flags.put(container,false);
            }
            if(listener != null){
                listener.onPreError(-1, "当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载TopOn Banner广告失败：APP_ID/广告位ID配置错误");
            flags.put(container,false);
            if(listener != null){
                String errorMsg = "TopOn广告APP_ID/广告位ID配置错误";
                LogUtils.e("预加载" + errorMsg);
                listener.onPreError(-1,errorMsg);
            }
            return;

        }

        try {
            if(listener != null){
                listener.onPreWillLoad();
            }

            // Unlike requestBanner, the view is never attached here; PreloadBannerCallback marks
            // the container ready and caches the view.
            BannerView bannerView = new BannerView(activity);
            bannerView.setBannerAdListener(new PreloadBannerCallback(this, listener,container, bannerView));
            LogUtils.d("TopOn Banner load");
            bannerView.setUnitId(logInfo.adId);
            bannerView.load();
            bannersById.put(id, bannerView);

        } catch (Exception exception) {
            String errorMsg = "预加载TopOn广告Banner初始化失败: " + exception.getLocalizedMessage();
            LogUtils.e(errorMsg);
            flags.put(container,false);
            if(listener != null){
                listener.onPerLoadFailure(-2, exception.getLocalizedMessage());
            }
        }
    }


    @Override
    public boolean isAvailable(@NonNull ViewGroup container) {
        // A container that never went through a request reports false; otherwise the last value
        // written by a request or callback is returned.
        if(flags != null && flags.containsKey(container)){
            return flags.get(container);
        }
        return false;
    }
}
