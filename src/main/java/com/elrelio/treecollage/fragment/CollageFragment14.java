/*
 * Runs an eight-slot photo collage screen where each ImageView slot can be filled from the
 * gallery, replaced, sent to an editor, or swapped with another slot by dragging. Taps go through
 * onClick, which either starts a gallery pick with a per-slot request code or opens the
 * change/edit dialog. onActivityResult then places the returned image by request code, or by the
 * static ImageEditingActivity.selectedSlot and editImageKey for change and edit results. Slot
 * paths live in static ImageEditingActivity fields shared with other screens. Each view's tag
 * mirrors the path it shows, and bindViews uses those fields to restore slots when the view is
 * inflated again.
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
import com.squareup.picasso.Picasso;

/**
 * The fragment is its own click and drag listener for all eight slots, so onClick tells slots
 * apart by view id and onDrag by the view it is handed.
 */
public class CollageFragment14 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Each uriN stays null until a pick or change result for slot N arrives here. onClick treats a
     * null uriN as a slot not yet filled in this fragment's life, and onDrag sets it back to null
     * when the slot ends up with an empty stored path.
     */
    public Uri uri1, uri2,uri3,uri4,uri5,uri6,uri7,uri8;
    /**
     * Request codes for the first gallery pick of each slot. onActivityResult compares the
     * returned code against each of them in turn, so every slot's code has to differ from the
     * others, from requestChangeImage and from the editor code 20, or a result would land in the
     * wrong branch.
     */
    private static int requestImage1 = 1;
    private int requestImage2 = 512;
    // set after a slot's first tap, so the next tap opens the change/edit dialog
    private boolean pickPending1 = false;
    private boolean pickPending2 = false;
    private boolean pickPending3 = false;
    private boolean pickPending4 = false;
    private boolean pickPending5 = false;
    private boolean pickPending6 = false;
    private boolean pickPending7 = false;
    private boolean pickPending8 = false;
    /**
     * Request code for a replacement pick started from the dialog. It carries no slot number, so
     * placing its result depends on selectedSlot still naming the slot whose tap opened the
     * dialog.
     */
    private int requestChangeImage = 200;
    /**
     * changeImageN is raised when slot N's dialog opens through the pending-pick branch of
     * onClick, and lowered when a change result is placed into slot N.
     */
    boolean changeImage1 = false;
    boolean changeImage2 = false;
    boolean changeImage3 = false;
    boolean changeImage4 = false;
    boolean changeImage5 = false;
    boolean changeImage6 = false;
    boolean changeImage7 = false;
    boolean changeImage8 = false;
    private int requestImage3 = 111;
    private int requestImage4 = 112;
    private int requestImage5 = 113;
    private int requestImage6 = 114;
    private int requestImage7 = 115;
    private int requestImage8 = 116;
    LinearLayout container;
    /**
     * slot1 to slot8 are the eight cells, numbered to match uri1..8, imagePath1..8, the per-slot
     * request codes and selectedSlot values 1 to 8.
     */
    ImageView backgroundView,slot1, slot2,slot3, slot4, slot5, slot6,slot7, slot8;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the parent, because the fragment
        // framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.collage_8_1, container, false);
        // bindViews runs after rootView is set, since every lookup in it goes through rootView.
        bindViews();
        return rootView;
    }

    /**
     * Finds each slot and registers the shared listeners on it. It then restores any image whose
     * path is already held in the static ImageEditingActivity fields, so a recreated view shows
     * the same collage.
     */
    private void bindViews() {
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);
        slot1 = (ImageView) rootView.findViewById(R.id.image1);
        // Long press starts a drag, tap goes to onClick, and drops go to onDrag. Clipping to the
        // outline cuts the image to the view's outline, which by default comes from its
        // background.
        slot1.setOnLongClickListener(new DragStartListener());
        slot1.setOnClickListener(this);
        slot1.setOnDragListener(this);
        slot1.setClipToOutline(true);
        slot2 = (ImageView) rootView.findViewById(R.id.image2);
        slot2.setOnLongClickListener(new DragStartListener());
        slot2.setOnClickListener(this);
        slot2.setOnDragListener(this);
        slot2.setClipToOutline(true);

        slot3 = (ImageView) rootView.findViewById(R.id.image3);
        slot3.setOnLongClickListener(new DragStartListener());
        slot3.setOnClickListener(this);
        slot3.setOnDragListener(this);
        slot3.setClipToOutline(true);

        slot4 = (ImageView) rootView.findViewById(R.id.image4);
        slot4.setOnLongClickListener(new DragStartListener());
        slot4.setOnClickListener(this);
        slot4.setOnDragListener(this);
        slot4.setClipToOutline(true);

        slot5 = (ImageView) rootView.findViewById(R.id.image5);
        slot5.setOnLongClickListener(new DragStartListener());
        slot5.setOnClickListener(this);
        slot5.setOnDragListener(this);
        slot5.setClipToOutline(true);

        slot6 = (ImageView) rootView.findViewById(R.id.image6);
        slot6.setOnLongClickListener(new DragStartListener());
        slot6.setOnClickListener(this);
        slot6.setOnDragListener(this);
        slot6.setClipToOutline(true);

        slot7 = (ImageView) rootView.findViewById(R.id.image7);
        slot7.setOnLongClickListener(new DragStartListener());
        slot7.setOnClickListener(this);
        slot7.setOnDragListener(this);
        slot7.setClipToOutline(true);

        slot8 = (ImageView) rootView.findViewById(R.id.image8);
        slot8.setOnLongClickListener(new DragStartListener());
        slot8.setOnClickListener(this);
        slot8.setOnDragListener(this);
        slot8.setClipToOutline(true);

        // Every tag starts as an empty string, so onClick and onDrag can call getTag().toString()
        // without meeting a null tag, and an empty tag marks a slot with no image.
        slot1.setTag("");
        slot2.setTag("");
        slot3.setTag("");
        slot4.setTag("");
        slot5.setTag("");
        slot6.setTag("");
        slot7.setTag("");
        slot8.setTag("");

        // Non-empty static paths are written back into the tags and loaded, so a slot filled
        // before the view was recreated keeps both its picture and its filled state. For example,
        // if imagePath3 holds a gallery URI, slot3's tag becomes that URI and a tap on slot 3
        // opens the dialog instead of the picker.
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

        if (!ImageEditingActivity.imagePath6.equalsIgnoreCase("")) {
            slot6.setTag(ImageEditingActivity.imagePath6);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath6, slot6);
        }

        if (!ImageEditingActivity.imagePath7.equalsIgnoreCase("")) {
            slot7.setTag(ImageEditingActivity.imagePath7);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath7, slot7);
        }

        if (!ImageEditingActivity.imagePath8.equalsIgnoreCase("")) {
            slot8.setTag(ImageEditingActivity.imagePath8);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath8, slot8);
        }
    }

    /**
     * Starts a gallery pick for slot 1 only. The other slots build the same intent inline with
     * their own request codes.
     */
    private void launchPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,requestImage1);
    }
    /**
     * Shows the Change / Edit / Cancel dialog for the slot named by selectedSlot. Change starts a
     * pick with requestChangeImage, and the result is routed by selectedSlot.
     */
    private void showChangeDialog() {
        final Dialog dialog = new Dialog(getActivity());
        // The title bar is removed before setContentView, because a window feature has to be
        // requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView btnchange = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);

        btnchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back with requestChangeImage and is placed by selectedSlot. The
                // dialog closes at once, since startActivityForResult returns before the pick is
                // made.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, requestChangeImage);
                dialog.dismiss();
            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // selectedSlot was set by the tap that opened this dialog. A value outside 1 to 8
                // starts no editor, but the handler still clears isImageEdited and closes the
                // dialog.
                if (ImageEditingActivity.selectedSlot == 1) {
                    // The editor is told which slot it is working on, and which path to start
                    // from, through static fields. The result with code 20 reads editImageKey to
                    // decide which slot gets the edited image.
                    ImageEditingActivity.editImageKey = "img1";
                    // The tag is either a string path from bindViews or an earlier edit, or the
                    // Uri stored by a pick result. toString gives its text form in both cases.
                    ImageEditingActivity.editImagePath=slot1.getTag().toString();
                    Intent intent=new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);

                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath=slot2.getTag().toString();
                    Intent intent=new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);

                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath=slot3.getTag().toString();
                    Intent intent=new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);

                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath=slot4.getTag().toString();
                    Intent intent=new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);

                }
                else if (ImageEditingActivity.selectedSlot==5) {
                    ImageEditingActivity.editImageKey="img5";
                    ImageEditingActivity.editImagePath=slot5.getTag().toString();
                    Intent intent = new Intent(getActivity(),NewEditActivity.class);
                    startActivityForResult(intent,20);

                }
                else if (ImageEditingActivity.selectedSlot==6) {
                    ImageEditingActivity.editImageKey="img6";
                    ImageEditingActivity.editImagePath=slot6.getTag().toString();
                    Intent intent = new Intent(getActivity(),NewEditActivity.class);
                    startActivityForResult(intent,20);

                }
                else if (ImageEditingActivity.selectedSlot==7) {
                    ImageEditingActivity.editImageKey="img7";
                    ImageEditingActivity.editImagePath=slot7.getTag().toString();
                    Intent intent = new Intent(getActivity(),NewEditActivity.class);
                    startActivityForResult(intent,20);

                }
                else if (ImageEditingActivity.selectedSlot==8) {
                    ImageEditingActivity.editImageKey="img8";
                    ImageEditingActivity.editImagePath=slot8.getTag().toString();
                    Intent intent = new Intent(getActivity(),NewEditActivity.class);
                    startActivityForResult(intent,20);

                }
                // isImageEdited is cleared while the editor is still starting. A code-20 result is
                // therefore applied only if the flag becomes true again before that result
                // arrives, and a leftover true from an earlier edit cannot load a stale path.
                ImageEditingActivity.isImageEdited=false;
                dialog.dismiss();
            }
        });

        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window size is set after show(), widening the dialog to the full width while its
        // height wraps its content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Routes each result through one else-if chain, so only the first matching branch runs. The
     * order is: successful first picks by request code, then cancelled first picks, then change
     * picks by selectedSlot, and last any other successful result, where only the editor's code 20
     * is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful first pick for slot 1 records the URI in uri1, in imagePath1 and in
        // pickedImages, and marks slot 1 as selected. It keeps the Uri object as the slot's tag,
        // so later taps and drags see a filled slot.
        if ((requestCode == requestImage1) && (resultCode == Activity.RESULT_OK) && data != null) {
            uri1 = data.getData();
            ImageEditingActivity.selectedSlot=1;
            // imagePath1 holds the URI as a string, so bindViews can reload it if the view is
            // created again.
            ImageEditingActivity.imagePath1=uri1.toString();
            ImageEditingActivity.pickedImages.add(uri1.toString());

            // Picasso loads the URI off the main thread, scaled to 700 by 700 pixels. It shows the
            // launcher icon while loading and also if the load fails.
            Picasso.
                    with(getActivity()).
                    load(uri1.toString()).
                    resize(700, 700).
                    placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).into(slot1);

            slot1.setTag(uri1);

        } else if ((requestCode == requestImage2) && (resultCode == Activity.RESULT_OK)) {
            uri2 = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = uri2.toString();

            Picasso.
                    with(getActivity()).
                    load(uri2.toString()).
                    resize(700, 700).
                    placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).into(slot2);
            slot2.setTag(uri2);
            ImageEditingActivity.pickedImages.add(uri2.toString());
        }
        else if ((requestCode == requestImage3) && (resultCode == Activity.RESULT_OK)) {
            uri3 = data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = uri3.toString();

            Picasso.
                    with(getActivity()).
                    load(uri3.toString()).
                    resize(700, 700).
                    placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).into(slot3);
            slot3.setTag(uri3);
            ImageEditingActivity.pickedImages.add(uri3.toString());
        }
        else if ((requestCode == requestImage4) && (resultCode == Activity.RESULT_OK)) {
            uri4 = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = uri4.toString();

            Picasso.
                    with(getActivity()).
                    load(uri4.toString()).
                    resize(700, 700).
                    placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).into(slot4);
            slot4.setTag(uri4);
            ImageEditingActivity.pickedImages.add(uri4.toString());
        }
        else if ((requestCode == requestImage5) && (resultCode == Activity.RESULT_OK)) {
            uri5 = data.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 = uri5.toString();

            Picasso.
                    with(getActivity()).
                    load(uri5.toString()).
                    resize(700, 700).
                    placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).into(slot5);
            slot5.setTag(uri5);
            ImageEditingActivity.pickedImages.add(uri5.toString());
        }
        else if ((requestCode == requestImage6) && (resultCode == Activity.RESULT_OK)) {
            uri6 = data.getData();
            ImageEditingActivity.selectedSlot = 6;
            ImageEditingActivity.imagePath6 = uri6.toString();

            Picasso.
                    with(getActivity()).
                    load(uri6.toString()).
                    resize(700, 700).
                    placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).into(slot6);
            slot6.setTag(uri6);
            ImageEditingActivity.pickedImages.add(uri6.toString());
        }
        else if ((requestCode == requestImage7) && (resultCode == Activity.RESULT_OK)) {
            uri7 = data.getData();
            ImageEditingActivity.selectedSlot = 7;
            ImageEditingActivity.imagePath7 = uri7.toString();

            Picasso.
                    with(getActivity()).
                    load(uri7.toString()).
                    resize(700, 700).
                    placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).into(slot7);
            slot7.setTag(uri7);
            ImageEditingActivity.pickedImages.add(uri7.toString());
        }
        else if ((requestCode == requestImage8) && (resultCode == Activity.RESULT_OK)) {
            uri8 = data.getData();
            ImageEditingActivity.selectedSlot = 8;
            ImageEditingActivity.imagePath8 = uri8.toString();

            Picasso.
                    with(getActivity()).
                    load(uri8.toString()).
                    resize(700, 700).
                    placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).into(slot8);
            slot8.setTag(uri8);
            ImageEditingActivity.pickedImages.add(uri8.toString());
        }

        else if ((requestCode == requestImage1) && (resultCode == Activity.RESULT_CANCELED)) {
            pickPending1 = false;
        } else if ((requestCode == requestImage2) && (resultCode == Activity.RESULT_CANCELED)) {
            pickPending2 = false;
        }
        else if ((requestCode == requestImage3) && (resultCode == Activity.RESULT_CANCELED)) {
            pickPending3 = false;
        }
        else if ((requestCode == requestImage4) && (resultCode == Activity.RESULT_CANCELED)) {
            pickPending4 = false;
        }
        else if ((requestCode == requestImage5) && (resultCode == Activity.RESULT_CANCELED)) {
            pickPending5 = false;
        }
        else if ((requestCode == requestImage6) && (resultCode == Activity.RESULT_CANCELED)) {
            pickPending6 = false;
        }
        else if ((requestCode == requestImage7) && (resultCode == Activity.RESULT_CANCELED)) {
            pickPending7 = false;
        }
        else if ((requestCode == requestImage8) && (resultCode == Activity.RESULT_CANCELED)) {
            pickPending8 = false;
        }
        else if ((requestCode == requestChangeImage) && (resultCode == Activity.RESULT_OK)) {

            // A change pick has no request code of its own for each slot. The target is the slot
            // that selectedSlot names, set by the tap that opened the dialog.
            if (ImageEditingActivity.selectedSlot == 1) {
                uri1 = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = uri1.toString();

                Picasso.
                        with(getActivity()).
                        load(uri1.toString()).
                        resize(700, 700).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).into(slot1);
                slot1.setTag(uri1);

                // Lowered once the replacement is in place; onClick raises it when slot 1's dialog
                // opens from a pending pick.
                changeImage1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                uri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = uri2.toString();

                Picasso.
                        with(getActivity()).
                        load(uri2.toString()).
                        resize(700, 700).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).into(slot2);
                slot2.setTag(uri2);
                changeImage2 = false;
            }
            else if (ImageEditingActivity.selectedSlot == 3) {
                uri3 = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = uri3.toString();

                Picasso.
                        with(getActivity()).
                        load(uri3.toString()).
                        resize(700, 700).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).into(slot3);
                slot3.setTag(uri3);
                changeImage3 = false;
            }

            else if (ImageEditingActivity.selectedSlot == 4) {
                uri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = uri4.toString();

                Picasso.
                        with(getActivity()).
                        load(uri4.toString()).
                        resize(700, 700).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).into(slot4);
                slot4.setTag(uri4);
                changeImage4 = false;
            }

            else if (ImageEditingActivity.selectedSlot == 5) {
                uri5 = data.getData();
                ImageEditingActivity.selectedSlot =5;
                ImageEditingActivity.imagePath5 = uri5.toString();

                Picasso.
                        with(getActivity()).
                        load(uri5.toString()).
                        resize(700, 700).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).into(slot5);
                slot5.setTag(uri5);
                changeImage5 = false;
            }
            else if (ImageEditingActivity.selectedSlot == 6) {
                uri6 = data.getData();
                ImageEditingActivity.selectedSlot =6;
                ImageEditingActivity.imagePath6 = uri6.toString();

                Picasso.
                        with(getActivity()).
                        load(uri6.toString()).
                        resize(700, 700).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).into(slot6);
                slot6.setTag(uri6);
                changeImage6 = false;
            }
            else if (ImageEditingActivity.selectedSlot == 7) {
                uri7 = data.getData();
                ImageEditingActivity.selectedSlot = 7;
                ImageEditingActivity.imagePath7 = uri7.toString();

                Picasso.
                        with(getActivity()).
                        load(uri7.toString()).
                        resize(700, 700).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).into(slot7);
                slot7.setTag(uri7);
                changeImage7 = false;
            }
            else if (ImageEditingActivity.selectedSlot == 8) {
                uri8 = data.getData();
                ImageEditingActivity.selectedSlot =8;
                ImageEditingActivity.imagePath8 = uri8.toString();

                Picasso.
                        with(getActivity()).
                        load(uri8.toString()).
                        resize(700, 700).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).into(slot8);
                slot8.setTag(uri8);
                changeImage8 = false;
            }
        }
        else if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {

                    case 20:
                        // The path in editImagePath replaces the chosen slot's picture, tag and
                        // stored imagePath, and editImageKey chooses the slot. For example, a key
                        // of "img5" updates slot5 and imagePath5. With an empty or unknown key
                        // nothing is loaded, but isImageEdited is still cleared below.
                        if (ImageEditingActivity.isImageEdited) {
                            if (ImageEditingActivity.editImageKey.equals("img1")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot1);
                                slot1.setTag(ImageEditingActivity.editImagePath);
                                // editImageKey is reset after use, so a later result with code 20
                                // cannot write into this slot again.
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;
                            } else if (ImageEditingActivity.editImageKey.equals("img2")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot2);
                                slot2.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;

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
                                slot5.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath5 = ImageEditingActivity.editImagePath;
                            }
                            else if (ImageEditingActivity.editImageKey.equals("img6")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot6);
                                slot6.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath6 = ImageEditingActivity.editImagePath;
                            }
                            else if (ImageEditingActivity.editImageKey.equals("img7")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot7);
                                slot7.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath7 = ImageEditingActivity.editImagePath;
                            }
                            else if (ImageEditingActivity.editImageKey.equals("img8")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot8);
                                slot8.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath8 = ImageEditingActivity.editImagePath;
                            }
                            // Clearing the flag makes each edit apply once, so a second code-20
                            // result without a new edit changes nothing.
                            ImageEditingActivity.isImageEdited = false;

                        }

                }
        }
    }

    /**
     * Each tap records its slot in selectedSlot first, because the dialog's Change and Edit
     * actions and the change-pick result all read it later. A pending pick opens the dialog and
     * lowers the flag. An unfilled slot opens the picker, or the dialog if its tag already holds a
     * path. A slot with a uri opens the dialog.
     */
    @Override
    public void onClick(View v) {
        // Only the eight slot ids have cases, matching the views that bindViews registered this
        // listener on.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingActivity.selectedSlot=1;
                // Trace for slot 1 from empty. The first tap sees pickPending1 false, uri1 null
                // and tag "", so launchPicker runs and pickPending1 becomes true. After a
                // successful pick uri1 is set, so the second tap opens the dialog through the
                // pending branch and lowers the flag. Later taps reach the last branch, because
                // uri1 is no longer null.
                if (pickPending1) {
                    changeImage1 = true;
                    changeImage2 = false;
                    showChangeDialog();
                    pickPending1 = false;
                } else if (uri1 == null) {

                    // A slot restored by bindViews has a non-empty tag but a null uri1, so it goes
                    // to the dialog. pickPending1 is still raised below, so the following tap also
                    // opens the dialog, this time through the pending branch.
                    if (slot1.getTag().toString().equalsIgnoreCase("")) {
                        launchPicker();

                    } else {
                        showChangeDialog();
                    }
                    // The flag is raised before the pick result returns, since
                    // startActivityForResult does not block. A cancelled pick lowers it again in
                    // onActivityResult.
                    pickPending1 = true;

                } else {
                    showChangeDialog();
                }
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (pickPending2) {
                    changeImage2 = true;
                    changeImage1 = false;
                    showChangeDialog();
                    pickPending2 = false;
                } else if (uri2 == null) {

                    if (slot2.getTag().toString().equalsIgnoreCase("")) {
                        // Slots 2 to 8 build the pick intent inline with their own request code,
                        // because launchPicker always uses slot 1's code.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, requestImage2);
                    } else {
                        showChangeDialog();
                    }
                    pickPending2 = true;

                } else {
                    showChangeDialog();
                }
                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                // As in the other pending branches, the flags of lower-numbered slots are lowered
                // and slot 3's own flag is raised before the dialog opens.
                if (pickPending3) {
                    changeImage2 = false;
                    changeImage1 = false;
                    changeImage3 = true;
                    showChangeDialog();
                    pickPending3 = false;
                } else if (uri3 == null) {

                    if (slot3.getTag().toString().equalsIgnoreCase("")) {

                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, requestImage3);
                    } else {
                        showChangeDialog();
                    }
                    pickPending3 = true;

                } else {
                    showChangeDialog();
                }
                break;
            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (pickPending4) {
                    changeImage2 = false;
                    changeImage1 = false;
                    changeImage3 = false;
                    changeImage4 = true;
                    showChangeDialog();
                    pickPending4 = false;
                } else if (uri4 == null) {

                    if (slot4.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, requestImage4);
                    } else {
                        showChangeDialog();
                    }
                    pickPending4 = true;

                } else {
                    showChangeDialog();
                }
                break;

            case R.id.image5:
                ImageEditingActivity.selectedSlot = 5;
                if (pickPending5) {
                    changeImage2 = false;
                    changeImage1 = false;
                    changeImage3 = false;
                    changeImage4 = false;
                    changeImage5 = true;
                    showChangeDialog();
                    pickPending5 = false;
                } else if (uri5 == null) {

                    if (slot5.getTag().toString().equalsIgnoreCase("")) {

                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, requestImage5);
                    } else {
                        showChangeDialog();
                    }
                    pickPending5 = true;

                } else {
                    showChangeDialog();
                }
                break;

            case R.id.image6:
                ImageEditingActivity.selectedSlot = 6;
                if (pickPending6) {
                    changeImage2 = false;
                    changeImage1 = false;
                    changeImage3 = false;
                    changeImage4 = false;
                    changeImage5 = false;
                    changeImage6 = true;
                    showChangeDialog();
                    pickPending6 = false;
                } else if (uri6 == null) {

                    if (slot6.getTag().toString().equalsIgnoreCase("")) {

                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, requestImage6);
                    } else {
                        showChangeDialog();
                    }
                    pickPending6 = true;

                } else {
                    showChangeDialog();
                }
                break;
            case R.id.image7:
                ImageEditingActivity.selectedSlot = 7;
                if (pickPending7) {
                    changeImage2 = false;
                    changeImage1 = false;
                    changeImage3 = false;
                    changeImage4 = false;
                    changeImage5 = false;
                    changeImage6 = false;
                    changeImage7 = true;
                    showChangeDialog();
                    pickPending7 = false;
                } else if (uri7 == null) {

                    if (slot7.getTag().toString().equalsIgnoreCase("")) {

                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, requestImage7);
                    } else {
                        showChangeDialog();
                    }
                    pickPending7 = true;

                } else {
                    showChangeDialog();
                }
                break;

            case R.id.image8:
                ImageEditingActivity.selectedSlot = 8;
                if (pickPending8) {
                    changeImage2 = false;
                    changeImage1 = false;
                    changeImage3 = false;
                    changeImage4 = false;
                    changeImage5 = false;
                    changeImage6 = false;
                    changeImage7 = false;
                    changeImage8 = true;
                    showChangeDialog();
                    pickPending8 = false;
                } else if (uri8 == null) {

                    if (slot8.getTag().toString().equalsIgnoreCase("")) {

                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The result of this pick arrives with requestImage8 and is placed into
                        // slot8 by the matching branch of onActivityResult.
                        startActivityForResult(intent, requestImage8);
                    } else {
                        showChangeDialog();
                    }
                    pickPending8 = true;

                } else {
                    showChangeDialog();
                }
                break;

        }
    }

    /**
     * Every drag event returns true, which keeps each slot receiving the rest of the drag
     * sequence. Only ACTION_DROP does work, on the slot the drag is released over.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();

        switch (action) {
            case DragEvent.ACTION_DROP:
                // swap image and tag between the dragged slot and the drop target
                ImageView target = (ImageView) v;
                // The source slot comes from the local state given to startDrag in
                // DragStartListener, not from the clip data, which is empty. Dropping a slot onto
                // itself swaps it with itself and changes nothing visible.
                ImageView src = (ImageView) ((DragData) event.getLocalState()).view;

                // The source drawable is held in tmp before src is overwritten, so it can still be
                // given to the target.
                Drawable tmp = src.getDrawable();
                src.setImageDrawable(target.getDrawable());
                target.setImageDrawable(tmp);

                // Tags move with the pictures, so each tag keeps naming the image its view shows.
                // v's tag is never null, because bindViews gave every slot a tag. Example:
                // dragging filled slot2 onto empty slot5 leaves slot5 with slot2's image and path,
                // and slot2 with an empty tag.
                String tempTag = v.getTag().toString();
                v.setTag(src.getTag());
                src.setTag(tempTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8);
                // Continuing the example: if imagePath2 is now empty, uri2 and pickPending2 are
                // cleared, so the next tap on slot 2 opens the picker. uri5 stays null, but
                // slot5's non-empty tag sends a tap there to the dialog.
                if (ImageEditingActivity.imagePath1.isEmpty()) { uri1 = null; pickPending1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { uri2 = null; pickPending2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { uri3 = null; pickPending3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { uri4 = null; pickPending4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { uri5 = null; pickPending5 = false; }
                if (ImageEditingActivity.imagePath6.isEmpty()) { uri6 = null; pickPending6 = false; }
                if (ImageEditingActivity.imagePath7.isEmpty()) { uri7 = null; pickPending7 = false; }
                if (ImageEditingActivity.imagePath8.isEmpty()) { uri8 = null; pickPending8 = false; }
                break;
        }
        return true;
    }
    /**
     * A long press starts a system drag with a shadow of the pressed slot and passes the slot
     * inside a DragData as local state. The empty plain-text clip carries nothing, because onDrag
     * reads only the local state. Returning true consumes the long press, so no click follows it.
     */
    private final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            View.DragShadowBuilder builder = new View.DragShadowBuilder(v);
            v.startDrag(ClipData.newPlainText("", ""), builder, new DragData(v), 0);
            return true;
        }
    }
    /**
     * Holder for the view being dragged. It is handed to startDrag and read back in onDrag through
     * getLocalState.
     */
    class DragData {

        View view;

        DragData(View v) {
            view = v;
        }
    }
    /**
     * Adds nothing to the base behaviour. Slot images are restored in bindViews when the view is
     * created, not here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
