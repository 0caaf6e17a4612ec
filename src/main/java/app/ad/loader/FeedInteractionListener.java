/*
 * Forwards feed ad interaction events from the com.kwad SDK to an ADNativeExpressListener, passing
 * the adapter's logInfo with each. A show is reported when a listener is set. A dislike starts a
 * preload of the next ad through the adapter's own preLoadListener. A click is reported only while
 * the adapter's clicked flag is false.
 */
package app.ad.loader;

import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsFeedAd;

public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {

    public final KsNativeExpressAdapter manager;
    public final ADNativeExpressListener listener;

    public FeedInteractionListener(KsNativeExpressAdapter manager, ADNativeExpressListener listener) {
        this.manager = manager;
        this.listener = listener;
    }


    /**
     * 当广告显示后调用
     */
    @Override
    public void onAdShow() {
        LogUtils.i("快手原生模板广告展示成功，ADID: " + manager.logInfo.adId);
        if (listener != null) {
            listener.onAdShowSuccess(manager.logInfo);
        }
    }

    /**
     * 点击不喜欢时调用
     */
    @Override
    public void onDislikeClicked() {
        // A dislike is logged as a close. It makes no listener call and starts a preload of the
        // next ad, whether or not a listener is set.
        LogUtils.d("快手原生模板广告关闭");
        //预加载下一条
        manager.requestPreload(manager.preLoadListener);

    }

    /**
     * 当广告被点击时调用
     */
    @Override
    public void onAdClicked() {
        LogUtils.i("快手原生模板广告广告被点击");
        // The adapter's clicked flag is set on the first reported click, so later clicks stay
        // silent while it remains true.
        if (listener != null && !manager.isClicked()) {
            LogUtils.d("快手原生模板广告广告被点击，记录本次点击行为");
            manager.setClicked(true);
            listener.onAdClicked(manager.logInfo);
        }
    }
}
