/*
 * Requests and shows full-screen video ads through the com.kwad SDK, either by loading on demand
 * or by reusing an ad fetched ahead of time. requestVideo and requestPreload share the same guards
 * and the same load path through KsAdManager. The guards require a live activity and non-empty
 * appId, adId and platform. Results go to different listeners: FullScreenLoadListener plays the ad
 * on arrival, while PreloadFullScreenLoadListener only stores it and sets the inherited preloaded
 * flag. The next requestVideo consumes that flag and plays the stored ad with no load call.
 * fullScreenAd and clicked are shared with those listeners through the protected accessors.
 */
package app.ad.loader;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.AppUtils;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import app.ads.holder.FullScreenVideoHolder;

public class KsFullScreenVideoAdapter extends FullScreenVideoHolder {

    /**
     * This field is replaced from KsAdManager on every request and serves only that request's load
     * call.
     */
    private KsLoadManager loadManager;
    /**
     * Both load listeners write this field. A preloaded ad stays here until requestVideo plays it
     * or another load overwrites it.
     */
    private KsFullScreenVideoAd fullScreenAd;

    /**
     * The interaction listener sets this on the first click. requestVideo clears it before loading
     * or replaying.
     */
    private boolean clicked = false;

    //================= Getter/Setter =================

    protected KsFullScreenVideoAd getFullScreenAd() {
        return fullScreenAd;
    }

    protected void setFullScreenAd(KsFullScreenVideoAd fullScreenAd) {
        this.fullScreenAd = fullScreenAd;
    }

    protected boolean isClicked() {
        return clicked;
    }

    protected void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    //================= 继承父类方法 =================

    @Override
    public void requestVideo(@NonNull ADFullScreenVideoListener listener) {

        LogUtils.i("加载快手全屏视频, ADID:" + logInfo.adId);


        Activity activity = getActivity();
        // With no live activity nothing can be loaded or shown, so the request fails with -1
        // before onAdWillLoad is sent.
        if(activity == null){
            LogUtils.e("拉取快手全屏激励视频被终止,当前上下文已被销毁");
            if(listener != null){
                listener.onAdFailed(logInfo,-1,"快手全屏视频广告上下文已被销毁");
            }
            return;
        }

        // All three of appId, adId and platform must be non-empty. Otherwise the request fails with
        // -1 before any SDK call.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            if(listener != null){
                listener.onAdFailed(logInfo,-1,"快手全屏视频广告APP_ID/广告位ID配置错误");
            }
            return;
        }

        //重置点击标识
        clicked = false;

        try {

            if(listener != null){
                listener.onAdWillLoad(logInfo);
            }

            // A preloaded ad is used once. preloaded is cleared before playing, so the next call
            // loads afresh unless another preload succeeds. On this path the listener gets
            // onAdWillLoad but no onAdLoadSuccess.
            if(preloaded && fullScreenAd != null){
                LogUtils.d("使用预加载快手全屏视频广告");
                preloaded = false;
                playFullScreenAd(fullScreenAd,activity,listener);
                return;
            }

            /**
             * 初始化加载器
             **/
            loadManager = KsAdManager.getLoadManager(activity, logInfo.appId);

            // adId must parse as a long. A non-numeric value throws NumberFormatException, which
            // the catch below reports as onAdFailed with -2.
            final KsScene mScene = new KsScene.Builder(Long.parseLong(logInfo.adId)).build();
            loadManager.loadFullScreenVideoAd(mScene, new FullScreenLoadListener(this, listener, activity));
        }catch (Exception e){
            LogUtils.e("快手全屏视频初始化失败: " + e.getLocalizedMessage());
            if(listener != null){
                listener.onAdFailed(logInfo,-2,e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener listener) {

        LogUtils.i("预加载快手全屏视频, ADID:" + logInfo.adId);

        Activity activity = getActivity();
        // Every failure path of a preload clears preloaded, so requestVideo will not replay an ad
        // stored by an earlier preload.
        if(activity == null){
            LogUtils.e("预加载快手全屏激励视频被终止,当前上下文已被销毁");
            this.preloaded = false;
            if(listener != null){
                listener.onPreError(-1,"快手全屏视频广告上下文已被销毁");
            }
            return;
        }

        // This is the same configuration check as requestVideo, reported through onPreError with
        // -1.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载快手全屏视频失败：快手全屏视频APP_ID/广告位ID配置错误");
            this.preloaded = false;
            if(listener != null){
                listener.onPreError(-1,"快手全屏视频广告APP_ID/广告位ID配置错误");
            }
            return;
        }

        try {

            if(listener != null){
                listener.onPreWillLoad();
            }

            /**
             * 初始化加载器
             **/
            loadManager = KsAdManager.getLoadManager(activity, logInfo.appId);

            final KsScene mScene = new KsScene.Builder(Long.parseLong(logInfo.adId)).build();
            // The preload listener only stores the ad and sets preloaded. Nothing is shown until
            // requestVideo runs.
            loadManager.loadFullScreenVideoAd(mScene, new PreloadFullScreenLoadListener(this, listener));
        }catch (Exception e){
            LogUtils.e("预加载快手全屏视频初始化失败: " + e.getLocalizedMessage());
            this.preloaded = false;
            if(listener != null){
                listener.onPreError(-2,e.getLocalizedMessage());
            }
        }
    }


    //================= 自定义方法 =================


    /**
     * 播放快手广告
     */
    public final void playFullScreenAd(KsFullScreenVideoAd fullScreenAd, Activity activity, ADFullScreenVideoListener listener) {

        // A null ad or activity returns without any listener callback, so the caller receives no
        // failure event.
        if(fullScreenAd == null || activity == null){
            return;
        }

        // A fresh interaction listener is attached on every play, so its events carry this
        // request's listener and the adapter's current logInfo.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(KsFullScreenVideoAdapter.this,listener));

        //设置屏幕方向
        boolean isLandScape = AppUtils.isLandScape(activity);
        if(isLandScape){
            fullScreenAd.showFullScreenVideoAd(activity,new  KsVideoPlayConfig.Builder()
                    .showLandscape(true).build());
        }else {
            fullScreenAd.showFullScreenVideoAd(activity,new  KsVideoPlayConfig.Builder()
                    .showLandscape(false).build());
        }
    }


}
