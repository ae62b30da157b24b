/*
 * Shows a collage of six image slots over a background image and lets the user fill, replace, edit
 * and swap the pictures in them. onCreateView inflates the layout, and bindViews wires each slot
 * and restores any picture whose path is held in ImageEditingActivity's static fields. A tap runs
 * a per-slot state machine in onClick that either starts the system image picker or opens
 * showEditDialog. Results come back through onActivityResult, which loads the picture and writes
 * the slot's path and selectedSlot back to those static fields. A long press starts a drag, and
 * onDrag swaps pictures and tags between two slots. A tap must set selectedSlot before the
 * dialog's actions run, because both of them read it.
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
 * One instance serves as the click and drag listener for all six slots, so onClick tells slots
 * apart by view id and onDrag by the view it is passed. Because the fragment itself calls
 * startActivityForResult, picker and editor results come back to its own onActivityResult.
 */
public class CollageFragment17 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Holds the Uri from the last successful pick or change for slot 1, and the next five fields
     * do the same for slots 2 to 6. A null value means the slot has not been picked in this
     * fragment instance, and onClick uses that to choose between the picker and the dialog. onDrag
     * sets it back to null when a swap leaves the slot empty.
     */
    public Uri pickedUri1;
    public Uri pickedUri2;
    public Uri pickedUri3;
    public Uri pickedUri4;
    public Uri pickedUri5;
    public Uri pickedUri6;
    /**
     * The slot views and the background are filled in by bindViews from rootView, so they stay
     * null until onCreateView has run.
     */
    ImageView backgroundImage, image2,  image3,
            image4, image5, image6;
    ImageView   image1;
    LinearLayout container;
    private View rootView;
    /**
     * Request codes for the six picker launches. Each value differs from the others, from
     * REQUEST_CHANGE_IMAGE and from the editor's code 20, so onActivityResult can tell which slot
     * a result belongs to.
     */
    private static int REQUEST_PICK_1 = 1;
    private int REQUEST_PICK_2 = 512;

    /**
     * A slot's flag is set once its first tap has started the picker or opened the dialog. It is
     * cleared by the slot's next tap, by a cancelled pick, or by a drop that leaves the slot
     * empty. A successful pick leaves it set.
     */
    private boolean
            awaitingPick1 = false,
            awaitingPick2 = false,
            awaitingPick3 = false,
            awaitingPick4 = false,
            awaitingPick5 = false,
            awaitingPick6 = false;

    /**
     * Request code for the dialog's change-image picker. The slot to refill is not encoded in it
     * and comes from selectedSlot when the result arrives.
     */
    private int REQUEST_CHANGE_IMAGE = 200;

    /**
     * A slot's flag is set on its second click, the one made while its awaiting flag is still
     * true, and cleared when a REQUEST_CHANGE_IMAGE result fills that slot.
     */
    boolean
    changingImage1 = false,
    changingImage2 = false,
    changingImage3 = false,
    changingImage4 = false,
    changingImage5 = false,
    changingImage6 = false;

    private int REQUEST_PICK_3 = 111;
    private int REQUEST_PICK_4 = 112;
    private int REQUEST_PICK_5 = 113;
    private int REQUEST_PICK_6 = 114;


    /**
     * Must run after rootView has been inflated. Each slot view is looked up as a
     * CollageImageView, given the long-click, click and drag listeners, and clipped to its
     * outline, and then its tag and picture are set up from the static paths.
     */
    private void bindViews() {
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = (ImageView) rootView.findViewById(R.id.imgbg);
        image1 = (CollageImageView) rootView.findViewById(R.id.image1);
        image1.setOnLongClickListener(new ImageLongClickListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setClipToOutline(true);
        image2 = (CollageImageView) rootView.findViewById(R.id.image2);
        image2.setOnLongClickListener(new ImageLongClickListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setClipToOutline(true);
        image3 = (CollageImageView) rootView.findViewById(R.id.image3);
        image3.setOnLongClickListener(new ImageLongClickListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setClipToOutline(true);
        image4 = (CollageImageView) rootView.findViewById(R.id.image4);
        image4.setOnLongClickListener(new ImageLongClickListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setClipToOutline(true);
        image5 = (CollageImageView) rootView.findViewById(R.id.image5);
        image5.setOnLongClickListener(new ImageLongClickListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setClipToOutline(true);
        image6 = (CollageImageView) rootView.findViewById(R.id.image6);
        image6.setOnLongClickListener(new ImageLongClickListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setClipToOutline(true);

        // Every tag starts as the empty string so onClick, the Edit action and onDrag can call
        // getTag().toString() without meeting a null tag. An empty tag is also what marks a slot
        // as never filled.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        image6.setTag("");

        // The static paths must be non-null here, since equalsIgnoreCase is called on them. A slot
        // whose path is empty keeps its empty tag, so its first tap starts the picker. A slot with
        // a path gets that path string as its tag.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            image1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, image1);
        }
        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, image2);
            image2.setTag(ImageEditingActivity.imagePath2);
        }
        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, image3);
            image3.setTag(ImageEditingActivity.imagePath3);
        }
        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            image4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, image4);
        }
        if (!ImageEditingActivity.imagePath5.equalsIgnoreCase("")) {
            image5.setTag(ImageEditingActivity.imagePath5);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath5, image5);
        }
        if (!ImageEditingActivity.imagePath6.equalsIgnoreCase("")) {
            image6.setTag(ImageEditingActivity.imagePath6);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath6, image6);
        }
    }

    /**
     * The dialog offers three actions. Change image launches the picker with REQUEST_CHANGE_IMAGE,
     * and the target slot comes from selectedSlot rather than from the dialog. Edit
     * hands the selected slot to NewEditActivity through static fields.
     */
    private void showEditDialog() {
        // A new dialog is built on every call. The three listeners below close over it through
        // this final local so each of them can dismiss it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView changeImageText = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView editText = (TextView) dialog.findViewById(R.id.txtedit);
        TextView cancelText = (TextView) dialog.findViewById(R.id.txtcancel);
        changeImageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, REQUEST_CHANGE_IMAGE);
                dialog.dismiss();
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key and path are written to static fields before the editor starts, and
                // onActivityResult reads them back under request code 20. If selectedSlot is
                // outside 1 to 6, nothing is launched.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    // The tag is a String for restored or edited slots and a Uri object for picked
                    // ones, so toString gives the path text in both cases.
                    ImageEditingActivity.editImagePath = image1.getTag().toString();

                    Intent goToEditImage = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(goToEditImage, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = image2.getTag().toString();

                    Intent goToEditImage = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(goToEditImage, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = image3.getTag().toString();

                    Intent goToEditImage = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(goToEditImage, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = image4.getTag().toString();

                    Intent goToEditImage = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(goToEditImage, 20);
                } else if (ImageEditingActivity.selectedSlot == 5) {
                    ImageEditingActivity.editImageKey = "img5";
                    ImageEditingActivity.editImagePath = image5.getTag().toString();

                    Intent goToEditImage = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(goToEditImage, 20);
                } else if (ImageEditingActivity.selectedSlot == 6) {
                    ImageEditingActivity.editImageKey = "img6";
                    ImageEditingActivity.editImagePath = image6.getTag().toString();

                    Intent goToEditImage = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(goToEditImage, 20);
                }
                // This is cleared on every Edit tap, even when no editor starts. A stale true left
                // from an earlier edit therefore cannot make the next code-20 result reload a
                // slot.
                ImageEditingActivity.isImageEdited = false;

                dialog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Width and height are changed after show(), on a copy of the window's current attributes.
        // The dialog then spans the screen width and fits its content height, while its other
        // window attributes keep their values.
        dialog.show();
        WindowManager.LayoutParams mp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        mp.copyFrom(window.getAttributes());
        mp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mp);
    }

    /**
     * Only slot 1 calls this. Slots 2 to 6 build the same ACTION_PICK intent inline, each with its
     * own request code.
     */
    private void launchImagePicker() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, REQUEST_PICK_1);
    }

    /**
     * The branches are tested in order: successful picks first, then cancelled picks, then the
     * change-image result, and last any other OK result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Slot 1 is handled only when result data is present. The slot becomes the selected one,
        // its path is published to the shared static field, and the Uri is appended to
        // pickedImages. Picking the same image twice adds it twice.
        if (requestCode == REQUEST_PICK_1 && resultCode == Activity.RESULT_OK && result != null) {
            pickedUri1 = result.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = pickedUri1.toString();
            ImageEditingActivity.pickedImages.add(pickedUri1.toString());

            // Picasso loads the picture asynchronously, scaled to 700 by 700 pixels, and shows the
            // launcher icon while loading or on failure. The tag becomes the Uri object itself,
            // which later readers turn back into text with toString.
            Picasso.with(getActivity()).load(pickedUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
            image1.setTag(pickedUri1);
        } else if (requestCode == REQUEST_PICK_2 && resultCode == Activity.RESULT_OK) {
            pickedUri2 = result.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = pickedUri2.toString();
            Picasso.with(getActivity()).load(pickedUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
            image2.setTag(pickedUri2);
            ImageEditingActivity.pickedImages.add(pickedUri2.toString());
        } else if (requestCode == REQUEST_PICK_3 && resultCode == Activity.RESULT_OK) {
            pickedUri3 = result.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = pickedUri3.toString();
            Picasso.with(getActivity()).load(pickedUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
            image3.setTag(pickedUri3);
            ImageEditingActivity.pickedImages.add(pickedUri3.toString());
        } else if (requestCode == REQUEST_PICK_4 && resultCode == Activity.RESULT_OK) {
            pickedUri4 = result.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = pickedUri4.toString();
            Picasso.with(getActivity()).load(pickedUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
            image4.setTag(pickedUri4);
            ImageEditingActivity.pickedImages.add(pickedUri4.toString());
        } else if (requestCode == REQUEST_PICK_5 && resultCode == Activity.RESULT_OK) {
            pickedUri5 = result.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 = pickedUri5.toString();
            Picasso.with(getActivity()).load(pickedUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
            image5.setTag(pickedUri5);
            ImageEditingActivity.pickedImages.add(pickedUri5.toString());
        } else if (requestCode == REQUEST_PICK_6 && resultCode == Activity.RESULT_OK) {
            pickedUri6 = result.getData();
            ImageEditingActivity.selectedSlot = 6;
            ImageEditingActivity.imagePath6 = pickedUri6.toString();
            Picasso.with(getActivity()).load(pickedUri6.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image6);
            image6.setTag(pickedUri6);
            ImageEditingActivity.pickedImages.add(pickedUri6.toString());
        } else if (requestCode == REQUEST_PICK_1 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick1 = false;
        } else if (requestCode == REQUEST_PICK_2 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick2 = false;
        } else if (requestCode == REQUEST_PICK_3 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick3 = false;
        } else if (requestCode == REQUEST_PICK_4 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick4 = false;
        } else if (requestCode == REQUEST_PICK_5 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick5 = false;
        } else if (requestCode == REQUEST_PICK_6 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick6 = false;
        } else if (requestCode == REQUEST_CHANGE_IMAGE && resultCode == Activity.RESULT_OK) {
            if (ImageEditingActivity.selectedSlot == 1) {
                pickedUri1 = result.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = pickedUri1.toString();
                Picasso.with(getActivity()).load(pickedUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image1);
                image1.setTag(pickedUri1);

                // Only the changing flag is cleared here; the slot's awaiting flag keeps whatever
                // value it had.
                changingImage1 = false;

            } else if (ImageEditingActivity.selectedSlot == 2) {
                pickedUri2 = result.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = pickedUri2.toString();
                Picasso.with(getActivity()).load(pickedUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image2);
                image2.setTag(pickedUri2);

                changingImage2 = false;

            } else if (ImageEditingActivity.selectedSlot == 3) {
                pickedUri3 = result.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = pickedUri3.toString();
                Picasso.with(getActivity()).load(pickedUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image3);
                image3.setTag(pickedUri3);

                changingImage3 = false;

            } else if (ImageEditingActivity.selectedSlot == 4) {
                pickedUri4 = result.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = pickedUri4.toString();
                Picasso.with(getActivity()).load(pickedUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image4);
                image4.setTag(pickedUri4);

                changingImage4 = false;

            } else if (ImageEditingActivity.selectedSlot == 5) {
                pickedUri5 = result.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5 = pickedUri5.toString();
                Picasso.with(getActivity()).load(pickedUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image5);
                image5.setTag(pickedUri5);

                changingImage5 = false;

            } else if (ImageEditingActivity.selectedSlot == 6) {
                pickedUri6 = result.getData();
                ImageEditingActivity.selectedSlot = 6;
                ImageEditingActivity.imagePath6 = pickedUri6.toString();
                Picasso.with(getActivity()).load(pickedUri6.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image6);
                image6.setTag(pickedUri6);

                changingImage6 = false;

            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (ImageEditingActivity.isImageEdited) {
                        if (ImageEditingActivity.editImageKey.equals("img1")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image1);
                            image1.setTag(ImageEditingActivity.editImagePath);
                            // The key is cleared once it has been used, and the next Edit tap
                            // writes a fresh one together with editImagePath.
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image2);
                            image2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";
                        } else if (ImageEditingActivity.editImageKey.equals("img3")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image3);
                            image3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img4")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image4);
                            image4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img5")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image5);
                            image5.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath5 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img6")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image6);
                            image6.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath6 = ImageEditingActivity.editImagePath;
                        }
                        // The flag is reset after any key, including one that matched no slot, so
                        // each edit result is applied at most once.
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each slot runs the same sequence. The first click on an empty slot (tag "") launches the
     * picker and sets its awaiting flag. A slot whose tag was restored opens the dialog instead.
     * While the flag is set, the next click opens the dialog and sets that slot's changingImage
     * flag. Once a Uri has been picked, every click opens the dialog.
     */
    @Override
    public void onClick(View v) {
        // Example for slot 3 starting empty. Tap 1 finds awaitingPick3 false, pickedUri3 null and
        // the tag empty, so the picker starts with code 111 and awaitingPick3 becomes true. After
        // a successful pick the flag is still true, so tap 2 opens the dialog, sets changingImage3
        // and clears the flag. Tap 3 then finds pickedUri3 set and opens the dialog again. If the
        // pick from tap 1 is cancelled instead, the flag is cleared and tap 2 starts the picker
        // again.
        switch (v.getId()) {
            case R.id.image1:
                // selectedSlot is written before any branch runs. The dialog's Change image and
                // Edit actions, and the change-image result, therefore act on this slot.
                ImageEditingActivity.selectedSlot = 1;
                // Each slot sets its own changing flag in this branch and clears only the flags
                // listed with it, so the other slots' flags keep their values.
                if (awaitingPick1) {
                    changingImage1 = true;
                    changingImage2 = false;
                    showEditDialog();

                    awaitingPick1 = false;
                } else if (pickedUri1 == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        launchImagePicker();
                    } else {
                        showEditDialog();
                    }
                    // The flag is set on both paths. A restored slot that opened the dialog
                    // therefore also counts as awaiting, and its next tap takes the first branch.
                    awaitingPick1 = true;

                } else
                    showEditDialog();
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (awaitingPick2) {

                    changingImage2 = true;
                    changingImage1 = false;
                    showEditDialog();

                    awaitingPick2 = false;

                } else if (pickedUri2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, REQUEST_PICK_2);
                    } else {
                        showEditDialog();
                    }
                    awaitingPick2 = true;

                } else
                    showEditDialog();
                break;

            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (awaitingPick3)               //user has already been prompted to pick an image
                {
                    changingImage2 = false;
                    changingImage1 = false;
                    changingImage3 = true;
                    showEditDialog();

                    awaitingPick3 = false;

                } else if (pickedUri3 == null) {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, REQUEST_PICK_3);
                    } else {
                        showEditDialog();
                    }
                    awaitingPick3 = true;

                } else
                    showEditDialog();
                break;

            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (awaitingPick4) {
                    changingImage2 = false;
                    changingImage1 = false;
                    changingImage3 = false;
                    changingImage4 = true;
                    showEditDialog();

                    awaitingPick4 = false;

                } else if (pickedUri4 == null) {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, REQUEST_PICK_4);
                    } else {
                        showEditDialog();
                    }
                    awaitingPick4 = true;
                } else
                    showEditDialog();
                break;
            case R.id.image5:
                ImageEditingActivity.selectedSlot = 5;
                if (awaitingPick5) {
                    changingImage2 = false;
                    changingImage1 = false;
                    changingImage3 = false;
                    changingImage4 = false;
                    changingImage5 = true;
                    showEditDialog();
                    awaitingPick5 = false;

                } else if (pickedUri5 == null) {
                    if (image5.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, REQUEST_PICK_5);
                    } else {
                        showEditDialog();
                    }

                    awaitingPick5 = true;
                } else
                    showEditDialog();
                break;

            case R.id.image6:
                ImageEditingActivity.selectedSlot = 6;
                if (awaitingPick6) {
                    changingImage2 = false;
                    changingImage1 = false;
                    changingImage3 = false;
                    changingImage4 = false;
                    changingImage5 = false;
                    changingImage6 = true;
                    showEditDialog();
                    awaitingPick6 = false;

                } else if (pickedUri6 == null) {
                    if (image6.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, REQUEST_PICK_6);
                    } else {
                        showEditDialog();
                    }

                    awaitingPick6 = true;
                } else
                    showEditDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        // bindViews runs before the view is returned, so every slot field and listener exists
        // before a tap or drag can reach it.
        rootView = inflater.inflate(R.layout.collage_6_3, container, false);
        bindViews();

        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // do nothing
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // Dropped: swap images and tags between the target and the dragged view
                ImageView currentView = (ImageView) v;
                // The local state is the DragPayload built in ImageLongClickListener and names the
                // long-pressed slot. If the drop lands on that same slot, both swaps exchange a
                // value with itself and nothing changes.
                DragPayload payload = (DragPayload) event.getLocalState();
                ImageView nextView = (ImageView) payload.view;
                Drawable nextDrawable = nextView.getDrawable();
                nextView.setImageDrawable(currentView.getDrawable());
                currentView.setImageDrawable(nextDrawable);

                // The tags are swapped along with the drawables so that each tag keeps naming the
                // picture its view shows. This relies on the target's tag being non-null, which
                // bindViews guarantees.
                String tag = v.getTag().toString();
                v.setTag(nextView.getTag());
                nextView.setTag(tag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(image1, image2, image3, image4, image5, image6);
                // Example: dropping filled slot 2 onto empty slot 5 gives slot 2 the empty tag.
                // Once imagePath2 is empty, pickedUri2 and awaitingPick2 are reset, so slot 2's
                // next tap finds an empty tag and starts the picker with code 512.
                if (ImageEditingActivity.imagePath1.isEmpty()) { pickedUri1 = null; awaitingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { pickedUri2 = null; awaitingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { pickedUri3 = null; awaitingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { pickedUri4 = null; awaitingPick4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { pickedUri5 = null; awaitingPick5 = false; }
                if (ImageEditingActivity.imagePath6.isEmpty()) { pickedUri6 = null; awaitingPick6 = false; }

                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // do nothing
            default:
                break;
        }

        return true;
    }

    /**
     * Adds nothing to the base behaviour. Slots are not reloaded here, so restored pictures come
     * only from bindViews when the view is created.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts a drag on a long press with an empty plain-text ClipData. The dragged view travels as
     * local state, which is visible only to drag listeners in the same activity. Returning true
     * consumes the long press.
     */
    private final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new DragPayload(v), 0);
            return true;
        }
    }

    /**
     * Wraps the view being dragged so that onDrag can find the source slot through
     * getLocalState().
     */
    class DragPayload
    {
        View view;
        DragPayload(View view){
            this.view = view;
        }
    }
}
