package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Google ad SDK's set-up: nothing is reached; it reports completion on the main looper. */
public class MobileAdsHelper {
    private static final MobileAdsHelper INSTANCE = new MobileAdsHelper();

    public static MobileAdsHelper getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appId, final InitializationListener listener) {
        // Ignores context and appId and reaches no service before reporting completion.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitStatus());
            }
        });
    }
}
