/*
 * Reads an int from the app's default SharedPreferences and returns defaultValue when the key is
 * absent.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {
    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }
}
