package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the Audience Network native banner renderer: a plain placeholder view. */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        // Ignores ad; the SDK renders that ad's icon, title and button.
        view.setText("Native banner ad (stand-in)");
        view.setBackgroundColor(0xFFFFF59D);
        view.setHeight((int) (100 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
