/*
 * Reports which permissions the running process lacks and whether the device uses runtime
 * permissions, which starts at API 23. It also declares the callback that PermissionRequest uses
 * to report the outcome.
 */
package app.upgrade.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {

    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        if (permissions.length == 0) {
            return deniedPermissions;
        }
        for (String permission : permissions) {
            // The check uses this process's own pid and uid. Only PERMISSION_DENIED entries are
            // collected, in the order they were given.
            int permissionStatus = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            if (permissionStatus == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public interface PermissionCallback {
        void onSuccess();

        void onFailure(String[] deniedPermissions);
    }
}
