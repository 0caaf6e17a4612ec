/*
 * Converts the WeChat login result into a Bundle with the keys openid, unionid, nickname, sex,
 * country, province, city and headimgurl. It sends the Bundle to JYBI as a login log and then
 * hands it to LoginListener. An error goes to JYBI as a failed login, then to the listener with
 * the same code and message.
 */
package com.synono.game.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.sdk.task.model.ActionListener;
import app.sdk.task.model.UserInfo;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;
import com.synono.game.sdk.listener.LoginListener;

/**
 * 类名称：WechatLoginSafeCallback
 * 功能说明：微信登录2
 */
public class WechatLoginSafeCallback extends ActionListener {
    /**
     * May be null: both callbacks check it, and the JYBI log is sent either way.
     */
    public final LoginListener listener;

    public WechatLoginSafeCallback(JYSDK instance, LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(@NonNull int code, @NonNull String msg) {
        JYBI.sendLoginFailLog(code, msg);
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }

    @Override
    public void onUserInfo(@NonNull UserInfo userInfo) {
        LogUtils.d("微信登录成功：" + userInfo.rawJson);
        Bundle bundle = new Bundle();
        bundle.putString("openid", userInfo.openId);
        bundle.putString("unionid", userInfo.unionId);
        bundle.putString("nickname", userInfo.nickname);
        bundle.putString("sex", userInfo.sex);
        bundle.putString("country", userInfo.country);
        bundle.putString("province", userInfo.province);
        bundle.putString("city", userInfo.city);
        bundle.putString("headimgurl", userInfo.headImgUrl);
        JYBI.sendLoginLog(bundle);
        if (listener != null) {
            listener.onSuccess(bundle);
        }
    }
}
