/*
 * Base Activity for the app's screens. It adds a recorded permission request code and an inner
 * dispatcher that reaches Activity's own back handling.
 */
package unnamed;

import android.app.Activity;

/** The app's base screen. */
public class BaseActivity extends Activity {
    /** Runs the platform's default back, past any onBackPressed override of the screen. */
    public final BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher();
    /** The request code of the last permission request this screen made. */
    public int permissionRequestCode = -1;

    public void markPermissionRequested(int requestCode) {
        permissionRequestCode = requestCode;
    }

    public class BackPressedDispatcher {
        public void onBackPressed() {
            // The qualified super call skips any subclass override of onBackPressed.
            BaseActivity.super.onBackPressed();
        }
    }
}
