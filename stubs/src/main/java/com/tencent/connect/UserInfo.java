// Stand-in for the QQ open SDK (a sign-in and share service no registry serves): get_user_info.
// It answers for the signed-in user with the profile the QQ app handed back at sign-in, or with an error
// when no one is signed in.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token.accessToken == null || token.accessToken.isEmpty() || token.response == null) {
                listener.onError(new UiError(100030, "用户未登录", token.openId));
                return;
            }
            try {
                listener.onComplete(new JSONObject()
                        .put("ret", 0)
                        .put("nickname", token.response.optString("nickname"))
                        .put("figureurl_2", token.response.optString("figureurl_2")));
            } catch (Exception e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
    }
}
