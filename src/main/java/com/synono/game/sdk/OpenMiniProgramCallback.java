package com.synono.game.sdk;

import androidx.annotation.NonNull;

import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.listener.OpenMiniProgramListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import app.sdk.task.model.ActionListener;

/**
 * 功能说明：打开微信小程序
 */
public class OpenMiniProgramCallback extends ActionListener {
    /**
     * May be null; every callback checks it before use.
     */
    public final OpenMiniProgramListener listener;

    public OpenMiniProgramCallback(JYSDK instance, OpenMiniProgramListener listener) {
        this.listener = listener;
    }

    /**
     * onStart stands for cancellation in this callback: it reaches the listener as a failure with
     * WeChat's cancel code.
     */
    @Override
    public void onStart() {
        LogUtils.e("打开微信小程序取消");
        if (listener != null) {
            listener.onFailure(BaseResp.ErrCode.ERR_USER_CANCEL, "用户取消打开小程序");
        }
    }

    /**
     * Every response that reaches here is reported as success, with extMsg as the result.
     */
    @Override
    public void onMiniProgramResp(WXLaunchMiniProgram.Resp resp) {
        LogUtils.d("打开微信小程序成功：" + resp.extMsg);
        if (listener != null) {
            listener.onSuccess(resp.extMsg);
        }
    }

    @Override
    public void onError(@NonNull int code, @NonNull String msg) {
        LogUtils.e("打开微信小程序失败：code：" + code + " msg：" + msg);
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }
}
