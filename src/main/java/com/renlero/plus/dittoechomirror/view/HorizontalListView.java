/*
 * A Gallery with just the XML inflation constructor, so layouts can name this class.
 */
package com.renlero.plus.dittoechomirror.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The editor's horizontal lists of mirror icons and background thumbnails. */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
