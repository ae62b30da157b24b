/*
 * Shows a five-slot collage layout where the user fills each slot from the gallery, replaces or
 * edits its image, or swaps two slots by dragging. Each slot's content is kept in three places:
 * the view's tag, the fragment's uri field, and a static path on ImageEditingActivity, which
 * setupImageViews reads to restore slots when the view is recreated. A tap (onClick) records the
 * slot in ImageEditingActivity.selectedSlot, then either launches the gallery picker with that
 * slot's request code or opens the edit dialog. onActivityResult routes results by request code,
 * and routes replacements and edits by selectedSlot and editImageKey. A long press starts a drag
 * that carries the source view, and a drop swaps drawables and tags between the two slots.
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
 * Collage frame with five images.
 */

public class CollageFragment9 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Each slot needs its own request code so onActivityResult can tell the five picks apart: 1,
     * 512, 111, 112 and 113. requestChangeImage (200) and the editor's 20 must not match any of
     * them.
     */
    private static int REQUEST_PICK_1 = 1;

    ImageView bgImage;
    /**
     * Declared as ImageView but assigned CollageImageView instances in setupImageViews. Each tag
     * holds the slot's content: an empty string for an empty slot, a path string, or a Uri after a
     * pick in this fragment.
     */
    ImageView image1View;
    ImageView image2View;
    ImageView image3View;
    ImageView image4View;
    ImageView image5View;
    LinearLayout fragmentContainer;
    /**
     * Set from the picker's data Uri on a pick or replacement, and set back to null by a drop that
     * empties the slot. onClick treats null as no pick in this fragment and then looks at the tag
     * to choose between picker and dialog.
     */
    public Uri uri1;
    public Uri uri2;
    public Uri uri3;
    public Uri uri4;
    public Uri uri5;
    /**
     * The inflated layout. onCreateView sets it before setupImageViews looks up the slots in it.
     */
    private View rootView;
    private int requestPick2 = 512;
    /**
     * Per-slot flag read by onClick. A tap on a slot with a null uri sets it after launching the
     * picker or dialog. The next tap, a cancelled pick, or a drop that empties the slot clears it.
     * While it is true, a tap opens the dialog rather than the picker.
     */
    private boolean awaitingPick1 = false;
    private boolean awaitingPick2 = false;
    private boolean awaitingPick3 = false;
    private boolean awaitingPick4 = false;
    private boolean awaitingPick5 = false;

    /**
     * One code serves all five slots, because the replace branch in onActivityResult takes the
     * slot from selectedSlot rather than from the request code.
     */
    private int requestChangeImage = 200;
    /**
     * Set true by onClick for the slot whose dialog opens while its awaiting flag is set, and
     * cleared when a replacement image for that slot arrives.
     */
    boolean changingImage1 = false;
    boolean changingImage2 = false;
    boolean changingImage3 = false;
    boolean changingImage4 = false;
    boolean changingImage5 = false;
    private int  requestPick3 = 111;
    private int  requestPick4 = 112;
    private int  requestPick5 = 113;

    /**
     * Every slot is wired the same way: a long press starts a drag, and both taps and drops come
     * back to this fragment's onClick and onDrag.
     */
    private void setupImageViews() {

        fragmentContainer = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        bgImage = (ImageView) rootView.findViewById(R.id.imgbg);


        image1View = (CollageImageView) rootView.findViewById(R.id.image1);
        image1View.setOnLongClickListener(new DragStartListener());
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);
        // Clips drawing to the view's outline, so the image is cut to the slot's shape.
        image1View.setClipToOutline(true);


        image2View = (CollageImageView) rootView.findViewById(R.id.image2);
        image2View.setOnLongClickListener(new DragStartListener());
        image2View.setOnClickListener(this);
        image2View.setOnDragListener(this);
        image2View.setClipToOutline(true);

        image3View = (CollageImageView) rootView.findViewById(R.id.image3);
        image3View.setOnLongClickListener(new DragStartListener());
        image3View.setOnClickListener(this);
        image3View.setOnDragListener(this);
        image3View.setClipToOutline(true);

        image4View = (CollageImageView) rootView.findViewById(R.id.image4);
        image4View.setOnLongClickListener(new DragStartListener());
        image4View.setOnClickListener(this);
        image4View.setOnDragListener(this);
        image4View.setClipToOutline(true);

        image5View = (CollageImageView) rootView.findViewById(R.id.image5);
        image5View.setOnLongClickListener(new DragStartListener());
        image5View.setOnClickListener(this);
        image5View.setOnDragListener(this);
        image5View.setClipToOutline(true);


        // Tags start as empty strings so the later getTag().toString() calls in onClick and onDrag
        // never meet a null tag. An empty tag marks an empty slot.
        image1View.setTag("");
        image2View.setTag("");
        image3View.setTag("");
        image4View.setTag("");
        image5View.setTag("");


        // A slot whose static path is non-empty is restored, for example when the view is
        // recreated. The path goes into the tag, so onClick opens the dialog for it instead of the
        // picker even though uri1 is still null.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {

            image1View.setTag(ImageEditingActivity.imagePath1);


            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, image1View);
        }

        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {

            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, image2View);

            image2View.setTag(ImageEditingActivity.imagePath2);
        }

        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {

            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, image3View);
            image3View.setTag(ImageEditingActivity.imagePath3);
        }
        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {


            image4View.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, image4View);
        }

        if (!ImageEditingActivity.imagePath5.equalsIgnoreCase("")) {


            image5View.setTag(ImageEditingActivity.imagePath5);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath5, image5View);
        }



    }

    /**
     * The dialog offers three choices: pick a replacement (requestChangeImage), open the editor
     * (request code 20), or close. The size is applied after show(), because the dialog's window attributes
     * are changed here once it is showing.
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


                Intent intent = new
                        Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The tap that opened this dialog has already stored the slot in selectedSlot.
                // onActivityResult reads it when the picked image returns.
                startActivityForResult(intent, requestChangeImage);
                dialog.dismiss();


            }
        });

        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot comes from selectedSlot, which onClick sets before opening this
                // dialog. The tag's string form becomes the path the editor works on; after a
                // first pick, the tag holds the picked Uri.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    ImageEditingActivity.editImagePath = image1View.getTag().toString();
                    Intent i2 = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i2, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = image2View.getTag().toString();
                    Intent i2 = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i2, 20);
                }else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = image3View.getTag().toString();
                    Intent i2 = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i2, 20);
                }else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = image4View.getTag().toString();
                    Intent i2 = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i2, 20);
                }else if (ImageEditingActivity.selectedSlot == 5) {
                    ImageEditingActivity.editImageKey = "img5";
                    ImageEditingActivity.editImagePath = image5View.getTag().toString();
                    Intent i2 = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(i2, 20);
                }
                // Runs after startActivityForResult returns, but before the editor can report
                // anything, so isImageEdited starts false for this edit. If selectedSlot is outside
                // 1..5, no editor starts and only this reset and the dismiss happen.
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

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes so that only the width and height below
        // change.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * Result comes back to onActivityResult under REQUEST_PICK_1. Slots 2 to 5 launch the same
     * intent inline in onClick with their own codes.
     */
    private void pickImage() {
        startActivityForResult(
                new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_1
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // The picker result carries the chosen image as its data Uri. The Uri string becomes the
        // static path for the slot and is appended to pickedImages. Only this slot-1 branch checks
        // for a null intent; the slot 2..5 branches call intent.getData() directly.
        if (requestCode == REQUEST_PICK_1 && resultCode == Activity.RESULT_OK && null != intent) {
            uri1 = intent.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = uri1.toString();
            ImageEditingActivity.pickedImages.add(uri1.toString());

            // The image is loaded through the Picasso builder, which takes the URI string, the
            // size pair 700, 700, and the two launcher mipmap drawables, then targets the view.
            // The stored tag is the Uri object, while the static path holds its string form.
            Picasso.with(getActivity())
                    .load(uri1.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image1View);

            image1View.setTag(uri1);
        } else if (requestCode == requestPick2 && resultCode == Activity.RESULT_OK) {
            uri2 = intent.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = uri2.toString();

            Picasso.with(getActivity())
                    .load(uri2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image2View);

            image2View.setTag(uri2);
            ImageEditingActivity.pickedImages.add(uri2.toString());
        }else if (requestCode == requestPick3 && resultCode == Activity.RESULT_OK) {
            uri3 = intent.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = uri3.toString();

            Picasso.with(getActivity())
                    .load(uri3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image3View);

            image3View.setTag(uri3);
            ImageEditingActivity.pickedImages.add(uri3.toString());
        }else if (requestCode == requestPick4 && resultCode == Activity.RESULT_OK) {
            uri4 = intent.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = uri4.toString();

            Picasso.with(getActivity())
                    .load(uri4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image4View);

            image4View.setTag(uri4);
            ImageEditingActivity.pickedImages.add(uri4.toString());
        }else if (requestCode == requestPick5 && resultCode == Activity.RESULT_OK) {
            uri5 = intent.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 = uri5.toString();

            Picasso.with(getActivity())
                    .load(uri5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(image5View);

            image5View.setTag(uri5);
            ImageEditingActivity.pickedImages.add(uri5.toString());
        } else if (requestCode == REQUEST_PICK_1 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick1 = false;
        } else if (requestCode == requestPick2 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick2 = false;
        }else if (requestCode == requestPick3 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick3 = false;
        }else if (requestCode == requestPick4 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick4 = false;
        }else if (requestCode == requestPick5 && resultCode == Activity.RESULT_CANCELED) {
            awaitingPick5 = false;
        } else if (requestCode == requestChangeImage && resultCode == Activity.RESULT_OK) {
            if (ImageEditingActivity.selectedSlot == 1) {
                uri1 = intent.getData();

                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = uri1.toString();

                Picasso.with(getActivity())
                        .load(uri1.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                        .into(image1View);
                image1View.setTag(uri1);

                changingImage1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                uri2 = intent.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = uri2.toString();

                Picasso.with(getActivity())
                        .load(uri2.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                        .into(image2View);
                image2View.setTag(uri2);

                changingImage2 = false;
            }else if (ImageEditingActivity.selectedSlot == 3) {
                uri3 = intent.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = uri3.toString();

                Picasso.with(getActivity())
                        .load(uri3.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                        .into(image3View);
                image3View.setTag(uri3);

                changingImage3 = false;
            }else if (ImageEditingActivity.selectedSlot == 4) {
                uri4 = intent.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = uri4.toString();

                Picasso.with(getActivity())
                        .load(uri4.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                        .into(image4View);
                image4View.setTag(uri4);

                changingImage4 = false;
            }else if (ImageEditingActivity.selectedSlot == 5) {
                uri5 = intent.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5 = uri5.toString();

                Picasso.with(getActivity())
                        .load(uri5.toString())
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                        .into(image5View);
                image5View.setTag(uri5);



                changingImage5 = false;
            }

        } else if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 20:
                    // Applied only when isImageEdited is true. The dialog reset it to false before
                    // the editor started, so it must have been set during this edit. editImageKey,
                    // set by the dialog's edit choice, names the slot that receives editImagePath.
                    if (ImageEditingActivity.isImageEdited) {

                        if (ImageEditingActivity.editImageKey.equals("img1")) {


                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image1View);
                            // Writing the edited path to both the tag and the static path means a
                            // later edit starts from the edited image, and a recreated view
                            // restores it. Clearing the key stops a later result from landing in
                            // this slot again.
                            image1View.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {


                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image2View);

                            image2View.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";
                        }  else if (ImageEditingActivity.editImageKey.equals("img3")) {


                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image3View);

                            image3View.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;
                        }else if (ImageEditingActivity.editImageKey.equals("img4")) {


                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image4View);

                            image4View.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                        }else if (ImageEditingActivity.editImageKey.equals("img5")) {


                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, image5View);

                            image5View.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath5 = ImageEditingActivity.editImagePath;
                        }
                        // Reset so that a later editor result with no edit is not applied as one.
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;

            }
        }
    }

    /**
     * Example for slot 1. On an empty slot (tag empty, uri1 null, not awaiting), the first tap
     * opens the picker and sets awaitingPick1. After a successful pick, the next tap finds the
     * flag set, opens the dialog and clears the flag. From then on uri1 is non-null and every tap
     * opens the dialog. A cancelled pick clears the flag, so the next tap picks again.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.image1:
                // Recorded before any branch runs, because the dialog's edit and replace choices
                // and the replace branch in onActivityResult all read it to find the slot.
                ImageEditingActivity.selectedSlot = 1;
                if (awaitingPick1) {
                    changingImage1 = true;
                    changingImage2 = false;
                    showEditDialog();
                    awaitingPick1 = false;
                } else if (uri1 == null) {
                    // The tag is non-empty while uri1 is null when the slot was restored from a
                    // stored path or received an image by a drop. In that case the dialog opens
                    // instead of the picker.
                    if (image1View.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                    } else {
                        showEditDialog();
                    }
                    // Set on both paths. For a restored slot, taps therefore alternate between the
                    // two dialog branches, and both of them open the dialog.
                    awaitingPick1 = true;
                } else {
                    showEditDialog();
                }
                break;

            case R.id.image2:

                ImageEditingActivity.selectedSlot = 2;
                if (awaitingPick2) {
                    changingImage2 = true;
                    changingImage1 = false;
                    showEditDialog();
                    awaitingPick2 = false;
                } else if (uri2 == null) {
                    if (image2View.getTag().toString().equalsIgnoreCase("")) {
                        // Same intent as pickImage, but requestPick2 routes the result to slot 2.
                        startActivityForResult(
                                new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestPick2
                        );
                    } else {
                        showEditDialog();
                    }
                    awaitingPick2 = true;
                } else {
                    showEditDialog();
                }
                break;

            case R.id.image3:

                ImageEditingActivity.selectedSlot = 3;
                if (awaitingPick3) {
                    changingImage2 = false;
                    changingImage1 = false;
                    changingImage3 = true;
                    showEditDialog();
                    awaitingPick3 = false;
                } else if (uri3 == null) {
                    if (image3View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(
                                new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestPick3
                        );
                    } else {
                        showEditDialog();
                    }
                    awaitingPick3 = true;
                } else {
                    showEditDialog();
                }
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
                } else if (uri4 == null) {
                    if (image4View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(
                                new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestPick4
                        );
                    } else {
                        showEditDialog();
                    }
                    awaitingPick4 = true;
                } else {
                    showEditDialog();
                }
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
                } else if (uri5 == null) {
                    if (image5View.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(
                                new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestPick5
                        );
                    } else {
                        showEditDialog();
                    }
                    awaitingPick5 = true;
                } else {
                    showEditDialog();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself. rootView must be assigned before setupImageViews runs.
        rootView = inflater.inflate(
                R.layout.collage_5_2, container, false);
        setupImageViews();
        return  rootView ;
    }

    /* Handles long click on grid `ImageView` and starts dragging. */
    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty text. The real payload is the local state, a DragData holding
            // the source view, which onDrag reads on drop. Local state reaches only listeners in
            // the same activity, which covers every slot here. Returning true consumes the long
            // press, so no click fires after it.
            view.startDrag(
                    ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view),
                    new DragData(view),
                    0
            );
            return true;
        }
    }

    /* Handles drag on grid `ImageView` and swaps images in case of dropped on `ImageView`. */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Returns true for every action, including ACTION_DRAG_STARTED. That keeps all five slots
        // receiving events as drop targets for the whole drag.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // view is the slot under the drop and dragHome is the slot where the drag began.
                // Dropping a slot onto itself swaps it with itself and leaves it unchanged.
                ImageView dragDrop = (ImageView) view;
                DragData dragData = (DragData) event.getLocalState();
                ImageView dragHome = (ImageView) dragData.view;

                // Swap drawables
                Drawable temp = dragHome.getDrawable();
                dragHome.setImageDrawable(dragDrop.getDrawable());
                dragDrop.setImageDrawable(temp);


                // Tags swap along with the drawables so each tag still describes the picture its
                // slot shows. tag1 is converted to a string, so the target's tag moves to the
                // source as a string, while the source's tag, possibly a Uri, moves unchanged.
                String tag1= view.getTag().toString();
                view.setTag(dragHome.getTag());
                dragHome.setTag(tag1);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(image1View, image2View, image3View, image4View, image5View);
                // For example, dragging slot 2 onto an empty slot 1 gives slot 2 the empty tag.
                // Once imagePath2 is empty, uri2 is cleared, so the next tap on slot 2 finds a
                // null uri and an empty tag and launches the picker.
                if (ImageEditingActivity.imagePath1.isEmpty()) { uri1 = null; awaitingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { uri2 = null; awaitingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { uri3 = null; awaitingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { uri4 = null; awaitingPick4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { uri5 = null; awaitingPick5 = false; }


                return true;
        }
        return true;
    }

    /**
     * Carries the drag's source view from onLongClick to onDrag as the drag's local state.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
