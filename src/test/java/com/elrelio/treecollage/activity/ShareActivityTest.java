/*
 * Opens ShareActivity with savedImagePath set to a cache file and checks every button: the app
 * buttons, the chooser, home and back. assertSendsTheCollage is the shared check that an intent
 * carries that file's Uri and the text built from AppConfig.
 */
package com.elrelio.treecollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.elrelio.treecollage.R;
import com.elrelio.treecollage.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private final File collage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "collage.jpg");
    /**
     * Built from the same AppConfig strings that ShareActivity sends, so changing those strings
     * does not break the test.
     */
    private final String text = AppConfig.shareTitle + " Create By : " + AppConfig.creatorName;
    private ShareActivity share;

    private ShareActivity open() {
        ImageEditingActivity.savedImagePath = collage.getPath();
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void eachAppButtonSendsTheCollageToItsAppOrSaysItIsMissing() throws Exception {
        share = open();
        // With checkActivities on, Robolectric will not start an intent that nothing resolves. A
        // button therefore cannot pass by starting an intent aimed at an absent app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packageManager = shadowOf(share.getPackageManager());
        // Each row holds the button id, the package the intent must target and the name the toast
        // uses.
        Object[][] apps = {
                {R.id.iv_whatsapp, "com.whatsapp", "WhatsApp"},
                {R.id.iv_facebook, "com.facebook.katana", "Facebook"},
                {R.id.iv_instagram, "com.instagram.android", "Instagram"},
                {R.id.iv_hike, "com.bsb.hike", "Hike"},
                {R.id.iv_Twitter, "com.twitter.android", "Twitter"},
        };
        for (Object[] app : apps) {
            share.findViewById((Integer) app[0]).performClick();
            // Before the package is registered, a click must show the app name followed by the
            // fixed not-installed text, and it must start nothing.
            assertEquals(app[2] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());

            ComponentName receiver = new ComponentName((String) app[1], app[1] + ".Share");
            packageManager.addActivityIfNotPresent(receiver);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("image/*");
            packageManager.addIntentFilterForActivity(receiver, filter);

            share.findViewById((Integer) app[0]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            // The same click must now start an intent bound to exactly that package.
            assertEquals(app[1], sent.getPackage());
            assertSendsTheCollage(sent);
        }
    }

    @Test
    public void shareMoreOpensTheChooser() {
        share = open();

        share.findViewById(R.id.iv_Share_More).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so the collage checks run on the
        // inner intent.
        assertSendsTheCollage((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void homeReturnsOkAndBackReturnsNothing() {
        share = open();
        share.findViewById(R.id.home).performClick();
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());

        // A fresh activity is opened because the first one is already finishing.
        share = open();
        share.findViewById(R.id.ic_back).performClick();
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
    }

    private void assertSendsTheCollage(Intent sent) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(Uri.fromFile(collage), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
