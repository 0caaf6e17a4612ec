package com.synono.game.sdk.base.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Starts false, so d, i, v and w print nothing until openDebug(true) is called.
     */
    public static boolean enable = false;

    public static final String tag = "JYSDK";

    public static void d(String msg) {
        if (enable) Log.d(tag, msg);
    }

    /**
     * Errors are logged whatever the value of enable.
     */
    public static void e(String msg) {
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        if (enable) Log.i(tag, msg);
    }

    public static void openDebug(boolean open) {
        enable = open;
    }

    /**
     * Verbose messages go out at debug level, not verbose.
     */
    public static void v(String msg) {
        if (enable) Log.d(tag, msg);
    }

    public static void w(String msg) {
        if (enable) Log.w(tag, msg);
    }
}
