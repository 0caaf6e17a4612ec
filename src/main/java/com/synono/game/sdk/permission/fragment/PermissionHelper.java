/*
 * Asks for runtime permissions through a fragment and folds the per-permission results into one
 * callback: onSuccess when every permission was granted, onFailure with the rest. Set
 * permissionCallback before requesting; results with another request code, or with no callback
 * set, are dropped.
 */
package com.synono.game.sdk.permission.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

import app.upgrade.permission.PermissionChecker;

/**
 * 无界面的 Fragment：由它申请权限并接收结果，按标签 "PermissionHelper" 查找
 */
public class PermissionHelper extends Fragment {
    public static final int REQUEST_CODE = 0x4A59;

    public PermissionChecker.PermissionCallback permissionCallback;

    public PermissionHelper() {
    }

    public void setPermissionCallback(PermissionChecker.PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestPermissions(Activity activity, @NonNull String[] permissions) {
        // Fragment.requestPermissions exists from API 23 on, and the result returns here under
        // REQUEST_CODE.
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied: for [A, B] with results
            // [GRANTED], i = 1 is past the results, so B is denied. An empty request leaves no
            // denials and calls onSuccess.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionCallback.onSuccess();
        } else {
            permissionCallback.onFailure(denied.toArray(new String[0]));
        }
    }
}
