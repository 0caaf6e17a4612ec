/*
 * Builds and sends a purchase pre-order request. It checks that order data and a user id are
 * present, copies order fields and values from JYBI.appInfo into a form map, signs it with an MD5
 * of pid, key, time and uid, and posts it. PayOrderResponseHandler receives the HTTP reply and
 * reports to the same PayCallback. Validation failures report -1 directly and send no request.
 */
package app.sdk.task.model;

import android.text.TextUtils;

import com.synono.game.sdk.auth.entity.PayOrderData;
import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.base.utils.MD5Utils;
import com.synono.game.sdk.base.utils.TimeUtils;
import com.synono.game.sdk.bi.JYBI;

import http.HttpClient;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PayOrderCreator {

    private static final String PAY_ORDER_CREATE_URL = "https://pay-api.example/api/v1/purchase/pre_orders";

    public static void createOrder(int type, PayOrderData payOrderData, PayCallback callback) {
        String pid = JYBI.appInfo.get("pid");
        String uuid = JYBI.appInfo.get("uuid");
        String createTime = JYBI.appInfo.get("create_time");

        String md5Key = "YOUR_PURCHASE_SIGN_KEY";
        String md5Sign = "";
        // Both early exits report code -1 with no HTTP request. The callback may be null, in which
        // case the failure reaches no one.
        if (payOrderData == null) {
            LogUtils.e("支付实体不能为null，请检查！");
            if (callback != null)
                callback.onFailure(-1, "支付实体不能为null");
            return;
        }
        String uid = payOrderData.getUserId();
        if (!TextUtils.isEmpty(uid)) {
        } else {
            if (callback != null)
                callback.onFailure(-1, "请检查是否已传入userId");
            return;
        }
        LogUtils.d("支付下单：" + payOrderData.toString());
        Map<String, String> params = new HashMap<>();
        params.put("server_id", payOrderData.getServerId());
        params.put("role_id", payOrderData.getRoleId());
        params.put("uid", uid);
        params.put("uuid", uuid);
        params.put("cp_order_no", payOrderData.getOrderId());
        params.put("amount", BigDecimal.valueOf(payOrderData.getPirce()).toString());
        params.put("extra", payOrderData.getExtra());
        params.put("type", String.valueOf(type));
        params.put("body", payOrderData.getProductName());
        params.put("user_create_time", createTime);
        params.put("notify_url", payOrderData.getNotify_url());

        // The single time value read here is both hashed and sent in the time field, so the two
        // always match.
        long time = TimeUtils.getTimeStamp();
        // Joins pid, key, time and uid in that order with no separators. For example, pid "p",
        // time 1700 and uid "u" hash the string p, then the key, then 1700u.
        md5Sign += pid + md5Key + time + uid;
        md5Sign = MD5Utils.getMD5Str(md5Sign);
        params.put("pid", pid);
        params.put("time", String.valueOf(time));
        params.put("sign", md5Sign);

        // Type and order data go to the handler so it can log the outcome against this order.
        HttpClient.post(PAY_ORDER_CREATE_URL, params, new PayOrderResponseHandler(callback, type, payOrderData));
    }

    /**
     * onSuccess receives the raw reply body. onFailure receives -1 with a message from either this
     * class or the handler.
     */
    public interface PayCallback {
        void onSuccess(String data);

        void onFailure(int code, String msg);
    }
}
