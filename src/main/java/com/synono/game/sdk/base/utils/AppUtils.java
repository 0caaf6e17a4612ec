package com.synono.game.sdk.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class AppUtils {

    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 读取 application 的 meta-data，数字也以文本返回；没有时返回 ""
     */
    public static String getAppMetaData(Context ctx, String key) {
        try {
            ApplicationInfo info = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (Exception e) {
            LogUtils.e("读取meta-data失败: " + key);
        }
        return "";
    }

    public static boolean isNetworkConnected(Context ctx) {
        if (ctx == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getApplicationName(Context ctx) {
        return String.valueOf(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()));
    }

    public static boolean isLandScape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
