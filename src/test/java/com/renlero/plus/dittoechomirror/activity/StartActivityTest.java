/*
 * Walks StartActivity's splash flow under Robolectric. The activity asks for the storage write
 * permission with request code 100 unless it is already granted, then waits a fixed delay before
 * opening MainActivity and finishing. A denial shows a toast and opens MainActivity at once.
 * Leaving during the delay must open nothing.
 */
package com.renlero.plus.dittoechomirror.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renlero.plus.dittoechomirror.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Test
    public void allowedOpensMainActivityAfterTheDelayAndShowsTheLoadedInterstitial() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(WRITE, request.requestedPermissions[0]);
        AppStart.answerPermissionRequest(splash, true);
        assertMainActivityOpensAfterTheDelay(splash);
        // This is the toast that the interstitial's show() puts up, so it proves an interstitial
        // was shown on the way to MainActivity.
        assertEquals("Interstitial ad (stand-in)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alreadyAllowedGoesStraightToTheDelay() {
        // Granted before the activity is built, so its permission check passes and no request is
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertMainActivityOpensAfterTheDelay(splash);
    }

    @Test
    public void deniedShowsAToastAndOpensMainActivity() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppStart.answerPermissionRequest(splash, false);
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        // A denial does not wait for the delay: MainActivity has been started without idling the
        // looper at all.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Ten seconds is well past the delay, so any start still pending after back and the full
        // teardown would show up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    private static void assertMainActivityOpensAfterTheDelay(StartActivity splash) {
        // Worked timing: nothing has started at 4250 ms, and 100 ms more (4350 ms in all) must
        // start MainActivity, so the delay ends in that window after the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4250));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
