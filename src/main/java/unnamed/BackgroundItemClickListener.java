/*
 * Handles clicks in the editor's background list. The clicked position indexes bgDMs, so the
 * list's adapter must be built from bgDMs in the same order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.renlero.plus.dittoechomirror.activity.EditingImage;

/** Puts the chosen item's full background behind the frames. */
public class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    private final EditingImage editingImage;

    public BackgroundItemClickListener(EditingImage editingImage) {
        this.editingImage = editingImage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: position 3 shows the fourth item's full background drawable.
        editingImage.background.setImageResource(editingImage.bgDMs.get(position).background);
    }
}
