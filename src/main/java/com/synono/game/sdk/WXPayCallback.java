package com.synono.game.sdk;

import com.synono.game.sdk.listener.PayListener;

/**
 * 功能说明：微信支付结果回调，与支付宝相同，上报的支付类型为 1
 */
public class WXPayCallback extends PayResultCallback {

    public WXPayCallback(JYSDK instance, PayListener payListener, String orderId, String productName, double amount) {
        super(instance, payListener, orderId, productName, amount);
        this.payType = 1;
    }
}
