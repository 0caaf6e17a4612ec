/*
 * Handles the server reply that comes before an ad request. On success it stores the reply's
 * "data" string as the AdConfigManager token and starts the matching loader; on any failure it
 * reports error code -10 to the listener. preLoadType is checked first: 2001 to 2005 start a
 * preload, and any other value falls through to a normal load chosen by adType, from 1000 to 1005.
 * All request parameters are fixed at construction, so one instance describes one request.
 */
package com.synono.game.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.core.AdConfigManager;
import com.synono.game.sdk.ad.config.ADSize;
import com.synono.game.sdk.ad.listener.BannerListener;
import com.synono.game.sdk.ad.listener.BaseListener;
import com.synono.game.sdk.ad.listener.FullScreenVideoListener;
import com.synono.game.sdk.ad.listener.InteractionExpressListener;
import com.synono.game.sdk.ad.listener.NativeExpressListener;
import com.synono.game.sdk.ad.listener.PreLoadADListener;
import com.synono.game.sdk.ad.listener.RewardVideoListener;
import com.synono.game.sdk.ad.listener.SplashListener;
import com.synono.game.sdk.base.utils.JsonUtils;
import com.synono.game.sdk.base.utils.LogUtils;
import http.HttpClient.HttpCallback;

import java.io.IOException;
import java.util.Map;

/**
 * 从服务端获取广告数据回调
 */
public class AdLoadCallback implements HttpCallback {
    /**
     * Preload selector: 2001 banner, 2002 interaction, 2003 reward video, 2004 full screen video,
     * 2005 native express. Any other value means a normal load.
     */
    public final int preLoadType;
    public final Activity activity;
    /**
     * Read only when preLoadType matches no preload case: 1000 splash, 1001 banner, 1002
     * interaction, 1003 reward video, 1004 full screen video, 1005 native express.
     */
    public final int adType;
    /**
     * Must implement the listener type of the branch taken, or the cast throws ClassCastException:
     * PreLoadADListener for every preload, and the format's own listener otherwise. It must also
     * be non-null, because every error path calls it without a check.
     */
    public final BaseListener listener;
    /**
     * When non-null, splash and banner requests use the call that takes a container. When null,
     * they use the call without one, and banner then passes adSize instead.
     */
    public final ViewGroup container;
    public final String adSlotId;
    public final ADSize adSize;

    public AdLoadCallback(JYSDK instance, int preLoadType, ViewGroup container, String adSlotId, Activity activity, BaseListener listener, ADSize adSize, int adType) {
        this.preLoadType = preLoadType;
        this.container = container;
        this.adSlotId = adSlotId;
        this.activity = activity;
        this.listener = listener;
        this.adSize = adSize;
        this.adType = adType;
    }

    @Override
    public void onSuccess(String response) {
        Map<String, String> responseMap = JsonUtils.getKeyMap(response);
        LogUtils.d("数据端响应：" + responseMap.toString());
        // A missing or non-numeric "code" is a failure, which the listener is told below.
        if ("0".equals(responseMap.get("code"))) {
            String token = responseMap.get("data");
            // The token is stored before the switch, so it is set even when adType is unknown and
            // no loader runs.
            AdConfigManager.getDefault().setToken(token);
            // 2001-2005：预加载请求
            switch (preLoadType) {
                case 2001:
                    // Example: preLoadType 2001 with a null container takes the sized preload and
                    // passes adSize instead of a view.
                    if (container != null) {
                        AdConfigManager.getDefault().getComponents().getBannerLoader().preLoadBanner(adSlotId, container, activity, (PreLoadADListener) listener);
                    } else {
                        AdConfigManager.getDefault().getComponents().getBannerLoader().preLoadBannerWithSize(adSlotId, adSize, activity, (PreLoadADListener) listener);
                    }
                    break;
                case 2004:
                    AdConfigManager.getDefault().getComponents().getFullScreenVideoLoader().preLoadFullScreenAd(activity, adSlotId, (PreLoadADListener) listener);
                    break;
                case 2002:
                    AdConfigManager.getDefault().getComponents().getInteractionAdLoader().preloadAd(activity, adSlotId, (PreLoadADListener) listener);
                    break;
                case 2005:
                    AdConfigManager.getDefault().getComponents().getNativeExpressLoader().preloadNativeExpressAd(activity, adSize, adSlotId, (PreLoadADListener) listener);
                    break;
                case 2003:
                    AdConfigManager.getDefault().getComponents().getRewardVideoLoader().preload(activity, adSlotId, (PreLoadADListener) listener);
                    break;
                default:
                    // 非预加载时按广告格式（1000-1005）加载
                    switch (adType) {
                        case 1000:
                            if (container != null) {
                                AdConfigManager.getDefault().getComponents().getSplashLoader().loadSplash(activity, container, adSlotId, (SplashListener) listener);
                            } else {
                                AdConfigManager.getDefault().getComponents().getSplashLoader().loadSplash(activity, adSlotId, (SplashListener) listener);
                            }
                            break;
                        case 1001:
                            if (container != null) {
                                AdConfigManager.getDefault().getComponents().getBannerLoader().loadBanner(activity, container, adSlotId, (BannerListener) listener);
                            } else {
                                AdConfigManager.getDefault().getComponents().getBannerLoader().loadBannerWithSize(activity, adSize, adSlotId, (BannerListener) listener);
                            }
                            break;
                        case 1004:
                            AdConfigManager.getDefault().getComponents().getFullScreenVideoLoader().loadFullScreenAd(activity, adSlotId, (FullScreenVideoListener) listener);
                            break;
                        case 1002:
                            AdConfigManager.getDefault().getComponents().getInteractionAdLoader().loadInteractionAd(activity, adSlotId, (InteractionExpressListener) listener);
                            break;
                        case 1005:
                            AdConfigManager.getDefault().getComponents().getNativeExpressLoader().loadNativeExpressAd(activity, adSize, adSlotId, (NativeExpressListener) listener);
                            break;
                        case 1003:
                            AdConfigManager.getDefault().getComponents().getRewardVideoLoader().load(activity, adSlotId, (RewardVideoListener) listener);
                            break;
                        // An unknown adType leaves the request unanswered, and the listener gets
                        // no callback at all.
                        default:
                            break;
                    }
                    break;
            }
        } else {
            LogUtils.e("从服务端获取广告数据=>加载广告数据出错");
            // A server-side rejection and both transport failures all report the same code -10, so
            // the listener can tell them apart only by the message.
            listener.onError(-10, "加载广告数据出错");
        }
    }

    @Override
    public void onFailure(String failure, IOException ex) {
        LogUtils.e("从服务端获取广告数据=>加载广告数据出错");
        listener.onError(-10, "加载广告数据出错");
    }

    @Override
    public void onError(String requestUrl, String code, String errMsg) {
        LogUtils.e("从服务端获取广告数据=>加载广告数据出现网络异常");
        listener.onError(-10, "加载广告数据出现网络异常");
    }
}
