/*
 * Runs a five-slot photo collage screen. A slot can be filled from the system image picker,
 * replaced, sent to an edit screen, or swapped with another slot by drag and drop. Slot state is
 * split between fields on this fragment (imageUri1..5 and the awaitingPick and pendingReplace
 * flags) and static fields on ImageEditingActivity (imagePath1..5, selectedSlot, editImageKey,
 * editImagePath, isImageEdited). Each slot view's tag also holds the path or URI of the picture it
 * shows. onClick records the tapped slot in selectedSlot before it opens the picker or the option
 * dialog, and onActivityResult later routes each result back by request code, and for replace and
 * edit results by selectedSlot or editImageKey. onCreateView must run before anything else, since
 * initViews reads rootView and restores the paths already stored on ImageEditingActivity.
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
 * Implements the click and drag listeners itself, so one onClick and one onDrag serve all five
 * slot views; onClick tells them apart by view id, and onDrag uses the view it is given.
 */
public class CollageFragment13 extends Fragment implements View.OnClickListener, View.OnDragListener {

    ImageView backgroundImage;
    /**
     * Slot views, held as plain ImageView. Each tag carries the slot's picture path: a String from
     * initViews, an edit result or a drop, or a Uri object after a pick.
     */
    ImageView collageImage1;
    ImageView collageImage2;
    ImageView collageImage3;
    ImageView collageImage4;
    ImageView collageImage5;
    LinearLayout container;
    /**
     * Last URI picked for each slot in this fragment instance. Null means no pick has happened
     * yet, which onClick uses to choose between the picker and the dialog, and onDrag sets it back
     * to null when a swap empties the slot.
     */
    public Uri imageUri1;
    public Uri imageUri2;
    public Uri imageUri3;
    public Uri imageUri4;
    public Uri imageUri5;
    /**
     * Request codes for the first pick into each slot are 1, 512, 111, 112 and 113. They differ
     * from each other, from the shared replace code 200 and from the edit code 20, so
     * onActivityResult can tell every launch apart by code alone.
     */
    private static int requestImage1 = 1;
    private int requestImage2 = 512;
    // Set after a slot was first tapped; the next tap on that slot opens the dialog in replace mode
    private boolean awaitingPick1 = false, awaitingPick2 = false;
    /**
     * Same flags for slots 3 to 5. A cancelled first pick or a swap that empties the slot clears
     * them again.
     */
    private boolean awaitingPick3 = false, awaitingPick4 = false, awaitingPick5 = false;
    /**
     * Inflated layout, kept so initViews can look up the slot views once onCreateView has assigned
     * it.
     */
    private View rootView;
    /**
     * A single code serves all five slots when replacing an image. selectedSlot decides which
     * slot receives the result.
     */
    private int requestReplaceImage = 200;

    /**
     * Set on a slot's second tap. Each flag is cleared once a replace result has filled its
     * slot.
     */
    boolean pendingReplace1 = false;
    boolean pendingReplace2 = false;
    boolean pendingReplace3 = false;
    boolean pendingReplace4 = false;
    boolean pendingReplace5 = false;
    private int requestImage3 = 111;
    private int requestImage4 = 112;
    private int requestImage5 = 113;

