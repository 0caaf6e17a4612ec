/*
 * Runs a runtime permission request through a PermissionHelper fragment attached to the activity
 * under the tag "PermissionHelper". The constructor finds or adds that fragment, and
 * setPermissions stores the names. requestPermissions then registers the callback on the helper
 * and either reports success at once or asks the helper to request only the permissions still
 * denied. setPermissions must be called before requestPermissions, because the stored array goes
 * straight to the checker.
 */
package app.upgrade.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.synono.game.sdk.permission.fragment.PermissionHelper;

import java.util.List;

public class PermissionRequest {

    public Activity activity;
    public PermissionHelper helper;
    public String[] permissions;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
        this.helper = attachHelper(activity);
    }

    public static PermissionHelper findHelper(Activity activity) {
        return (PermissionHelper) activity.getFragmentManager().findFragmentByTag("PermissionHelper");
    }

    public static PermissionHelper attachHelper(Activity activity) {
        PermissionHelper helper = findHelper(activity);
        // Reusing the fragment found by tag keeps a single helper per activity across requests.
        boolean isNewInstance = helper == null;
        if (isNewInstance) {
            helper = new PermissionHelper();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(helper, "PermissionHelper")
                    .commitAllowingStateLoss();
            // Runs the add at once, so the helper is attached before it is used and a later
            // findHelper finds it.
            fragmentManager.executePendingTransactions();
        }
        return helper;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestPermissions(PermissionChecker.PermissionCallback action) {
        // The callback is set before branching, so it is in place on every path.
        helper.setPermissionCallback(action);
        // Below API 23 permissions are granted at install time, so success is reported without any
        // check.
        if (!PermissionChecker.isRuntimePermissionSupported()) {
            action.onSuccess();
        } else {
            List<String> deniedPermissions = PermissionChecker.getDeniedPermissions(activity, permissions);
            // Only the denied subset is sent to the helper; if none is denied, success is reported
            // at once.
            if (deniedPermissions.size() > 0) {
                helper.requestPermissions(
                        activity,
                        deniedPermissions.toArray(new String[deniedPermissions.size()])
                );
            } else {
                action.onSuccess();
            }
        }
    }
}
