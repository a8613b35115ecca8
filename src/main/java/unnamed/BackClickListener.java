/*
 * Sends any click to the album screen's onBackPressed, as a press of the back key would.
 */
package unnamed;

import android.view.View;

import com.renlero.plus.dittoechomirror.activity.MyAlbumImage;

public class BackClickListener implements View.OnClickListener {
    private final MyAlbumImage activity;

    public BackClickListener(MyAlbumImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
