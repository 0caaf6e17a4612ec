package com.synono.game.sdk.base.utils;

import app.upgrade.permission.PermissionChecker;
import app.upgrade.permission.PermissionRequest;
import app.upgrade.permission.PermissionUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.synono.game.sdk.bi.JYBI;
import com.synono.game.sdk.listener.PermissionListener;

import framework.android.app.permission.PermissionHelper;

import java.util.Map;

/**
 * 新增权限只需在【PermissionGroup】中新增，即可生效。
 */
public class PermissionUtils {

    // 需要申请的权限
    public static final String[] PermissionGroup = {
            Manifest.permission.READ_EXTERNAL_STORAGE,          // 读存储卡
            Manifest.permission.WRITE_EXTERNAL_STORAGE,         // 写存储卡
            Manifest.permission.ACCESS_COARSE_LOCATION,         // 读取位置信息 - 粗略
            Manifest.permission.ACCESS_FINE_LOCATION,           // 读取位置信息 - 精确
            Manifest.permission.ACCESS_WIFI_STATE,              // 读取WIFI状态
            Manifest.permission.INTERNET,                       // 联网
            Manifest.permission.ACCESS_NETWORK_STATE,           // 读取访问网络的状态
            Manifest.permission.READ_PHONE_STATE                // 读取手机状态
    };


    /**
     * 跳到设置页面，手动授权
     *
     * @param context 上下文
     */
    public static void goToSetting(Context context){
        // Opens this app's system details page, where the user can grant permissions that were
        // denied permanently.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 申请权限
     *
     * @param activity
     * @param requestCode
     */
    public static void requsetPermission(Activity activity, int requestCode){
        // Below Android 6.0 permissions are granted at install, so this overload then does nothing
        // and no result reaches the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionHelper permissionHelper = PermissionHelper.findHelper(activity);
            permissionHelper.setRequestCode(requestCode);
            // Requests every permission in PermissionGroup at once; the result returns to the
            // activity under requestCode.
            permissionHelper.setPermissions(PermissionGroup);
            permissionHelper.request();
        }
    }

    /**
     * 申请权限 - 指定需要申请的权限
     *
     * @param activity
     * @param requestCode 请求码
     * @param PermissionGroup 需要申请的权限
     */
    public static void requsetPermission(Activity activity, int requestCode, String[] PermissionGroup){
        // The parameter shadows the static PermissionGroup, so only the permissions passed in are
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionHelper permissionHelper = PermissionHelper.findHelper(activity);
            permissionHelper.setRequestCode(requestCode);
            permissionHelper.setPermissions(PermissionGroup);
            permissionHelper.request();
        }
    }



    /**
     * 申请权限
     *
     * @param activity
     * @param listener
     */
    public static void requsetPermission(final Activity activity, final PermissionListener listener){
        // Below Android 6.0 the else branch reports success at once without asking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequest requestBuilder = new PermissionRequest(activity);
            requestBuilder.setPermissions(PermissionGroup);
            requestBuilder.requestPermissions(new PermissionChecker.PermissionCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.d("获取权限->授权成功");
                    // Runs after a grant so that a device identifier that was missing at startup
                    // can still be reported.
                    if(PermissionUtil.hasPermissions(activity, Manifest.permission.READ_PHONE_STATE)){
                        LogUtils.d("获取权限->授权获取IMEI成功");
                        Map<String, String> appInfo = JYBI.appInfo;
                        if(appInfo != null){
                            if(TextUtils.isEmpty(appInfo.get("imei"))){
                                // The "active_update_imei_open" flag is cleared before the update
                                // call, so the re-activation runs at most once per install even if
                                // it fails.
                                if(SPUtils.getInstance(activity).getBoolean("active_update_imei_open", true)){
                                    SPUtils.getInstance(activity).putBoolean("active_update_imei_open", false);
                                    SPUtils.getInstance(activity).putBoolean("active_update_imei", true);
                                    JYBI.updateActiveIMEI(activity.getApplicationContext()); // IMEI变化再次激活
                                }
                            }
                        }
                    }
                    if (listener != null) listener.onSuccess();
                }

                @Override
                public void onFailure(String[] permissions) {
                    // A partial denial can still include READ_PHONE_STATE as granted, so the same
                    // IMEI check is repeated here.
                    LogUtils.e("获取权限->授权失败: \n");
                    for(int i = 0, len = permissions.length; i < len; i++){
                        LogUtils.e("---" + permissions[i]);
                    }
                    if(PermissionUtil.hasPermissions(activity, Manifest.permission.READ_PHONE_STATE)){
                        LogUtils.d("获取权限->授权获取IMEI成功");
                        Map<String, String> appInfo = JYBI.appInfo;
                        if(appInfo != null){
                            if(TextUtils.isEmpty(appInfo.get("imei"))){
                                if(SPUtils.getInstance(activity).getBoolean("active_update_imei_open", true)){
                                    SPUtils.getInstance(activity).putBoolean("active_update_imei_open", false);
                                    SPUtils.getInstance(activity).putBoolean("active_update_imei", true);
                                    JYBI.updateActiveIMEI(activity.getApplicationContext()); // IMEI变化再次激活
                                }
                            }
                        }
                    }
                    // The listener is told only after the stored flags and the IMEI update have
                    // been handled.
                    if (listener != null) listener.onFailure(permissions);
                }
            });
        }
        else{
            if (listener != null) listener.onSuccess();
        }
    }

}
