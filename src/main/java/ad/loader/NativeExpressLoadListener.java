/*
 * Receives the result of a native express ad request and, on success, hands the first returned ad
 * to the owning adapter for rendering into the given container. Failures reach the listener by two
 * routes: an SDK error goes to onAdFailed with the SDK's code, while a null or empty list goes to
 * onAdLoadFailed with -1.
 */
package ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.base.utils.LogUtils;

import java.util.List;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ViewGroup container;
    public final ADNativeExpressListener listener;
    public final TtNativeExpressAdapter owner;
    public final Activity activity;

    public NativeExpressLoadListener(TtNativeExpressAdapter owner, ADNativeExpressListener listener, ViewGroup container, Activity activity) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("加载穿山甲原生模板广告出错, 加载下一条：code:" + code + ", msg:" + message);
        if (listener != null) {
            listener.onAdFailed(owner.logInfo, code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            LogUtils.e("加载穿山甲广告失败：广告为空");
            if (listener != null) {
                listener.onAdLoadFailed(owner.logInfo, -1, "加载穿山甲原生模板广告失败, 平台返回为空");
            }
            return;
        }
        LogUtils.i("加载穿山甲原生模板广告成功, ADID:" + owner.logInfo.adId);
        if (listener != null) {
            listener.onAdLoadSuccess(owner.logInfo);
        }
        // Only the first ad is used even if more arrive. It is stored on the owner before render
        // is called, and load success is reported before any render callback.
        TTNativeExpressAd expressAd = ads.get(0);
        owner.expressAd = expressAd;
        owner.render(owner.expressAd, container, activity, listener);
    }
}
