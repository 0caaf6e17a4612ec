/*
 * Converts the QQ login result into a Bundle for LoginListener and sends a login log through JYBI.
 * The log is sent before the listener is called, and it is sent even when the listener is null;
 * failures follow the same order.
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
 * 类名称：QqLoginCallback
 * 功能说明：qq登录
 */
public class QqLoginCallback extends ActionListener {
    public final LoginListener listener;

    public QqLoginCallback(JYSDK instance, LoginListener listener) {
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
        LogUtils.d("QQ登录成功：" + userInfo.rawJson);
        // Callers must read the fixed keys set below: openid, unionid, nickname, sex, country,
        // province, city and headimgurl. rawJson is only logged and is not passed on.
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
