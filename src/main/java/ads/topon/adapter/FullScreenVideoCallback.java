/*
 * Handles events of a full-screen ad loaded for immediate display: once loaded it reports success
 * and passes the stored activity to the adapter's ad, then forwards click, play and close events
 * to the caller's listener. The click flag lives on the adapter and is shared with
 * PreloadFullScreenCallback. Closing starts the next preload through the adapter's own preload
 * listener, so a close always leads into another load.
 */
package ads.topon.adapter;

import android.app.Activity;

import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;
import vendor.topon.core.api.AdError;
import vendor.topon.core.api.AdInfo;
import vendor.topon.interstitial.api.AdLoadListener;

public class FullScreenVideoCallback implements AdLoadListener{

    public final Activity activity;
    public final FullScreenVideoAdapter loader;
    public final ADFullScreenVideoListener listener;

    public FullScreenVideoCallback(FullScreenVideoAdapter loader, ADFullScreenVideoListener listener,Activity activity) {
        this.loader = loader;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        LogUtils.i("加载TopOn全屏广告成功, ADID:" + loader.logInfo.adId);
        if (listener != null) {
            listener.onAdLoadSuccess(loader.logInfo);
        }

        // Runs only after success is reported, and is skipped when the adapter holds no ad.
        if(loader.ad != null){
            loader.ad.a(activity);
        }
    }

    @Override
    public void onClicked(AdInfo adInfo) {
        LogUtils.i("TopOn全屏广告被点击");
        // Only the first click is reported; this callback sets clicked and never clears it.
        if(listener != null && !loader.clicked){
            LogUtils.d("TopOn全屏广告被点击，记录本次点击行为");
            loader.clicked = true;
            listener.onAdClicked(loader.logInfo);
        }
    }

    @Override
    public void onPlayStarted(AdInfo adInfo) {

    }

    @Override
    public void onPlayed(AdInfo adInfo) {
        LogUtils.i("TopOn全屏视频播放成功");
        if(listener != null){
            listener.onAdPlaySuccess(loader.logInfo);
        }
    }

    @Override
    public void onPlayFailed(AdError adError) {
        LogUtils.i("TopOn全屏视频播放失败");
        if(listener != null){
            int code;
            try {
                // Error codes that are not numeric strings become -2, the same fallback as load
                // failures.
                code = Integer.parseInt(adError.getCode());
            }catch (Exception e){
                e.printStackTrace();
                code = -2;
            }
            listener.onAdPlayFail(loader.logInfo, code, adError.getMessage());
        }
    }

    @Override
    public void onPlayComplete(AdInfo adInfo) {
        LogUtils.i("TopOn全屏视频播放完成");
        if(listener != null){
            listener.onAdPlayComplete(loader.logInfo);
        }
    }

    @Override
    public void onLoadFailed(AdError adError) {
        LogUtils.e("加载TopOn全屏广告出错, error:" + adError.toString());
        if(listener != null){
            int code;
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
        LogUtils.i("TopOn全屏广告关闭");
        if (listener != null) {
            listener.onAdClose(loader.logInfo);
        }
        // onAdClose is delivered before the next preload starts, using the adapter's stored
        // preload listener rather than the caller's.
        loader.requestPreload(loader.preLoadListener);
    }
}
