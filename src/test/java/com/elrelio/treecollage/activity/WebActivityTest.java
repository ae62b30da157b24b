/*
 * Builds one WebActivity per test in field initializers, then checks the page it loads and the
 * WebViewClient it installs: how it routes links, how it reports load errors and how back closes
 * it.
 */
package com.elrelio.treecollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrelio.treecollage.R;
import com.elrelio.treecollage.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
    private final WebView webView = activity.findViewById(R.id.wvPrivacyPolicy);
    /**
     * The client is read from the WebView's shadow, so each test calls its callbacks directly
     * instead of loading real pages.
     */
    private final WebViewClient client = shadowOf(webView).getWebViewClient();

    @Test
    public void loadsThePolicyPageWithTheActionBarHidden() throws Exception {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(AppConfig.privacyPolicyUrl, shadowOf(webView).getLastLoadedUrl());
        assertTrue(AppConfig.privacyPolicyUrl.startsWith("file:///android_asset/"));
        // Opening the asset by the path after the asset prefix proves the policy page is packaged;
        // open throws IOException if it is not.
        activity.getAssets().open(AppConfig.privacyPolicyUrl.substring("file:///android_asset/".length())).close();
    }

    @Test
    public void httpLinksStayInsideAndOtherSchemesGoToAnotherApp() {
        // Returning false lets the WebView load http and https links itself, and no intent is
        // started for them.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.org/"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Returning true means the client took the link, here by starting ACTION_VIEW with the
        // link as its data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:someone@example.org"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mailto:someone@example.org", intent.getDataString());

        // A scheme that no installed app takes leaves the page as it is.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, startActivity cannot resolve this scheme, yet the call must
        // still return true and the activity must stay open.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=example"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loadErrorShowsItsDescriptionAndBackCloses() {
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED",
                "https://example.org/");
        // The toast shows the description passed in, and the error does not close the screen.
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
