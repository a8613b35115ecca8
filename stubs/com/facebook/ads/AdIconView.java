package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the Audience Network ad icon: a plain coloured square. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed colour; the SDK's view shows the ad's icon.
        setBackgroundColor(0xFFFFA000);
    }
}
