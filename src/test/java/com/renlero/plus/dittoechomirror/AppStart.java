/*
 * Can run from a main method or as a JUnit test; main runs this class through JUnitCore and exits
 * with 0 on success, else 1. The test launches the package's launcher Intent and answers the
 * permission request it finds as the next started activity. It then advances the main looper's
 * clock five seconds so delayed posts run, launches what the first screen started, and draws that
 * screen's decor view into a PNG.
 */
package com.renlero.plus.dittoechomirror;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric: launches the launcher activity, taps Allow on the storage
 * request, waits out the splash, prints the activity in front and saves its screen to
 * target/screen.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // launch builds the Activity class named by the Intent's component, so the launcher Intent
        // must name one.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        answerPermissionRequest(splash, true);
        // idleFor moves the clock as well, running delayed messages that a plain idle would leave
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity returns null if the first screen started nothing, and launch then
        // throws.
        Activity front = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("In front: " + front.getClass().getSimpleName());
        View screen = front.getWindow().getDecorView();
        // setup has laid the decor view out; a zero width or height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }

    /** Answers the screen's last permission request as the system does after a tap on Allow or Deny. */
    public static void answerPermissionRequest(Activity activity, boolean allow) {
        // Robolectric records a permission request as a started activity with the names in an
        // extra, so the next started activity must be that request.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (allow) {
            // Granting in the shadow application makes later permission checks pass, not just this
            // answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // 0 and -1 are the platform's granted and denied codes; the array holds one entry,
        // matching a request for one permission.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{allow ? 0 : -1}));
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class isn't an Activity; setup then takes the Activity
        // through create, start, resume and visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
