// Stand-in for the QQ open SDK (a sign-in and share service no registry serves): the entry.
// login and the two shares start the QQ app's activity for a result; onActivityResultData reads what the QQ
// app put into the result intent (key_response, or key_error_code and key_error_msg) and hands it to the
// listener: a cancelled result is onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "com.tencent.mobileqq.action.LOGIN";
    public static final String ACTION_SHARE_TO_QQ = "com.tencent.mobileqq.action.SHARE_TO_QQ";
    public static final String ACTION_SHARE_TO_QZONE = "com.tencent.mobileqq.action.SHARE_TO_QZONE";
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    /** The last sign-in answer of the QQ app, which get_user_info reads. */
    static JSONObject lastLogin;

    private final String appId;
    private String openId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    private void startQQ(Activity activity, String action, Bundle extras, int requestCode) {
        Intent intent = new Intent(action).setPackage(QQ_PACKAGE).putExtra("app_id", appId);
        activity.startActivityForResult(intent.putExtras(extras), requestCode);
    }

    /**
     * Always starts the QQ app's activity, unlike the QQ SDK, which falls back to a web sign-in
     * when QQ is not installed.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Bundle extras = new Bundle();
        extras.putString("scope", scope);
        startQQ(activity, ACTION_LOGIN, extras, REQUEST_LOGIN);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        startQQ(activity, ACTION_SHARE_TO_QQ, params, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        startQQ(activity, ACTION_SHARE_TO_QZONE, params, REQUEST_QZONE_SHARE);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            listener.onCancel();
        } else if (data.getIntExtra("key_error_code", 0) != 0) {
            listener.onError(new UiError(data.getIntExtra("key_error_code", 0), data.getStringExtra("key_error_msg"),
                    data.getStringExtra("key_error_detail")));
        } else {
            try {
                String text = data.getStringExtra("key_response");
                JSONObject response = new JSONObject(text == null ? "{}" : text);
                if (requestCode == REQUEST_LOGIN) {
                    lastLogin = response;
                }
                listener.onComplete(response);
            } catch (Exception e) {
                listener.onError(new UiError(-4, "QQ返回的数据无法解析", e.getMessage()));
            }
        }
        return true;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * expiresIn is dropped here, unlike the QQ SDK, whose token keeps its expiry.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return new QQToken(appId, openId, accessToken, lastLogin);
    }
}
