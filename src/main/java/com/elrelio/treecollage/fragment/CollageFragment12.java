/*
 * Shows a five-slot picture collage whose slots are filled from the gallery, reworked through a
 * change-or-edit dialog, and swapped by dragging one slot onto another. Slot state is shared with
 * other screens through static fields on ImageEditingActivity: the per-slot paths, selectedSlot,
 * editImageKey, editImagePath, isImageEdited and pickedImages. A tap sets selectedSlot and either
 * starts a pick or opens the dialog, and every result comes back through onActivityResult, which
 * routes it by request code. Each slot's tag holds its picture's path or Uri, or "" when empty,
 * and is what edits and swaps read.
 */
package com.elrelio.treecollage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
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

public class CollageFragment12 extends Fragment
        implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for slot 1's first pick. It is used by launchPicker. The seven codes in use (1,
     * 512, 111, 112, 113, 200, 20) are all distinct, which onActivityResult needs to tell the
     * results apart.
     */
    private static int requestImage1 = 1;
    ImageView background;
    ImageView imageSlot1, imageSlot2, imageSlot3, imageSlot4, imageSlot5;
    LinearLayout container;
    /**
     * Each Uri stays null until a first pick or change-image result for that slot succeeds in this
     * instance. onClick uses null to choose between starting a pick and opening the dialog, and
     * onDrag resets it to null when a swap leaves the slot's stored path empty.
     */
    public Uri imageUri1, imageUri2, imageUri3, imageUri4, imageUri5;
    private View rootView;
    private int requestImage2 = 512;
    /**
     * Set after a tap on a slot that has no Uri yet, whether that tap started a pick or opened the
     * dialog. It is cleared by a cancelled pick, by the next tap (which then opens the dialog), or
     * by a drop that empties the slot.
     */
    private boolean awaitingPick1 = false;
    private boolean awaitingPick2 = false;
    private boolean awaitingPick3 = false;
    private boolean awaitingPick4 = false;
    private boolean awaitingPick5 = false;
    /**
     * Request code for the dialog's change-image pick. Its result is applied to whichever slot
     * selectedSlot names.
     */
    private int requestChangeImage = 200;
    /**
     * Set when a tap finds that slot's awaitingPick flag set, and cleared after a change-image
     * result for that slot.
     */
    boolean replaceSlot1 = false;
    boolean replaceSlot2 = false;
    boolean replaceSlot3 = false;
    boolean replaceSlot4 = false;
    boolean replaceSlot5 = false;
    /**
     * Request codes for first picks into slots 3, 4 and 5. Slot 2 uses requestImage2.
     */
    private int requestImage3 = 111;
    private int requestImage4 = 112;
    private int requestImage5 = 113;

    /**
     * rootView must already be inflated, so this runs from onCreateView. Every slot is cast to
     * CollageImageView, so the layout must supply that type. Each slot sends its click and drop
     * events to this fragment and starts a drag on long-press. Clip-to-outline limits drawing to
     * the view's outline.
     */
    private void initViews() {
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.imgbg);
        imageSlot1 = (CollageImageView) rootView.findViewById(R.id.image1);
        imageSlot1.setOnLongClickListener(new LongPressDragListener());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        imageSlot1.setClipToOutline(true);
        imageSlot2 = (CollageImageView) rootView.findViewById(R.id.image2);
        imageSlot2.setOnLongClickListener(new LongPressDragListener());
        imageSlot2.setOnClickListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot2.setClipToOutline(true);
        imageSlot3 = (CollageImageView) rootView.findViewById(R.id.image3);
        imageSlot3.setOnLongClickListener(new LongPressDragListener());
        imageSlot3.setOnClickListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot3.setClipToOutline(true);
        imageSlot4 = (CollageImageView) rootView.findViewById(R.id.image4);
        imageSlot4.setOnLongClickListener(new LongPressDragListener());
        imageSlot4.setOnClickListener(this);
        imageSlot4.setOnDragListener(this);
        imageSlot4.setClipToOutline(true);
        imageSlot5 = (CollageImageView) rootView.findViewById(R.id.image5);
        imageSlot5.setOnLongClickListener(new LongPressDragListener());
        imageSlot5.setOnClickListener(this);
        imageSlot5.setOnDragListener(this);
        imageSlot5.setClipToOutline(true);

        // Tags start as "" so getTag().toString() in onClick and onDrag never meets a null on an
        // empty slot.
        imageSlot1.setTag("");
        imageSlot2.setTag("");
        imageSlot3.setTag("");
        imageSlot4.setTag("");
        imageSlot5.setTag("");

        // A non-empty static path refills its slot, for example when the view is created again.
        // The imageUri fields are not restored here, so tapping a refilled slot takes the
        // non-empty-tag branch in onClick and opens the dialog instead of the picker. The static
        // paths must be non-null for equalsIgnoreCase to be called on them.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            imageSlot1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, imageSlot1);
        }
        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, imageSlot2);
            imageSlot2.setTag(ImageEditingActivity.imagePath2);

        }
        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, imageSlot3);
            imageSlot3.setTag(ImageEditingActivity.imagePath3);

        }
        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            imageSlot4.setTag(ImageEditingActivity.imagePath4);

            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, imageSlot4);
        }
        if (!ImageEditingActivity.imagePath5.equalsIgnoreCase("")) {

            imageSlot5.setTag(ImageEditingActivity.imagePath5);

            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath5, imageSlot5);
        }

    }

    /**
     * Builds a titleless dialog from custom_dialog with change, edit and cancel actions. It acts
     * on the slot in ImageEditingActivity.selectedSlot, which onClick always sets before calling
     * it.
     */
    private void showEditDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView txt_changeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView txt_edit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txtcancel);

        // to change image
        txt_changeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The change-image pick uses its own request code. Its result is routed by
                // selectedSlot rather than by slot-specific codes.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, requestChangeImage);
                dialog.dismiss();
            }
        });
        // Edit copies the selected slot's tag into editImagePath and records the slot as a key
        // from "img1" to "img5". It then starts NewEditActivity with request code 20, whose result
        // is handled in onActivityResult. If selectedSlot is outside 1 to 5, nothing is started,
        // but the flag is still cleared and the dialog is still closed.
        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    ImageEditingActivity.editImagePath = imageSlot1.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = imageSlot2.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = imageSlot3.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = imageSlot4.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);

                } else if (ImageEditingActivity.selectedSlot == 5) {
                    ImageEditingActivity.editImageKey = "img5";
                    ImageEditingActivity.editImagePath = imageSlot5.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                }
                // startActivityForResult returns before the editor runs, so this reset happens
                // first. Case 20 applies a result only when isImageEdited is true again by the
                // time that result arrives.
                ImageEditingActivity.isImageEdited = false;
                dialog.dismiss();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // Copying the window's current attributes first means that only the width and height
        // change when they are written back.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Only slot 1 uses this helper. The other slots build the same gallery intent inline in
     * onClick with their own request codes.
     */
    private void launchPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestImage1);
    }


    /**
     * Branch order matters: first-pick successes come first, then cancellations, then the
     * change-image result, and last the generic RESULT_OK switch. Each first-pick success stores
     * the Uri, marks the slot selected, saves its string form as the slot's static path and loads
     * it with Picasso at 700x700, using the launcher icon as placeholder and error image. The tag
     * holds the Uri object, and later readers call toString on it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // With request code 1, RESULT_OK and a null result, this test fails and the call falls
        // through to the generic switch. That switch has no case 1, so nothing happens.
        if (requestCode == requestImage1 && resultCode == Activity.RESULT_OK && null != result) {
            imageUri1 = result.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = imageUri1.toString();
            // Each successful first pick appends its Uri string to pickedImages. The
            // change-image branch below does not append, so replaced images are not added to that
            // list.
            ImageEditingActivity.pickedImages.add(imageUri1.toString());
            Picasso.with(getActivity()).load(imageUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot1);
            imageSlot1.setTag(imageUri1);

        } else if (requestCode == requestImage2 && resultCode == Activity.RESULT_OK) {
            imageUri2 = result.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = imageUri2.toString();
            Picasso.with(getActivity()).load(imageUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot2);
            imageSlot2.setTag(imageUri2);
            ImageEditingActivity.pickedImages.add(imageUri2.toString());

        } else if (requestCode == requestImage3 && resultCode == Activity.RESULT_OK) {
            imageUri3 = result.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = imageUri3.toString();
            Picasso.with(getActivity()).load(imageUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot3);
            imageSlot3.setTag(imageUri3);
            ImageEditingActivity.pickedImages.add(imageUri3.toString());


        } else if (requestCode == requestImage4 && resultCode == Activity.RESULT_OK) {
            imageUri4 = result.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = imageUri4.toString();
            Picasso.with(getActivity()).load(imageUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot4);
            imageSlot4.setTag(imageUri4);
            ImageEditingActivity.pickedImages.add(imageUri4.toString());


        } else if (requestCode == requestImage5 && resultCode == Activity.RESULT_OK) {
            imageUri5 = result.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 = imageUri5.toString();
            Picasso.with(getActivity()).load(imageUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot5);
            imageSlot5.setTag(imageUri5);
            ImageEditingActivity.pickedImages.add(imageUri5.toString());


        } else if (requestCode == requestImage1 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick1 = false;
        } else if (requestCode == requestImage2 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick2 = false;

        } else if (requestCode == requestImage3 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick3 = false;
        } else if (requestCode == requestImage4 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick4 = false;
        } else if (requestCode == requestImage5 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick5 = false;
        } else if (requestCode == requestChangeImage && resultCode == Activity.RESULT_OK) {
            if (ImageEditingActivity.selectedSlot == 1) {
                imageUri1 = result.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = imageUri1.toString();
                Picasso.with(getActivity()).load(imageUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot1);
                imageSlot1.setTag(imageUri1);
                replaceSlot1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                imageUri2 = result.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = imageUri2.toString();
                Picasso.with(getActivity()).load(imageUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot2);
                imageSlot2.setTag(imageUri2);
                replaceSlot2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                imageUri3 = result.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = imageUri3.toString();
                Picasso.with(getActivity()).load(imageUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot3);
                imageSlot3.setTag(imageUri3);
                replaceSlot3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {
                imageUri4 = result.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = imageUri4.toString();
                Picasso.with(getActivity()).load(imageUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot4);
                imageSlot4.setTag(imageUri4);
                replaceSlot4 = false;
            } else if (ImageEditingActivity.selectedSlot == 5) {
                imageUri5 = result.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5 = imageUri5.toString();
                Picasso.with(getActivity()).load(imageUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot5);
                imageSlot5.setTag(imageUri5);
                replaceSlot5 = false;
            }

        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 20 returns from NewEditActivity. The slot is chosen by editImageKey ("img1"
                // to "img5") rather than by selectedSlot. editImageKey is cleared so a repeated
                // result cannot be applied twice.
                case 20:

                    if (ImageEditingActivity.isImageEdited) {
                        // The tag is set to the path string here, while the pick branches store a
                        // Uri. Both forms give a usable string through toString, which the edit
                        // action and onDrag rely on.
                        if (ImageEditingActivity.editImageKey.equals("img1")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageSlot1);
                            imageSlot1.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {

                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageSlot2);
                            imageSlot2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";

                        } else if (ImageEditingActivity.editImageKey.equals("img3")) {

                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageSlot3);
                            imageSlot3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img4")) {

                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageSlot4);
                            imageSlot4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img5")) {

                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageSlot5);
                            imageSlot5.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath5 = ImageEditingActivity.editImagePath;
                        }
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;

            }
        }
    }

    /**
     * Each case first records its slot in selectedSlot, so the dialog and any change-image result
     * act on the tapped slot. In the sequence for slot 1, the first tap on an empty slot picks an
     * image and sets awaitingPick1. The second tap opens the dialog, sets replaceSlot1 and clears
     * awaitingPick1. Later taps open the dialog because imageUri1 is now set.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image1:

                ImageEditingActivity.selectedSlot = 1;

                // Slot 1 sets its own replace flag and clears slot 2's. Each of the other slots,
                // below, clears the replace flags of the lower-numbered slots.
                if (awaitingPick1) {
                    replaceSlot1 = true;
                    replaceSlot2 = false;

                    showEditDialog();

                    awaitingPick1 = false;
                } else {
                    // A null Uri with a non-empty tag means the picture came from a stored path or
                    // a drop, not from a pick in this instance. The dialog is shown, and
                    // awaitingPick1 is still set, so the next tap goes through the branch above.
                    if (imageUri1 == null) {
                        if (imageSlot1.getTag().toString().equalsIgnoreCase("")) {
                            launchPicker();
                        } else {
                            showEditDialog();
                        }
                        awaitingPick1 = true;
                    } else {
                        showEditDialog();
                    }
                }
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (awaitingPick2) {
                    replaceSlot2 = true;
                    replaceSlot1 = false;

                    showEditDialog();

                    awaitingPick2 = false;
                } else {
                    // Same sequence as slot 1, except that the gallery intent is started inline
                    // with requestImage2.
                    if (imageUri2 == null) {
                        if (imageSlot2.getTag().toString().equalsIgnoreCase("")) {
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(galleryIntent, requestImage2);
                        } else {
                            showEditDialog();
                        }

                        awaitingPick2 = true;
                    } else {
                        showEditDialog();
                    }
                }
                break;

            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (awaitingPick3) {
                    replaceSlot2 = false;
                    replaceSlot1 = false;
                    replaceSlot3 = true;

                    showEditDialog();

                    awaitingPick3 = false;
                } else {
                    // Same sequence as slot 1, with requestImage3 for the first pick.
                    if (imageUri3 == null) {
                        if (imageSlot3.getTag().toString().equalsIgnoreCase("")) {
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(galleryIntent, requestImage3);
                        } else {
                            showEditDialog();
                        }
                        awaitingPick3 = true;
                    } else {
                        showEditDialog();
                    }
                }

                break;

            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (awaitingPick4) {
                    replaceSlot2 = false;
                    replaceSlot1 = false;
                    replaceSlot3 = false;
                    replaceSlot4 = true;

                    showEditDialog();

                    awaitingPick4 = false;
                } else {
                    // Same sequence as slot 1, with requestImage4 for the first pick.
                    if (imageUri4 == null) {
                        if (imageSlot4.getTag().toString().equalsIgnoreCase("")) {
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(galleryIntent, requestImage4);
                        } else {
                            showEditDialog();
                        }
                        awaitingPick4 = true;
                    } else {
                        showEditDialog();
                    }
                }

                break;
            case R.id.image5:
                ImageEditingActivity.selectedSlot = 5;
                if (awaitingPick5) {
                    replaceSlot2 = false;
                    replaceSlot1 = false;
                    replaceSlot3 = false;
                    replaceSlot4 = false;
                    replaceSlot5 = true;

                    showEditDialog();

                    awaitingPick5 = false;
                } else {
                    // Same sequence as slot 1, with requestImage5 for the first pick.
                    if (imageUri5 == null) {
                        if (imageSlot5.getTag().toString().equalsIgnoreCase("")) {
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(galleryIntent, requestImage5);
                        } else {
                            showEditDialog();
                        }
                        awaitingPick5 = true;
                    } else {
                        showEditDialog();
                    }
                }

                break;
        }
    }

    /**
     * attachToRoot is false because the fragment's view is attached by the framework from the
     * returned rootView. initViews reads rootView, so it must run after the inflate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.collage_5_5, container, false);

        initViews();

        return rootView;

    }


    /**
     * Starts a drag from the long-pressed slot. The clip data is empty plain text, and the actual
     * payload is the local state, which Android delivers only to views in the same activity.
     * Returning true consumes the long press, so no click follows it.
     */
    private final class LongPressDragListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // Build a plain-text ClipData with an empty label and an empty item.
            ClipData.Item item = new ClipData.Item("");

            String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData dragData = new ClipData(
                    "",
                    clipDescription,
                    item);

            // Instantiate the drag shadow builder.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(
                    view
            );

            // The dragged view travels as local state so the drop target can swap with it.
            DragPayload dragPayload = new DragPayload(view);
            view.startDrag(
                    dragData,  // the data to be dragged
                    myShadow,  // the drag shadow builder
                    dragPayload,
                    0          // flags
            );

            // Indicate that the long-click was handled.
            return true;
        }

    }

    /**
     * Carries the view being dragged as the drag's local state, so onDrag can find the source slot
     * of a drop.
     */
    class DragPayload {
        DragPayload(View v) {
            this.view = v;
        }

        View view;
    }

    /**
     * Only ACTION_DROP does any work. Returning true for every event, including
     * ACTION_DRAG_STARTED, keeps each slot receiving the rest of the drag. Both casts hold here:
     * this listener is registered only on the five ImageView slots, and LongPressDragListener
     * always supplies a DragPayload.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()) {

            // v is the view that receives the drop, and the local state carries the view that was
            // long-pressed.
            case DragEvent.ACTION_DROP:
                ImageView imageViewWhereTheDragEnded = (ImageView) v;
                ImageView imageViewWhereTheDragBegan = (ImageView) ((DragPayload) event.getLocalState()).view;

                // The source drawable is saved before it is overwritten on the next line. Dropping
                // a slot onto itself swaps it with itself and changes nothing.
                Drawable beganDrawable = imageViewWhereTheDragBegan.getDrawable();
                //Set the drawable in the view where the drag started
                imageViewWhereTheDragBegan.setImageDrawable(imageViewWhereTheDragEnded.getDrawable());
                //And set the original drawable to the view where the drag ended
                imageViewWhereTheDragEnded.setImageDrawable(beganDrawable);

                // The target's tag is read before it is replaced. An empty slot's "" travels with
                // it, so dragging a picture onto an empty slot leaves "" on the source.
                String endedDragImageTag = v.getTag().toString();
                //Swap the tags as well
                v.setTag(imageViewWhereTheDragBegan.getTag());
                imageViewWhereTheDragBegan.setTag(endedDragImageTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(imageSlot1, imageSlot2, imageSlot3, imageSlot4, imageSlot5);
                // For example, if slot 1 held a picked picture and was dropped onto empty slot 3,
                // slot 1's path comes back empty here and imageUri1 becomes null. Slot 3 now has a
                // non-empty tag but a null imageUri3, so tapping it opens the dialog.
                if (ImageEditingActivity.imagePath1.isEmpty()) { imageUri1 = null; awaitingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { imageUri2 = null; awaitingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { imageUri3 = null; awaitingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { imageUri4 = null; awaitingPick4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { imageUri5 = null; awaitingPick5 = false; }
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * Nothing is reloaded on resume. Slots are refilled from the stored paths only when initViews
     * runs during view creation.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
