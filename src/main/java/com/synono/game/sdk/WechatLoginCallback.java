/*
 * Converts the WeChat login result into a Bundle with the same keys as the QQ login callback. It
 * logs the Bundle through JYBI and then passes it to LoginListener. A failure is logged through
 * JYBI and passed on with its code and message.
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
 * 类名称：WechatLoginCallback
 * 功能说明：微信登录
 */
public class WechatLoginCallback extends ActionListener {
    /**
     * Must be non-null: both callbacks call it without a check, so a null listener throws
     * NullPointerException after the JYBI log has already been sent.
     */
    public final LoginListener listener;

    public WechatLoginCallback(JYSDK instance, LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(@NonNull int code, @NonNull String msg) {
        JYBI.sendLoginFailLog(code, msg);
        listener.onFailure(code, msg);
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
        listener.onSuccess(bundle);
    }
}
