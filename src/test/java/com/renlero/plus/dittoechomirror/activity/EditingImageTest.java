/*
 * Robolectric tests of the editor screen. Each test starts from a fresh editor over a 100x100 red
 * picture in BitmapHolder. The tests cover the mirror and background lists, the list buttons,
 * dragging and pinching the picture, the round trip through the eraser, and saving. The saving
 * tests use Robolectric's external storage and read the toasts and broadcasts it records. touch
 * builds MotionEvents with several pointers for the gesture tests.
 */
package com.renlero.plus.dittoechomirror.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlero.plus.dittoechomirror.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class EditingImageTest {
    private EditingImage editing;

    @Before
    public void openWithARedPicture() {
        // Stored before the editor is built, so the editor finds it while it is set up.
        BitmapHolder.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        BitmapHolder.bitmap.eraseColor(Color.RED);
        editing = Robolectric.buildActivity(EditingImage.class).setup().get();
        // Runs the work that setup posted to the main looper before any test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMirrorItemShowsOnlyItsFrameAndFlipMirrorsThatFrame() {
        // performItemClick with a null view calls the list's item-click listener for position 4,
        // with id 4.
        editing.listMirror.performItemClick(null, 4, 4);
        // Indexes 0 to 14 cover every frame; only the clicked one stays visible.
        for (int i = 0; i < 15; i++) {
            assertEquals(i == 4 ? View.VISIBLE : View.INVISIBLE, editing.frameZoomPan.get(i).getVisibility());
        }
        editing.flipButton.performClick();
        // Flip negates the selected frame's scaleX: frame5 is index 4 and flips, while frame1
        // keeps 1.
        assertEquals(-1f, editing.frame5.getScaleX(), 0f);
        assertEquals(1f, editing.frame1.getScaleX(), 0f);
        // A second flip negates it back to 1.
        editing.flipButton.performClick();
        assertEquals(1f, editing.frame5.getScaleX(), 0f);
    }

    @Test
    public void aBackgroundItemPutsItsBackgroundBehindTheFrames() {
        // Position 3 of the list shows background5, as the expected pixel below checks.
        editing.listBackground.performItemClick(null, 3, 3);
        // Compares the first pixel of the decoded resource with the first pixel of the bitmap the
        // view shows.
        int expected = BitmapFactory.decodeResource(editing.getResources(), R.drawable.background5).getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) editing.background.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void theMirrorAndBackgroundButtonsOpenOneListAndCloseTheOther() {
        // The mirror list is open at start. Each button opens its own list and hides the other,
        // and pressing the button of the open list hides it.
        assertEquals(View.VISIBLE, editing.listMirror.getVisibility());
        editing.backgroundButton.performClick();
        assertEquals(View.VISIBLE, editing.listBackground.getVisibility());
        assertEquals(View.GONE, editing.listMirror.getVisibility());
        editing.mirrorButton.performClick();
        assertEquals(View.VISIBLE, editing.listMirror.getVisibility());
        assertEquals(View.GONE, editing.listBackground.getVisibility());
        editing.mirrorButton.performClick();
        assertEquals(View.GONE, editing.listMirror.getVisibility());
    }

    @Test
    public void oneFingerMovesThePictureAndTwoFingersScaleIt() {
        // Events from touch carry no offset, so their raw and view coordinates agree.
        View picture = editing.zoomPanLayout;
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // A drag from (100, 100) to (130, 150) gives a translation of 30, 50.
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 150));
        assertEquals(30f, picture.getTranslationX(), 0.01f);
        assertEquals(50f, picture.getTranslationY(), 0.01f);
        // The pointer index bits mark pointer 1 as the new finger; the spacing starts at
        // hypot(100, 0) * 1 = 100.
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 150, 230, 150));
        // Spread to 200 apart: 1 * 200 / 100 = 2 on both axes.
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 150, 280, 150));
        assertEquals(2f, picture.getScaleX(), 0.01f);
        assertEquals(2f, picture.getScaleY(), 0.01f);
        // The same fingers in the view's now doubled coordinates are the same distance on screen.
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 150, 180, 150));
        // Here the spacing is hypot(100, 0) * 2 = 200, equal to the last one, so the scale stays
        // 2.
        assertEquals(2f, picture.getScaleX(), 0.01f);
        // With two fingers down, MOVE only scales, so the translation keeps its 30.
        assertEquals(30f, picture.getTranslationX(), 0.01f);
    }

    @Test
    public void theEraserClearsTheSpotUnderTheFingerAndDoneHandsItToEveryFrame() {
        // The eraser button starts the erase screen for a result, with request code 111.
        editing.eraserButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editing).getNextStartedActivityForResult();
        assertEquals(111, request.requestCode);
        // The erase screen is built from that same Intent, as the system would start it.
        EraseActivity eraser = Robolectric.buildActivity(EraseActivity.class, request.intent).setup().get();
        ImageView picture = eraser.findViewById(R.id.iv_erase);
        // One DOWN at the view's centre is enough, since every touch event erases a spot.
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, picture.getWidth() / 2f, picture.getHeight() / 2f));
        // Done stores the erased copy in BitmapHolder before the result reaches the editor.
        eraser.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        // Hands the result to the editor's onActivityResult by hand, with no data Intent.
        shadowOf(editing).receiveResult(request.intent, Activity.RESULT_OK, null);
        for (ImageView image : new ImageView[]{editing.frame1_1, editing.frame9_1, editing.frame15_3}) {
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // assertSame: each frame shows the very bitmap now in BitmapHolder.
            assertSame(BitmapHolder.bitmap, shown);
            // The centre has alpha 0 while a corner keeps its red, so only a spot was erased.
            assertEquals(0, Color.alpha(shown.getPixel(50, 50)));
            assertEquals(Color.RED, shown.getPixel(2, 2));
        }
    }

    @Test
    public void saveWritesTheVisiblePictureAsANumberedJpegAndOpensTheShareScreen() {
        // Saved pictures go in the app's folder under external storage, with a running number in
        // the file name.
        File folder = new File(Environment.getExternalStorageDirectory(), "Ditto Echo Mirror");
        // Two saves in one editor are expected as number 1, then number 2.
        for (int n = 1; n <= 2; n++) {
            editing.saveButton.performClick();
            File saved = new File(folder, "Ditto Echo Mirror" + n + ".jpeg");
            // savedImagePath is static and holds the file written last.
            assertEquals(saved.getAbsolutePath(), EditingImage.savedImagePath);
            Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
            // The JPEG has the container's size, so it is a drawing of the whole visible layout.
            assertEquals(editing.main_container.getWidth(), jpeg.getWidth());
            assertEquals(editing.main_container.getHeight(), jpeg.getHeight());
            // frame1_1 sits in the container's top left corner and shows the red picture.
            int pixel = jpeg.getPixel(editing.frame1_1.getWidth() / 2, editing.frame1_1.getHeight() / 2);
            // JPEG compression shifts colours, so the test checks ranges rather than exact red.
            assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50);
            // Each save also starts the share screen for a result, with request code 222.
            ShadowActivity.IntentForResult share = shadowOf(editing).getNextStartedActivityForResult();
            assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
            assertEquals(222, share.requestCode);
            // Each save sends one broadcast whose data is the saved file's Uri; the nth broadcast
            // belongs to the nth save.
            Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(n - 1);
            assertEquals(Uri.fromFile(saved), scan.getData());
        }
        // The saves also show this toast text, and it is the latest one.
        assertEquals("Interstitial ad (stand-in)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSaveSaysSoAndOpensNoShareScreen() throws Exception {
        // A plain file where the folder belongs makes the picture unwritable.
        new File(Environment.getExternalStorageDirectory(), "Ditto Echo Mirror").createNewFile();
        editing.saveButton.performClick();
        // The failure shows a toast and starts no screen.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editing).getNextStartedActivityForResult());
    }

    /** A touch with one pointer per x, y pair. */
    static MotionEvent touch(int action, float... xy) {
        // An odd count of numbers drops the last one; pointer ids run from 0 to count - 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times 0, then meta and button state 0, x and y precision 1, and device
        // id, edge flags, source and flags 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
