/*
 * Robolectric tests for GamesActivity, which takes its game address from the "gameUrl" extra.
 * open() builds and sets up the activity with that extra, and the tests check what the WebView
 * loads and which FirebaseAnalytics events the page and the pause produce.
 * FirebaseAnalytics.events is a static list, so clear() empties it before each test to keep event
 * indexes starting at 0.
 */
package com.appnext.nextwidget.ui.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nextwidget.gp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GamesActivityTest {
    @Before
    public void clear() {
        FirebaseAnalytics.events.clear();
    }

    private static ActivityController<GamesActivity> open(String gameUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamesActivity.class).putExtra("gameUrl", gameUrl);
        return Robolectric.buildActivity(GamesActivity.class, intent).setup();
    }

    @Test
    public void aWebGameLoadsWithScriptsAndReportsItsOpenAndClose() {
        ActivityController<GamesActivity> controller = open("https://games.example/play?id=7");
        WebView webView = controller.get().findViewById(R.id.gamesWebView);

        assertEquals("https://games.example/play?id=7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // No real page loads under Robolectric, so the test calls the installed client's
        // onPageFinished itself to set off the open event.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://games.example/play?id=7");
        // Pausing is expected to record the close event right after the open event.
        controller.pause();
        assertEquals("iframe_open", FirebaseAnalytics.events.get(0).name);
        assertEquals("iframe_close", FirebaseAnalytics.events.get(1).name);
    }

    @Test
    public void aUrlThatIsNotHttpWithAHostIsNotLoaded() {
        // A file URL, a javascript URL and an https URL with an empty host must each leave the
        // WebView with no loaded URL.
        for (String url : new String[] {"file:///sdcard/game.html", "javascript:alert(1)", "https:///nohost"}) {
            WebView webView = open(url).get().findViewById(R.id.gamesWebView);
            // The URL is passed as the assertion message, so a failure names the address that was
            // loaded.
            assertNull(url, shadowOf(webView).getLastLoadedUrl());
        }
    }
}
