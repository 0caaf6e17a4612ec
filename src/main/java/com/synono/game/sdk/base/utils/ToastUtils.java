package com.synono.game.sdk.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * 上一次显示的内容与时间
     */
    public static String oldMessage; // 消息内容

    public static long oldTime; // 本次显示时间

    public static long newTime; // 上次显示时间

    /**
     * 显示Toast
     * 1.消息内容相同，且距上次调用时间已过去，则以长时长显示
     * 2.消息内容不同，则以短时长显示并记录该内容
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message) {
        oldTime = System.currentTimeMillis();
        // A null message throws NullPointerException here.
        if (message.equals(oldMessage)) { // 点击多次
            // Only the wall clock moving forward since the last call is required, so a repeat
            // almost always shows the long version.
            if(oldTime - newTime > 0) { // 重复点击 多次
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        } else { // 点击一次
            oldMessage = message;
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // Saves this call's time so the next call can compare against it.
        newTime = oldTime;
    }
}
