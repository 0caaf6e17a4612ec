package com.synono.game.sdk;

import android.content.Context;

import com.synono.game.sdk.auth.entity.AlipayOrderEntity;
import com.synono.game.sdk.auth.entity.PayOrderData;
import com.synono.game.sdk.base.utils.JsonUtils;
import com.synono.game.sdk.listener.PayListener;

import java.util.Map;

import app.sdk.task.model.PayOrderCreator;

/**
 * 功能说明：支付宝下单成功后，取出订单串继续支付
 */
public class AlipayOrderCallback implements PayOrderCreator.PayCallback {
    public final JYSDK instance;
    public final Context context;
    public final PayOrderData payOrderData;
    public final PayListener payListener;

    public AlipayOrderCallback(JYSDK instance, Context context, PayOrderData payOrderData, PayListener payListener) {
        this.instance = instance;
        this.context = context;
        this.payOrderData = payOrderData;
        this.payListener = payListener;
    }

    @Override
    public void onSuccess(String response) {
        // The response is parsed twice: first the outer object, then its "data" value, which must
        // hold "orderInfo".
        Map<String, String> data = JsonUtils.getKeyMap(JsonUtils.getKeyMap(response).get("data"));
        AlipayOrderEntity entity = new AlipayOrderEntity();
        entity.setOrderInfo(data.get("orderInfo"));
        // Order id, product name and price come from payOrderData, not from the response; only the
        // order string comes from the server.
        instance.payByAlipay(context, payOrderData.getOrderId(), payOrderData.getProductName(),
                payOrderData.getPirce(), entity, payListener);
    }

    @Override
    public void onFailure(int code, String msg) {
        // With no listener, a failed order is only dropped.
        if (payListener != null) {
            payListener.onFailure(code, msg);
        }
    }
}
