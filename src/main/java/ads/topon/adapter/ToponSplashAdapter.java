/*
 * Starts a splash request in the current activity's container. It requires both activity and
 * container plus non-empty appId, adId and platform, and otherwise reports -1 through onAdFailed.
 * When validation passes it resets clicked, calls onAdWillLoad and constructs e.d.h.b.i with a
 * SplashAdCallbackRelay. The relay forwards later events and reads clicked and logInfo from this
 * adapter.
 */
package ads.topon.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.holder.SplashHolder;
import com.synono.game.sdk.ad.listener.ADSplashListener;
import com.synono.game.sdk.base.utils.LogUtils;

public class ToponSplashAdapter extends SplashHolder {
    /**
     * Read and set by SplashAdCallbackRelay to forward one click per request, and reset here
     * before each load.
     */
    public boolean clicked = false;

    @Override
    public void requestSplash(@NonNull final ADSplashListener listener) {
        LogUtils.i("加载TopOn开屏广告, ADID:" + logInfo.adId);
        final Activity activity = getActivity();
        final ViewGroup container = getContainer();

        if (activity == null || container == null) {
            LogUtils.e("拉取TopOn开屏广告被终止,当前上下文已被销毁");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "拉取TopOn开屏广告被终止,当前上下文已被销毁");
            }
            return;
        }

        // 2、判断是否存在app、代码位Id
        if (TextUtils.isEmpty(logInfo.appId) || TextUtils.isEmpty(logInfo.adId) || TextUtils.isEmpty(logInfo.platform)) {
            LogUtils.e("TopOn开屏广告APP_ID/广告位ID配置错误");
            if (listener != null) {
                listener.onAdFailed(logInfo, -1, "TopOn开屏广告APP_ID/广告位ID配置错误");
            }
            return;
        }

        clicked = false;
        try {
            // 3、加载开屏，
            final String splashId = logInfo.adId;

            if (listener != null) {
                listener.onAdWillLoad(logInfo);
            }
            // The constructed object is not stored; results come back only through the relay.
            new e.d.h.b.i(activity, container, splashId, new SplashAdCallbackRelay(this, listener));
        } catch (final Exception e) {
            LogUtils.e("TopOn开屏广告初始化失败: " + e.getLocalizedMessage());
            // Exceptions thrown during construction report -2 through onAdLoadFailed, unlike the
            // -1 onAdFailed calls of the validation checks.
            if (listener != null) {
                listener.onAdLoadFailed(logInfo, -2, e.getLocalizedMessage());
            }
        }
    }
}
