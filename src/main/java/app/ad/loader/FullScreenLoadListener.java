/*
 * Handles the result of a live full-screen video request and, on success, plays the ad straight
 * away. SDK errors go to onAdFailed with the SDK code. A null, empty, null-first or disabled
 * result goes to onAdLoadFailed with -2. Only a usable first ad leads to onAdLoadSuccess, after
 * which the adapter's playFullScreenAd attaches the interaction listener and shows the ad.
 */
package app.ad.loader;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener  {

    public final KsFullScreenVideoAdapter manager;
    public final ADFullScreenVideoListener listener;
    public final Activity activity;

    public FullScreenLoadListener(KsFullScreenVideoAdapter manager, ADFullScreenVideoListener listener, Activity activity){
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.e("加载快手全屏视频出错, 加载下一条：code:" + code +", msg:"+ msg);
        if(listener != null){
            listener.onAdFailed(manager.logInfo,code,msg);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        // An empty or disabled result reaches the listener as onAdLoadFailed only.
        LogUtils.i("加载快手全屏视频成功, ADID:" + manager.logInfo.adId);
        // The success log above runs before this check, so it appears even when the result turns
        // out empty.
        if(adList == null || adList.size() <= 0){
            if(listener != null){
                listener.onAdLoadFailed(manager.logInfo,-2,"快手全屏视频为空");
            }
            return;
        }

        // The first ad is stored even if it then fails the enable check. A disabled ad therefore
        // stays on the adapter until the next load replaces it.
        manager.setFullScreenAd(adList.get(0)) ;

        if(manager.getFullScreenAd() == null || !manager.getFullScreenAd().isAdEnable()){
            if(listener != null){
                listener.onAdLoadFailed(manager.logInfo,-2,"快手全屏视频为空");
            }
            return;
        }

        if(listener != null){
            listener.onAdLoadSuccess(manager.logInfo);
        }
        // Playback uses the activity captured when the request was made. playFullScreenAd returns
        // silently if that activity or the ad is null.
        manager.playFullScreenAd(manager.getFullScreenAd(),activity,listener) ;



    }


}
