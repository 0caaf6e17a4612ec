/*
 * Maps the WeChat share action's lifecycle to ShareListener: onStart is taken as a cancel, onError
 * as a failure with the given code and message, and onDestroy as a success. A null listener is
 * allowed, and then only the log lines remain.
 */
package com.synono.game.sdk;

import androidx.annotation.NonNull;

import app.sdk.task.model.ActionListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.listener.ShareListener;

/**
 * 类名称：WechatSessionShareCallback
 * 功能说明：微信分享2
 */
public class WechatSessionShareCallback extends ActionListener {
    public final ShareListener shareListener;

    public WechatSessionShareCallback(JYSDK instance, ShareListener listener) {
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
