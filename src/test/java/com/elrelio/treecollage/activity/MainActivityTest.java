/*
 * Uses Robolectric to check that each home button starts the intended activity. The test reads the
 * next intent recorded on the activity's shadow instead of running the target.
 */
package com.elrelio.treecollage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.elrelio.treecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void treeListButtonOpensPipListActivity() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // performClick goes through the listener set in onCreate. Without that listener,
        // getNextStartedActivity returns null and the assertion fails on it.
        home.findViewById(R.id.btnTreeList).performClick();

        assertEquals(Pip_listActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyButtonOpensWebActivity() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.btnPrivacyPolicy).performClick();

        assertEquals(WebActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
