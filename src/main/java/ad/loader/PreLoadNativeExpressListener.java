/*
 * Handles the result of a native express preload: success sets the owner's preloaded flag and
 * keeps the first ad in owner.expressAd without rendering it, leaving display to a later request.
 * Every failure path clears preloaded and reports through onPerLoadFailure.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import java.util.List;

public class PreLoadNativeExpressListener implements TTAdNative.NativeExpressAdListener {

    public final PreLoadADListener listener;
    public final TtNativeExpressAdapter owner;

    public PreLoadNativeExpressListener(TtNativeExpressAdapter owner, PreLoadADListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("预加载穿山甲原生模板广告出错：code:" + code + ", msg:" + message);
        // Cleared here so the preloaded flag does not claim a ready ad after this failed attempt.
        owner.preloaded = false;
        if (listener != null) {
            listener.onPerLoadFailure(code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            LogUtils.e("预加载穿山甲原生模板广告为空");
            owner.preloaded = false;
            if (listener != null) {
                listener.onPerLoadFailure(-1, "加载穿山甲原生模板广告, 平台返回为空");
            }
            return;
        }
        LogUtils.i("预加载穿山甲原生模板广告成功, ADID:" + owner.logInfo.adId);
        owner.preloaded = true;
        if (listener != null) {
            listener.onPerLoadSuccess();
        }
        // Ads beyond the first are ignored.
        TTNativeExpressAd expressAd = ads.get(0);
        owner.expressAd = expressAd;
    }
}
