/*
 * A static slot that shares one Bitmap between screens; it is null until a picture is stored.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapHolder {
    /** The picture handed between the main menu, the editor and the eraser. */
    public static Bitmap bitmap;
}
