/*
 * Turns the pre-order HTTP outcome into one PayCallback call plus one JYBI.sendPayLog entry. A
 * reply counts as success only when its code field is "0" and its data value parses to a non-empty
 * map; then the raw body goes to onSuccess and the log uses 2001. Every other outcome, including
 * exceptions and network errors, reports -1 and logs 2002 with the reply, exception text or error
 * code as detail.
 */
package app.sdk.task.model;

import android.text.TextUtils;

import com.synono.game.sdk.auth.entity.PayOrderData;
import com.synono.game.sdk.base.utils.JsonUtils;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.bi.JYBI;

import http.HttpClient;

import java.io.IOException;
import java.util.Map;

/**
 * 支付订单回调
 */
public final class PayOrderResponseHandler implements HttpClient.HttpCallback {

    public final PayOrderCreator.PayCallback callback;
    public final int payType;
    /**
     * Read on every path for logging. PayOrderCreator creates this handler only after rejecting
     * null order data.
     */
    public final PayOrderData orderData;

    public PayOrderResponseHandler(PayOrderCreator.PayCallback callback, int payType, PayOrderData orderData) {
        this.callback = callback;
        this.payType = payType;
        this.orderData = orderData;
    }

    @Override
    public void onSuccess(String result) {
        Map<String, String> jsonMap = JsonUtils.getKeyMap(result);
        String code = jsonMap.get("code");
        // The data value is parsed as a second map, so an empty or missing data object fails the
        // check below.
        Map<String, String> dataMap = JsonUtils.getKeyMap(jsonMap.get("data"));
        // The isEmpty test runs before equals, so a missing code field takes the failure branch
        // instead of throwing.
        if (!TextUtils.isEmpty(code) && code.equals("0") && !dataMap.isEmpty()) {
            LogUtils.d("支付订单创建成功");
            if (callback != null) {
                callback.onSuccess(result);
            }
            // The log is sent after the callback returns, so it follows whatever the callback
            // does.
            JYBI.sendPayLog(payType, orderData.getOrderId(), orderData.getProductName(), orderData.getPirce(), 1, 2001, "");
        } else {
            LogUtils.e("支付订单创建失败: " + result);
            if (callback != null) {
                callback.onFailure(-1, "支付订单创建失败");
            }
            JYBI.sendPayLog(payType, orderData.getOrderId(), orderData.getProductName(), orderData.getPirce(), 1, 2002, result);
        }
    }

    @Override
    public void onFailure(String error, IOException e) {
        // The exception is dereferenced here and in the log call, so this path expects a non-null
        // e.
        LogUtils.e("支付订单创建失败:" + e.toString());
        if (callback != null) {
            callback.onFailure(-1, "支付订单创建失败");
        }
        JYBI.sendPayLog(payType, orderData.getOrderId(), orderData.getProductName(), orderData.getPirce(), 1, 2002, e.toString());
    }

    @Override
    public void onError(String requestUrl, String code, String errMsg) {
        LogUtils.e("支付订单创建:网络错误");
        if (callback != null) {
            callback.onFailure(-1, "网络错误");
        }
        JYBI.sendPayLog(payType, orderData.getOrderId(), orderData.getProductName(), orderData.getPirce(), 1, 2002, code);
    }

}
