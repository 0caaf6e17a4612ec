/*
 * Turns payment outcomes into PayListener calls and a payment log sent through JYBI.sendPayLog.
 * Each outcome is tagged with its own status: 3001 for success, 3002 for cancel and 3003 for
 * failure. The listener is optional, but the log is sent in every case.
 */
package com.synono.game.sdk;

import androidx.annotation.NonNull;

import app.sdk.task.model.ActionListener;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;
import com.synono.game.sdk.listener.PayListener;

/**
 * 类名称：PayResultCallback
 * 功能说明：支付
 */
public class PayResultCallback extends ActionListener {
    public final PayListener payListener;
    public final String orderId;
    public final String productName;
    public final double amount;
    /**
     * 1 微信支付，2 支付宝
     */
    public int payType = 2;

    public PayResultCallback(JYSDK instance, PayListener payListener, String orderId, String productName, double amount) {
        this.payListener = payListener;
        this.orderId = orderId;
        this.productName = productName;
        this.amount = amount;
    }

    @Override
    public void onStart() {
        LogUtils.d("支付取消");
        if (payListener != null) {
            payListener.onFailure(-1, "订单取消");
        }
        JYBI.sendPayLog(payType, orderId, productName, amount, 1, 3002, "支付取消");
    }

    @Override
    public void onError(@NonNull int code, @NonNull String msg) {
        LogUtils.d("支付失败：" + "code：" + code + "  msg：" + msg);
        if (payListener != null) {
            payListener.onFailure(code, msg);
        }
        // The failure log carries the provider's message, while the listener gets both its code
        // and its message.
        JYBI.sendPayLog(payType, orderId, productName, amount, 1, 3003, msg);
    }

    @Override
    public void onResult(@NonNull String data, @NonNull String msg) {
        LogUtils.d("支付成功" + msg);
        if (payListener != null) {
            payListener.onSuccess();
        }
        JYBI.sendPayLog(payType, orderId, productName, amount, 1, 3001, "");
    }
}
