package com.elrelio.treecollage.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.elrelio.treecollage.R;
import com.elrelio.treecollage.fragment.CollageFragment;
import com.elrelio.treecollage.fragment.CollageFragment10;
import com.elrelio.treecollage.fragment.CollageFragment11;
import com.elrelio.treecollage.fragment.CollageFragment12;
import com.elrelio.treecollage.fragment.CollageFragment13;
import com.elrelio.treecollage.fragment.CollageFragment14;
import com.elrelio.treecollage.fragment.CollageFragment15;
import com.elrelio.treecollage.fragment.CollageFragment16;
import com.elrelio.treecollage.fragment.CollageFragment17;
import com.elrelio.treecollage.fragment.CollageFragment2;
import com.elrelio.treecollage.fragment.CollageFragment3;
import com.elrelio.treecollage.fragment.CollageFragment4;
import com.elrelio.treecollage.fragment.CollageFragment5;
import com.elrelio.treecollage.fragment.CollageFragment6;
import com.elrelio.treecollage.fragment.CollageFragment7;
import com.elrelio.treecollage.fragment.CollageFragment8;
import com.elrelio.treecollage.fragment.CollageFragment9;
import com.elrelio.treecollage.fragment.CollageSlotFragment;
import com.elrelio.treecollage.fragment.ThreeCollageFragment;
import com.elrelio.treecollage.fragment.TripleCollageFragment;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Hosts the collage fragment of the tree tapped in Pip_listActivity. The slot state lives in the
 * static fields below, shared with the fragments and NewEditActivity, so it outlives a recreated
 * view.
 */
