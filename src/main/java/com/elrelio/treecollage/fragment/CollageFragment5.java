/*
 * Shows a four-slot photo collage, lets the user fill each slot from the gallery, and lets the
 * user open a per-slot dialog to change or edit an image or to rearrange images by dragging. Slot
 * contents live in ImageEditingActivity's static fields (imagePath1 to imagePath4, selectedSlot,
 * editImageKey, editImagePath, isImageEdited), so bindViews can restore them whenever the view is
 * rebuilt. A tap either starts a gallery pick or opens the options dialog, and each result returns
 * through onActivityResult keyed by its request code. A drop swaps two slots' drawables and tags,
 * then writes the new order back to the shared paths.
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
 * One instance serves as the click and drag listener for all four slots, so onClick and onDrag
 * tell the slots apart by view id or by the view passed in.
 */
public class CollageFragment5 extends Fragment implements View.OnClickListener,
        View.OnDragListener {
    ImageView imageSlot1, backgroundView, imageSlot2, imageSlot3, imageSlot4;
    /**
     * The pick codes 1, 512, 111 and 112, the change code 200 and the editor code 20 are all
     * different, which is what lets onActivityResult route each result to one slot; requestImage1
     * alone is static and shared by every instance.
     */
    private static int requestImage1 = 1;
    private int requestImage2 = 512;
    /**
     * Set only by a pick or change result; null means nothing was picked in this instance, even
     * when the slot shows an image restored from a stored path.
     */
    public Uri pickedUri1, pickedUri2, pickedUri3, pickedUri4;
    private View rootView;
    LinearLayout container;
    /**
     * Trace for slot 1: the first tap on an empty slot opens the picker and sets awaitingPick1. A
     * cancel clears it, so the next tap opens the picker again. A successful pick leaves it set,
     * so the next tap opens the dialog and clears it, and later taps reach the dialog because
     * pickedUri1 is no longer null.
     */
    private boolean awaitingPick1 = false, awaitingPick2 = false, awaitingPick3 = false, awaitingPick4 = false;
    private int requestChangeImage = 200;
    /**
     * Set when a dialog is opened from the awaitingPick branch of onClick, and cleared when a
     * change result is applied to that slot.
     */
    boolean replaceImage1 = false, replaceImage2 = false, replaceImage3 = false, replaceImage4 = false;
    private int requestImage3 = 111;
    private int requestImage4 = 112;

    /**
     * Reads rootView, so it can run only after onCreateView has inflated the layout.
     */
    private void bindViews() {
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);

        // The layout supplies CollageImageView instances; each is held through the plain ImageView
        // field type.
        imageSlot1 = (CollageImageView) rootView.findViewById(R.id.image1);
        // All four slots are wired the same way: a long press starts a drag, a tap goes to
        // onClick, and drops arrive at onDrag.
        imageSlot1.setOnLongClickListener(new DragStartListener());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        imageSlot1.setClipToOutline(true);

        imageSlot2 = (CollageImageView) rootView.findViewById(R.id.image2);
        imageSlot2.setOnLongClickListener(new DragStartListener());
        imageSlot2.setOnClickListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot2.setClipToOutline(true);

        imageSlot3 = (CollageImageView) rootView.findViewById(R.id.image3);
        imageSlot3.setOnLongClickListener(new DragStartListener());
        imageSlot3.setOnClickListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot3.setClipToOutline(true);

        imageSlot4 = (CollageImageView) rootView.findViewById(R.id.image4);
        imageSlot4.setOnLongClickListener(new DragStartListener());
        imageSlot4.setOnClickListener(this);
        imageSlot4.setOnDragListener(this);
        imageSlot4.setClipToOutline(true);

        // Every tag is reset before the restore so that a slot with no stored path holds an
        // empty-string tag, which onClick reads as "no image yet" and answers by opening the
        // picker.
        imageSlot1.setTag("");
        imageSlot2.setTag("");
        imageSlot3.setTag("");
        imageSlot4.setTag("");
        // Restoring from the static paths lets a recreated view show the same images in the same
        // slots, including any order set by an earlier drag.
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
    }

    /**
     * Starts a drag for whichever slot is long-pressed; each slot gets its own instance, but the
     * instances hold no state.
     */
    private final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            // The clip data is empty; the dragged view travels as local state inside DragData,
            // which onDrag unwraps to find the source slot.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragData(view), 0);
            // Returning true consumes the long press, so releasing the finger after a drag does
            // not also trigger onClick.
            return true;
        }
    }

    /**
     * Wraps the view being dragged so onDrag can reach it through getLocalState.
     */
    class DragData {
        View view;

        DragData(View v) {
            view = v;
        }
    }

    /**
     * The dialog offers Change, Edit and Cancel. Change reuses requestChangeImage and depends on
     * selectedSlot to pick the target slot.
     */
    private void showImageOptions() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtchangeImage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView txtEdit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView cancel = (TextView) dialog.findViewById(R.id.txtcancel);
        txtchangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image replaces the slot that selectedSlot names when the result
                // arrives, so that slot is fixed by the tap that opened this dialog.
                Intent intent_upload = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent_upload, requestChangeImage);
                dialog.dismiss();
            }
        });
        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If selectedSlot is outside 1 to 4, no editor starts, but isImageEdited is still
                // cleared and the dialog closes.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    // The tag may hold a Uri from a pick or a String from a restore or edit;
                    // toString gives a path-like string either way.
                    ImageEditingActivity.editImagePath = imageSlot1.getTag().toString();
                    Intent send = new Intent(getActivity(), NewEditActivity.class);
                    // Code 20 is handled by the final branch of onActivityResult, which reloads
                    // the slot named by editImageKey.
                    startActivityForResult(send, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = imageSlot2.getTag().toString();
                    Intent send = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(send, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = imageSlot3.getTag().toString();
                    Intent send = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(send, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = imageSlot4.getTag().toString();
                    Intent send = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(send, 20);
                }
                // Clearing the flag when the editor is launched means a true value left over from
                // an earlier edit cannot make the code 20 handler reload a slot.
                ImageEditingActivity.isImageEdited = false;
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Copies the shown window's attributes and widens only the width, so the dialog spans the
        // screen while its height still fits its three options.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Only slot 1 uses this helper; slots 2 to 4 build the same gallery intent inline with their
     * own request codes.
     */
    private void launchImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestImage1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this branch checks that data is non-null before reading the Uri.
        if (requestCode == requestImage1 && resultCode == Activity.RESULT_OK && null != data) {

            pickedUri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = pickedUri1.toString();
            // New picks are appended to the shared pickedImages, while replacements from
            // requestChangeImage are not. Picking the same slot again adds another entry, and
            // duplicates are not checked.
            ImageEditingActivity.pickedImages.add(pickedUri1.toString());
            Picasso.with(getActivity()).load(pickedUri1.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)

                    .into(imageSlot1);
            // The tag holds the Uri object itself; later readers call toString on it, so they see
            // the same text that was stored in imagePath1.
            imageSlot1.setTag(pickedUri1);

        } else if (requestCode == requestImage2 && resultCode == Activity.RESULT_OK) {
            pickedUri2 = data.getData();

            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = pickedUri2.toString();
            Picasso.with(getActivity()).load(pickedUri2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageSlot2);
            imageSlot2.setTag(pickedUri2);
            ImageEditingActivity.pickedImages.add(pickedUri2.toString());


        } else if (requestCode == requestImage3 && resultCode == Activity.RESULT_OK) {
            pickedUri3 = data.getData();

            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = pickedUri3.toString();
            Picasso.with(getActivity()).load(pickedUri3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageSlot3);
            imageSlot3.setTag(pickedUri3);
            ImageEditingActivity.pickedImages.add(pickedUri3.toString());
        } else if (requestCode == requestImage4 && resultCode == Activity.RESULT_OK) {
            pickedUri4 = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = pickedUri4.toString();

            Picasso.with(getActivity()).load(pickedUri4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageSlot4);
            imageSlot4.setTag(pickedUri4);
            ImageEditingActivity.pickedImages.add(pickedUri4.toString());
        } else if (requestCode == requestImage1 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick1 = false;
        } else if (requestCode == requestImage2 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick2 = false;
        } else if (requestCode == requestImage3 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick3 = false;
        } else if (requestCode == requestImage4 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick4 = false;
        } else if (requestCode == requestChangeImage && resultCode == Activity.RESULT_OK) {
            // selectedSlot, set by the tap that opened the dialog, names the slot to replace.
            if (ImageEditingActivity.selectedSlot == 1) {
                pickedUri1 = data.getData();

                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = pickedUri1.toString();
                Picasso.with(getActivity()).load(pickedUri1.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageSlot1);
                imageSlot1.setTag(pickedUri1);
                // The change has been applied, so the slot's replace flag set by onClick is
                // cleared.
                replaceImage1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                pickedUri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = pickedUri2.toString();
                Picasso.with(getActivity()).load(pickedUri2.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageSlot2);
                imageSlot2.setTag(pickedUri2);
                replaceImage2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                pickedUri3 = data.getData();

                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = pickedUri3.toString();
                Picasso.with(getActivity()).load(pickedUri3.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageSlot3);
                imageSlot3.setTag(pickedUri3);
                replaceImage3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {

                pickedUri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = pickedUri4.toString();
                Picasso.with(getActivity()).load(pickedUri4.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageSlot4);
                imageSlot4.setTag(pickedUri4);
                replaceImage4 = false;
            }

        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // Result of the editor: show the edited image in the slot it was opened for
                    if (ImageEditingActivity.isImageEdited) {
                        if (ImageEditingActivity.editImageKey.equals("img1")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageSlot1);
                            imageSlot1.setTag(ImageEditingActivity.editImagePath);
                            // editImageKey is cleared after use, so a repeated result for code 20
                            // cannot apply the edit to a slot a second time.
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

                        }

                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                // selectedSlot is set before any dialog opens, because the Edit option reads it
                // to choose which slot's tag to send to the editor.
                ImageEditingActivity.selectedSlot = 1;
                // This branch is reached on the tap after a successful pick, while pickedUri1 is
                // already set; it opens the dialog and clears the flag so the following taps take
                // the final else.
                if (awaitingPick1) {
                    replaceImage1 = true;
                    replaceImage2 = false;
                    showImageOptions();
                    awaitingPick1 = false;
                } else if (pickedUri1 == null) {
                    if (imageSlot1.getTag().toString().equalsIgnoreCase("")) {
                        launchImagePicker();
                    } else {

                        showImageOptions();
                    }

                    // Set whether the picker or the dialog was opened; a cancelled pick clears it
                    // again in onActivityResult.
                    awaitingPick1 = true;
                } else showImageOptions();
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (awaitingPick2) {
                    replaceImage2 = true;
                    replaceImage1 = false;
                    showImageOptions();

                    awaitingPick2 = false;
                } else if (pickedUri2 == null) {
                    if (imageSlot2.getTag().toString().equalsIgnoreCase("")) {
                        // Matches launchImagePicker except for the request code, which routes the
                        // result to slot 2.
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        );
                        startActivityForResult(intent, requestImage2);
                    } else {

                        showImageOptions();
                    }

                    awaitingPick2 = true;
                } else showImageOptions();
                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (awaitingPick3) {
                    replaceImage1 = false;
                    replaceImage2 = false;
                    replaceImage3 = true;
                    showImageOptions();

                    awaitingPick3 = false;
                } else if (pickedUri3 == null) {
                    if (imageSlot3.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        );
                        startActivityForResult(intent, requestImage3);
                    } else {

                        showImageOptions();
                    }

                    awaitingPick3 = true;
                } else showImageOptions();
                break;
            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (awaitingPick4) {
                    replaceImage1 = false;
                    replaceImage2 = false;
                    replaceImage3 = false;
                    replaceImage4 = true;
                    showImageOptions();

                    awaitingPick4 = false;
                } else if (pickedUri4 == null) {
                    if (imageSlot4.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        );
                        startActivityForResult(intent, requestImage4);
                    } else {

                        showImageOptions();
                    }

                    awaitingPick4 = true;
                } else {
                    showImageOptions();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view must be inflated and stored before bindViews looks up the slots within it.
        rootView = inflater.inflate(R.layout.collage_4_5, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap images and tags between the drop target and the dragged view
                ImageView image1 = (ImageView) v;
                // The local state is the DragData built in DragStartListener, so the cast holds
                // for drags started from these slots.
                View dragView = ((DragData) event.getLocalState()).view;
                ImageView image2 = (ImageView) dragView;
                Drawable d = image2.getDrawable();
                image2.setImageDrawable(image1.getDrawable());
                image1.setImageDrawable(d);
                // Dropping a slot on itself swaps it with itself and changes nothing. After a
                // swap, the dragged view's tag becomes the String form of the target's tag, while
                // the target receives the dragged view's original tag object.
                String tag = v.getTag().toString();
                v.setTag(image2.getTag());
                image2.setTag(tag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(imageSlot1, imageSlot2, imageSlot3, imageSlot4);
                // A slot emptied by the swap drops its pick and its awaiting state, so it behaves
                // like a slot that was never tapped.
                if (ImageEditingActivity.imagePath1.isEmpty()) { pickedUri1 = null; awaitingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { pickedUri2 = null; awaitingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { pickedUri3 = null; awaitingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { pickedUri4 = null; awaitingPick4 = false; }
                break;
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
