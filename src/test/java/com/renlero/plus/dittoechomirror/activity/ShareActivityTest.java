/*
 * Exercises ShareActivity under Robolectric once a saved picture exists. Before each test, a blank
 * 40 by 30 JPEG is written to a temporary file, the bitmap and path are published through
 * EditingImage's static fields, and only then is the activity built. The tests cover the preview
 * and its full-screen dialog, the filled native ad unit, the chooser share through a content Uri,
 * targeted shares that depend on an installed app, and the home and back buttons.
 */
package com.renlero.plus.dittoechomirror.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlero.plus.dittoechomirror.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ShareActivity share;
    private File saved;

    @Before
    public void openOnASavedPicture() throws Exception {
        // The TemporaryFolder rule gives every test its own folder and deletes it afterwards, so
        // the fixed file name never clashes between tests.
        saved = folder.newFile("Ditto Echo Mirror1.jpeg");
        EditingImage.savedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The stream must be closed before the activity is built, because a later test compares
        // these exact file bytes with what the share Uri reads back.
        try (FileOutputStream out = new FileOutputStream(saved)) {
            EditingImage.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        EditingImage.savedImagePath = saved.getAbsolutePath();
        share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Runs the work that setup posted to the main looper, so the native ad checks see its
        // results before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePreviewFullScreenOnATapAndFillsTheNativeAdUnit() {
        // 40 is the width given to the bitmap in openOnASavedPicture, which shows the preview came
        // from EditingImage.savedBitmap.
        assertEquals(40, ((BitmapDrawable) share.shareImage.getDrawable()).getBitmap().getWidth());
        share.shareImage.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Bitmap does not override equals, so this passes only if the dialog shows the very object
        // held in EditingImage.savedBitmap, not a copy.
        assertEquals(EditingImage.savedBitmap, ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imgDisplay)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, share.nativeAdContainer.getVisibility());
        // The texts are compared with the ad object's own getters, so the checks hold whatever
        // texts the ad supplies.
        assertEquals(share.nativeAd.getAdvertiserName(), ((TextView) share.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(share.nativeAd.getAdBodyText(), ((TextView) share.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals(share.nativeAd.getAdCallToAction(), ((TextView) share.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }

    @Test
    public void shareMoreOffersAFileProviderUriThatReadsBackTheJpeg() throws Exception {
        share.shareMoreButton.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The file Uri is read from the intent the chooser wraps under EXTRA_INTENT, not from the
        // chooser intent itself.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // This must match the authority the activity passes to FileProvider.getUriForFile and the
        // one the provider is registered under, or the resolver below finds no provider.
        assertEquals("com.renlero.plus.dittoechomirror.provider", uri.getAuthority());
        // Reading through the app's ContentResolver goes through the provider's openFile, which
        // proves the Uri leads back to the same JPEG bytes that were saved.
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aTargetedShareGoesToAnInstalledAppOrToastsWhenItIsMissing() throws Exception {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no registered activity resolves, as a device would.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(facebook);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(facebook, filter);
        share.facebookButton.performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        share.whatsappButton.performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensTheAlbumAsTheOnlyScreenAndBackCloses() {
        share.homeButton.performClick();
        Intent album = shadowOf(share).getNextStartedActivity();
        assertEquals(MyAlbumImage.class.getName(), album.getComponent().getClassName());
        // This is an exact comparison: NEW_TASK with CLEAR_TASK empties the task so the album is
        // its only activity, and any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, album.getFlags());
        assertTrue(share.isFinishing());
        // A second activity is used because the first is already finishing after home, so this one
        // checks back on its own.
        ShareActivity other = Robolectric.buildActivity(ShareActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
