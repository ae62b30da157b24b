/*
 * Decodes the slot image named by ImageEditingActivity.editImagePath into one bitmap field when
 * the activity is created. Rotate replaces that field and done writes it to a file. The static
 * fields of ImageEditingActivity carry the image in both directions, so editImagePath must be set
 * before this activity starts.
 */
package com.elrelio.treecollage.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.elrelio.treecollage.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Edits the image of one collage slot: each tap on rotate turns it a quarter to the right. Done
 * saves the result as a new file and hands its path back through ImageEditingActivity's static
 * editImagePath and isImageEdited; back returns without a result.
 */
public class NewEditActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView editImage;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_edit);

        editImage = (ImageView) findViewById(R.id.editImage);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnRotate).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);

        // toUri takes both a Uri string and a plain path. If opening fails, or the data does not
        // decode, bitmap stays null and the view is empty, so rotate and done skip their work.
        try (InputStream in = getContentResolver().openInputStream(
                ImageEditingActivity.toUri(ImageEditingActivity.editImagePath))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnRotate:
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    // Each turn builds a new bitmap from the current one, so width and height
                    // swap: an 8x4 image becomes 4x8, and four taps bring it back to the start.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    editImage.setImageBitmap(bitmap);
                }
                break;

            case R.id.btnDone:
                saveAndReturn();
                break;
        }
    }

    /**
     * With no image, done closes without a result. A failed write keeps the editor open, since
     * saveToPictures has already shown the error. Only a successful write publishes the new path
     * and sets RESULT_OK.
     */
    private void saveAndReturn() {
        if (bitmap == null) {
            finish();
            return;
        }
        File file = ImageEditingActivity.saveToPictures(this, bitmap, "edit_");
        if (file == null) {
            return;
        }
        ImageEditingActivity.editImagePath = file.getPath();
        ImageEditingActivity.isImageEdited = true;
        setResult(RESULT_OK);
        finish();
    }
}
