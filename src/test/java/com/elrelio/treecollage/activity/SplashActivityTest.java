/*
 * Checks the splash screen's timing. After setup the title is animated in its bundled font and an
 * ad request is held. Home opens at five seconds and not before, and a back press before then
 * means nothing opens later.
 */
package com.elrelio.treecollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.elrelio.treecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void blinksTitleInItsFontRequestsAnAdAndOpensHomeAfterFiveSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        TextView title = splash.findViewById(R.id.text);
        assertNotNull(title.getAnimation());
        assertEquals("font5.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        // The ad and its request are read from private fields by name, so renaming either field
        // breaks this test.
        Object interstitialAd = ReflectionHelpers.getField(splash, "interstitialAd");
        assertNotNull(ReflectionHelpers.getField(interstitialAd, "request"));

        // The 4000 and 1000 ms steps bracket the delay: nothing has started at 4 s, and by 5 s
        // MainActivity has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backBeforeFiveSecondsOpensNothingLater() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.get().onBackPressed();
        // The activity is taken through pause, stop and destroy before the looper runs past 5 s,
        // so the check covers the whole exit path.
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
