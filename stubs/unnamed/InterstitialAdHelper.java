package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the Google ad SDK's interstitial as the files name it: nothing is fetched, a load
 * completes on the main looper and show() puts up a plain placeholder toast.
 */
public class InterstitialAdHelper {
    /** The ad that the files load and show; in the stand-in that is this helper itself. */
    public final InterstitialAdHelper ad = this;
    private final Context context;
    private boolean loaded;

    public InterstitialAdHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The id is dropped; the SDK's interstitial requests ads for that unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // A toast, not the SDK's full-screen ad.
        Toast.makeText(context, "Interstitial ad (stand-in)", Toast.LENGTH_SHORT).show();
    }
}
