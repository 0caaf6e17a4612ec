/*
 * Fetches a KsFeedAd for an ad slot and places its view in the holder's container, either right
 * away or from a cached preload. requestNative validates the activity, container and ids, then
 * takes one of two paths. It renders a preloaded ad if one is waiting. Otherwise it asks the load
 * manager for a feed ad, and the result comes back through FeedLoadListener. requestPreload
 * fetches ahead of time through PreloadFeedLoadListener. feedAd, clicked and the inherited
 * preloaded flag are the state these collaborators share.
 */
package app.ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ads.holder.NativeExpressHolder;

import com.synono.game.sdk.ad.listener.ADNativeExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public class KsNativeExpressAdapter extends NativeExpressHolder {
    /**
     * Set on each request from KsAdManager, which initializes the SDK on first use.
     */
    public KsLoadManager loadManager;
    /**
     * Holds the cached feed ad; a preloaded ad is used only while the inherited preloaded flag is
     * also true.
     */
    public KsFeedAd feedAd;
    /**
     * Per-request click flag, cleared at the start of every requestNative.
     */
    public boolean clicked = false;

    protected KsFeedAd getFeedAd() {
        return feedAd;
    }

    protected void setFeedAd(KsFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    protected boolean isClicked() {
        return clicked;
    }

    protected void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public void requestNative(@NonNull ADNativeExpressListener listener) {
        LogUtils.i("加载快手原生模板广告, ADID:" + logInfo.adId);
        final Activity activity = getActivity();
        final ViewGroup group = getContainer();
        // Both the activity and the container are needed to render, so a missing one ends the
        // request with code -1 before any SDK call.
        if (activity == null || group == null) {
            LogUtils.e("拉取快手原生模板广告被终止,当前上下文已被销毁");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "拉取快手原生模板广告被终止,当前上下文已被销毁");
            }
            return;
        }
        // All three values must be non-empty, although platform is not otherwise read in this class.
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("加载快手原生模板广告失败：快手原生模板广告APP_ID/广告位ID配置错误");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "快手原生模板广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        // Cleared before loading so the new ad's first click can be recorded again.
        clicked = false;
        try {
            if (listener != null) {
                listener.onAdWillLoad(logInfo);
            }
            // Clearing preloaded consumes the cached ad, so the next request loads fresh unless
            // another preload finishes first.
            if (preloaded && feedAd != null) {
                LogUtils.d("使用预加载快手原生模板广告");
                preloaded = false;
                renderFeedAd(feedAd, group, activity, listener);
                return;
            }
            loadManager = KsAdManager.getLoadManager(activity, logInfo.appId);
            // Long.parseLong throws NumberFormatException on a non-numeric adId; the catch below
            // reports that as code -2.
            KsScene scene = new KsScene.Builder(Long.parseLong(logInfo.adId)).build();
            // The load is asynchronous: the listener receives the result together with the
            // container and activity it needs to render.
            loadManager.loadFeedAd(scene, new FeedLoadListener(this, listener, group, activity));
        } catch (Exception e) {
            LogUtils.e("快手原生模板广告初始化失败: " + e.getLocalizedMessage());
            if (listener != null) {
                listener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void requestPreload(@NonNull PreLoadADListener listener) {
        LogUtils.i("预加载快手原生模板广告, ADID:" + logInfo.adId);
        final Activity activity = getActivity();
        if (activity == null) {
            LogUtils.e("预加载快手原生模板广告被终止,当前上下文已被销毁");
            // Each failure path resets preloaded, so requestNative never trusts a stale cached ad.
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "当前上下文已被销毁");
            }
            return;
        }
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("预加载快手原生模板广告失败：快手原生模板广告APP_ID/广告位ID配置错误");
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-1, "快手原生模板广告APP_ID/广告位ID配置错误");
            }
            return;
        }
        try {
            if(listener != null){
                listener.onPreWillLoad();
            }
            loadManager = KsAdManager.getLoadManager(activity, logInfo.appId);
            KsScene scene = new KsScene.Builder(Long.parseLong(logInfo.adId)).build();
            // This call does not render anything; the preload listener stores the result for a
            // later requestNative.
            loadManager.loadFeedAd(scene, new PreloadFeedLoadListener(this, listener));
        } catch (Exception e) {
            LogUtils.e("预加载快手原生模板广告初始化失败: " + e.getLocalizedMessage());
            preloaded = false;
            if (listener != null) {
                listener.onPreError(-2, e.getLocalizedMessage());
            }
        }
    }

    /**
     * 渲染广告
     */
    public final void renderFeedAd(KsFeedAd ad, ViewGroup group, Activity activity, ADNativeExpressListener listener) {
        if (ad != null) {
            View view = ad.getFeedView(activity);
            // A view that already has a parent cannot be added to another ViewGroup without an
            // exception, so the view is attached only when it is free.
            if (group != null && view != null && view.getParent() == null) {
                group.removeAllViews();
                // Width comes from the configured ad size and height wraps the ad's content.
                group.addView(view, new FrameLayout.LayoutParams(logInfo.size.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The interaction listener is set even when the view was not attached.
            ad.setAdInteractionListener(new FeedInteractionListener(this, listener));
        }
    }
}
