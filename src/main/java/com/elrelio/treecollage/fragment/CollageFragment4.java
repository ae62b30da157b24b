/*
 * Shows a four-image collage whose slots can each be filled from the system image picker, edited
 * in NewEditActivity, or swapped by dragging one slot onto another. A tap goes through onClick,
 * which either starts a pick with a per-slot request code or opens the options dialog.
 * onActivityResult then routes each returning result by its request code to one slot's view, tag
 * and stored path. State is shared through static fields on ImageEditingActivity: the per-slot
 * paths that bindViews restores when the view is recreated, the selected slot that the change and
 * edit options read, and the edit key, path and flag that tie the editor's result to a slot. Each
 * view's tag mirrors the image that slot shows, so clicks, edits and drags can read it back.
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

import com.squareup.picasso.Picasso;
import com.elrelio.treecollage.R;
import com.elrelio.treecollage.activity.ImageEditingActivity;
import com.elrelio.treecollage.activity.NewEditActivity;
import com.elrelio.treecollage.view.CollageImageView;

/**
 * The fragment is itself the click and drag listener for all four image views; long clicks go to
 * DragStartListener, which starts the drag that onDrag completes.
 */
public class CollageFragment4 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Set in onCreateView; bindViews finds every view through it, so inflation must come first.
     */
    private View rootView;

    LinearLayout containerLayout;

    ImageView backgroundView;
    ImageView firstImageView, secondImageView, thirdImageView, fourthImageView;
    /**
     * Request code for slot 1's first pick. The codes 1, 512, 111, 112, 200 and the edit code 20
     * are all different, which is what lets onActivityResult tell the cases apart.
     */
    private static int pickRequestCode = 1;
    /**
     * Set only by a pick or change result and cleared when a drag empties the slot; while
     * non-null, a tap on the slot opens the dialog instead of the picker.
     */
    public Uri image1Uri, image2Uri, image3Uri, image4Uri;
    private int image2RequestCode = 512;

    /**
     * Becomes true when a tap on a slot without a Uri starts a pick or opens the dialog; the next
     * tap then shows the dialog and clears it. A cancelled pick clears it, so the following tap
     * opens the picker again. Slots 2 to 4 follow the same rule with their own flags.
     */
    private boolean pendingImage1Pick = false;
    private boolean pendingImage2Pick = false;
    private boolean pendingImage3Pick = false;
    private boolean pendingImage4Pick = false;
    /**
     * Shared by the dialog's change option for every slot; the returning result is matched to a
     * slot only through ImageEditingActivity.selectedSlot.
     */
    private int changeImageRequestCode = 200;
    /**
     * Set true when slot 1's dialog opens from its pending state, and set false by taps on some
     * other slots and by a change result landing in slot 1; the other three flags follow the same
     * pattern for their slots.
     */
    boolean changeImage1 = false;

    boolean changeImage2 = false;
    private int image3RequestCode = 111;
    private int image4RequestCode = 112;
    boolean changeImage3 = false;
    boolean changeImage4 = false;

    /**
     * Looks up the four image views, gives each the same click, drag and long-click handlers, then
     * restores any image whose path is stored in ImageEditingActivity. setClipToOutline makes each
     * view clip its drawing to its outline.
     */
    private void bindViews() {
        containerLayout = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);
        // The casts need these layout ids to be CollageImageView instances, though the fields use
        // only the ImageView API.
        firstImageView = (CollageImageView) rootView.findViewById(R.id.image1);
        firstImageView.setOnLongClickListener(new DragStartListener());
        firstImageView.setOnClickListener(this);
        firstImageView.setOnDragListener(this);
        firstImageView.setClipToOutline(true);

        secondImageView = (CollageImageView) rootView.findViewById(R.id.image2);
        secondImageView.setOnLongClickListener(new DragStartListener());
        secondImageView.setOnClickListener(this);
        secondImageView.setOnDragListener(this);
        secondImageView.setClipToOutline(true);

        thirdImageView = (CollageImageView) rootView.findViewById(R.id.image3);
        thirdImageView.setOnLongClickListener(new DragStartListener());
        thirdImageView.setOnClickListener(this);
        thirdImageView.setOnDragListener(this);
        thirdImageView.setClipToOutline(true);

        fourthImageView = (CollageImageView) rootView.findViewById(R.id.image4);
        fourthImageView.setOnLongClickListener(new DragStartListener());
        fourthImageView.setOnClickListener(this);
        fourthImageView.setOnDragListener(this);
        fourthImageView.setClipToOutline(true);


        // Every tag starts as an empty string rather than null, so the getTag().toString() calls
        // in onClick, the dialog and onDrag never meet null, and an empty tag marks a slot with no
        // image.
        firstImageView.setTag("");
        secondImageView.setTag("");
        thirdImageView.setTag("");
        fourthImageView.setTag("");


        // Stored paths outlive this view, so a recreated fragment view shows the images chosen
        // before; each path must be non-null here. A slot whose path is empty keeps its empty tag
        // and opens the picker on its first tap.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            firstImageView.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, firstImageView);
        }

        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, secondImageView);
            secondImageView.setTag(ImageEditingActivity.imagePath2);

        }

        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, thirdImageView);
            thirdImageView.setTag(ImageEditingActivity.imagePath3);

        }

        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            fourthImageView.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, fourthImageView);

        }


    }

    /**
     * Builds a title-less dialog with change, edit and cancel options for the slot in
     * ImageEditingActivity.selectedSlot; every option dismisses it. The dialog is not told the
     * slot itself, so selectedSlot must be set before it is shown, as onClick does.
     */
    private void showImageOptionsDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView textChangeImage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView textEdit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView textCancel = (TextView) dialog.findViewById(R.id.txtcancel);
        textChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The slot this result belongs to is not sent with the intent; it comes from
                // selectedSlot, set by onClick.
                startActivityForResult(pickImageIntent, changeImageRequestCode);
                dialog.dismiss();
            }
        });
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch records the slot key and the image the editor should open, then
                // starts NewEditActivity with request code 20, which the case 20 branch of
                // onActivityResult handles. The tag may hold a Uri or a path string, and toString
                // gives text for either.
                if (ImageEditingActivity.selectedSlot == 1) {

                    ImageEditingActivity.editImageKey = "img1";

                    ImageEditingActivity.editImagePath = firstImageView.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {

                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = secondImageView.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);

                    startActivityForResult(i, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = thirdImageView.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {

                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = fourthImageView.getTag().toString();
                    Intent i = new Intent(getActivity(), NewEditActivity.class);

                    startActivityForResult(i, 20);
                }
                // If selectedSlot is outside 1 to 4, no editor starts; only this flag is reset
                // before the dialog closes.
                ImageEditingActivity.isImageEdited = false;
                dialog.dismiss();
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The size change comes after show(); copyFrom keeps the window's other attributes while
        // the width stretches to the parent and the height fits the content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Opens the gallery picker for slot 1's first image; slots 2 to 4 build the same intent inline
     * in onClick with their own request codes.
     */
    private void launchImagePicker() {
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImageIntent, pickRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results come back here because the fragment called its own startActivityForResult; each
        // request code is handled by a single branch, and codes matching none of them do nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == pickRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a result that carries an intent updates slot 1; selectedSlot moves to 1, so
                // a later change or edit from the dialog targets this slot.
                if (data != null) {
                    image1Uri = data.getData();
                    ImageEditingActivity.selectedSlot = 1;
                    ImageEditingActivity.imagePath1 = image1Uri.toString();
                    // Every fresh pick is appended to pickedImages, so picking twice for the same
                    // slot adds two entries.
                    ImageEditingActivity.pickedImages.add(image1Uri.toString());
                    // Picasso loads the image asynchronously, scaled to 700 by 700 pixels, showing
                    // the launcher icon while loading and if loading fails.
                    Picasso.with(getActivity())
                            .load(image1Uri.toString())
                            .resize(700, 700)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(firstImageView);

                    // The tag becomes the Uri object, not a string; readers call toString, which
                    // gives the same text stored in imagePath1.
                    firstImageView.setTag(image1Uri);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Clearing the flag makes the next tap on slot 1 open the picker again rather than
                // the dialog, since its tag is still empty.
                pendingImage1Pick = false;
            }
        } else if (requestCode == image2RequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Slots 2 to 4 repeat slot 1's steps with their own view, path and Uri fields,
                // adding the pick to pickedImages after the tag is set.
                image2Uri = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = image2Uri.toString();
                Picasso.with(getActivity())
                        .load(image2Uri.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(secondImageView);
                secondImageView.setTag(image2Uri);
                ImageEditingActivity.pickedImages.add(image2Uri.toString());


            } else if (resultCode == Activity.RESULT_CANCELED) {
                pendingImage2Pick = false;
            }

        } else if (requestCode == image3RequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                image3Uri = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = image3Uri.toString();
                Picasso.with(getActivity())
                        .load(image3Uri.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(thirdImageView);
                thirdImageView.setTag(image3Uri);
                ImageEditingActivity.pickedImages.add(image3Uri.toString());


            } else if (resultCode == Activity.RESULT_CANCELED) {
                pendingImage3Pick = false;
            }
        } else if (requestCode == image4RequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                image4Uri = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = image4Uri.toString();
                Picasso.with(getActivity())
                        .load(image4Uri.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(fourthImageView);
                fourthImageView.setTag(image4Uri);
                ImageEditingActivity.pickedImages.add(image4Uri.toString());


            } else if (resultCode == Activity.RESULT_CANCELED) {
                pendingImage4Pick = false;
            }
        } else if (requestCode == changeImageRequestCode) {

            // One change request code serves all four slots, so the slot is chosen by
            // selectedSlot, set by the tap that opened the dialog. This path never adds to
            // pickedImages.
            if (resultCode == Activity.RESULT_OK) {
                // Reassigning selectedSlot to the value just tested leaves it unchanged; a
                // selectedSlot outside 1 to 4 leaves every slot as it was.
                if (ImageEditingActivity.selectedSlot == 1) {
                    image1Uri = data.getData();
                    ImageEditingActivity.selectedSlot = 1;
                    ImageEditingActivity.imagePath1 = image1Uri.toString();
                    Picasso.with(getActivity())
                            .load(image1Uri.toString())
                            .resize(700, 700)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(firstImageView);
                    firstImageView.setTag(image1Uri);
                    changeImage1 = false;
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    image2Uri = data.getData();
                    ImageEditingActivity.selectedSlot = 2;
                    ImageEditingActivity.imagePath2 = image2Uri.toString();
                    Picasso.with(getActivity())
                            .load(image2Uri.toString())
                            .resize(700, 700)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(secondImageView);
                    secondImageView.setTag(image2Uri);
                    changeImage2 = false;
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    image3Uri = data.getData();
                    ImageEditingActivity.selectedSlot = 3;
                    ImageEditingActivity.imagePath3 = image3Uri.toString();
                    Picasso.with(getActivity())
                            .load(image3Uri.toString())
                            .resize(700, 700)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(thirdImageView);
                    thirdImageView.setTag(image3Uri);
                    changeImage3 = false;
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    image4Uri = data.getData();
                    ImageEditingActivity.selectedSlot = 4;
                    ImageEditingActivity.imagePath4 = image4Uri.toString();
                    Picasso.with(getActivity())
                            .load(image4Uri.toString())
                            .resize(700, 700)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(fourthImageView);
                    fourthImageView.setTag(image4Uri);
                    changeImage4 = false;
                }
            }
        } else {
            // Only request code 20, from the dialog's edit option, is handled here; any other code
            // with RESULT_OK does nothing.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {

                    case 20:
                        // isImageEdited is set false before NewEditActivity starts, so the edited path
                        // is applied only when the editor sets it true. editImageKey names the
                        // slot and is cleared after use, so a stale value cannot redirect a later
                        // result.
                        if (ImageEditingActivity.isImageEdited) {
                            if (ImageEditingActivity.editImageKey.equals("img1")) {

                                // The tag and imagePath1 both take the editor's output path, so a
                                // later edit, tap or recreated view starts from the edited image.
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, firstImageView);
                                firstImageView.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;
                            } else if (ImageEditingActivity.editImageKey.equals("img2")) {

                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, secondImageView);
                                secondImageView.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                                ImageEditingActivity.editImageKey = "";
                            } else if (ImageEditingActivity.editImageKey.equals("img3")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, thirdImageView);
                                thirdImageView.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;
                            } else if (ImageEditingActivity.editImageKey.equals("img4")) {

                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, fourthImageView);
                                fourthImageView.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                            }
                            // Resetting the flag means a later code-20 result with no new edit
                            // does not apply the same path again.
                            ImageEditingActivity.isImageEdited = false;
                        }

                        break;
                }
            }
        }
    }


    @Override
    public void onResume() {
        // Only defers to the platform; images are restored by bindViews when the view is created,
        // not here.
        super.onResume();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself; bindViews reads rootView, so it runs only after inflation.
        rootView = inflater.inflate(R.layout.collage_4_4, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each case records its slot in selectedSlot first, so the dialog and any change result
        // act on the tapped slot. Trace for an empty slot 1: the first tap finds no flag, no Uri
        // and an empty tag, so the picker opens and the flag becomes true. After a pick, the next
        // tap finds the flag, shows the dialog and clears it; later taps find image1Uri set and
        // show the dialog directly.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingActivity.selectedSlot = 1;
                if (pendingImage1Pick) {
                    changeImage1 = true;
                    changeImage2 = false;
                    showImageOptionsDialog();
                    pendingImage1Pick = false;
                } else {
                    if (image1Uri != null) {

                        showImageOptionsDialog();
                    } else {

                        // A slot restored by bindViews has a tag but no Uri, so its tap opens the
                        // dialog rather than the picker; the flag is still set, so the tap after
                        // that also shows the dialog.
                        if (firstImageView.getTag().toString().equalsIgnoreCase("")) {
                            launchImagePicker();
                        } else {
                            showImageOptionsDialog();
                        }
                        pendingImage1Pick = true;
                    }
                }
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (pendingImage2Pick) {

                    changeImage2 = true;
                    changeImage1 = false;
                    showImageOptionsDialog();
                    pendingImage2Pick = false;
                } else {
                    if (image2Uri != null) {
                        showImageOptionsDialog();
                    } else {
                        if (secondImageView.getTag().toString().equalsIgnoreCase("")) {
                            // Slots 2 to 4 start their picks here, each with its own request code,
                            // instead of through launchImagePicker.
                            Intent pickImageIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickImageIntent2, image2RequestCode);
                        } else {
                            showImageOptionsDialog();
                        }
                        pendingImage2Pick = true;
                    }

                }
                break;

            case R.id.image3:

                ImageEditingActivity.selectedSlot = 3;

                if (pendingImage3Pick) {
                    changeImage1 = false;
                    changeImage2 = false;
                    changeImage3 = true;
                    showImageOptionsDialog();

                    pendingImage3Pick = false;
                } else {
                    if (image3Uri != null) {
                        showImageOptionsDialog();
                    } else {

                        if (thirdImageView.getTag().toString().equalsIgnoreCase("")) {
                            Intent pickImageIntent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickImageIntent3, image3RequestCode);
                        } else {
                            showImageOptionsDialog();
                        }
                        pendingImage3Pick = true;
                    }
                }
                break;
            case R.id.image4:

                ImageEditingActivity.selectedSlot = 4;
                if (pendingImage4Pick) {
                    changeImage1 = false;
                    changeImage2 = false;
                    changeImage3 = false;
                    changeImage4 = true;
                    showImageOptionsDialog();
                    pendingImage4Pick = false;
                } else {
                    if (image4Uri != null) {
                        showImageOptionsDialog();
                    } else {

                        if (fourthImageView.getTag().toString().equalsIgnoreCase("")) {
                            Intent pickImageIntent4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickImageIntent4, image4RequestCode);
                        } else {
                            showImageOptionsDialog();
                        }
                        pendingImage4Pick = true;
                    }

                }
                break;
        }
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, ACTION_DRAG_STARTED included, keeps each slot receiving
        // the drag's later events; a view must accept the start to get ACTION_DROP.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap images and tags between the dragged view and the drop target
                ImageView target = (ImageView) v;
                // The local state is the DragPayload made in DragStartListener, and it reaches
                // only views in this same activity. Dropping a view on itself swaps its drawable
                // and tag with themselves, which changes nothing.
                ImageView dropped = (ImageView) ((DragPayload) event.getLocalState()).view;
                Drawable d = dropped.getDrawable();

                dropped.setImageDrawable(target.getDrawable());
                target.setImageDrawable(d);

                // Example: dragging a filled slot 1 onto an empty slot 3 leaves slot 1 with the
                // tag "" and gives slot 3 slot 1's former tag; toString works whether that tag was
                // a Uri or a string.
                String temp = v.getTag().toString();
                v.setTag(dropped.getTag());
                dropped.setTag(temp);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(firstImageView, secondImageView, thirdImageView, fourthImageView);
                if (ImageEditingActivity.imagePath1.isEmpty()) { image1Uri = null; pendingImage1Pick = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { image2Uri = null; pendingImage2Pick = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { image3Uri = null; pendingImage3Pick = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { image4Uri = null; pendingImage4Pick = false; }

                return true;
            default:
                return true;
        }

    }

    /**
     * Starts a drag from the long-pressed view with an empty clip and the view wrapped as local
     * state, so onDrag finds the source only through the payload. Flags of 0 keep the drag inside
     * this app's windows, and returning true consumes the long press, so the release is not also
     * taken as a click.
     */
    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new DragPayload(v), 0);

            return true;
        }
    }

    /**
     * Carries the source view from onLongClick to onDrag; being an inner class, each instance also
     * holds a reference to the fragment.
     */
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }

}
