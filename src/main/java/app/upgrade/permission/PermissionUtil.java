/*
 * Tells whether a context holds every permission in a list. It returns true below API 23, where
 * grants come at install time, and false as soon as one permission is not granted.
 */
package app.upgrade.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    private static final String TAG = PermissionUtil.class.getCanonicalName();

    /**
     * Determine context has permissions
     *
     * @param context     context
     * @param permissions permissions
     * @return Boolean
     */
    public static boolean hasPermissions(Context context, @NonNull String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // With an empty list the loop never runs, so the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
