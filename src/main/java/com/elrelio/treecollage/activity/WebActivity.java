/*
 * Shows the privacy policy page from AppConfig.privacyPolicyUrl in a WebView with JavaScript on.
 * The custom client keeps http and https pages inside the WebView, sends other schemes to other
 * apps, and shows load errors as a toast.
 */
package com.elrelio.treecollage.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elrelio.treecollage.R;
import com.elrelio.treecollage.config.AppConfig;

public class WebActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    public void onBackPressed() {
        // Back closes the screen at once instead of stepping back through the WebView's page
        // history.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        getSupportActionBar().hide();

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Besides running scripts, pages may open new windows through JavaScript without a user
        // gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // The WebView's own error text is shown as a short toast, and the page stays as
                // the WebView left it.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https itself. Any other scheme is
                // handed to another app through ACTION_VIEW; with no app for it the page stays.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });

        // Loaded after the client is set, so the first page's errors and links already go through
        // it.
        webView.loadUrl(AppConfig.privacyPolicyUrl);
    }
}
