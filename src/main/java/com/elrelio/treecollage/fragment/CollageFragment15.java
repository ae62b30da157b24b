/*
 * Runs a five-slot picture collage. Each slot starts empty and is filled from the device gallery;
 * a small dialog can replace its picture or send it to an editor, and a long-press drag swaps its
 * picture with another slot. Slot state is kept in two places: each view's tag, which is the empty
 * string for an empty slot and otherwise a path String or Uri, and the static fields of
 * ImageEditingActivity, which hold the per-slot paths, the selected slot and the pending edit.
 * onCreateView rebuilds the slots from those static paths, onClick decides whether a tap opens the
 * picker or the dialog, and onActivityResult writes each picker or editor result back into both
 * the view and the static fields. The replace and edit requests carry no slot number, so
 * selectedSlot or editImageKey must be set before they start and still name the same slot when the
 * result arrives.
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
 * The fragment itself is the click and drag listener for all five slots, so onClick tells slots
 * apart by view id and onDrag by the view passed in.
 */
public class CollageFragment15 extends Fragment implements View.OnClickListener, View.OnDragListener {
    ImageView backgroundImage;
    ImageView imageSlot1;
    ImageView imageSlot2;
    ImageView imageSlot3;
    ImageView imageSlot4;
    ImageView imageSlot5;
    LinearLayout container;
    /**
     * Inflated layout. It is set in onCreateView before initViews runs, because every lookup in
     * initViews goes through it.
     */
    private View rootView;

