/*
 * Handles the result of a live, non-preload feed ad request. Load errors and empty results go to
 * the listener as failures. A non-empty result is stored on the adapter and rendered at once. Only
 * the first ad in the list is used. The container and activity are kept only to hand to the
 * adapter's renderFeedAd.
 */
package app.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class FeedLoadListener implements KsLoadManager.FeedAdListener {

    public final KsNativeExpressAdapter manager;
    public final ADNativeExpressListener listener;
    public final ViewGroup container;
    public final Activity activity;

    public FeedLoadListener(KsNativeExpressAdapter manager, ADNativeExpressListener listener, ViewGroup container, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        // SDK errors reach the listener as onAdFailed with the SDK's own code. Empty results use
        // onAdLoadFailed instead.
        LogUtils.e("加载快手原生模板广告出错, 加载下一条：code:" + code +", msg:"+ msg);
        if (listener != null) {
            listener.onAdFailed(manager.logInfo,code, msg);
        }
    }

    /**
     * 快手feedAd请求成功的回调
     * @param adList 广告物料对象
     */
    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {

        // A null or empty list is reported as onAdLoadFailed with code -1, and nothing is stored
        // or rendered.
        if (adList == null || adList.size() <= 0) {
            LogUtils.e("加载快手原生模板广告失败：广告为空");
            if (listener != null) {
                listener.onAdLoadFailed(manager.logInfo,-1, "加载快手原生模板广告失败，平台返回为空");
            }
            return;
        }
        LogUtils.i("加载快手原生模板广告成功, ADID:" + manager.logInfo.adId);
        if (listener != null) {
            listener.onAdLoadSuccess(manager.logInfo);
        }

        // The first ad is stored on the adapter before rendering, so getFeedAd returns it on the
        // next line and later interaction callbacks act on the same ad.
        manager.setFeedAd(adList.get(0));

        manager.renderFeedAd(manager.getFeedAd(), container, activity, listener);

    }
}
