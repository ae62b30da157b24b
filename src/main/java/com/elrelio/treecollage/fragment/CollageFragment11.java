/*
 * Runs a five-slot photo collage screen in which each slot's picture is kept in static fields of
 * ImageEditingActivity, so onCreateView restores the pictures whenever the view is built again. A
 * tap on a slot either opens the gallery picker or shows a dialog for replacing or editing the
 * picture. Each result arrives in onActivityResult, where the request code, or for dialog actions
 * the shared selectedSlot, names the slot to update. A long press starts a drag, and a drop swaps
 * pictures and tags between two slots before the shared paths are synced again. onClick must set
 * selectedSlot before any dialog action, because the dialog and the result handler both read it.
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
 * One fragment instance is the click and drag listener for all five slots, so onClick branches on
 * the view id and onDrag works with whichever slot received the drop.
 */
public class CollageFragment11 extends Fragment implements View.OnClickListener,
        View.OnDragListener{
    /**
     * The slot fields are null until setupViews runs from onCreateView, and every handler below
     * dereferences them.
     */
    ImageView slot1, slot2, slot3, slot4, slot5, backgroundImage;
    /**
     * pickedUriN stays null until a first pick or a gallery replacement fills slot N. Once it is
     * non-null, every later tap on that slot goes straight to the edit dialog. onDrag sets it back
     * to null when slot N's shared path is empty.
     */
    public Uri pickedUri1, pickedUri2, pickedUri3, pickedUri4, pickedUri5;
    /**
     * Each slot's first pick uses its own code (1, 512, 111, 112 or 113), so onActivityResult can
     * tell the slot from the code alone. Replacement from the dialog shares code 200 and relies on
     * selectedSlot. requestCode1 is static and so shared by all instances, while the other codes
     * belong to each instance.
     */
    private static int requestCode1 = 1;
    private int requestCode2 = 512;
    /**
     * pendingSlotN records that the last tap on slot N launched the picker or opened the dialog
     * while pickedUriN was null. The next tap finds it true, opens the dialog and clears it. A
     * cancelled pick also clears it.
     */
    private boolean pendingSlot1 = false, pendingSlot2 = false,
            pendingSlot3 = false, pendingSlot4 = false,pendingSlot5 = false;
    private int requestCodeGallery = 200;
    boolean replacingSlot1 = false, replacingSlot2 = false, replacingSlot3 = false, replacingSlot4 = false,replacingSlot5 = false;
    /**
     * Kept so that setupViews, which runs after inflation, can look up every child view through
     * it.
     */
    private View rootView;
    private int requestCode3 = 111, requestCode4 = 112, requestCode5 = 113;
    LinearLayout container;

    /**
     * set up views
     */
    private void setupViews() {
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = (ImageView) rootView.findViewById(R.id.imgbg);
        // Every slot gets the same wiring: a fresh long-press drag starter, this fragment as click
        // and drag listener, and clipping to its outline. The cast requires that these layout ids
        // be CollageImageView instances; otherwise it throws ClassCastException.
        slot1 = (CollageImageView) rootView.findViewById(R.id.image1);
        slot1.setOnLongClickListener(new LongPressDragStarter());
        slot1.setOnClickListener(this);
        slot1.setOnDragListener(this);
        slot1.setClipToOutline(true);

        slot2 = (CollageImageView) rootView.findViewById(R.id.image2);
        slot2.setOnLongClickListener(new LongPressDragStarter());
        slot2.setOnClickListener(this);
        slot2.setOnDragListener(this);
        slot2.setClipToOutline(true);

        slot3 = (CollageImageView) rootView.findViewById(R.id.image3);
        slot3.setOnLongClickListener(new LongPressDragStarter());
        slot3.setOnClickListener(this);
        slot3.setOnDragListener(this);
        slot3.setClipToOutline(true);

        slot4 = (CollageImageView) rootView.findViewById(R.id.image4);
        slot4.setOnLongClickListener(new LongPressDragStarter());
        slot4.setOnClickListener(this);
        slot4.setOnDragListener(this);
        slot4.setClipToOutline(true);

        slot5 = (CollageImageView) rootView.findViewById(R.id.image5);
        slot5.setOnLongClickListener(new LongPressDragStarter());
        slot5.setOnClickListener(this);
        slot5.setOnDragListener(this);
        slot5.setClipToOutline(true);
        // Starting each tag at "" means getTag() never returns null in onClick or onDrag. An empty
        // tag marks an empty slot, and onClick uses that to choose between the picker and the
        // dialog.
        slot1.setTag("");
        slot2.setTag("");
        slot3.setTag("");
        slot4.setTag("");
        slot5.setTag("");

        // Since the paths live in static fields outside the fragment, a newly built view shows the
        // same pictures again. The tag gets the same path so that the dialog's edit action can
        // read it back from the slot.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            slot1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, slot1);
        }
        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, slot2);
            slot2.setTag(ImageEditingActivity.imagePath2);
        }
        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, slot3);
            slot3.setTag(ImageEditingActivity.imagePath3);
        }
        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            slot4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, slot4);
        }
        if (!ImageEditingActivity.imagePath5.equalsIgnoreCase("")) {
            slot5.setTag(ImageEditingActivity.imagePath5);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath5, slot5);
        }
    }

    /**
     * custom dialog
     */
    private void showEditDialog() {

        // All three dialog actions dismiss the dialog. Only change and edit start another
        // activity, and each does so under a different request code.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        // The lookups search the dialog's own content, so these ids must exist in custom_dialog
        // rather than in the fragment layout.
        final TextView txtChangeImage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        final TextView txtEdit = (TextView) dialog.findViewById(R.id.txtedit);
        final TextView txtCancel = (TextView) dialog.findViewById(R.id.txtcancel);
        txtChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The gallery result comes back under requestCodeGallery, and onActivityResult
                // uses selectedSlot, set by the tap that opened this dialog, to decide which slot
                // it belongs to.
                startActivityForResult(galleryIntent, requestCodeGallery);
                dialog.dismiss();
            }
        });// textchangeimage

        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Traced with selectedSlot 3: editImageKey becomes "img3", editImagePath becomes
                // the text of slot3's tag (a Uri or a String, because toString handles both), and
                // NewEditActivity starts under code 20, which case 20 in onActivityResult handles.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    ImageEditingActivity.editImagePath = slot1.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i, 20);

                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = slot2.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = slot3.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = slot4.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i, 20);
                } else if (ImageEditingActivity.selectedSlot == 5) {
                    ImageEditingActivity.editImageKey = "img5";
                    ImageEditingActivity.editImagePath = slot5.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i, 20);
                }
                // If selectedSlot is not 1 to 5, no activity starts, but the flag is still cleared
                // and the dialog still dismissed.
                ImageEditingActivity.isImageEdited = false;


                dialog.dismiss();
            }
        });


        // Cancel leaves selectedSlot as the tap set it, so nothing else changes.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // After show, the window attributes are copied, set to FILL_PARENT width and WRAP_CONTENT
        // height, and written back. The dialog then spans the width of the screen, and its height
        // fits the custom_dialog content.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * Only slot 1 uses this helper. Slots 2 to 5 build the same ACTION_PICK intent inline, each
     * with its own request code.
     */
    private void pickImage() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, requestCode1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below run in a fixed order: first-pick codes with RESULT_OK, then cancels of
        // those codes, then code 200, then any other RESULT_OK. For example, code 1 with RESULT_OK
        // but null data skips the first branch, is not a cancel and is not 200, so it reaches the
        // last branch. That branch switches on 1, matches no case and does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCode1 && resultCode == Activity.RESULT_OK && data != null) {
            // A first pick records the uri in four places: the field, the shared imagePath1, the
            // shared pickedImages list and the slot tag. The edit dialog later reads the slot
            // tag, so the tag must be set.
            pickedUri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = pickedUri1.toString();
            ImageEditingActivity.pickedImages.add(pickedUri1.toString());
            // Picasso decodes the uri resized to 700 by 700 pixels and shows the launcher icon
            // while the image loads and also if loading fails.
            Picasso.with(getActivity()).load(pickedUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot1);
            slot1.setTag(pickedUri1);
        } else if (requestCode == requestCode2 && resultCode == Activity.RESULT_OK) {
            pickedUri2 = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = pickedUri2.toString();
            Picasso.with(getActivity()).load(pickedUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot2);
            slot2.setTag(pickedUri2);
            ImageEditingActivity.pickedImages.add(pickedUri2.toString());
        } else if (requestCode == requestCode3 && resultCode == Activity.RESULT_OK) {
            pickedUri3 = data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = pickedUri3.toString();
            Picasso.with(getActivity()).load(pickedUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot3);
            slot3.setTag(pickedUri3);
            ImageEditingActivity.pickedImages.add(pickedUri3.toString());
        } else if (requestCode == requestCode4 && resultCode == Activity.RESULT_OK) {
            pickedUri4 = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = pickedUri4.toString();
            Picasso.with(getActivity()).load(pickedUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot4);
            slot4.setTag(pickedUri4);
            ImageEditingActivity.pickedImages.add(pickedUri4.toString());
        } else if (requestCode == requestCode5 && resultCode == Activity.RESULT_OK) {
            pickedUri5 = data.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 = pickedUri5.toString();
            Picasso.with(getActivity()).load(pickedUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot5);
            slot5.setTag(pickedUri5);
            ImageEditingActivity.pickedImages.add(pickedUri5.toString());
        } else if (requestCode == requestCode1 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot1 = false;
        } else if (requestCode == requestCode2 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot2 = false;
        } else if (requestCode == requestCode3 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot3 = false;
        } else if (requestCode == requestCode4 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot4 = false;
        } else if (requestCode == requestCode5 && resultCode == Activity.RESULT_CANCELED) {
            pendingSlot5 = false;
        } else if (requestCode == requestCodeGallery && resultCode == Activity.RESULT_OK) {

            // selectedSlot, set by the tap that opened the dialog, names the slot. Like a first
            // pick, this branch updates the slot tag, but not pickedImages.
            if (ImageEditingActivity.selectedSlot == 1) {
                // Setting pickedUriN here also makes later taps on the slot skip the picker and
                // open the dialog.
                pickedUri1 = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = pickedUri1.toString();
                Picasso.with(getActivity()).load(pickedUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot1);
                slot1.setTag(pickedUri1);
                replacingSlot1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                pickedUri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = pickedUri2.toString();
                Picasso.with(getActivity()).load(pickedUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot2);
                slot2.setTag(pickedUri2);
                replacingSlot2 = false;

            } else if (ImageEditingActivity.selectedSlot == 3) {
                pickedUri3 = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = pickedUri3.toString();
                Picasso.with(getActivity()).load(pickedUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot3);
                slot3.setTag(pickedUri3);
                replacingSlot3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {
                pickedUri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = pickedUri4.toString();
                Picasso.with(getActivity()).load(pickedUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot4);
                slot4.setTag(pickedUri4);
                replacingSlot4 = false;
            } else if (ImageEditingActivity.selectedSlot == 5) {
                pickedUri5 = data.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5 = pickedUri5.toString();
                Picasso.with(getActivity()).load(pickedUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot5);
                slot5.setTag(pickedUri5);
                replacingSlot5 = false;
            }
        }
        else if (resultCode == Activity.RESULT_OK)  // result from NewEditActivity
        {
            // Only code 20, the NewEditActivity launch from the dialog, is handled here. Any other
            // RESULT_OK code falls through without effect.
            switch (requestCode) {
                case 20:

                    // isImageEdited is cleared before NewEditActivity starts, so the slot is only
                    // redrawn if that activity set the flag again. editImageKey decides which slot
                    // receives editImagePath. It is reset to empty after use, so a later result
                    // cannot apply the edit a second time.
                    if (ImageEditingActivity.isImageEdited == true) {
                        if (ImageEditingActivity.editImageKey.equals("img1")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot1);
                            slot1.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {
                               ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot2);
                            slot2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";

                        } else if (ImageEditingActivity.editImageKey.equals("img3")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot3);
                            slot3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img4")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot4);
                            slot4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img5")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot5);
                            // Slot 5 stores the uri as a string, while the other branches store
                            // editImagePath as it is.
                            slot5.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath5 = ImageEditingActivity.editImagePath;
                        }


                        ImageEditingActivity.isImageEdited = false;
                    }

                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every case first records the tapped slot in selectedSlot, because the dialog actions and
        // the code 200 result read it later. It then makes a three-way choice based on
        // pendingSlotN, pickedUriN and the tag.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingActivity.selectedSlot = 1;
                // Traced for slot 1 with a restored path: pickedUri1 is null and the tag is
                // non-empty, so the first tap shows the dialog and sets pending. The second tap
                // takes this branch, shows the dialog and clears pending. The two branches then
                // alternate, and every tap shows the dialog.
                if (pendingSlot1) {
                    replacingSlot1 = true;
                    replacingSlot2 = false;
                    showEditDialog();
                    pendingSlot1 = false;
                } else if (pickedUri1 == null) {
                    // The tag is non-empty when setupViews restored a path or a drop moved a
                    // picture in, even though pickedUri1 is still null.
                    if (slot1.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                    } else {
                        showEditDialog();
                    }
                    // pendingSlot1 is set whether the picker or the dialog was opened, so the next
                    // tap takes the pending branch unless a cancelled pick clears it first.
                    pendingSlot1 = true;
                } else {
                    showEditDialog();
                }
                break;

            // Slots 2 to 5 follow the same decision with their own fields and request codes. Slot
            // 2 starts the picker inline instead of through pickImage.
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (pendingSlot2) {
                    replacingSlot2 = true;
                    replacingSlot1 = false;
                    showEditDialog();
                    pendingSlot2 = false;
                } else if (pickedUri2 == null) {
                    if (slot2.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, requestCode2);
                    } else {
                        showEditDialog();
                    }
                    pendingSlot2 = true;
                } else {
                    showEditDialog();
                }
                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (pendingSlot3) {
                    replacingSlot2 = false;
                    replacingSlot1 = false;
                    replacingSlot3 = true;
                    showEditDialog();
                    pendingSlot3 = false;
                } else if (pickedUri3 == null) {
                    if (slot3.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, requestCode3);
                    } else {
                        showEditDialog();
                    }
                    pendingSlot3 = true;
                } else {
                    showEditDialog();
                }
                break;
            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (pendingSlot4) {
                    replacingSlot2 = false;
                    replacingSlot1 = false;
                    replacingSlot3 = false;
                    replacingSlot4 = true;
                    showEditDialog();
                    pendingSlot4 = false;
                } else if (pickedUri4 == null) {
                    if (slot4.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, requestCode4);
                    } else {
                        showEditDialog();
                    }
                    pendingSlot4 = true;
                } else {
                    showEditDialog();
                }
                break;

            case R.id.image5:
                ImageEditingActivity.selectedSlot = 5;
                if (pendingSlot5) {
                    replacingSlot2 = false;
                    replacingSlot1 = false;
                    replacingSlot3 = false;
                    replacingSlot4 = false;
                    replacingSlot5 = true;
                    showEditDialog();
                    pendingSlot5 = false;
                } else if (pickedUri5 == null) {
                    if (slot5.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, requestCode5);
                    } else {
                        showEditDialog();
                    }
                    pendingSlot5 = true;
                } else {
                    showEditDialog();
                }
                break;

        }

    }

    /**
     * Inflation passes false for attachToRoot because the framework adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.collage_5_4, container, false);
        // setupViews needs rootView to be inflated first, because every lookup in it goes through
        // rootView.
        setupViews();

        return rootView;
    }

    @Override
    public boolean onDrag(View dropTarget, DragEvent event) {
        // Only ACTION_DROP changes anything. Every other drag event goes to default and still
        // returns true.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Get the image dropped on and the dragged image
                ImageView imageDroppedOn = (ImageView) dropTarget;
                // Get the ImageView being dragged by getting a reference passed from the DragState object.
                ImageView imageBeingDragged = (ImageView) ((DragState) event.getLocalState()).view;
                // Get the drawable from the dragged Image.
                Drawable temp = imageBeingDragged.getDrawable();
                // Put the drop target's drawable into the dragged image.
                imageBeingDragged.setImageDrawable(imageDroppedOn.getDrawable());
                // Put the dragged drawable into the drop target.
                imageDroppedOn.setImageDrawable(temp);

                // Swap the tags too
                String dropTargetTag = dropTarget.getTag().toString();
                // The drop target's tag is captured as text before being overwritten, while the
                // dragged tag moves as it is, Uri or String. When a slot is dropped onto itself,
                // the pictures stay, and the tag ends up as its own string form.
                dropTarget.setTag(imageBeingDragged.getTag());
                imageBeingDragged.setTag(dropTargetTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(slot1, slot2, slot3, slot4, slot5);
                // pendingSlotN is cleared as well. If it stayed true, the next tap would take the
                // pending branch and open the dialog instead of the picker.
                if (ImageEditingActivity.imagePath1.isEmpty()) { pickedUri1 = null; pendingSlot1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { pickedUri2 = null; pendingSlot2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { pickedUri3 = null; pendingSlot3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { pickedUri4 = null; pendingSlot4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { pickedUri5 = null; pendingSlot5 = false; }
                break;

            default:
                break;
        }
        // Return true so we continue to
        // receive drag events.
        return true;
    }

    /**
     * Adds nothing beyond the base Fragment behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts dragging the long-pressed image slot.
     */
    private final class LongPressDragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data carries no payload. The drop handler reads the dragged view from the
            // DragState passed as local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // With flags 0 the drag is local to this app, and getLocalState in onDrag returns this
            // same DragState. Returning true consumes the long press, so the slot's click listener
            // does not also fire.
            v.startDrag(data, shadowBuilder, new DragState(v), 0);
            return true;
        }
    }// End of private inner class LongPressDragStarter

    /**
     * A custom class to hold the drag state for the app.
     */
    class DragState {

        // Hold a reference to the ImageView being dragged.
        View view;

        DragState(View view) {
            // Store the passed view reference in the internal view variable.
            // This view will be the ImageView being dragged.
            this.view = view;
        }

    }// End of class DragState
}
