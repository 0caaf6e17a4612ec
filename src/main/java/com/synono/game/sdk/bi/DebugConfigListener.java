/*
 * Reads the online jysdk_debug_enabled config and turns debug logging on when its value is
 * contained in JYBI.OnlineSDKDebugFlag; it never turns logging off.
 */
package com.synono.game.sdk.bi;

import android.text.TextUtils;

import com.synono.game.sdk.base.utils.LogUtils;
import com.synono.game.sdk.listener.OnlineConfigListener;

import java.util.Map;

public final class DebugConfigListener implements OnlineConfigListener {

    public DebugConfigListener() {
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failed fetch only logs and leaves debug logging as it was.
        LogUtils.d("获取在线日志开关失败，该错误可忽略！");
    }

    @Override
    public void onSuccess(Map<String, String> configs) {
        String openFlag = configs.get("jysdk_debug_enabled");
        if (TextUtils.isEmpty(openFlag)) {
            return;
        }
        LogUtils.d("获取在线日志开关成功：" + openFlag);
        if (JYBI.OnlineSDKDebugFlag.contains(openFlag)) {
            LogUtils.openDebug(true);
        }
    }

}
