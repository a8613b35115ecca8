/*
 * An ArrayAdapter that turns each file path into an ImageView loaded through ImageLoader. Resource
 * 0 is passed because getView builds its own views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** One picture per file path in the album grid. */
public class GridImageAdapter extends ArrayAdapter<String> {
    public GridImageAdapter(Context context, ArrayList<String> paths) {
        super(context, 0, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, so its old picture is replaced by the new load.
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        // Lets the view take the picture's aspect ratio when it sizes itself.
        imageView.setAdjustViewBounds(true);
        ImageLoader.getRetriever(getContext()).load(getItem(position)).into(imageView);
        return imageView;
    }
}
