/*
 * Loads and shows interstitial ads for the slot in logInfo, mirroring the full-screen adapter.
 * requestPreload builds a j instance bound to an InterstitialPreloadListener, which sets preloaded
 * on success. requestInteraction shows that cached instance when preloaded is set and ad.a()
 * returns true; otherwise it destroys it and loads a new one bound to an InterstitialLoadListener,
 * which shows the ad once loaded. Both listener classes read and write the public ad, listener and
 * clicked fields. When a shown ad closes, either listener calls requestPreload again.
 */
package ads.topon.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.holder.InteractionExpressHolder;

import com.synono.game.sdk.ad.listener.ADInteractionExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import e.d.d.b.j;
import e.d.d.b.k;

public class InterstitialAdapter extends InteractionExpressHolder {
    public ADInteractionExpressListener listener;
    /**
     * Set by the listener classes on the first click event. Reset here on each show request, so at
     * most one onAdClicked is sent per request.
     */
    public boolean clicked = false;
    public j ad;

    @Override
    public void requestInteraction(@NonNull ADInteractionExpressListener listener) {
        LogUtils.i("加载TopOn插屏广告, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        // A missing activity ends the request with onAdFailed(-1); nothing is stored and no
        // instance is touched.
        if (activity == null) {
            LogUtils.e("拉取TopOn插屏广告被终止,当前上下文已被销毁");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "拉取TopOn插屏广告被终止,当前上下文已被销毁");
            }
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so any unset or blank config field rejects
        // the request with -1.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId)
                || TextUtils.isEmpty(logInfo.platform)) {
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "TopOn插屏广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        clicked = false;
        try {
            // Stored before the cached instance is shown, because InterstitialPreloadListener
            // forwards show, click and close events to this field, not to its own listener.
            this.listener = listener;
            if (listener != null) {
                listener.onAdWillLoad(logInfo);
            }
            // Example: preloaded is true and ad.a() returns true, so the cached ad is shown and
            // the method returns without loading. If ad.a() returns false, the flag has already
            // been cleared and the code continues to a fresh load.
            if (preloaded && ad != null) {
                LogUtils.d("使用预加载TopOn插屏广告");
                preloaded = false;
                if (ad.a()) {
                    ad.a(activity); //获取成功进行插屏广告展示
                    return;
                }
            }
            // Releases the previous instance, cached or not, before a new load replaces it.
            destroyAd(); //摧毁上一个广告
            ad = new j(activity, logInfo.adId);
            ad.a(new InterstitialLoadListener(this, listener, activity)); //回调
            ad.b();

        } catch (Exception e) {
            // Exceptions during creation or setup are reported through onAdLoadFailed with -2,
            // unlike the -1 config and context failures above.
            LogUtils.e("TopOn插屏广告初始化失败: " + e.getLocalizedMessage());
            if (listener != null) {
                listener.onAdLoadFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener listener) {
        LogUtils.i("预加载TopOn插屏广告, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载TopOn插屏广告被终止,当前上下文已被销毁");
            // Every failing preload path clears preloaded, so requestInteraction will not try to
            // show the old instance.
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId)
                || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载TopOn插屏广告失败：TopOn插屏广告APP_ID/广告位ID配置错误");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "TopOn插屏广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        try {
            if (listener != null) {
                listener.onPreWillLoad();
            }
            // Each preload discards the current instance, including one that another preload just
            // finished.
            destroyAd(); //摧毁上一个广告
            ad = new j(activity, logInfo.adId);
            ad.a(new InterstitialPreloadListener(this, listener)); //回调
            ad.b();
        } catch (Exception e) {
            LogUtils.e("预加载TopOn插屏广告初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Passes a null k to ad.a before dropping the reference; nothing happens when ad is null.
     */
    public void destroyAd() {
        if (ad != null) {
            LogUtils.d("销毁TopOn插屏广告");
            ad.a((k) null);
            ad = null;
        }
    }

}
