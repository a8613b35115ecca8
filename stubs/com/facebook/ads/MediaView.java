package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the Audience Network ad media: a plain coloured area. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed colour; the SDK's view shows the ad's image or video.
        setBackgroundColor(0xFF90CAF9);
    }
}
