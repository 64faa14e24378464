/*
 * Shows one server page in a WebView, chosen by the "page" string in the launching Intent, which
 * sets both the title and the query value appended to load_url. Each loadWeb call, from onCreate
 * or the refresh button, first starts an asynchronous version check and then loads the page, so an
 * update dialog can appear over a page that is still loading. The WebView client shows the p1
 * progress indicator while a page loads. When the main page fails, the client hides both the
 * indicator and the WebView until the next loadWeb shows them again.
 */
package com.velbevan.games.notificationpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mandi extends AppCompatActivity {
    private WebView wv1;
    private Float version_code;
    private String app_url;

    private Boolean OnUpdatedVersion = true;

    /**
     * Each instance builds this once and onCreate appends the page name, so for page
     * "mandi_yearly" the URL is Config.domain followed by "open_page?page=mandi_yearly".
     */
    public String load_url = Config.domain+"open_page?page=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This title stays when the page name matches none of the cases below, including the
        // default "null" returned when the extra is missing.
        setTitle("Loading...");
        setContentView(R.layout.activity_mandi);
        String page = getIntent().getExtras().getString("page","null");
        if(page.equals("prediction")){
            setTitle("Prediction");
        }
        if(page.equals("game_bolo")){
            setTitle("Game Bolo");
        }else if(page.equals("mandi_monthly")){
            setTitle("Monthly Chart");
        }else if (page.equals("mandi_yearly")){
            setTitle("Yearly Chart");
        }
        else if (page.equals("how_to_use")){
            setTitle("How To Use");
        }
        else if (page.equals("mandi")){
            setTitle("Mandi");
        }
        else if (page.equals("mandi_combine")){
            setTitle("Combine Chart");
        }
        else if (page.equals("help_chart")){
            setTitle("Help Chart");
        }
        else if (page.equals("lottery_predection")){
            setTitle("Predection");
        }
        // The page name is appended as is, without URL encoding, so it must already be a valid
        // query value.
        load_url+=page;
        Toolbar toolbar =findViewById(R.id.toolbar);
        // Enables the up arrow, which onSupportNavigateUp turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        loadWeb();
    }
    /**
     * The View parameter lets the layout bind this as a click handler; it repeats the whole load,
     * including the version check.
     */
    public void refreshPage(View view){
        loadWeb();
    }
    public void loadWeb(){
        // Every load and reload sends a fresh version request before the page starts loading.
        checkVersion();
        findViewById(R.id.p1).setVisibility(View.VISIBLE);
        wv1=findViewById(R.id.mandi_web_view);
        // Shown again here because the error callbacks below hide it after a failed load.
        wv1.setVisibility(View.VISIBLE);
        wv1.setWebViewClient(new MyBrowser());
        // A WebView keeps only the last client set, so this anonymous client replaces MyBrowser
        // and receives every page callback.
        wv1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                findViewById(R.id.p1).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                findViewById(R.id.p1).setVisibility(View.GONE);
            }

            // The older callback has no request to inspect, so any reported error hides the page.
            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description,
                                        final String failingUrl) {
                Toast.makeText(Mandi.this, "Oops! Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                wv1.setVisibility(View.GONE);
                findViewById(R.id.p1).setVisibility(View.GONE);
            }
            // Called from API 23 for the main page and for subresources alike. Only a failed main
            // page hides the WebView, until loadWeb shows it again.
            @Override

            public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                if(!request.isForMainFrame()){
                    return;
                }
                Toast.makeText(Mandi.this, "Oops! Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                wv1.setVisibility(View.GONE);
                findViewById(R.id.p1).setVisibility(View.GONE);
            }
        });
        wv1.getSettings().setLoadsImagesAutomatically(true);
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.loadUrl(load_url);
    }

    public void checkVersion(){
        Call<VersionModel> call = RetrofitClient.getInstance().getApi().version();
        call.enqueue(new Callback<VersionModel>() {
            @Override
            public void onResponse(Call<VersionModel> call, Response<VersionModel> response) {
                // A reply without a body, such as an error status, is only logged with its status
                // code.
                if(response.body() == null){
                    Log.v("error","version check answered "+response.code());
                    return;
                }
                Float api_version = new Float(response.body().version);
                // Kept for the dialog's Update button, which opens this address.
                app_url = response.body().app_url;
                // The server version is compared with the fixed value 3.4: a reply of 3.5 shows
                // the update dialog, while 3.4 or lower changes nothing.
                if(new Float("3.4") < api_version){
                    OnUpdatedVersion = true;
                    // Hides the progress indicator before the dialog appears; the page load itself
                    // keeps running.
                    findViewById(R.id.p1).setVisibility(View.GONE);
                    dialogBox();
                }
            }

            @Override
            public void onFailure(Call<VersionModel> call, Throwable t) {
                // A failed version request is only logged, and the page stays usable.
                Log.v("error",""+t.getMessage());
            }
        });
    }

    public void dialogBox(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Alert! The new update of this app is available. Please Update the app for continue enjoy the service.");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // app_url has been set by checkVersion before it calls this method.
                i.setData(Uri.parse(app_url));
                startActivity(i);
            }
        });
        // On this screen Cancel only closes the dialog and leaves the page open.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar's up arrow like the back button and reports the event as handled.
        onBackPressed();
        return true;
    }
    /**
     * Loads every followed link in place and returns true so navigation stays inside the WebView.
     * loadWeb replaces it right after attaching it.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
