/*
 * Loads and shows full-screen video ads for the slot described by logInfo, with an optional
 * preload step. requestPreload creates a j instance with a PreloadFullScreenCallback. requestVideo
 * reuses that instance when preloaded is set and ad.a() returns true; otherwise it discards the
 * instance and loads a fresh one with a FullScreenVideoCallback. The ad, listener and clicked
 * fields are public so the callback objects can read and change them. The adapter holds one j
 * instance at a time, and destroyAd runs before each new one is created.
 */
package ads.topon.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.holder.FullScreenVideoHolder;

import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import e.d.d.b.j;
import e.d.d.b.k;

public class FullScreenVideoAdapter extends FullScreenVideoHolder {
    /**
     * Reset to false by each requestVideo that passes its checks, so click reporting starts over
     * for every show request.
     */
    public boolean clicked = false;
    public ADFullScreenVideoListener listener;
    public j ad;

    @Override
    public void requestVideo(@NonNull ADFullScreenVideoListener listener) {
        LogUtils.i("加载TopOn全屏视频, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        // getActivity() can return null. This path reports onAdFailed with -1, while
        // onAdLoadFailed is used only for exceptions during setup, with -2.
        if (activity == null) {
            LogUtils.e("拉取TopOn全屏视频被终止,当前上下文已被销毁");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "拉取TopOn全屏视频被终止,当前上下文已被销毁");
            }
            return;
        }
        // appId, adId and platform must all be non-empty. A null or empty value ends the request
        // with -1 before the listener is stored or any instance is created.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        clicked = false;
        try {
            this.listener = listener;
            if (listener != null) {
                listener.onAdWillLoad(logInfo);
            }
            //检查是否使用缓存
            if (preloaded && ad != null) {
                LogUtils.d("使用预加载TopOn全屏视频广告");
                preloaded = false;
                if (ad.a()) {
                    ad.a(activity); //全屏视频展示
                    return;
                }
            }
            // The previous instance is released before ad is overwritten, so the adapter never
            // keeps a reference to two instances.
            destroyAd(); //摧毁上一个广告
            ad = new j(activity, logInfo.adId);
            ad.a(new FullScreenVideoCallback(this, listener, activity)); //回调
            ad.b();
        } catch (Exception e) {
            LogUtils.e("TopOn全屏视频初始化失败: " + e.getLocalizedMessage());
            if (listener != null) {
                listener.onAdLoadFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener listener) {
        LogUtils.i("预加载TopOn全屏视频, ADID:" + logInfo.adId);
        Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载TopOn全屏视频被终止,当前上下文已被销毁");
            // preloaded is cleared on each failing preload path, so a later requestVideo will not
            // reuse an instance left from before.
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载TopOn全屏视频失败：TopOn全屏视频APP_ID/广告位ID配置错误");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        try {
            if (listener != null) {
                listener.onPreWillLoad();
            }
            // A preload always starts from a new instance; whatever was held before, shown or not,
            // is destroyed first.
            destroyAd(); //摧毁上一个广告
            ad = new j(activity, logInfo.adId);
            ad.a(new PreloadFullScreenCallback(this, listener)); //回调
            ad.b();
        } catch (Exception e) {
            LogUtils.e("预加载TopOn全屏视频初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Passes a null k to ad.a, the same method that received the callback, then drops the
     * reference. Does nothing when ad is already null; both request methods call it before
     * creating an instance.
     */
    public final void destroyAd() {
        if (ad != null) {
            LogUtils.d("销毁TopOn全屏视频广告");
            ad.a((k) null);
            ad = null;
        }
    }
}
