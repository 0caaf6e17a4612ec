/*
 * Issues a permission request through the activity itself, so the result arrives in that
 * activity's onRequestPermissionsResult under requestCode.
 */
package framework.android.app.permission;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 以请求码申请权限，结果回到 Activity 的 onRequestPermissionsResult
 */
public class PermissionHelper {
    public final Activity activity;
    public int requestCode;
    public String[] permissions;

    public PermissionHelper(@NonNull Activity activity) {
        this.activity = activity;
    }

    @NonNull
    public static PermissionHelper findHelper(@NonNull Activity activity) {
        return new PermissionHelper(activity);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void request() {
        activity.requestPermissions(permissions, requestCode);
    }
}
