/*
 * Receives the result of a full-screen video preload and keeps a usable ad on the adapter for a
 * later requestVideo. Only a non-empty list whose first ad is non-null and enabled sets preloaded
 * and reports onPerLoadSuccess. SDK errors report the SDK code, and the empty or disabled cases
 * report -2; all of these clear preloaded. Nothing is played here: requestVideo plays the stored
 * ad and clears the flag.
 */
package app.ad.loader;

import androidx.annotation.Nullable;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class PreloadFullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener  {

    public final KsFullScreenVideoAdapter manager;
    public final PreLoadADListener listener;

    public PreloadFullScreenLoadListener(KsFullScreenVideoAdapter manager, PreLoadADListener listener){
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.e("预加载快手全屏视频出错：code:" + code +", msg:"+ msg);
        // Clearing preloaded stops requestVideo from reusing whatever ad an earlier preload
        // stored.
        manager.preloaded = false;

        if(this.listener != null){
            this.listener.onPerLoadFailure(code,msg);
        }

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        if(adList == null || adList.size() <= 0){
            LogUtils.e("预加载快手全屏视频广告失败：快手全屏视频为空");
            manager.preloaded = false;
            if(this.listener != null){
                this.listener.onPerLoadFailure(-2,"快手全屏视频为空");
            }
            return;
        }

        // The ad is stored before the enable check. A disabled ad therefore stays in fullScreenAd,
        // but with preloaded false requestVideo loads afresh instead of playing it.
        manager.setFullScreenAd(adList.get(0)) ;

        if(manager.getFullScreenAd() == null || !manager.getFullScreenAd().isAdEnable()){
            LogUtils.e("预加载快手全屏视频广告失败：快手全屏视频为空");
            manager.preloaded = false;
            if(this.listener != null){
                this.listener.onPerLoadFailure(-2,"快手全屏视频为空");
            }
            return;
        }
        LogUtils.i("预加载快手全屏视频成功, ADID:" + manager.logInfo.adId);
        // The ad is already stored before the flag is set, so the stored ad and the flag agree by
        // the time onPerLoadSuccess fires.
        manager.preloaded = true;
        if(this.listener != null){
            this.listener.onPerLoadSuccess();
        }

    }


}
