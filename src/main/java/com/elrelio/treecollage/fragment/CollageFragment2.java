/*
 * Fragment that shows four collage slots from the collage_4_2 layout and keeps each slot's picture
 * in step with the static fields of ImageEditingActivity. Tapping an empty slot opens the gallery
 * picker, and tapping a filled one opens a dialog to replace or edit its image. onActivityResult
 * tells the results apart by request code, loads the image with Picasso, tags the view with its
 * URI or path and writes that path back to the matching ImageEditingActivity.imagePathN. A long
 * press starts a drag that carries the source view in DragData. Dropping it on another slot swaps
 * the two pictures and tags, then refreshes the stored paths. selectedSlot, editImageKey,
 * editImagePath and isImageEdited are static state shared with the picker and editor flows, so the
 * slot must be recorded before any dialog or activity is launched.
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
 * Listens for clicks and drops on all four slots itself, and uses v.getId() or selectedSlot to
 * tell which slot an event belongs to.
 */
public class CollageFragment2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Inflated once in onCreateView, and every findViewById in initViews runs against it.
     */
    private View rootView;
    ImageView backgroundView;

    /*
     * Image Views used in Fragments
     * */
    ImageView imageView1, imageView2, imageView3, imageView4;
    LinearLayout container;

    /**
     * The six request codes in use are 1, 20, 111, 112, 200 and 512. They must stay distinct,
     * because onActivityResult routes purely on requestCode.
     */
    private int requestCodeImage2 = 512;
    /**
     * Shared by the dialog's change button for every slot, so the result handler needs
     * selectedSlot to find the target.
     */
    private int requestCodeChange = 200;

    // Set once a slot has been filled, so the next tap opens the edit dialog
    private boolean pendingPick1 = false;
    private boolean pendingPick2 = false;
    private boolean pendingPick3 = false;
    private boolean pendingPick4 = false;

    /**
     * Set to true on a repeat tap of a slot and cleared when a replacement image arrives for it.
     * Nothing in this class branches on these flags.
     */
    boolean changeImage1 = false;
    boolean changeImage2 = false;
    boolean changeImage3 = false;
    boolean changeImage4 = false;

    /**
     * Non-null once a pick result has arrived for the slot. A tap on a slot with a URI goes
     * straight to the dialog. A drop that empties the slot sets its URI back to null.
     */
    public Uri uri1, uri2, uri3, uri4;
    private int requestCodeImage3 = 111;
    private int requestCodeImage4 = 112;
    /**
     * Static, unlike the other request codes, and used only for slot 1's first pick through
     * pickImage.
     */
    private static int pickRequestCode = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.collage_4_2, container,
                false);
        initViews();
        return rootView;
    }

    /*
     * Method to initialise views
     * */
    private void initViews() {
        // The views are cast to CollageImageView and kept as plain ImageView, so every later call
        // goes through the ImageView API.
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);

        imageView1 = (CollageImageView) rootView.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new ImageLongClickListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);

        imageView2 = (CollageImageView) rootView.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new ImageLongClickListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);

        imageView3 = (CollageImageView) rootView.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new ImageLongClickListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);

        imageView4 = (CollageImageView) rootView.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new ImageLongClickListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);


        // Every tag starts as an empty string so that getTag().toString() in onClick,
        // showEditDialog and onDrag never runs on a null tag.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");

        // A non-empty stored path means the slot held an image before this view was created, for
        // example after a swap. It is reloaded, and the tag is set so a tap shows the dialog
        // instead of the picker.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            imageView1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, imageView1);
        }
        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, imageView2);
            imageView2.setTag(ImageEditingActivity.imagePath2);
        }
        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, imageView3);
            imageView3.setTag(ImageEditingActivity.imagePath3);
        }

        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            imageView4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, imageView4);

        }
    }

    @Override
    public void onClick(View v) {

        // Each slot goes through three tap states. For slot 1 with nothing stored, the first tap
        // sees pendingPick1 false, uri1 null and tag "", so it opens the picker and sets
        // pendingPick1. The second tap finds pendingPick1 true, so it shows the dialog and clears
        // the flag. Later taps find uri1 non-null and also show the dialog. A cancelled pick
        // clears the pending flag, so the next tap opens the picker again.
        switch (v.getId()) {

            case R.id.image1:
                // selectedSlot has to be set before showEditDialog, because its edit button reads
                // it to pick the slot.
                ImageEditingActivity.selectedSlot = 1;
                if (pendingPick1) {
                    changeImage1 = true;
                    changeImage2 = false;
                    showEditDialog();
                    pendingPick1 = false;
                } else if (uri1 != null) {
                    showEditDialog();
                } else {
                    // A slot with a restored path has a tag but no URI, so it shows the dialog
                    // rather than the picker. The pending flag is still set, so the next tap also
                    // lands on the dialog.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();

                    } else {
                        showEditDialog();
                    }
                    pendingPick1 = true;
                }
                break;

            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (pendingPick2) {
                    changeImage2 = true;
                    changeImage1 = false;
                    showEditDialog();
                    pendingPick2 = false;
                } else if (uri2 != null) {
                    showEditDialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        // Slots 2 to 4 build the picker intent inline with their own request code,
                        // while slot 1 goes through pickImage.
                        Intent pickPhotoIntent2 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhotoIntent2, requestCodeImage2);
                    } else {
                        showEditDialog();
                    }

                    pendingPick2 = true;
                }

                break;

            case R.id.image3:

                ImageEditingActivity.selectedSlot = 3;
                if (pendingPick3) {
                    changeImage2 = false;
                    changeImage1 = false;
                    changeImage3 = true;
                    showEditDialog();
                    pendingPick3 = false;
                } else if (uri3 != null) {
                    showEditDialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickPhotoIntent3 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhotoIntent3, requestCodeImage3);
                    } else {
                        showEditDialog();
                    }
                    pendingPick3 = true;
                }
                break;


            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (pendingPick4) {
                    changeImage2 = false;
                    changeImage1 = false;
                    changeImage3 = false;
                    changeImage4 = true;
                    showEditDialog();
                    pendingPick4 = false;
                } else if (uri4 != null) {
                    showEditDialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickPhotoIntent4 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhotoIntent4, requestCodeImage4);
                    } else {
                        showEditDialog();
                    }
                    pendingPick4 = true;
                }
                break;
        }
    }


    /**
     * Builds a dialog with three actions for the slot named by selectedSlot, which the caller sets
     * first. Change image launches the picker with requestCodeChange. Edit hands the slot's key
     * and current path to NewEditActivity through static fields. Cancel just closes the dialog.
     */
    private void showEditDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtChangeImage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView txtEdit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtcancel);
        txtChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The replacement pick shares one request code for all four slots. The target slot
                // is carried by selectedSlot.
                startActivityForResult(pickPhotoIntent, requestCodeChange);
                dialog.dismiss();

            }
        });
        // The tag may hold a Uri (after a pick) or a String (after a restore, edit or swap).
        // toString() turns either into the path string the editor reads from editImagePath.
        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    ImageEditingActivity.editImagePath = imageView1.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);

                    // Request code 20 marks an editor result. onActivityResult acts on it only
                    // when the editor has set isImageEdited.
                    startActivityForResult(i, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = imageView2.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);

                    startActivityForResult(i, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = imageView3.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);

                    startActivityForResult(i, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = imageView4.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);

                    startActivityForResult(i, 20);
                }

                // Cleared after the launch call, which is fine because the editor runs only after
                // this handler returns. A true flag in the result therefore comes from that editor
                // session only.
                ImageEditingActivity.isImageEdited = false;
                dialog.dismiss();

            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Copies the dialog window's current attributes so that only the size changes, making the
        // dialog span the full width and wrap its height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void pickImage() {
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhotoIntent, pickRequestCode);
    }

    /**
     * Routes purely on requestCode and resultCode. Codes 1, 512, 111 and 112 are first picks for
     * slots 1 to 4, code 200 is a replacement for selectedSlot, and code 20 is an editor result. A
     * cancelled replacement or a cancelled edit matches no branch, so nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this first-pick branch checks data for null before reading it.
        if (requestCode == pickRequestCode && resultCode ==
                Activity.RESULT_OK && data != null) {
            uri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = uri1.toString();
            // Every new pick is appended to pickedImages, so picking twice for one slot leaves two
            // entries. Replacing an image through requestCodeChange does not append.
            ImageEditingActivity.pickedImages.add(uri1.toString());
            // Picasso decodes the image resized to 700 by 700 pixels and shows the launcher icon
            // while loading and on error.
            Picasso.with(getActivity())
                    .load(uri1.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);
            // The tag holds the Uri object itself. Later readers call toString() on it to get the
            // path.
            imageView1.setTag(uri1);
        } else if (requestCode == requestCodeImage2 && resultCode ==
                Activity.RESULT_OK) {
            uri2 = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = uri2.toString();
            Picasso.with(getActivity())
                    .load(uri2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);
            imageView2.setTag(uri2);
            ImageEditingActivity.pickedImages.add(uri2.toString());
        } else if (requestCode == requestCodeImage3 && resultCode ==
                Activity.RESULT_OK) {
            uri3 = data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = uri3.toString();
            Picasso.with(getActivity())
                    .load(uri3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);
            imageView3.setTag(uri3);
            ImageEditingActivity.pickedImages.add(uri3.toString());
        } else if (requestCode == requestCodeImage4 && resultCode ==
                Activity.RESULT_OK) {
            uri4 = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = uri4.toString();

            Picasso.with(getActivity())
                    .load(uri4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView4);
            imageView4.setTag(uri4);
            ImageEditingActivity.pickedImages.add(uri4.toString());
        } else if (requestCode == pickRequestCode && resultCode ==
                Activity.RESULT_CANCELED) {
            // Clearing the pending flag makes the next tap on slot 1 go back to the picker, since
            // uri1 is still null and the tag is still empty.
            pendingPick1 = false;
        } else if (requestCode == requestCodeImage2 && resultCode ==
                Activity.RESULT_CANCELED) {
            pendingPick2 = false;
        } else if (requestCode == requestCodeImage3 && resultCode ==
                Activity.RESULT_CANCELED) {
            pendingPick3 = false;
        } else if (requestCode == requestCodeImage4 && resultCode ==
                Activity.RESULT_CANCELED) {
            pendingPick4 = false;
        } else if (requestCode == requestCodeChange && resultCode ==
                Activity.RESULT_OK) {
            // The picked image goes to the slot that selectedSlot names, whose tap opened the
            // dialog.
            if (ImageEditingActivity.selectedSlot == 1) {
                // Replacing overwrites the slot's URI, stored path and tag but leaves pickedImages
                // unchanged, so the old entry stays in that list.
                uri1 = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = uri1.toString();
                Picasso.with(getActivity())
                        .load(uri1.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView1);
                imageView1.setTag(uri1);
                changeImage1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                uri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = uri2.toString();
                Picasso.with(getActivity())
                        .load(uri2.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView2);
                imageView2.setTag(uri2);
                changeImage2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                uri3 = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = uri3.toString();
                Picasso.with(getActivity())
                        .load(uri3.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView3);
                imageView3.setTag(uri3);
                changeImage3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {
                uri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = uri4.toString();
                Picasso.with(getActivity())
                        .load(uri4.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView4);
                imageView4.setTag(uri4);
                changeImage4 = false;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The editor signals a saved change by setting isImageEdited and leaving the new
                // file's path in editImagePath. editImageKey, set by the dialog's edit button,
                // picks which slot receives it.
                case 20:
                    if (ImageEditingActivity.isImageEdited) {
                        if (ImageEditingActivity.editImageKey.equals("img1")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageView1);
                            imageView1.setTag(ImageEditingActivity.editImagePath);
                            // Clearing the key and, below, isImageEdited stops a later code-20
                            // result from applying this edit again.
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageView2);
                            imageView2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";
                        } else if (ImageEditingActivity.editImageKey.equals("img3")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageView3);
                            imageView3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img4")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageView4);
                            imageView4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                        }
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;

            }
        }
    }

    @Override
    public boolean onDrag(View receivingView, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP: {
                // The dragged view comes from the local state set by ImageLongClickListener, not
                // from the ClipData, which is empty.
                ImageView imageViewReceivingDroppedData = (ImageView) receivingView;
                DragData dragData = (DragData) event.getLocalState();
                ImageView imageViewProvidingData = (ImageView) dragData.view;

                // Swaps drawables through a temporary. If a slot is dropped onto itself, both
                // sides are the same view and nothing changes. Dropping a filled slot onto an
                // empty one moves the picture and leaves the source showing the empty slot's
                // drawable.
                Drawable tmp = imageViewProvidingData.getDrawable();
                imageViewProvidingData.setImageDrawable(imageViewReceivingDroppedData.getDrawable());
                imageViewReceivingDroppedData.setImageDrawable(tmp);

                // Tags are swapped in the same way so each slot's tag keeps matching the picture
                // it shows. For example, dragging slot 1 holding A onto an empty slot 3 leaves
                // slot 3 tagged A and slot 1 tagged "".
                String tempImageReceviedData = receivingView.getTag().toString();
                receivingView.setTag(imageViewProvidingData.getTag());
                imageViewProvidingData.setTag(tempImageReceviedData);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(imageView1, imageView2, imageView3, imageView4);
                // In that example imagePath1 becomes empty, so uri1 is dropped and pendingPick1
                // cleared, and the next tap on slot 1 opens the picker. Slot 3 keeps a null uri3,
                // but its non-empty tag makes its next tap open the dialog.
                if (ImageEditingActivity.imagePath1.isEmpty()) { uri1 = null; pendingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { uri2 = null; pendingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { uri3 = null; pendingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { uri4 = null; pendingPick4 = false; }

                break;
            }


        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A long press on any slot starts the drag that onDrag completes on the slot where it is
     * dropped.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is an empty placeholder. The source view travels as local state, which
            // only this app's drag listeners can read.
            ClipData imageClipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(imageClipData, shadowBuilder, new DragData(v), 0);
            return true;
        }
    }


    /**
     * Holder for the view a drag started from. onDrag reads its view field to find the other half
     * of the swap.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }
}