public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code of the ShareActivity start; onActivityResult acts only on a result that carries
     * it.
     */
    private static final int requestShare = 300;

    /** The slot (1..8) last tapped; the dialog's edit action reads it. */
    public static int selectedSlot;
    /** "img1".."img8": the slot that NewEditActivity is editing. */
    public static String editImageKey = "";
    /** The image NewEditActivity shows, then the path of the file it saved. */
    public static String editImagePath = "";
    /** Set by NewEditActivity when its edit was saved. */
    public static boolean isImageEdited;

    /** Each slot's picture, a Uri string or a file path; "" for an empty slot. */
    public static String imagePath1 = "";
    /**
     * Slots 2..8 keep the same rule as imagePath1; a collage with fewer slots leaves the rest "".
     */
    public static String imagePath2 = "";
    public static String imagePath3 = "";
    public static String imagePath4 = "";
    public static String imagePath5 = "";
    public static String imagePath6 = "";
    public static String imagePath7 = "";
    public static String imagePath8 = "";

    /** Every picture picked for a slot. */
    public static ArrayList<String> pickedImages = new ArrayList<>();

    /** The image file of the last saved collage, which ShareActivity shows and sends. */
    public static String savedImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);

        // A recreated activity gets its fragment back from the FragmentManager, and the fragment
        // refills its slots from the static paths. A new collage starts empty.
        if (savedInstanceState == null) {
            imagePath1 = "";
            imagePath2 = "";
            imagePath3 = "";
            imagePath4 = "";
            imagePath5 = "";
            imagePath6 = "";
            imagePath7 = "";
            imagePath8 = "";
            pickedImages.clear();

            // The fragment is added only when there is no saved state, so a second fragment
            // doesn't stack on the one the FragmentManager restores.
            getFragmentManager().beginTransaction()
                    .add(R.id.collageContainer, createFragment(Pip_listActivity.selectedPosition))
                    .commit();
        }
    }

    /**
     * The collage fragment of a position in Pip_listActivity.treeDrawableIds.
     */
    private static Fragment createFragment(int position) {
        // Positions 0..18 each give one fragment, in the order of
        // Pip_listActivity.treeDrawableIds; any other value, negative included, gives
        // CollageFragment14.
        switch (position) {
            case 0:
                return new TripleCollageFragment();
            case 1:
                return new ThreeCollageFragment();
            case 2:
                return new CollageFragment();
            case 3:
                return new CollageFragment2();
            case 4:
                return new CollageFragment3();
            case 5:
                return new CollageFragment4();
            case 6:
                return new CollageFragment5();
            case 7:
                return new CollageFragment6();
            case 8:
                return new CollageFragment7();
            case 9:
                return new CollageFragment8();
            case 10:
                return new CollageFragment9();
            case 11:
                return new CollageFragment10();
            case 12:
                return new CollageFragment11();
            case 13:
                return new CollageFragment12();
            case 14:
                return new CollageFragment13();
            case 15:
                return new CollageFragment15();
            case 16:
                return new CollageSlotFragment();
            case 17:
                return new CollageFragment16();
            case 18:
                return new CollageFragment17();
            default:
                return new CollageFragment14();
        }
    }

    /**
     * Loads a content or file Uri string, or a plain file path, into the view.
     */
    public static void loadImage(Activity activity, String path, ImageView imageView) {
        // The picture is scaled to fit inside 700 x 700 with its aspect ratio kept, e.g. 1400 x
        // 700 becomes 700 x 350, which bounds the memory each slot takes.
        Picasso.with(activity).load(toUri(path)).resize(700, 700).centerInside().into(imageView);
    }

    /**
     * Stores each slot's path as its view's tag names it, slot 1 first, after a drag swapped two
     * slots; the slots past the given views stay empty.
     */
    public static void storePaths(ImageView... slots) {
        // There are always eight entries, so all eight static paths are rewritten and views past
        // the eighth are ignored; e.g. three views fill imagePath1..3 and set 4..8 to "".
        String[] paths = new String[8];
        for (int i = 0; i < paths.length; i++) {
            // Every given view must carry its path as a tag; a null tag throws here.
            paths[i] = i < slots.length ? slots[i].getTag().toString() : "";
        }
        imagePath1 = paths[0];
        imagePath2 = paths[1];
        imagePath3 = paths[2];
        imagePath4 = paths[3];
        imagePath5 = paths[4];
        imagePath6 = paths[5];
        imagePath7 = paths[6];
        imagePath8 = paths[7];
    }

    /**
     * The Uri of a content or file Uri string, or of a plain file path.
     */
    static Uri toUri(String path) {
        return path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
    }

    /**
     * Writes the bitmap as a new JPEG file in the app's pictures folder; null, after a toast,
     * when it can't be written.
     */
    static File saveToPictures(Activity activity, Bitmap bitmap, String prefix) {
        // The name is the prefix followed by the current time in milliseconds, so each save writes
        // a new file and doesn't overwrite earlier ones.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                prefix + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // The stream is closed by the try block before the toast, and null tells the caller
            // nothing was written.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
        return file;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnSave:
                saveCollage();
                break;
        }
    }

    /**
     * Draws the collage into an image file in the app's pictures folder and opens ShareActivity.
     */
    private void saveCollage() {
        // The fragment's view must be laid out, because a zero width or height makes createBitmap
        // throw.
        View collage = getFragmentManager().findFragmentById(R.id.collageContainer).getView();
        Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        // Only the fragment's view is drawn, at its laid-out size.
        collage.draw(new Canvas(bitmap));

        File file = saveToPictures(this, bitmap, "collage_");
        if (file == null) {
            // A failed write already showed its toast; the editor stays open so Save can be tapped
            // again.
            return;
        }
        // ShareActivity reads the file from this static field, so the field must be set before the
        // start.
        savedImagePath = file.getPath();
        startActivityForResult(new Intent(this, ShareActivity.class), requestShare);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Home on the share screen closes this editor too, and Pip_listActivity after it.
        if (requestCode == requestShare && resultCode == RESULT_OK) {
            // Passing RESULT_OK on lets Pip_listActivity finish as well; any other result, back on
            // the share screen included, keeps this editor open.
            setResult(RESULT_OK);
            finish();
        }
    }
}
