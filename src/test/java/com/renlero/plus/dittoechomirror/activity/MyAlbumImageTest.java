/*
 * Robolectric tests of the album screen, which scans the app's folder under external storage for
 * saved pictures. write puts files of a chosen size there. The read permission is granted up front
 * or answered through AppStart.answerPermissionRequest. ImageStore.images then shows what the scan
 * found, and the grid adapter's count shows what the screen displays.
 */
package com.renlero.plus.dittoechomirror.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.StandInAd;
import com.renlero.plus.dittoechomirror.AppStart;
import com.renlero.plus.dittoechomirror.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import unnamed.ImageStore;

@RunWith(RobolectricTestRunner.class)
public class MyAlbumImageTest {
    /**
     * The storage read permission that the album checks and requests.
     */
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Ditto Echo Mirror");

    /** Both outlive a test, as they would outlive a screen in the app's process. */
    @After
    public void startAfresh() {
        // Ad loads succeed again in the next test.
        StandInAd.failLoads = false;
        ImageStore.images.clear();
    }

    @Test
    public void listsTheSavedPicturesOver1024BytesWithTheirEndingsInDescendingOrder() throws IOException {
        // Granted before the screen starts, so setup scans at once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // Each file has 2000 bytes; the names mix jpg, png and jpeg endings with an uppercase JPG,
        // a .bak and a txt.
        for (String name : new String[]{"img_2.jpg", "img_10.jpg", "img_3.jpg", "b.png", "c.jpeg", "f.jpg.bak", "d.JPG", "e.txt"}) {
            write(name, 2000);
        }
        // Exactly 1024 bytes is not listed; a file must be over 1024 bytes.
        write("tiny.jpg", 1024);
        MyAlbumImage album = Robolectric.buildActivity(MyAlbumImage.class).setup().get();
        // The listed names include f.jpg.bak but not d.JPG or e.txt. They are in descending string
        // order: img_3 comes before img_2, which comes before img_10, because the characters after
        // the underscore compare as '3' > '2' > '1'; then come f, c and b.
        assertEquals(Arrays.asList("img_3.jpg", "img_2.jpg", "img_10.jpg", "f.jpg.bak", "c.jpeg", "b.png"),
                ImageStore.images.stream().map(path -> new File(path).getName()).toList());
        // The grid's adapter holds the same six paths.
        assertEquals(6, album.gridimage.getAdapter().getCount());
        assertEquals(View.VISIBLE, album.gridimage.getVisibility());
        assertEquals(View.GONE, album.novideoimage.getVisibility());
    }

    @Test
    public void withoutThePermissionItShowsThePlaceholderAsksAgainOnDenialAndScansOnAGrant() throws IOException {
        // No grant is given here, so setup finds the permission missing.
        String saved = write("Ditto Echo Mirror1.jpeg", 2000);
        MyAlbumImage album = Robolectric.buildActivity(MyAlbumImage.class).setup().get();
        assertEquals(View.VISIBLE, album.novideoimage.getVisibility());
        assertEquals(View.GONE, album.gridimage.getVisibility());
        // The screen asked for it with request code 5.
        assertEquals(5, shadowOf(album).getLastRequestedPermission().requestCode);
        // A denial asks again: the second answer goes to that new request.
        AppStart.answerPermissionRequest(album, false);
        // The list stays empty after the denial.
        assertEquals(Collections.emptyList(), ImageStore.images);
        AppStart.answerPermissionRequest(album, true);
        // After the grant the folder is scanned and the one file is listed by its full path.
        assertEquals(Collections.singletonList(saved), ImageStore.images);
        assertEquals(1, album.gridimage.getAdapter().getCount());
        assertEquals(View.VISIBLE, album.gridimage.getVisibility());
        assertEquals(View.GONE, album.novideoimage.getVisibility());
    }

    @Test
    public void backOpensTheMainMenu() {
        MyAlbumImage album = Robolectric.buildActivity(MyAlbumImage.class).setup().get();
        // ic_back's click goes to onBackPressed, which starts the main menu and finishes the
        // album.
        album.ic_back.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertTrue(album.isFinishing());
    }

    @Test
    public void showsTheNativeBannerOrTheBannerWhenItFails() {
        MyAlbumImage album = Robolectric.buildActivity(MyAlbumImage.class).setup().get();
        // Idling lets the ad load callbacks run.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout nativeAds = album.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, nativeAds.getVisibility());
        // One child: the filled native ad view.
        assertEquals(1, nativeAds.getChildCount());
        assertEquals(View.GONE, album.findViewById(R.id.ad_view).getVisibility());

        // Every later ad load now fails, so the second screen hides the native ad container and
        // falls back to the banner.
        StandInAd.failLoads = true;
        album = Robolectric.buildActivity(MyAlbumImage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, album.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.VISIBLE, album.mAdView.getVisibility());
        assertEquals("Banner ad (stand-in)", ((TextView) album.mAdView).getText().toString());
    }

    private String write(String name, int size) throws IOException {
        // The folder may not exist on fresh storage; mkdirs does nothing if it does.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are zeros; the tests rely only on the size and the name.
            out.write(new byte[size]);
        }
        // The album lists this same path form, as the permission test's singleton check relies on.
        return file.getPath();
    }
}
