/*
 * Robolectric tests of the main menu. pick presses Start, answers the gallery request with a file
 * Uri and returns whatever the menu starts next. A decodable PNG must open the editor showing it,
 * a text file must open nothing, and the other buttons must open their screens.
 */
package com.renlero.plus.dittoechomirror.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.renlero.plus.dittoechomirror.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new test instance per test, so each test gets its own menu.
     */
    private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void aPickedPictureOpensTheEditorWithItOnEveryFrameImage() throws Exception {
        File file = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Two pixels, green then blue, so reading one pixel tells this picture apart.
            Bitmap.createBitmap(new int[]{0xFF00FF00, 0xFF0000FF}, 2, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent editor = pick(file);
        assertEquals(EditingImage.class.getName(), editor.getComponent().getClassName());
        // Built with the menu's own Intent; the menu has already stored the picture in
        // BitmapHolder.
        EditingImage editing = Robolectric.buildActivity(EditingImage.class, editor).setup().get();
        for (ImageView image : new ImageView[]{editing.frame1_1, editing.frame8_5, editing.frame15_3}) {
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertSame(BitmapHolder.bitmap, shown);
            // Pixel (1, 0) is the blue one, exact after the round trip because PNG is lossless.
            assertEquals(0xFF0000FF, shown.getPixel(1, 0));
        }
    }

    @Test
    public void aPictureThatCannotBeDecodedOpensNothing() throws Exception {
        File file = folder.newFile("notes.txt");
        // The file is empty, so decodeStream gives null, the menu starts nothing, and pick returns
        // null.
        assertNull(pick(file));
    }

    @Test
    public void theAlbumAndPrivacyButtonsOpenTheirScreens() {
        menu.findViewById(R.id.btnAlbum).performClick();
        assertEquals(MyAlbumImage.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnPrivacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks the file in the gallery and returns what the menu starts next. */
    private Intent pick(File file) {
        menu.findViewById(R.id.btnStart).performClick();
        Intent gallery = shadowOf(menu).getNextStartedActivity();
        // The menu asks for any image type.
        assertEquals("image/*", gallery.getType());
        // A file Uri lets the content resolver open the file directly.
        shadowOf(menu).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Null when the menu started nothing.
        return shadowOf(menu).getNextStartedActivity();
    }
}
