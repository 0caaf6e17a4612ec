package com.synono.game.sdk.base.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceInfoUtils {

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 需要电话权限；取不到时返回 ""
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            LogUtils.e("获取IMEI失败：" + e.getMessage());
            return "";
        }
    }
}
