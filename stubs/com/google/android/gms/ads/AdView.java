package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AdRequest;

/** Stand-in for the Google ad SDK's banner view: a load shows a plain placeholder banner. */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Ignores request; the SDK fetches and shows a real banner.
        setText("Banner ad (stand-in)");
        setBackgroundColor(0xFFFFF59D);
    }
}
