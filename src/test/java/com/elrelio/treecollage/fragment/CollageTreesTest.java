package com.elrelio.treecollage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.elrelio.treecollage.R;
import com.elrelio.treecollage.activity.ImageEditingActivity;
import com.elrelio.treecollage.activity.NewEditActivity;
import com.elrelio.treecollage.activity.Pip_listActivity;
import com.elrelio.treecollage.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

/**
 * Every tree of the list, as a user goes through it: open it, fill its slots from the picker,
 * use the slot dialog, edit a slot, swap two slots, and recreate the view.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTreesTest {

    /**
     * Both have a blue channel of 255, far from the 60 that every colour(i) has, so a replaced
     * picture can never pass for a slot's first one.
     */
    private static final int CHANGED = Color.BLUE;
    private static final int CHANGED_AGAIN = Color.CYAN;

    @ParameterizedRobolectricTestRunner.Parameters(name = "tree {0}")
    public static Collection<Object[]> trees() {
        // One slot count per tree, in the grid's order; its length has to stay at the 20 items the
        // grid is checked for.
        int[] slots = {3, 3, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 6, 6, 6, 8};
        Object[][] trees = new Object[slots.length][];
        for (int i = 0; i < slots.length; i++) {
            trees[i] = new Object[] {i, slots[i]};
        }
        return Arrays.asList(trees);
    }

    private final int position;
    private final int slotCount;
    private Activity editor;

    public CollageTreesTest(int position, int slotCount) {
        this.position = position;
        this.slotCount = slotCount;
    }

    @Test
    public void treeOpensFillsEditsSwapsAndKeepsItsSlots() throws Exception {
        Pip_listActivity list = Robolectric.buildActivity(Pip_listActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.grid);
        assertEquals(20, grid.getAdapter().getCount());
        grid.performItemClick(null, position, position);
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ImageEditingActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(566, opened.requestCode);

        ActivityController<ImageEditingActivity> controller =
                Robolectric.buildActivity(ImageEditingActivity.class, opened.intent).setup();
        editor = controller.get();
        // A tree has no more slots than its count: the next image id is either not defined or not
        // in this layout.
        assertNull(slot(slotCount + 1));

        // An empty slot opens the gallery picker; the picked picture shows in it.
        for (int i = 1; i <= slotCount; i++) {
            assertNull(slot(i).getDrawable());
            slot(i).performClick();
            pick(picture(colour(i), "slot" + i));
            // The picked 60 x 30 picture is wider than tall, so it counts as not turned.
            waitForPicture(slot(i), colour(i), false);
        }

        // A filled slot opens the dialog; cancel closes it, change image replaces the picture,
        // each time it is used.
        slot(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txtcancel).performClick();
        assertFalse(dialog.isShowing());
        slot(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtchangeimage).performClick();
        pick(picture(CHANGED, "changed"));
        waitForPicture(slot(1), CHANGED, false);
        slot(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtchangeimage).performClick();
        pick(picture(CHANGED_AGAIN, "changed-again"));
        waitForPicture(slot(1), CHANGED_AGAIN, false);

        // Edit opens the slot's picture, turns it a quarter, and it comes back into that slot.
        edit(1, CHANGED_AGAIN);
        edit(slotCount, colour(slotCount));

        // The recreated view shows the slots' pictures again.
        controller.recreate();
        editor = controller.get();
        // Slot 1 and the last slot were edited and so turned a quarter; every other slot is still
        // wide.
        waitForPicture(slot(1), CHANGED_AGAIN, true);
        for (int i = 2; i <= slotCount; i++) {
            waitForPicture(slot(i), colour(i), i == slotCount);
        }

        // Save writes the collage as the user sees it and opens the share screen with it; home
        // there closes the editor too. Picasso's fade-in is over before the user saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        editor.findViewById(R.id.btnSave).performClick();
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(ImageEditingActivity.savedImagePath)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // Slot centres are taken relative to the collage view, on the assumption that the saved
        // image starts at its top left. For example, a slot at (120, 300) in the window, 100 x 80,
        // in a collage at (0, 200), is read at pixel (170, 140).
        View collage = editor.getFragmentManager().findFragmentById(R.id.collageContainer).getView();
        for (int i = 1; i <= slotCount; i++) {
            int[] at = new int[2];
            int[] origin = new int[2];
            slot(i).getLocationInWindow(at);
            collage.getLocationInWindow(origin);
            assertNear(i == 1 ? CHANGED_AGAIN : colour(i), saved.getPixel(at[0] - origin[0] + slot(i).getWidth() / 2,
                    at[1] - origin[1] + slot(i).getHeight() / 2));
        }
        ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share.intent).setup().get();
        // The share screen shows the saved collage, so it counts as turned just when the collage
        // is taller than wide.
        waitForPicture(shareActivity.findViewById(R.id.finalimg),
                saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), saved.getHeight() > saved.getWidth());
        shareActivity.findViewById(R.id.home).performClick();
        // Robolectric does not return a result by itself, so the share screen's result code is
        // handed to the editor here.
        shadowOf(editor).receiveResult(share.intent, shadowOf(shareActivity).getResultCode(), null);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // A long press dragged onto another slot swaps the two pictures.
        drag(1, 2);
        waitForPicture(slot(1), colour(2), false);
        // Slot 2 now holds slot 1's edited picture, which is turned; slot 1 holds slot 2's wide
        // one.
        waitForPicture(slot(2), CHANGED_AGAIN, true);

        // A new collage starts empty.
        controller = Robolectric.buildActivity(ImageEditingActivity.class, opened.intent).setup();
        editor = controller.get();
        for (int i = 1; i <= slotCount; i++) {
            assertNull(slot(i).getDrawable());
        }

        // A cancelled pick leaves the slot empty, and its next tap opens the picker again.
        slot(1).performClick();
        pick(null);
        slot(1).performClick();
        pick(picture(colour(1), "slot1"));
        waitForPicture(slot(1), colour(1), false);

        // Dragged onto an empty slot, the picture moves there for good: the emptied slot opens
        // the picker, and the recreated view shows the move.
        drag(1, 2);
        waitForPicture(slot(2), colour(1), false);
        assertNull(slot(1).getDrawable());
        slot(1).performClick();
        // The tap on the emptied slot must have started a picker. Cancelling it keeps slot 1 empty
        // for the checks after the recreate.
        pick(null);
        controller.recreate();
        editor = controller.get();
        waitForPicture(slot(2), colour(1), false);
        assertNull(slot(1).getDrawable());
    }

    private static int colour(int slot) {
        // Slot 1 gives (235, 20, 60) and slot 8 gives (95, 160, 60). Neighbours are 20 apart in
        // red and green, well beyond near()'s tolerance of 8, and 8 slots stay within 0..255.
        return Color.rgb(255 - 20 * slot, 20 * slot, 60);
    }

    /** Edits the slot through its dialog; the edit screen opens with the slot's picture. */
    private void edit(int number, int colour) throws Exception {
        slot(number).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtedit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(NewEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        NewEditActivity newEdit = Robolectric.buildActivity(NewEditActivity.class, edit.intent).setup().get();
        waitForPicture(newEdit.findViewById(R.id.editImage), colour, false);
        newEdit.findViewById(R.id.btnRotate).performClick();
        newEdit.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(newEdit).getResultCode());
        // The result carries no data; the test only checks that the slot shows the turned picture
        // afterwards.
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK, null);
        // A quarter turn makes the 60 x 30 picture 30 x 60, taller than wide.
        waitForPicture(slot(number), colour, true);
    }

    /**
     * A long press on one slot, dropped onto another. Robolectric has no drag surface, so the drop
     * carries the fragment's own drag state for the pressed slot itself.
     */
    private void drag(int from, int to) throws Exception {
        // This is true only if a long-click listener on the slot took the press.
        assertTrue(slot(from).performLongClick());
        // Only the drop is sent, with no drag start, so the fragment must accept a drop on its
        // own.
        slot(to).dispatchDragEvent(DragEventBuilder.newBuilder()
                .setAction(DragEvent.ACTION_DROP).setLocalState(dragState(slot(from))).build());
    }

    /** The fragment's drag state, an inner class that holds the dragged view. */
    private Object dragState(View dragged) throws Exception {
        Fragment fragment = editor.getFragmentManager().findFragmentById(R.id.collageContainer);
        for (Class<?> type : fragment.getClass().getDeclaredClasses()) {
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                // The state is taken to be the nested class that is not the long-click listener
                // and whose constructor ends in a View.
                if (!View.OnLongClickListener.class.isAssignableFrom(type)
                        && parameters[parameters.length - 1] == View.class) {
                    constructor.setAccessible(true);
                    // A non-static inner class's constructor takes the outer fragment first, so
                    // two parameters mean the fragment is passed as well.
                    return parameters.length == 2 ? constructor.newInstance(fragment, dragged)
                            : constructor.newInstance(dragged);
                }
            }
        }
        throw new AssertionError("no drag state in " + fragment.getClass());
    }

    private ImageView slot(int number) {
        // Slots are named image1, image2 and so on. getIdentifier gives 0 when no such id is
        // defined.
        int id = editor.getResources().getIdentifier("image" + number, "id", editor.getPackageName());
        View root = editor.getFragmentManager().findFragmentById(R.id.collageContainer).getView();
        return id == 0 ? null : (ImageView) root.findViewById(id);
    }

    /** Answers the gallery picker that the last tap opened; null cancels it, with no data. */
    private void pick(Uri picture) {
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
        // A cancel sends RESULT_CANCELED with no data intent, as a backed-out picker does.
        shadowOf(editor).receiveResult(picker.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(picture));
    }

    /** A 60 x 30 picture of one colour. */
    private Uri picture(int colour, String name) throws Exception {
        // Wider than tall, so that a quarter turn shows up as height greater than width.
        Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(editor.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the file holds exactly one colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Whether two colours are the same, near enough for a JPEG. */
    private static boolean near(int colour, int pixel) {
        // The bound is strict, so each channel may be off by at most 7.
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 8
                && Math.abs(Color.green(pixel) - Color.green(colour)) < 8
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 8;
    }

    private static void assertNear(int colour, int pixel) {
        assertTrue(Integer.toHexString(pixel) + " is not " + Integer.toHexString(colour), near(colour, pixel));
    }

    /**
     * Lets Picasso deliver, until the slot shows a picture of that colour (near enough for a
     * JPEG), turned upright or not.
     */
    private static void waitForPicture(ImageView view, int colour, boolean turned) throws InterruptedException {
        // The loop runs at most 100 rounds, about 2 s of real time and 10 s of looper time. The
        // real sleep lets Picasso's background threads decode; the idle then runs what they
        // posted.
        for (int i = 0; i < 100; i++) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                // A square bitmap counts as not turned.
                if (near(colour, pixel) && turned == bitmap.getHeight() > bitmap.getWidth()) {
                    return;
                }
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("slot shows no picture of colour " + Integer.toHexString(colour));
    }
}
