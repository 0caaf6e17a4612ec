/*
 * Relays a WeChat share outcome to ShareListener: onStart is a cancel, onError a failure carrying
 * the code and message, and onDestroy a success. Every call checks for a null listener, so a null
 * listener leaves only the log lines.
 */
package com.synono.game.sdk;

import androidx.annotation.NonNull;

import app.sdk.task.model.ActionListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.listener.ShareListener;

/**
 * 类名称：WechatShareCallback
 * 功能说明：微信分享
 */
public class WechatShareCallback extends ActionListener {
    public final ShareListener shareListener;

    public WechatShareCallback(JYSDK instance, ShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void onStart() {
        LogUtils.e("微信分享取消");
        if (shareListener != null) {
            shareListener.onCancel();
        }
    }

    @Override
    public void onError(@NonNull int code, @NonNull String msg) {
        LogUtils.e("微信分享失败：code：" + code + " msg：" + msg);
        if (shareListener != null) {
            shareListener.onFailure(code, msg);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d("微信分享成功");
        if (shareListener != null) {
            shareListener.onSuccess();
        }
    }
}
