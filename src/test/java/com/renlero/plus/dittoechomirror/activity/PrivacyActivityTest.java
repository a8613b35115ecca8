/*
 * Drives PrivacyActivity under Robolectric. At start the policy page must already be loaded. Web
 * links stay in its WebView, while other schemes go to the system as a VIEW intent. Load errors
 * appear as a toast, and back finishes the screen.
 */
package com.renlero.plus.dittoechomirror.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh activity that
     * setup() has already taken through create, start and resume.
     */
    private final PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

    @Test
    public void loadsThePolicyAndKeepsWebLinksInside() {
        assertEquals("https://sites.google.com/view/example-policy/home", shadowOf(privacy.webView).getLastLoadedUrl());
        assertFalse(client().shouldOverrideUrlLoading(privacy.webView, "https://example.com/terms"));
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void sendsOtherSchemesToTheSystemAndToastsLoadErrors() {
        // True tells the WebView that the client handled the link itself, here by starting an
        // outside activity with the link as its data.
        assertTrue(client().shouldOverrideUrlLoading(privacy.webView, "mailto:privacy@example.com"));
        Intent view = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("mailto:privacy@example.com"), view.getData());
        client().onReceivedError(privacy.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.com");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    private WebViewClient client() {
        // Reads the client the activity installed on its WebView, so the tests can call its
        // callbacks directly, as the WebView would.
        return shadowOf(privacy.webView).getWebViewClient();
    }
}
