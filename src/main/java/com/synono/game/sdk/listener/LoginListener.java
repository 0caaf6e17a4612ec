/*
 * Receives the signed-in user's profile as a Bundle, or an error code and message.
 */
package com.synono.game.sdk.listener;

import android.os.Bundle;

public interface LoginListener {

    /**
     * @param userInfo openid、unionid、nickname、sex、country、province、city、headimgurl
     */
    void onSuccess(Bundle userInfo);

    void onFailure(int code, String msg);
}
