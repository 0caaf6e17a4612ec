/*
 * Maps the QQ share action's lifecycle to ShareListener: onStart reports a cancel, onError a
 * failure and onDestroy a success. Each call is skipped when the listener is null, so a null
 * listener leaves only the log lines.
 */
package com.synono.game.sdk;

import androidx.annotation.NonNull;

import app.sdk.task.model.ActionListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.listener.ShareListener;

/**
 * 类名称：QqShareCallback
 * 功能说明：qq分享
 */
public class QqShareCallback extends ActionListener {
    public final ShareListener shareListener;

    public QqShareCallback(JYSDK instance, ShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void onStart() {
        LogUtils.e("QQ分享取消");
        if (shareListener != null) {
            shareListener.onCancel();
        }
    }

    @Override
    public void onError(@NonNull int code, @NonNull String msg) {
        LogUtils.e("QQ分享失败：code：" + code + " msg：" + msg);
        if (shareListener != null) {
            shareListener.onFailure(code, msg);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d("QQ分享成功");
        if (shareListener != null) {
            shareListener.onSuccess();
        }
    }
}
