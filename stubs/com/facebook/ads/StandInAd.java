package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network ad service's loading: nothing is fetched. A load reports
 * onAdLoaded on the main looper, or onError while a test has set failLoads.
 */
public abstract class StandInAd<L extends AdListener> implements Ad {
    /** Set only by tests: every load then reports an error. */
    public static boolean failLoads;
    protected final Context context;
    protected final String placementId;
    protected L listener;
    protected boolean loaded;

    protected StandInAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Reports a load on the next main-looper turn without any request; the SDK fetches over
        // the network and may report no fill.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onError(StandInAd.this, new AdError("No fill for " + placementId + " (stand-in)"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(StandInAd.this);
                }
            }
        });
    }
}