    /**
     * Starts a drag from the pressed slot. The clip data is an empty placeholder; the real payload
     * is the DragState local state, which onDrag reads to find the source view.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // Create a new ClipData.
            ClipData data = ClipData.newPlainText("", "");

            // Instantiates the drag shadow builder.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            // Starts the drag

            view.startDrag(data    // data to be dragged
                    , shadowBuilder  // drag shadow builder
                    , new DragState(view)  // local data about the drag and drop operation
                    , 0          // flags
            );

            // Returning true consumes the long press, so the slot's click listener does not also
            // fire and open the picker or dialog.
            return true;
        }
    }

    /**
     * Looks up the slot views in rootView, so it must run after the layout is inflated. It wires
     * every slot to the shared listeners, then restores any picture already recorded in
     * ImageEditingActivity.imagePath1..5. Those static paths must be non-null, since
     * equalsIgnoreCase is called on each one.
     */
    private void initViews() {

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = rootView.findViewById(R.id.imgbg);
        // The cast requires the layout's image1 to image5 views to be CollageImageView instances;
        // any other view type throws ClassCastException here.
        collageImage1 = (CollageImageView) rootView.findViewById(R.id.image1);
        collageImage1.setOnLongClickListener(new ImageLongClickListener());
        collageImage1.setOnClickListener(this);
        collageImage1.setOnDragListener(this);
        // Clipping to the outline keeps the drawn picture inside the view's outline shape.
        collageImage1.setClipToOutline(true);
        collageImage2 = (CollageImageView) rootView.findViewById(R.id.image2);

        collageImage2.setOnLongClickListener(new ImageLongClickListener());
        collageImage2.setOnClickListener(this);
        collageImage2.setOnDragListener(this);
        collageImage2.setClipToOutline(true);
        collageImage3 = (CollageImageView) rootView.findViewById(R.id.image3);
        collageImage3.setOnLongClickListener(new ImageLongClickListener());
        collageImage3.setOnClickListener(this);
        collageImage3.setOnDragListener(this);
        collageImage3.setClipToOutline(true);
        collageImage4 = (CollageImageView) rootView.findViewById(R.id.image4);
        collageImage4.setOnLongClickListener(new ImageLongClickListener());
        collageImage4.setOnClickListener(this);
        collageImage4.setOnDragListener(this);
        collageImage4.setClipToOutline(true);
        collageImage5 = (CollageImageView) rootView.findViewById(R.id.image5);
        collageImage5.setOnLongClickListener(new ImageLongClickListener());
        collageImage5.setOnClickListener(this);
        collageImage5.setOnDragListener(this);
        collageImage5.setClipToOutline(true);

        // Every tag starts as an empty string, so getTag().toString() in onClick, the edit option
        // and onDrag always has a non-null value to read. An empty tag is also how onClick
        // recognises a slot with no picture.
        collageImage1.setTag("");
        collageImage2.setTag("");
        collageImage3.setTag("");
        collageImage4.setTag("");
        collageImage5.setTag("");

        // A stored path gives the slot a non-empty tag while imageUri1 stays null, so the first
        // tap on a restored slot shows the dialog rather than the picker.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            collageImage1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, collageImage1);

        }
        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, collageImage2);
            collageImage2.setTag(ImageEditingActivity.imagePath2);
        }

        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, collageImage3);
            collageImage3.setTag(ImageEditingActivity.imagePath3);

        }
        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            collageImage4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, collageImage4);
        }
        if (!ImageEditingActivity.imagePath5.equalsIgnoreCase("")) {
            collageImage5.setTag(ImageEditingActivity.imagePath5);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath5, collageImage5);
        }

    }

    /**
     * Opens the system image picker for slot 1 only; the other slots build the same intent inline
     * with their own codes. The chosen URI comes back through onActivityResult under
     * requestImage1.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestImage1);
    }

    /**
     * Shows a full-width dialog with change, edit and cancel options. The dialog keeps no slot of
     * its own, so each option acts on whatever ImageEditingActivity.selectedSlot holds when it is
     * tapped, and callers must set that field first.
     */
    private void showImageDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView textChangeImage = dialog.findViewById(R.id.txtchangeimage);
        TextView textEdit = dialog.findViewById(R.id.txtedit);
        TextView textCancel = dialog.findViewById(R.id.txtcancel);

        textChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Uses the shared replace code. The slot is found from selectedSlot, which
                // onClick set.
                startActivityForResult(intent, requestReplaceImage);
                // Dismissing right after the launch is fine, because the picker result arrives in
                // the fragment's onActivityResult, not in the dialog.
                dialog.dismiss();
            }
        });

        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the slot to the editor through static fields. editImageKey names the slot
                // as "img1" to "img5", and editImagePath is the tag as a string, so a Uri tag from
                // a pick is passed in its string form. The code-20 result later uses the key to
                // find the slot again.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    ImageEditingActivity.editImagePath = collageImage1.getTag().toString();
                    Intent intent;
                    intent = new Intent(getActivity(), NewEditActivity.class);
                    // Request code 20 is handled in the RESULT_OK switch at the end of
                    // onActivityResult.
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = collageImage2.getTag().toString();
                    Intent intent;
                    intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = collageImage3.getTag().toString();
                    Intent intent;
                    intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = collageImage4.getTag().toString();
                    Intent intent;
                    intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 5) {
                    ImageEditingActivity.editImageKey = "img5";
                    ImageEditingActivity.editImagePath = collageImage5.getTag().toString();
                    Intent intent;
                    intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                }
                // startActivityForResult returns before the editor runs, so this reset happens
                // first, and the code-20 handler reloads the slot only if isImageEdited is true by
                // the time the result arrives. If selectedSlot is outside 1 to 5, no editor starts
                // and only this reset and the dismiss take place.
                ImageEditingActivity.isImageEdited = false;
                dialog.dismiss();
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
        // Widening is done after show() on the dialog's window. The attributes are copied from
        // that window first, so only width (match parent) and height (wrap content) change and the
        // rest stay as the dialog set them.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Routes each result by request code in this order: first picks for slots 1 to 5, their
     * cancellations, the shared replace code routed by selectedSlot, and finally edit results
     * under code 20. A result matching none of these, such as a cancelled replace or a cancelled
     * edit, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful first pick stores the URI on the fragment, records the slot in
        // selectedSlot, mirrors the URI string into the static path so initViews can restore it
        // later, and appends it to pickedImages.
        if (requestCode == requestImage1 && resultCode == Activity.RESULT_OK && null != data) {
            imageUri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = imageUri1.toString();
            ImageEditingActivity.pickedImages.add(imageUri1.toString());
            // Picasso decodes the picture at 700 by 700 pixels and shows the launcher icon while
            // loading and when loading fails.
            Picasso.with(getActivity()).load(imageUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage1);
            // The tag is the Uri object itself rather than a string. Readers call toString() on
            // it, which gives the same text stored in imagePath1.
            collageImage1.setTag(imageUri1);
        } else if (requestCode == requestImage2 && resultCode == Activity.RESULT_OK) {
            imageUri2 = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = imageUri2.toString();
            Picasso.with(getActivity()).load(imageUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage2);
            collageImage2.setTag(imageUri2);
            // pickedImages gains one entry per successful first pick. A later replace into the
            // same slot does not add to it.
            ImageEditingActivity.pickedImages.add(imageUri2.toString());
        } else if (requestCode == requestImage3 && resultCode == Activity.RESULT_OK) {
            imageUri3 = data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = imageUri3.toString();
            Picasso.with(getActivity()).load(imageUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage3);
            collageImage3.setTag(imageUri3);
            ImageEditingActivity.pickedImages.add(imageUri3.toString());
        } else if (requestCode == requestImage4 && resultCode == Activity.RESULT_OK) {
            imageUri4 = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = imageUri4.toString();
            Picasso.with(getActivity()).load(imageUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage4);
            collageImage4.setTag(imageUri4);
            ImageEditingActivity.pickedImages.add(imageUri4.toString());
        } else if (requestCode == requestImage5 && resultCode == Activity.RESULT_OK) {
            imageUri5 = data.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 = imageUri5.toString();
            Picasso.with(getActivity()).load(imageUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage5);
            collageImage5.setTag(imageUri5);
            ImageEditingActivity.pickedImages.add(imageUri5.toString());
        } else if (requestCode == requestImage1 && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled first pick clears the slot's awaiting flag, so the next tap on a
            // still-empty slot reopens the picker. Example: tapping empty slot 3 launches code 111
            // and sets awaitingPick3 to true; cancelling sets it to false, and the next tap opens
            // the picker again instead of the dialog.
            awaitingPick1 = false;
        } else if (requestCode == requestImage2 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick2 = false;
        } else if (requestCode == requestImage3 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick3 = false;
        } else if (requestCode == requestImage4 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick4 = false;
        } else if (requestCode == requestImage5 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick5 = false;
        } else if (requestCode == requestReplaceImage && resultCode == Activity.RESULT_OK) {
            // The replace branch relies on selectedSlot, which onClick set before the dialog
            // opened, to choose the slot. It overwrites that slot's URI, static path and tag and
            // clears its pendingReplace flag, but leaves pickedImages unchanged.
            if (ImageEditingActivity.selectedSlot == 1) {
                imageUri1 = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = imageUri1.toString();
                Picasso.with(getActivity()).load(imageUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage1);
                collageImage1.setTag(imageUri1);
                pendingReplace1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                imageUri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = imageUri2.toString();
                Picasso.with(getActivity()).load(imageUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage2);
                collageImage2.setTag(imageUri2);
                pendingReplace2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                imageUri3 = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = imageUri3.toString();
                Picasso.with(getActivity()).load(imageUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage3);
                collageImage3.setTag(imageUri3);
                pendingReplace3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {
                imageUri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = imageUri4.toString();
                Picasso.with(getActivity()).load(imageUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage4);
                collageImage4.setTag(imageUri4);
                pendingReplace4 = false;
            } else if (ImageEditingActivity.selectedSlot == 5) {
                imageUri5 = data.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5 = imageUri5.toString();
                Picasso.with(getActivity()).load(imageUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(collageImage5);
                collageImage5.setTag(imageUri5);

                pendingReplace5 = false;
            }
        } else if (Activity.RESULT_OK == resultCode) {
            // Any other successful result goes through this switch, and only code 20, from the
            // dialog's edit option, is handled.
            switch (requestCode) {
                case 20:
                    // editImageKey chooses the slot. editImagePath, as it stands when the result
                    // arrives, becomes the drawn picture, the tag and the static path, so later
                    // taps, edits and restores all use the edited file. The key is cleared
                    // afterwards, so a repeated result with no new key matches no slot.
                    if (ImageEditingActivity.isImageEdited) {
                        if (ImageEditingActivity.editImageKey.equals("img1")) {

                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, collageImage1);
                            collageImage1.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;


                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {

                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, collageImage2);
                            collageImage2.setTag(ImageEditingActivity.editImagePath);

                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";
                        } else if (ImageEditingActivity.editImageKey.equals("img3")) {

                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, collageImage3);
                            collageImage3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;


                        } else if (ImageEditingActivity.editImageKey.equals("img4")) {

                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, collageImage4);
                            collageImage4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img5")) {

                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, collageImage5);
                            collageImage5.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath5 = ImageEditingActivity.editImagePath;

                        }
                        // Clearing the flag means a later code-20 result reloads a slot only if
                        // isImageEdited has been set to true again before it arrives.
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    /**
     * Each slot follows the same rule after recording itself in selectedSlot. An awaiting second
     * tap opens the dialog in replace mode. A slot with no pick in this fragment opens the picker
     * when its tag is empty, or the dialog when a restored path is there. A slot with a picked URI
     * always opens the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                // Set before any branch, so the dialog's options and a later replace result act on
                // this slot.
                ImageEditingActivity.selectedSlot = 1;
                if (awaitingPick1) {
                    // Marks slot 1 for replace and clears only slot 2's mark. The other cases
                    // clear different sets: slot 2 clears 1, slot 3 clears 1 and 2, slot 4 clears
                    // 1 to 3, and slot 5 clears 1 to 4.
                    pendingReplace1 = true;
                    pendingReplace2 = false;
                    showImageDialog();
                    awaitingPick1 = false;
                } else {
                    // Trace for a fresh empty slot: the first tap opens the picker and sets
                    // awaitingPick1. After a successful pick, the second tap takes the branch
                    // above and clears the flag. From then on imageUri1 is non-null, so every tap
                    // shows the dialog.
                    if (imageUri1 == null) {
                        if (collageImage1.getTag().toString().equalsIgnoreCase("")) {
                            openGallery();
                        } else {
                            // A slot restored by initViews has a path in its tag but no URI here,
                            // so every tap shows the dialog and awaitingPick1 flips between true
                            // and false on each tap until a replace sets imageUri1.
                            showImageDialog();
                        }
                        // Set in both cases; if the picker is cancelled, onActivityResult clears
                        // it again.
                        awaitingPick1 = true;
                    } else {
                        showImageDialog();
                    }
                }
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (awaitingPick2) {
                    pendingReplace2 = true;
                    pendingReplace1 = false;
                    showImageDialog();
                    awaitingPick2 = false;
                } else {
                    if (imageUri2 == null) {
                        if (collageImage2.getTag().toString().equalsIgnoreCase("")) {
                            // Same picker intent as openGallery but with slot 2's own code, so the
                            // result fills slot 2.
                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestImage2);
                        } else {
                            showImageDialog();
                        }
                        awaitingPick2 = true;
                    } else {
                        showImageDialog();
                    }
                }
                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (awaitingPick3) {
                    pendingReplace2 = false;
                    pendingReplace1 = false;
                    pendingReplace3 = true;
                    showImageDialog();
                    awaitingPick3 = false;
                } else {
                    if (imageUri3 == null) {
                        if (collageImage3.getTag().toString().equalsIgnoreCase("")) {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestImage3);
                        } else {
                            showImageDialog();
                        }
                        awaitingPick3 = true;
                    } else {
                        showImageDialog();
                    }
                }
                break;
            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (awaitingPick4) {
                    pendingReplace2 = false;
                    pendingReplace1 = false;
                    pendingReplace3 = false;
                    pendingReplace4 = true;
                    showImageDialog();
                    awaitingPick4 = false;
                } else {
                    if (imageUri4 == null) {
                        if (collageImage4.getTag().toString().equalsIgnoreCase("")) {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestImage4);
                        } else {
                            showImageDialog();
                        }
                        awaitingPick4 = true;
                    } else {
                        showImageDialog();
                    }
                }
                break;
            case R.id.image5:
                ImageEditingActivity.selectedSlot = 5;
                if (awaitingPick5) {
                    pendingReplace2 = false;
                    pendingReplace1 = false;
                    pendingReplace3 = false;
                    pendingReplace4 = false;
                    pendingReplace5 = true;
                    showImageDialog();
                    awaitingPick5 = false;
                } else {
                    if (imageUri5 == null) {
                        if (collageImage5.getTag().toString().equalsIgnoreCase("")) {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestImage5);
                        } else {
                            showImageDialog();
                        }
                        awaitingPick5 = true;
                    } else {
                        showImageDialog();
                    }
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container itself. rootView has to be assigned before initViews reads it.
        rootView = layoutInflater.inflate(R.layout.collage_5_6, viewGroup, false);
        initViews();
        return rootView;
    }

    /**
     * Every slot is both a drag source and a drop target. Returning true for every event,
     * including the drag start, keeps the slot registered to receive the drop, and only
     * ACTION_DROP changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:

                // Swap the images and their tags between the dragged view and the drop target
                ImageView target = (ImageView) v;
                // The source view comes from the DragState the long-click listener attached. A
                // drop onto the slot the drag started from swaps the slot with itself and changes
                // nothing visible.
                ImageView source = (ImageView) ((DragState) event.getLocalState()).view;
                Drawable targetDrawable = target.getDrawable();
                Drawable sourceDrawable = source.getDrawable();
                source.setImageDrawable(targetDrawable);
                target.setImageDrawable(sourceDrawable);
                // The tags are swapped together with the drawables, so the path of each slot still
                // matches its picture.
                String destinationUri = v.getTag().toString();
                // The target's tag is turned into a String before the move, while the source's tag
                // object moves as it is. Example: dragging a picked slot 1 onto empty slot 4
                // leaves slot 4 with slot 1's Uri tag and slot 1 with an empty string tag.
                v.setTag(source.getTag());
                source.setTag(destinationUri);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(collageImage1, collageImage2, collageImage3, collageImage4, collageImage5);
                // Runs after storePaths. In the example above, if imagePath1 is now empty, slot 1
                // loses its URI and awaiting flag and returns to the empty-slot rule in onClick. A
                // slot whose path is non-empty keeps its imageUri field unchanged.
                if (ImageEditingActivity.imagePath1.isEmpty()) { imageUri1 = null; awaitingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { imageUri2 = null; awaitingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { imageUri3 = null; awaitingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { imageUri4 = null; awaitingPick4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { imageUri5 = null; awaitingPick5 = false; }

                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wraps the view a drag started from. The long-click listener passes it as the drag's local
     * state, and onDrag casts getLocalState() back to it to find the source slot.
     */
    class DragState {
        View view;

        DragState(View view) {
            this.view = view;
        }
    }
}
