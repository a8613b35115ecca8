/*
 * Builds a grant result for each permission, in the same order, by checking it with
 * PermissionChecker. It then calls the activity's onRequestPermissionsResult with the stored
 * request code, as the system would after a request.
 */
package unnamed;

import android.app.Activity;

/** Before API 23 permissions are granted at install: checks each and hands the results on. */
public class PermissionRequestRunnable implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    public PermissionRequestRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // The array has the same length and order as permissions, as onRequestPermissionsResult
        // expects.
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = PermissionChecker.check(activity, permissions[i]);
        }
        // Called directly on whichever thread runs this Runnable.
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
