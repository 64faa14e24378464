/*
 * Loads the server's notification page into a WebView with JavaScript on. A progress bar shows
 * from the start of each page load until the load finishes or any load error is reported. The up
 * arrow leaves the screen the same way back does.
 */
package com.velbevan.games.notificationpro;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the user's notifications page from the server, as Mandi shows its pages.
 */
public class UserNotification extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_notification);
        // No toolbar is set here, so this relies on the activity's theme providing an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final View progress = findViewById(R.id.notification_progress_bar);
        WebView web = findViewById(R.id.user_notification_web);
        // Setting a client keeps links followed inside the page in this WebView instead of handing
        // them to a browser.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);
            }

            // This callback also fires for a failed image or script of the page, so the bar can
            // hide while the page itself is still loading.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progress.setVisibility(View.GONE);
            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        // Plain concatenation, so Config.domain must end with a slash, as Retrofit also requires
        // of its base URL.
        web.loadUrl(Config.domain + "open_page?page=notification");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
