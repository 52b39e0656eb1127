/*
 * Shows a web game in a WebView, taking the address from the gameUrl extra and loading it only
 * when it is an http or https address with a host. Analytics record iframe_open whenever a page
 * finishes loading and iframe_close whenever the activity pauses.
 */
package com.appnext.nextwidget.ui.games;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nextwidget.gp.R;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;
import androidx.appcompat.app.AppCompatActivity;

public final class GamesActivity extends AppCompatActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_games);

        String gameUrl;
        BaseBundle extras = this.getIntent().getExtras();

        gameUrl = extras != null ? extras.getString("gameUrl") : null;

        final WebView webViewGames = (WebView) findViewById(R.id.gamesWebView);
        webViewGames.getSettings().setJavaScriptEnabled(true);
        webViewGames.getSettings().setDomStorageEnabled(true);
        // Scripts and DOM storage are on for game pages, while access to local files is off.
        webViewGames.getSettings().setAllowFileAccess(false);

        webViewGames.getSettings().setBuiltInZoomControls(true);
        webViewGames.getSettings().setUseWideViewPort(true);
        webViewGames.getSettings().setLoadWithOverviewMode(true);
        int SCROLLBARS_OUTSIDE_OVERLAY = 33554432;
        webViewGames.setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

        webViewGames.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AnalyticsManager.reportEvent(AnalyticsManager.instance, GamesActivity.this, AnalyticsEventType.view, "iframe_open", true, null, 240);
            }
        });

        // A missing or rejected address leaves the WebView blank, with no error shown.
        if (gameUrl != null && isWebUrl(gameUrl)) {
            webViewGames.loadUrl(gameUrl);
        }
    }

    /**
     * The scheme is compared case-insensitively, so an HTTPS scheme with a host passes. A file or
     * javascript scheme, or an http address with no host, fails.
     */
    private static boolean isWebUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Logged on every pause, including when the app goes to the background, not only when the
        // game is closed.
        AnalyticsManager.reportEvent(AnalyticsManager.instance, this, AnalyticsEventType.view, "iframe_close", true, null, 240);
    }
}
