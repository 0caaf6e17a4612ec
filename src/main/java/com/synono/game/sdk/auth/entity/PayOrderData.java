package com.synono.game.sdk.auth.entity;

/**
 * 支付下单数据
 */
public class PayOrderData {
    public String orderId;
    public String productName;
    public double price;
    public String userId;
    public String serverId;
    public String roleId;
    public String extra;
    public String notify_url;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getPirce() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    @Override
    public String toString() {
        return "orderId: " + orderId + "｜ productName: " + productName + "｜ price: " + price
                + "｜ userId: " + userId + "｜ serverId: " + serverId + "｜ roleId: " + roleId;
    }
}
