package com.synono.game.sdk;

import android.content.Context;

import com.synono.game.sdk.auth.entity.PayOrderData;
import com.synono.game.sdk.auth.entity.WXPayOrderEntity;
import com.synono.game.sdk.base.utils.JsonUtils;
import com.synono.game.sdk.listener.PayListener;

import java.util.Map;

import app.sdk.task.model.PayOrderCreator;

/**
 * 功能说明：微信支付下单成功后，取出支付参数继续支付
 */
public class WXPayOrderCallback implements PayOrderCreator.PayCallback {
    public final JYSDK instance;
    public final Context context;
    public final PayOrderData payOrderData;
    public final PayListener payListener;

    public WXPayOrderCallback(JYSDK instance, Context context, PayOrderData payOrderData, PayListener payListener) {
        this.instance = instance;
        this.context = context;
        this.payOrderData = payOrderData;
        this.payListener = payListener;
    }

    @Override
    public void onSuccess(String response) {
        Map<String, String> data = JsonUtils.getKeyMap(JsonUtils.getKeyMap(response).get("data"));
        WXPayOrderEntity entity = new WXPayOrderEntity();
        entity.setPrepayId(data.get("prepayId"));
        entity.setPartnerId(data.get("partnerId"));
        entity.setPackageValue(data.get("packageValue"));
        entity.setNonceStr(data.get("nonceStr"));
        entity.setTimeStamp(data.get("timeStamp"));
        entity.setSign(data.get("sign"));
        instance.payByWX(context, payOrderData.getOrderId(), payOrderData.getProductName(),
                payOrderData.getPirce(), entity, payListener);
    }

    @Override
    public void onFailure(int code, String msg) {
        if (payListener != null) {
            payListener.onFailure(code, msg);
        }
    }
}
