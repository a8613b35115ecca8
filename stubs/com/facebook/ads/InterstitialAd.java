package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the Audience Network interstitial: show() puts up a plain placeholder toast. */
public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        // A toast instead of the SDK's full-screen ad, and onInterstitialDismissed never follows.
        Toast.makeText(context, "Interstitial ad (stand-in)", Toast.LENGTH_SHORT).show();
        listener.onInterstitialDisplayed(this);
    }
}
