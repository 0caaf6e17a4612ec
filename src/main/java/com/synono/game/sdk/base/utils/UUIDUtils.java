package com.synono.game.sdk.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class UUIDUtils {

    public static final String KEY_UUID = "jysdk_uuid";

    /**
     * 每次安装生成一次，保存在 SPUtils 中
     */
    public static synchronized String getUUID(Context context) {
        SPUtils sp = SPUtils.getInstance(context);
        String uuid = sp.getString(KEY_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.putString(KEY_UUID, uuid);
        }
        return uuid;
    }
}