    /**
     * Wires each of the five slots the same way: a long press starts a drag, a tap goes to
     * onClick, drops go to onDrag, and drawing is clipped to the view outline. The casts expect
     * CollageImageView at image1 to image5, and any other view type there throws
     * ClassCastException.
     */
    private void initViews() {
        container = (LinearLayout) this.rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = (ImageView) this.rootView.findViewById(R.id.imgbg);
        imageSlot1 = (CollageImageView) this.rootView.findViewById(R.id.image1);
        imageSlot1.setOnLongClickListener(new DragStarter());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        imageSlot1.setClipToOutline(true);
        imageSlot2 = (CollageImageView) this.rootView.findViewById(R.id.image2);
        imageSlot2.setOnLongClickListener(new DragStarter());
        imageSlot2.setOnClickListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot2.setClipToOutline(true);
        imageSlot3 = (CollageImageView) this.rootView.findViewById(R.id.image3);
        imageSlot3.setOnLongClickListener(new DragStarter());
        imageSlot3.setOnClickListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot3.setClipToOutline(true);
        imageSlot4 = (CollageImageView) this.rootView.findViewById(R.id.image4);
        imageSlot4.setOnLongClickListener(new DragStarter());
        imageSlot4.setOnClickListener(this);
        imageSlot4.setOnDragListener(this);
        imageSlot4.setClipToOutline(true);
        imageSlot5 = (CollageImageView) this.rootView.findViewById(R.id.image5);
        imageSlot5.setOnLongClickListener(new DragStarter());
        imageSlot5.setOnClickListener(this);
        imageSlot5.setOnDragListener(this);
        imageSlot5.setClipToOutline(true);
        // Every tag starts as the empty string, so onClick can call getTag().toString() without a
        // null check and can read "" as an empty slot.
        imageSlot1.setTag("");
        imageSlot2.setTag("");
        imageSlot3.setTag("");
        imageSlot4.setTag("");
        imageSlot5.setTag("");
        // Slots whose stored path is non-empty are refilled when the view is recreated. For
        // example, if only imagePath3 holds a path, slot 3 gets that tag and picture and the other
        // four keep empty tags. equalsIgnoreCase is called on each static path, so none of the
        // five may be null here.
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
     * One instance per slot; a long press turns the pressed slot into a drag source.
     */
    private final class DragStarter implements View.OnLongClickListener {
        @Override // android.view.View.OnLongClickListener
        public boolean onLongClick(View v) {


            // The clip carries no data because the drop handler finds the source slot through the
            // local state instead.
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // The DragPayload goes in as local state, which getLocalState hands back to onDrag
            // within the same activity; flags 0 gives a plain in-app drag.
            v.startDrag(data, shadowBuilder, new DragPayload(v), 0);

            // Returning true consumes the long press, so the slot's click listener does not also
            // fire when the finger lifts.
            return true;
        }
    }

    /**
     * Wraps the dragged slot view so onDrag can cast the local state back and reach the source
     * slot.
     */
    class DragPayload {
        View dragView;

        DragPayload(View v) {
            dragView = v;
        }
    }

    /**
     * Request codes tell onActivityResult which flow a result belongs to. 1, 512, 111, 112 and 113
     * are first picks for slots 1 to 5, 200 is a replace, and 20 is the editor. All seven differ,
     * which the if-else chain in onActivityResult depends on.
     */
    private int requestCodeImage2 = 512;
    private static int requestCodeImage1 = 1;
    /**
     * Per-slot flag that onClick sets after a tap opens the picker or the dialog. A cancelled
     * first pick clears it, and while it is set the next tap on that slot opens the dialog.
     */
    private boolean awaitingPick1 = false;
    private boolean awaitingPick2 = false;
    private boolean awaitingPick3 = false;
    private boolean awaitingPick4 = false;
    private boolean awaitingPick5 = false;
    /**
     * Gallery Uri per slot. It stays null until a pick returns in this fragment instance, and
     * onDrag clears it when its slot ends up empty.
     */
    public Uri pickedUri1;
    public Uri pickedUri2;
    public Uri pickedUri3;
    public Uri pickedUri4;
    public Uri pickedUri5;
    private int requestCodeChangeImage = 200;
    /**
     * Set by onClick for the tapped slot and cleared when a replace result for that slot arrives.
     */
    boolean replacingImage1 = false;
    boolean replacingImage2 = false;
    boolean replacingImage3 = false;
    boolean replacingImage4 = false;
    boolean replacingImage5 = false;
    private int requestCodeImage3 = 111;
    private int requestCodeImage4 = 112;
    private int requestCodeImage5 = 113;

    /**
     * Shows the action dialog for the slot in selectedSlot: change opens the gallery, edit opens
     * the editor and cancel closes. It takes no slot argument, so callers must set
     * ImageEditingActivity.selectedSlot first, as every onClick case does.
     */
    private void showImageDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        txtchangeimage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The slot to replace is not passed with this request. onActivityResult finds it
                // from selectedSlot, set in onClick.
                startActivityForResult(photoPickerIntent, requestCodeChangeImage);
                dialog.dismiss();
            }
        });

        txtedit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Publishes the slot being edited (editImageKey) and its current tag as the path
                // to edit; the code-20 branch of onActivityResult reads both back. If selectedSlot
                // is outside 1 to 5, no editor starts and the dialog just closes.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    // The tag is a Uri after a pick, or a String after a restore, edit or drag;
                    // toString yields the path text in both cases.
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

                // This runs as soon as startActivityForResult returns, before the editor reports
                // anything, so the flag reads true on return only if it is set during the edit.
                ImageEditingActivity.isImageEdited = false;

                dialog.dismiss();
            }
        });

        txtcancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // Copies the dialog window's current attributes and changes only the size, making the
        // dialog full width and as tall as its content. The change is applied once the dialog is
        // showing.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Only slot 1 uses this helper; slots 2 to 5 build the same gallery intent inline with their
     * own request codes.
     */
    private void pickImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, requestCodeImage1);
    }


    /**
     * Routes each result through a single if-else chain, so at most one branch runs. Successful
     * first picks come first, then cancelled first picks, then replacements, and last any other
     * successful result, of which only the editor's code 20 is acted on. A cancelled replace or
     * edit matches no branch and changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful pick for slot 1 records the Uri in pickedUri1, the static imagePath1 and
        // the pickedImages list. It then loads the picture at 700 by 700, showing the launcher
        // icon while loading and on error. The tag becomes the Uri object itself rather than its
        // string.
        if (requestCode == requestCodeImage1 && resultCode == Activity.RESULT_OK && data != null) {
            pickedUri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = pickedUri1.toString();
            ImageEditingActivity.pickedImages.add(pickedUri1.toString());
            Picasso.with(getActivity())
                    .load(pickedUri1.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageSlot1);
            imageSlot1.setTag(pickedUri1);
        } else if (requestCode == requestCodeImage2 && resultCode == Activity.RESULT_OK) {
            pickedUri2 = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = pickedUri2.toString();
            Picasso.with(getActivity())
                    .load(pickedUri2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageSlot2);
            imageSlot2.setTag(pickedUri2);
            ImageEditingActivity.pickedImages.add(pickedUri2.toString());
        } else if (requestCode == requestCodeImage3 && resultCode == Activity.RESULT_OK) {
            pickedUri3 = data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = pickedUri3.toString();
            Picasso.with(getActivity())
                    .load(pickedUri3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageSlot3);
            imageSlot3.setTag(pickedUri3);
            ImageEditingActivity.pickedImages.add(pickedUri3.toString());
        } else if (requestCode == requestCodeImage4 && resultCode == Activity.RESULT_OK) {
            pickedUri4 = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = pickedUri4.toString();
            Picasso.with(getActivity())
                    .load(pickedUri4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageSlot4);
            imageSlot4.setTag(pickedUri4);
            ImageEditingActivity.pickedImages.add(pickedUri4.toString());
        } else if (requestCode == requestCodeImage5 && resultCode == Activity.RESULT_OK) {
            pickedUri5 = data.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 = pickedUri5.toString();
            Picasso.with(getActivity())
                    .load(pickedUri5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageSlot5);
            imageSlot5.setTag(pickedUri5);
            ImageEditingActivity.pickedImages.add(pickedUri5.toString());
        } else if (requestCode == requestCodeImage1 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick1 = false;
        } else if (requestCode == requestCodeImage2 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick2 = false;
        } else if (requestCode == requestCodeImage3 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick3 = false;
        } else if (requestCode == requestCodeImage4 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick4 = false;
        } else if (requestCode == requestCodeImage5 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick5 = false;
        } else if (requestCode == requestCodeChangeImage && resultCode == Activity.RESULT_OK) {
            if (ImageEditingActivity.selectedSlot == 1) {
                pickedUri1 = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = pickedUri1.toString();
                Picasso.with(getActivity())
                        .load(pickedUri1.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageSlot1);
                imageSlot1.setTag(pickedUri1);
                replacingImage1 = false;

            } else if (ImageEditingActivity.selectedSlot == 2) {
                pickedUri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = pickedUri2.toString();
                Picasso.with(getActivity())
                        .load(pickedUri2.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageSlot2);
                imageSlot2.setTag(pickedUri2);
                replacingImage2 = false;

            } else if (ImageEditingActivity.selectedSlot == 3) {
                pickedUri3 = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = pickedUri3.toString();
                Picasso.with(getActivity())
                        .load(pickedUri3.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageSlot3);
                imageSlot3.setTag(pickedUri3);
                replacingImage3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {
                pickedUri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = pickedUri4.toString();
                Picasso.with(getActivity())
                        .load(pickedUri4.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageSlot4);
                imageSlot4.setTag(pickedUri4);
                replacingImage4 = false;
            } else if (ImageEditingActivity.selectedSlot == 5) {
                pickedUri5 = data.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5 = pickedUri5.toString();
                Picasso.with(getActivity())
                        .load(pickedUri5.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageSlot5);
                imageSlot5.setTag(pickedUri5);
                replacingImage5 = false;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 20:
                    // The edit is applied only when isImageEdited reads true at this point;
                    // otherwise the slot keeps its picture, tag and path.
                    if (ImageEditingActivity.isImageEdited) {

                        // editImageKey, set by the edit handler in showImageDialog, picks the
                        // slot. It is cleared afterwards, so a later code-20 result cannot apply
                        // the same edit to that slot again. For example, with key "img4" the path
                        // in editImagePath becomes slot 4's picture, tag and imagePath4.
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


                        // Reset so the next edit starts from false.
                        ImageEditingActivity.isImageEdited = false;

                    }

                    break;
            }
        }
    }

    /**
     * A tap sets selectedSlot and then takes one of three routes. If the awaiting flag is set, the
     * dialog opens and the flag clears. Otherwise, if the slot has no picked Uri, an empty tag
     * opens the gallery and a filled tag (a restored or dragged-in picture) opens the dialog, and
     * either way the flag is set. Otherwise the dialog opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingActivity.selectedSlot = 1;
                // Trace for slot 1 starting empty: the first tap opens the picker and sets
                // awaitingPick1. After a successful pick, the second tap opens the dialog and
                // clears the flag. From then on pickedUri1 is non-null, so every tap opens the
                // dialog.
                if (awaitingPick1) {
                    replacingImage1 = true;
                    replacingImage2 = false;
                    showImageDialog();
                    awaitingPick1 = false;
                } else if (pickedUri1 == null) {
                    if (imageSlot1.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                    } else {
                        showImageDialog();
                    }
                    awaitingPick1 = true;
                } else {
                    showImageDialog();
                }
                break;
            // Slots 2 to 5 repeat the slot 1 logic with their own fields and request codes.
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (awaitingPick2) {
                    replacingImage2 = true;
                    replacingImage1 = false;
                    showImageDialog();
                    awaitingPick2 = false;
                } else if (pickedUri2 == null) {
                    if (imageSlot2.getTag().toString().equalsIgnoreCase("")) {

                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, requestCodeImage2);
                    } else {
                        showImageDialog();
                    }
                    awaitingPick2 = true;
                } else {
                    showImageDialog();
                }
                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (awaitingPick3) {
                    replacingImage2 = false;
                    replacingImage1 = false;
                    replacingImage3 = true;
                    showImageDialog();
                    awaitingPick3 = false;
                } else if (pickedUri3 == null) {
                    if (imageSlot3.getTag().toString().equalsIgnoreCase("")) {

                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, requestCodeImage3);
                    } else {
                        showImageDialog();
                    }
                    awaitingPick3 = true;
                } else {
                    showImageDialog();
                }
                break;
            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (awaitingPick4) {
                    replacingImage2 = false;
                    replacingImage1 = false;
                    replacingImage3 = false;
                    replacingImage4 = true;
                    showImageDialog();
                    awaitingPick4 = false;
                } else if (pickedUri4 == null) {
                    if (imageSlot4.getTag().toString().equalsIgnoreCase("")) {

                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, requestCodeImage4);
                    } else {
                        showImageDialog();
                    }
                    awaitingPick4 = true;
                } else {
                    showImageDialog();
                }
                break;
            case R.id.image5:
                ImageEditingActivity.selectedSlot = 5;
                if (awaitingPick5) {
                    replacingImage2 = false;
                    replacingImage1 = false;
                    replacingImage3 = false;
                    replacingImage4 = false;
                    replacingImage5 = true;
                    showImageDialog();
                    awaitingPick5 = false;
                } else if (pickedUri5 == null) {
                    if (imageSlot5.getTag().toString().equalsIgnoreCase("")) {

                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, requestCodeImage5);
                    } else {
                        showImageDialog();
                    }
                    awaitingPick5 = true;
                } else {
                    showImageDialog();
                }
                break;

        }
    }

    /**
     * Inflates without attaching to the parent, since the framework attaches the fragment's view,
     * then wires and restores the slots.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container2, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.collage_5_7, container2, false);
        initViews();
        return this.rootView;
    }

    /**
     * Only the drop is acted on. Returning true for every event, including drag start, keeps each
     * slot eligible to receive the drop.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Dropped on another slot: swap images and tags between the two slots
                ImageView targetView = (ImageView) view;
                // The local state must be the DragPayload that DragStarter sends; a drag started
                // any other way fails this cast.
                ImageView sourceView = (ImageView) ((DragPayload) event.getLocalState()).dragView;
                // Drawables are swapped through a temporary, so dropping a slot onto itself leaves
                // it unchanged. Tags are swapped too: the target's tag is converted to a String,
                // while the source's tag moves as it is.
                Drawable drawable = sourceView.getDrawable();
                sourceView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(drawable);
                String targettag = view.getTag().toString();
                view.setTag(sourceView.getTag());
                sourceView.setTag(targettag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(imageSlot1, imageSlot2, imageSlot3, imageSlot4, imageSlot5);
                // These checks read the paths just stored, so they must come after storePaths.
                // Example: slot 1 is dropped on an empty, never-picked slot 2. Slot 1 now has the
                // empty tag, and if imagePath1 comes back empty its pick state resets. Slot 2
                // keeps a null pickedUri2 but now has a non-empty tag, so a tap there opens the
                // dialog.
                if (ImageEditingActivity.imagePath1.isEmpty()) { pickedUri1 = null; awaitingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { pickedUri2 = null; awaitingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { pickedUri3 = null; awaitingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { pickedUri4 = null; awaitingPick4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { pickedUri5 = null; awaitingPick5 = false; }
                break;
        }
        return true;

    }

    /**
     * Adds nothing to the default behaviour; slots are restored only when onCreateView builds the
     * view.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
