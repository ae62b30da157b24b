/*
 * Builds the tree list afresh for each test through a field initializer, then checks its back
 * button and how it answers the editor's result.
 */
package com.elrelio.treecollage.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.elrelio.treecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Pip_listActivityTest {

    private final Pip_listActivity list = Robolectric.buildActivity(Pip_listActivity.class).setup().get();

    @Test
    public void backClosesTheListWithTheActionBarHidden() {
        assertFalse(list.getSupportActionBar().isShowing());

        list.findViewById(R.id.back).performClick();

        assertTrue(list.isFinishing());
    }

    @Test
    public void onlyAnOkResultOfTheEditorClosesTheList() {
        GridView grid = list.findViewById(R.id.grid);
        // Clicking position 3 with a null view goes through the grid's item click listener. That
        // listener must start the editor for a result, or there is no request here to answer.
        grid.performItemClick(null, 3, 3);
        ShadowActivity.IntentForResult editor = shadowOf(list).getNextStartedActivityForResult();

        // A canceled result leaves the list open. Only RESULT_OK, which ImageEditingActivity
        // passes on after home on the share screen, finishes it.
        shadowOf(list).receiveResult(editor.intent, Activity.RESULT_CANCELED, null);
        assertFalse(list.isFinishing());

        shadowOf(list).receiveResult(editor.intent, Activity.RESULT_OK, new Intent());
        assertTrue(list.isFinishing());
    }
}
