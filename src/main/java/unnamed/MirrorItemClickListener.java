/*
 * Handles clicks in the mirror list. The clicked position indexes frameZoomPan, so the list's
 * order must match that list. The position is also kept as selectedFrame.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.renlero.plus.dittoechomirror.activity.EditingImage;

/** Shows only the chosen mirror frame and makes it the selected one. */
public class MirrorItemClickListener implements AdapterView.OnItemClickListener {
    private final EditingImage editingImage;

    public MirrorItemClickListener(EditingImage editingImage) {
        this.editingImage = editingImage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EditingImage.showOnlyFrame(editingImage, editingImage.frameZoomPan.get(position));
        // The flip button then acts on this frame; the tests flip frame5 after picking item 4.
        editingImage.selectedFrame = position;
    }
}
