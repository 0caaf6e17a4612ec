// Stand-in for the QQ open SDK (a sign-in and share service no registry serves): a signed-in user's token.
package com.tencent.connect.auth;

import org.json.JSONObject;

public class QQToken {
    public final String appId;
    public final String openId;
    public final String accessToken;
    /** What the QQ app answered at sign-in. */
    public final JSONObject response;

    public QQToken(String appId, String openId, String accessToken, JSONObject response) {
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
        this.response = response;
    }
}
