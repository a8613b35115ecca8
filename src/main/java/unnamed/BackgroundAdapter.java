/*
 * Adapts background items to MirrorAdapter by passing it only their thumbnail ids, in the same
 * order, so list position n shows item n.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** One thumbnail per background. */
public class BackgroundAdapter extends MirrorAdapter {
    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> items) {
        super(context, thumbnails(items));
    }

    private static ArrayList<Integer> thumbnails(ArrayList<BackgroundItem> items) {
        ArrayList<Integer> thumbnails = new ArrayList<>();
        for (BackgroundItem item : items) {
            thumbnails.add(item.thumbnail);
        }
        return thumbnails;
    }
}
