/*
 * Below API 23 there are no runtime permissions, so it returns false there. The short-circuit
 * keeps shouldShowRequestPermissionRationale, which exists only from that level, from being
 * called.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

public class PermissionHelper {
    /** Whether the platform wants a rationale shown before the permission is asked for. */
    public static boolean showRationale(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission);
    }
}
