/*
 * Feeds the editor a real PNG through the static ImageEditingActivity fields and checks that
 * leaving by back discards a rotation.
 */
package com.elrelio.treecollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.elrelio.treecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NewEditActivityTest {

    @Test
    public void backReturnsWithoutAnEdit() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x4 image is not square, so the rotate click really changes the bitmap before
            // back is pressed.
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageEditingActivity.editImagePath = picture.getPath();
        // Both statics are set before the build, because onCreate reads editImagePath and the
        // assertions compare against these values.
        ImageEditingActivity.isImageEdited = false;
        NewEditActivity edit = Robolectric.buildActivity(NewEditActivity.class).setup().get();

        edit.findViewById(R.id.btnRotate).performClick();
        edit.findViewById(R.id.btnBack).performClick();

        assertTrue(edit.isFinishing());
        // Back never calls setResult, so the code stays RESULT_CANCELED, and the path and flag
        // keep the values set above.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertEquals(picture.getPath(), ImageEditingActivity.editImagePath);
        assertFalse(ImageEditingActivity.isImageEdited);
    }
}
