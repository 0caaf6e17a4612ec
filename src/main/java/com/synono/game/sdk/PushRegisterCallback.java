/*
 * Receives the push registration result and only logs it: the device token on success, and both
 * error strings on failure. Nothing is stored or forwarded.
 */
package com.synono.game.sdk;

import com.synono.game.sdk.base.utils.LogUtils;
import com.umeng.message.IUmengRegisterCallback;

public class PushRegisterCallback implements IUmengRegisterCallback {

    public PushRegisterCallback(JYSDK instance) {
    }

    @Override
    public void onSuccess(String deviceToken) {
        LogUtils.d("注册成功：deviceToken：-------->  " + deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {
        LogUtils.e("注册失败：-------->  " + "s:" + s + ",s1:" + s1);
    }
}
