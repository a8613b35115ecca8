/*
 * Asks the Context whether this process holds a permission, passing the current pid and uid to
 * checkPermission.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {
    /** 0 (granted) when this process holds the permission, else -1 (denied). */
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
