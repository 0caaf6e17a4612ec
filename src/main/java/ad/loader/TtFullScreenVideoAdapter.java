/*
 * Loads and shows full-screen video ads from the ad SDK for one ad slot described by the inherited
 * logInfo. requestPreload loads an ad into fullScreenAd and sets preloaded without showing it.
 * requestVideo shows that ad if one is ready; otherwise it loads one that FullScreenLoadListener
 * shows on arrival. The listener and clicked fields are shared with the listener classes, which
 * report events and call requestPreload again after each close.
 */
package ad.loader;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.synono.game.sdk.ad.listener.ADFullScreenVideoListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.base.utils.LogUtils;

import app.ads.holder.FullScreenVideoHolder;

/*
 * ********************************************************************
 *
 * 穿山甲全屏视频
 *
 * ********************************************************************
 */
public class TtFullScreenVideoAdapter extends FullScreenVideoHolder {

	// 穿山甲广告加载器
	public TTAdNative adNative;

	// 穿山甲全屏广告
	public TTFullScreenVideoAd fullScreenAd;

	// CSJ全屏视频是否被点击
	public boolean clicked = false;

	// 加载回调
	public ADFullScreenVideoListener listener;

	@Override
	public void requestVideo(@NonNull final ADFullScreenVideoListener listener) {
		LogUtils.i("加载穿山甲全屏视频, ADID:" + logInfo.adId);

		Activity context = getActivity();
		if (context == null) {
			LogUtils.e("拉取穿山甲全屏视频被终止,当前上下文已被销毁");
			if (listener != null) {
				listener.onAdFailed(logInfo, -1, "拉取穿山甲全屏视频被终止,当前上下文已被销毁");
			}
			return;
		}
		// appId, adId and platform must all be non-empty. Otherwise the request fails with -1
		// and no load starts.
		if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
			if (listener != null) {
				listener.onAdFailed(logInfo, -1, "广告APP_ID/广告位ID配置错误");
			}
			return;
		}

		// Reset for each request so that the first click on the ad about to be shown is reported
		// once.
		clicked = false;

		try {

			// Stored for the preload interaction listener, which reads this field at event time.
			// It is set before the preloaded branch so that events from a shown preloaded ad reach
			// this caller.
			TtFullScreenVideoAdapter.this.listener = listener;

			if (listener != null) {
				listener.onAdWillLoad(logInfo);
			}

			if (preloaded && (fullScreenAd != null)) {
				LogUtils.d("使用预加载穿山甲全屏视频广告");
				// Cleared before showing so the same preloaded ad is not reused. The next preload
				// starts when this ad is closed.
				preloaded = false;
				fullScreenAd.showFullScreenVideoAd(context);
				return;
			}

			// 获取广告加载器
			adNative = AdSdkInitializer.getAdManager(context, logInfo.appId).createAdNative(context);
			// 广告加载请求
			AdSlot slot = new AdSlot.Builder()
					.setCodeId(logInfo.adId)
					.setSupportDeepLink(true)
					.setImageAcceptedSize(1080, 1920).build();

			// Any exception thrown in this block is reported with code -2. Load errors after this
			// call arrive through the listener's onError instead.
			adNative.loadFullScreenVideoAd(slot, new FullScreenLoadListener(this, listener, context));
		} catch (Exception e) {
			LogUtils.e("穿山甲全屏视频初始化失败: " + e.getLocalizedMessage());
			if (listener != null) {
				listener.onAdFailed(logInfo, -2, e.getLocalizedMessage());
			}
		}
	}

	@Override
	public void requestPreload(@NonNull PreLoadADListener listener) {
		LogUtils.i("预加载穿山甲全屏视频, ADID:" + logInfo.adId);

		Activity context = getActivity();
		if (context == null) {
			LogUtils.e("预加载穿山甲全屏视频被终止,当前上下文已被销毁");
			// Every failure path in this method clears preloaded, so a later requestVideo loads a
			// fresh ad instead of showing an older one.
			preloaded = false;
			if (listener != null) {
				listener.onPreError(-1, "当前上下文已被销毁");
			}
			return;
		}
		if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
			LogUtils.e("预加载穿山甲全屏视频失败：穿山甲全屏视频APP_ID/广告位ID配置错误");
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

			// 获取广告加载器
			adNative = AdSdkInitializer.getAdManager(context, logInfo.appId).createAdNative(context);
			// 广告加载请求
			AdSlot slot = new AdSlot.Builder()
					.setCodeId(logInfo.adId)
					.setSupportDeepLink(true)
					.setImageAcceptedSize(1080, 1920).build();

			// The preload listener only stores the loaded ad. Showing it is left to a later
			// requestVideo.
			adNative.loadFullScreenVideoAd(slot, new PreloadFullScreenLoadListener(this, listener));
		} catch (Exception e) {
			LogUtils.e("预加载穿山甲全屏视频初始化失败: " + e.getLocalizedMessage());
			preloaded = false;
			if (listener != null) {
				listener.onPreError(-2, e.getLocalizedMessage());
			}
		}
	}
}
