/*
 * Receives the result of a feed ad preload and records it on the adapter without rendering it. A
 * non-empty result sets the adapter's preloaded flag, reports onPerLoadSuccess and stores the
 * first ad. Errors and empty results clear the flag and report onPerLoadFailure, with the SDK code
 * or -1 for an empty list.
 */
package app.ad.loader;

import androidx.annotation.Nullable;

import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class PreloadFeedLoadListener implements KsLoadManager.FeedAdListener {

    public final KsNativeExpressAdapter manager;
    public final PreLoadADListener listener;

    public PreloadFeedLoadListener(KsNativeExpressAdapter manager, PreLoadADListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtils.e("预加载快手原生模板广告出错：code:" + code +", msg:"+ msg);
        // preloaded is cleared on every failure path, so it is true only after a non-empty result.
        manager.preloaded = false;

        if(this.listener != null){
            this.listener.onPerLoadFailure(code,msg);
        }
    }

    /**
     * 快手feedAd请求成功的回调
     *
     * @param adList 广告物料对象
     */
    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {

        if (adList == null || adList.size() <= 0) {
            LogUtils.e("预加载快手原生模板广告失败：加载的广告为空");
            manager.preloaded = false;
            if(this.listener != null){
                this.listener.onPerLoadFailure(-1,"加载的广告为空");
            }
            return;
        }
        LogUtils.i("预加载快手原生模板广告成功, ADID:" + manager.logInfo.adId);

        // The flag is set and success reported before setFeedAd runs. A listener that acts at once
        // on onPerLoadSuccess still sees the previously stored feed ad.
        manager.preloaded = true;
        if(this.listener != null){
            this.listener.onPerLoadSuccess();
        }

        // Only the first ad is kept; any others in the list are dropped.
        manager.setFeedAd(adList.get(0));




    }


}
