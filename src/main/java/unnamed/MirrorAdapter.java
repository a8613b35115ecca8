/*
 * An ArrayAdapter of drawable ids that shows each id as an ImageView. Resource 0 is passed because
 * getView builds its own views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** One image per drawable id: the mirror icons, and the background thumbnails. */
public class MirrorAdapter extends ArrayAdapter<Integer> {
    public MirrorAdapter(Context context, ArrayList<Integer> drawableIds) {
        super(context, 0, drawableIds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; a new one takes the adapter's context.
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        // The Integer item unboxes to the resource id.
        imageView.setImageResource(getItem(position));
        return imageView;
    }
}
