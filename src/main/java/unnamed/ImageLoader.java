/*
 * A chained loader. getRetriever makes a fresh instance, load remembers a path, and into decodes
 * that file on the calling thread and sets the result on the view. into must come after load,
 * because only load sets the path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Decodes a picture file and shows it in an ImageView: getRetriever(ctx).get(activity).load(path).into(view). */
public class ImageLoader {
    private String path;

    public static ImageLoader getRetriever(Context context) {
        return new ImageLoader();
    }

    public ImageLoader get(Activity activity) {
        return this;
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView imageView) {
        // decodeFile returns null for a file it can't decode, which leaves the view without a
        // picture.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
