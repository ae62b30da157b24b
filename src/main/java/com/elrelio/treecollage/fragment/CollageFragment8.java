/*
 * Runs a five-slot collage screen: each slot's view tag holds its image (empty string, picked Uri
 * or path string), mirrored in ImageEditingActivity's static imagePath1 to imagePath5 so bindSlots
 * can restore slots when the view is rebuilt. A tap goes to onClick, which records the slot in the
 * static selectedSlot and opens either the gallery or a dialog to change, edit or cancel. Results
 * return through onActivityResult by request code: one pick code per slot, one change code read
 * with selectedSlot, and code 20 for the editor. Long-pressing a slot drags it; dropping it on
 * another swaps their images and tags.
 */
package com.elrelio.treecollage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelio.treecollage.R;
import com.elrelio.treecollage.activity.ImageEditingActivity;
import com.elrelio.treecollage.activity.NewEditActivity;
import com.elrelio.treecollage.view.CollageImageView;
import com.squareup.picasso.Picasso;

/**
 * The fragment itself is the click and drag listener of all five slots, so each handler tells the
 * slots apart by view id, by the dropped view, or by the static selectedSlot.
 */
public class CollageFragment8 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Set in onCreateView before bindSlots runs; bindSlots looks up every view through it.
     */
    private View rootView;
    ImageView backgroundView;
    /**
     * Declared as ImageView but filled by casting to CollageImageView, so the layout must hold
     * that type under image1 to image5 or bindSlots throws ClassCastException.
     */
    ImageView slotView1, slotView2, slotView3, slotView4, slotView5;
    /**
     * Null until a pick or change result arrives for the slot, and reset to null by a drop that
     * leaves the slot's stored path empty; onClick treats a non-null value as a filled slot.
     */
    public Uri pickedUri1;
    public Uri pickedUri2, pickedUri3;
    LinearLayout container;
    public Uri pickedUri4, pickedUri5;
    /**
     * Request codes of each slot's first pick (1, 512, 111, 112, 113); onActivityResult tells
     * slots apart only by these values, so they must differ from each other, from
     * changeRequestCode and from the editor code 20, or the earlier branch would take the result.
     */
    private static int pickRequestCode1 = 1;
    private int pickRequestCode2 = 512;
    // Set once a slot has been filled, so the next tap opens the edit dialog
    private boolean pendingSlot1 = false;
    private boolean pendingSlot2 = false;
    private boolean pendingSlot3 = false;
    private boolean pendingSlot4 = false;
    private boolean pendingSlot5 = false;
    /**
     * One code shared by all five slots for the dialog's change-image pick.
     */
    private int changeRequestCode = 200;
    // Set by a slot's second tap, cleared when "change image" fills that slot
    boolean replaceSlot1 = false;
    boolean replaceSlot2 = false;
    boolean replaceSlot3 = false;
    boolean replaceSlot4 = false;
    boolean replaceSlot5 = false;
    private int pickRequestCode3 = 111;
    private int pickRequestCode4 = 112;
    private int pickRequestCode5 = 113;

    /**
     * Finds the views, wires the listeners of all five slots, then gives every slot a tag and
     * reloads any image whose path is already stored in ImageEditingActivity.
     */
    private void bindSlots() {
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);

        slotView1 = (CollageImageView) rootView.findViewById(R.id.image1);
        // A long press drags the slot, a tap goes to onClick, and every slot also accepts drops,
        // so any slot can be both source and target.
        slotView1.setOnLongClickListener(new DragStarter());
        slotView1.setOnClickListener(this);
        slotView1.setOnDragListener(this);
        // Clips the drawn image to the view's outline shape.
        slotView1.setClipToOutline(true);

        slotView2 = (CollageImageView) rootView.findViewById(R.id.image2);
        slotView2.setOnLongClickListener(new DragStarter());
        slotView2.setOnClickListener(this);
        slotView2.setOnDragListener(this);
        slotView2.setClipToOutline(true);

        slotView3 = (CollageImageView) rootView.findViewById(R.id.image3);
        slotView3.setOnLongClickListener(new DragStarter());
        slotView3.setOnClickListener(this);
        slotView3.setOnDragListener(this);
        slotView3.setClipToOutline(true);

        slotView4 = (CollageImageView) rootView.findViewById(R.id.image4);
        slotView4.setOnLongClickListener(new DragStarter());
        slotView4.setOnClickListener(this);
        slotView4.setOnDragListener(this);
        slotView4.setClipToOutline(true);

        slotView5 = (CollageImageView) rootView.findViewById(R.id.image5);
        slotView5.setOnLongClickListener(new DragStarter());
        slotView5.setOnClickListener(this);
        slotView5.setOnDragListener(this);
        slotView5.setClipToOutline(true);

        // Every tag starts as an empty string because onClick and onDrag call getTag().toString(),
        // which would throw on a null tag.
        slotView1.setTag("");
        slotView2.setTag("");
        slotView3.setTag("");
        slotView4.setTag("");
        slotView5.setTag("");
        // Only slots with a non-empty stored path are reloaded; pickedUri fields stay null here,
        // so onClick recognizes a restored slot by its tag and opens the dialog instead of the
        // gallery.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            slotView1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, slotView1);
        }
        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, slotView2);
            slotView2.setTag(ImageEditingActivity.imagePath2);
        }
        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, slotView3);
            slotView3.setTag(ImageEditingActivity.imagePath3);
        }
        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            slotView4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, slotView4);
        }
        if (!ImageEditingActivity.imagePath5.equalsIgnoreCase("")) {
            slotView5.setTag(ImageEditingActivity.imagePath5);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath5, slotView5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself; the
        // container parameter hides the LinearLayout field of the same name, which bindSlots
        // assigns.
        rootView = inflater.inflate(R.layout.collage_5_1, container, false);
        bindSlots();
        return rootView;
    }

    /**
     * One instance per slot; it keeps no state and takes the pressed view from the callback.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is left empty because the drop handler reads only the local state,
            // never the clip.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            // The DragData local state carries the source view to onDrag, which uses it to find
            // the slot to swap with.
            v.startDrag(data, shadow, new DragData(v), 0);
            // Returning true consumes the long press, so releasing the finger does not also fire
            // onClick.
            return true;
        }
    }

    /**
     * Wraps the view being dragged so the drop target can reach it through getLocalState().
     */
    class DragData {
        View view;

        DragData(View v) {
            view = v;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP changes anything; drag start, enter, exit and end events fall through
        // to the default branch.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap images and tags between the dragged slot and the drop target
                ImageView target = (ImageView) v;
                DragData data = (DragData) event.getLocalState();
                ImageView source = (ImageView) data.view;
                // Dropping a slot onto itself swaps it with itself, so its image and tag stay as
                // they were.
                Drawable temp = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(temp);
                // The target's tag is read before being overwritten; toString() is used because a
                // tag may be a String or a Uri.
                String targetTag = v.getTag().toString();
                v.setTag(source.getTag());
                source.setTag(targetTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(slotView1, slotView2, slotView3, slotView4, slotView5);
                if (ImageEditingActivity.imagePath1.isEmpty()) { pickedUri1 = null; pendingSlot1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { pickedUri2 = null; pendingSlot2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { pickedUri3 = null; pendingSlot3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { pickedUri4 = null; pendingSlot4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { pickedUri5 = null; pendingSlot5 = false; }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DRAG_STARTED included, is what lets each slot go
        // on to receive the drop.
        return true;
    }


    /**
     * Each slot's tap follows the same pattern. If the slot is marked pending, the tap arms that
     * slot for "change image" and opens the dialog. If no Uri was picked and the tag is empty, it
     * opens the gallery; otherwise it opens the dialog. selectedSlot is set first, because the
     * dialog's Edit action and the "change image" result use it to choose the slot.
     */
    @Override
    public void onClick(View v) {
        // Each case follows the same tap cycle. For an empty slot 2: the first tap opens the
        // gallery with code 512 and sets pendingSlot2; if the pick is cancelled, onActivityResult
        // clears the flag, so the next tap opens the gallery again. If it succeeds, the second tap
        // takes the pending branch, arms replaceSlot2 and opens the dialog, and every later tap
        // opens the dialog through the non-null pickedUri2 branch.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingActivity.selectedSlot = 1;
                // The pending flag is set after the first tap, both when the gallery opens and
                // when the dialog opens, so the next tap on this slot takes this branch and sets
                // replaceSlot1.
                if (pendingSlot1) {
                    replaceSlot1 = true;
                    replaceSlot2 = false;
                    showEditDialog();
                    pendingSlot1 = false;
                } else {
                    if (pickedUri1 == null) {
                        // The tag is tested as well as pickedUri1 because a slot restored by
                        // bindSlots or filled by a drop has a tag but no Uri in this field.
                        String tag = slotView1.getTag().toString();
                        if (tag.equalsIgnoreCase("")) {
                            // Slot 1 opens the gallery through launchPicker with pickRequestCode1;
                            // the other slots build the same intent inline with their own codes.
                            launchPicker();
                        } else {
                            showEditDialog();
                        }
                        pendingSlot1 = true;
                    } else {
                        // With a Uri already picked and no pending flag, the dialog opens without
                        // arming replaceSlot1, and the pending flag stays false.
                        showEditDialog();
                    }
                }
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (pendingSlot2) {
                    replaceSlot2 = true;
                    replaceSlot1 = false;
                    showEditDialog();
                    pendingSlot2 = false;
                } else {
                    if (pickedUri2 == null) {
                        String tag = slotView2.getTag().toString();
                        if (tag.equalsIgnoreCase("")) {
                            // Same gallery intent as launchPicker, but with pickRequestCode2, so
                            // the result lands in the slot 2 branch of onActivityResult.
                            Intent i2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i2, pickRequestCode2);
                        } else {
                            showEditDialog();
                        }
                        pendingSlot2 = true;
                    } else {
                        showEditDialog();
                    }
                }
                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (pendingSlot3) {
                    replaceSlot2 = false;
                    replaceSlot1 = false;
                    replaceSlot3 = true;
                    showEditDialog();
                    pendingSlot3 = false;
                } else {
                    if (pickedUri3 == null) {
                        String tag = slotView3.getTag().toString();
                        if (tag.equalsIgnoreCase("")) {
                            Intent i3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i3, pickRequestCode3);
                        } else {
                            showEditDialog();
                        }
                        pendingSlot3 = true;
                    } else {
                        showEditDialog();
                    }
                }
                break;
            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (pendingSlot4) {
                    replaceSlot2 = false;
                    replaceSlot1 = false;
                    replaceSlot3 = false;
                    replaceSlot4 = true;
                    showEditDialog();
                    pendingSlot4 = false;
                } else {
                    if (pickedUri4 == null) {
                        String tag = slotView4.getTag().toString();
                        if (tag.equalsIgnoreCase("")) {
                            Intent i4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i4, pickRequestCode4);
                        } else {
                            showEditDialog();
                        }
                        pendingSlot4 = true;
                    } else {
                        showEditDialog();
                    }
                }
                break;
            case R.id.image5:
                ImageEditingActivity.selectedSlot = 5;
                if (pendingSlot5) {
                    replaceSlot2 = false;
                    replaceSlot1 = false;
                    replaceSlot3 = false;
                    replaceSlot4 = false;
                    replaceSlot5 = true;
                    showEditDialog();
                    pendingSlot5 = false;
                } else {
                    if (pickedUri5 == null) {
                        String tag = slotView5.getTag().toString();
                        if (tag.equalsIgnoreCase("")) {
                            Intent i5 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i5, pickRequestCode5);
                        } else {
                            showEditDialog();
                        }
                        pendingSlot5 = true;
                    } else {
                        showEditDialog();
                    }
                }
                break;
        }
    }

    /**
     * Builds a fresh title-less dialog on each call; its three actions act on the slot last stored
     * in selectedSlot, and each one that is tapped dismisses the dialog afterwards.
     */
    private void showEditDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        // Change image opens the gallery again; the result replaces whichever slot selectedSlot
        // names when it arrives.
        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentpick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The change result comes back with changeRequestCode, not a per-slot code, so
                // onActivityResult picks the slot from selectedSlot, set in onClick.
                startActivityForResult(intentpick, changeRequestCode);
                dialog.dismiss();
            }
        });
        // Edit hands the selected slot's current tag to NewEditActivity; if selectedSlot is
        // outside 1 to 5, no activity starts and the dialog just closes.
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is told which slot it is working on through the static fields
                // editImageKey ("img1" to "img5") and editImagePath. The result handler for code
                // 20 reads them back, so both must be set before the activity starts.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    ImageEditingActivity.editImagePath = slotView1.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = slotView2.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = slotView3.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = slotView4.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 5) {
                    ImageEditingActivity.editImageKey = "img5";
                    ImageEditingActivity.editImagePath = slotView5.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                }
                // The flag is cleared before the editor runs, so the code 20 result reloads a slot
                // only if the flag has become true by the time that result arrives.
                ImageEditingActivity.isImageEdited = false;
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; the slot's pending and replace flags keep the values
        // onClick gave them.
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window's existing attributes are copied first so only width and height change,
        // making the dialog span the screen width and fit its content's height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Used only by slot 1; its result comes back with pickRequestCode1.
     */
    private void launchPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, pickRequestCode1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled in order: successful first picks per slot, cancelled first picks, a
        // successful change pick, then any other successful result by code, of which only 20 is
        // handled.
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick for a slot stores the Uri in the field, in the shared static path, and
        // in pickedImages, loads it at 700x700 with the launcher icon as placeholder and error
        // image, and tags the slot with the Uri.
        if (requestCode == pickRequestCode1 && resultCode == Activity.RESULT_OK && null != data) {
            // getData() holds the content Uri of the image chosen in the gallery.
            pickedUri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = pickedUri1.toString();
            ImageEditingActivity.pickedImages.add(pickedUri1.toString());
            Picasso.with(getActivity())
                    .load(pickedUri1.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slotView1);
            // The tag holds the Uri object itself, while bindSlots and the editor result store
            // Strings, which is why readers of the tag call toString().
            slotView1.setTag(pickedUri1);
        } else if (requestCode == pickRequestCode2 && resultCode == Activity.RESULT_OK) {
            pickedUri2 = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = pickedUri2.toString();
            Picasso.with(getActivity())
                    .load(pickedUri2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slotView2);
            slotView2.setTag(pickedUri2);
            ImageEditingActivity.pickedImages.add(pickedUri2.toString());
        } else if (requestCode == pickRequestCode3 && resultCode == Activity.RESULT_OK) {
            pickedUri3 = data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = pickedUri3.toString();
            Picasso.with(getActivity())
                    .load(pickedUri3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slotView3);
            slotView3.setTag(pickedUri3);
            ImageEditingActivity.pickedImages.add(pickedUri3.toString());
        } else if (requestCode == pickRequestCode4 && resultCode == Activity.RESULT_OK) {
            pickedUri4 = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = pickedUri4.toString();
            Picasso.with(getActivity())
                    .load(pickedUri4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slotView4);
            slotView4.setTag(pickedUri4);
            ImageEditingActivity.pickedImages.add(pickedUri4.toString());
        } else if (requestCode == pickRequestCode5 && resultCode == Activity.RESULT_OK) {
            pickedUri5 = data.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 = pickedUri5.toString();
            Picasso.with(getActivity())
                    .load(pickedUri5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slotView5);
            slotView5.setTag(pickedUri5);
            ImageEditingActivity.pickedImages.add(pickedUri5.toString());
        } else if (requestCode == pickRequestCode1 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot1 = false;
        } else if (requestCode == pickRequestCode2 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot2 = false;
        } else if (requestCode == pickRequestCode3 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot3 = false;
        } else if (requestCode == pickRequestCode4 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot4 = false;
        } else if (requestCode == pickRequestCode5 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot5 = false;
        } else if (requestCode == changeRequestCode && resultCode == Activity.RESULT_OK) {
            if (ImageEditingActivity.selectedSlot == 1) {
                pickedUri1 = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = pickedUri1.toString();
                Picasso.with(getActivity())
                        .load(pickedUri1.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(slotView1);
                slotView1.setTag(pickedUri1);
                replaceSlot1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                pickedUri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = pickedUri2.toString();
                Picasso.with(getActivity())
                        .load(pickedUri2.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(slotView2);
                slotView2.setTag(pickedUri2);
                replaceSlot2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                pickedUri3 = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = pickedUri3.toString();
                Picasso.with(getActivity())
                        .load(pickedUri3.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(slotView3);
                slotView3.setTag(pickedUri3);
                replaceSlot3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {
                pickedUri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = pickedUri4.toString();
                Picasso.with(getActivity())
                        .load(pickedUri4.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(slotView4);
                slotView4.setTag(pickedUri4);
                replaceSlot4 = false;
            } else if (ImageEditingActivity.selectedSlot == 5) {
                pickedUri5 = data.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5 = pickedUri5.toString();
                Picasso.with(getActivity())
                        .load(pickedUri5.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(slotView5);
                slotView5.setTag(pickedUri5);
                replaceSlot5 = false;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // The slot is chosen by the editImageKey string that showEditDialog set.
                    // Clearing it afterwards makes sure a later result cannot apply to the same
                    // slot again.
                    if (ImageEditingActivity.isImageEdited) {
                        // If editImageKey matches none of the five keys, for example an empty one
                        // left by an earlier result, no slot is reloaded, but isImageEdited is
                        // still cleared below.
                        if (ImageEditingActivity.editImageKey.equals("img1")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slotView1);
                            slotView1.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slotView2);
                            slotView2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";
                        } else if (ImageEditingActivity.editImageKey.equals("img3")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slotView3);
                            slotView3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img4")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slotView4);
                            slotView4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img5")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slotView5);
                            slotView5.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath5 = ImageEditingActivity.editImagePath;
                        }
                        // Clearing the flag here means a later code 20 result that arrives without
                        // a new edit leaves every slot as it is.
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    /**
     * Nothing is refreshed on resume; slots change only in bindSlots, on a drop and in
     * onActivityResult.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
