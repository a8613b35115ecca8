package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the Audience Network ad choices badge: a plain label. */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
        // Ignores both ad arguments; the SDK's view draws the AdChoices icon.
        setText("AdChoices");
    }
}
