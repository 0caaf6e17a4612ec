package com.synono.game.sdk.auth.entity;

/**
 * 支付宝订单：服务端签好的订单串
 */
public class AlipayOrderEntity {
    public String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
