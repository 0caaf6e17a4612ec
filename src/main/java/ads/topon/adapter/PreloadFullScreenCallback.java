/*
 * Handles events of a full-screen ad preloaded ahead of display. The load outcome sets the
 * adapter's preloaded flag and goes to the preload listener, while click, play and close events go
 * to the adapter's own listener field. Closing requests another preload, so preloading repeats
 * after each close.
 */
package ads.topon.adapter;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import vendor.topon.core.api.AdError;
import vendor.topon.core.api.AdInfo;
import vendor.topon.interstitial.api.AdLoadListener;

public class PreloadFullScreenCallback implements AdLoadListener{

    public final FullScreenVideoAdapter loader;
    public final PreLoadADListener listener;

    public PreloadFullScreenCallback(FullScreenVideoAdapter loader, PreLoadADListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onLoaded() {
        LogUtils.i("预加载TopOn全屏广告成功, ADID:" + loader.logInfo.adId);
        // preloaded is set before the listener runs, so code called from the listener already sees
        // the ad as ready.
        loader.preloaded = true;
        if (listener != null) {
            listener.onPerLoadSuccess();
        }
    }

    @Override
    public void onClicked(AdInfo adInfo) {
        LogUtils.i("TopOn全屏广告被点击");
        // clicked is shared with FullScreenVideoCallback, so at most one click is reported across
        // both callbacks while it stays set.
        if(loader.listener != null && !loader.clicked){
            LogUtils.d("TopOn全屏广告被点击，记录本次点击行为");
            loader.clicked = true;
            loader.listener.onAdClicked(loader.logInfo);
        }
    }

    @Override
    public void onPlayStarted(AdInfo adInfo) {

    }

    @Override
    public void onPlayed(AdInfo adInfo) {
        LogUtils.i("TopOn全屏视频播放成功");
        if(loader.listener != null){
            loader.listener.onAdPlaySuccess(loader.logInfo);
        }
    }

    @Override
    public void onPlayFailed(AdError adError) {
        LogUtils.i("TopOn全屏视频播放失败");
        if(loader.listener != null){
            int code;
            try {
                code = Integer.parseInt(adError.getCode());
            }catch (Exception e){
                e.printStackTrace();
                code = -2;
            }
            loader.listener.onAdPlayFail(loader.logInfo, code, adError.getMessage());
        }
    }

    @Override
    public void onPlayComplete(AdInfo adInfo) {
        LogUtils.i("TopOn全屏视频播放完成");
        if(loader.listener != null){
            loader.listener.onAdPlayComplete(loader.logInfo);
        }
    }

    @Override
    public void onLoadFailed(AdError adError) {
        LogUtils.e("预加载TopOn全屏广告出错, error:" + adError.toString());
        // A failed preload leaves the adapter marked as not ready.
        loader.preloaded = false;
        if(listener != null){
            int code;
            // Non-numeric codes, e.g. "abc", become -2.
            try {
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
        LogUtils.i("TopOn全屏广告关闭");
        if (loader.listener != null) {
            loader.listener.onAdClose(loader.logInfo);
        }

        // Preloads again with the adapter's own preload listener, after the close has been
        // reported.
        loader.requestPreload(loader.preLoadListener);
    }
}
