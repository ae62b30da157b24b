/*
 * Shows a five-image collage in which each slot is filled from the gallery, swapped with another
 * slot by drag and drop, or sent to an editor. onCreateView inflates the layout, and
 * setupImageSlots wires each slot and reloads paths kept in static fields of ImageEditingActivity,
 * so slot contents outlive this view. Taps go through onClick, which opens either the gallery
 * picker or showImageDialog. Every activity started here reports back to onActivityResult, which
 * maps the request code to a slot, and for shared codes also reads
 * ImageEditingActivity.selectedSlot. Each slot's tag mirrors its current image source and is what
 * the edit path and the drag swap read.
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
 * Acts as its own click and drag listener for all five slots, so onClick and onDrag branch on the
 * view they are handed.
 */
public class CollageFragment10 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Inflated layout, kept so that setupImageSlots can look up every slot after onCreateView
     * assigns it.
     */
    private View rootView;

    ImageView background;
    LinearLayout containerLayout;

    /**
     * Declared as ImageView but filled with CollageImageView instances in setupImageSlots. Each
     * tag holds the slot's current source, either a String path or a Uri, and is never null once
     * setup has run.
     */
    ImageView imageSlot1, imageSlot2, imageSlot3, imageSlot4,imageSlot5;
    /**
     * Request codes for the first pick into slots one to five are 1, 512, 111, 112 and 113. They
     * must stay distinct from each other, from requestCodeChange (200) and from the editor's code
     * 20, because onActivityResult routes results by value alone.
     */
    private static int requestCodeImage1 = 1;
    private int requestCodeImage2 = 512;
    /**
     * Per-slot flag set by a tap on a slot that has no picked Uri. The next tap on that slot takes
     * the awaiting branch and opens the dialog. A cancelled pick, or a drop that empties the slot,
     * clears it.
     */
    private boolean awaitingPick1 = false;
    private boolean awaitingPick2 = false;
    private boolean awaitingPick3 = false;
    private boolean awaitingPick4 = false;
    private boolean awaitingPick5 = false;
    /**
     * Uris returned by the picker for each slot. Each stays null until a pick succeeds and is
     * reset to null by onDrag when a swap leaves the slot without a stored path. A non-null value
     * makes a tap open the dialog.
     */
    public Uri pickedUri1,pickedUri2,pickedUri3,pickedUri4,pickedUri5;
    /**
     * One request code for replacing the image of any slot from the dialog; the slot is resolved
     * from selectedSlot when the result arrives.
     */
    private int requestCodeChange = 200;
    /**
     * Set when a tap reaches the dialog from the awaiting state, and cleared when a replacement
     * pick for the same slot returns OK under requestCodeChange.
     */
    boolean replacingSlot1 = false;
    boolean replacingSlot2 = false;
    boolean replacingSlot3 = false;
    boolean replacingSlot4 = false;
    boolean replacingSlot5 = false;
    private int requestCodeImage3 = 111;
    private int requestCodeImage4 = 112;
    private int requestCodeImage5 = 113;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before setupImageSlots runs, because every lookup in that
        // method goes through it.
        rootView = inflater.inflate(R.layout.collage_5_3, container, false);
        setupImageSlots();
        return rootView;
    }

    private void setupImageSlots() {

        containerLayout = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        background = (ImageView) rootView.findViewById(R.id.imgbg);


        // Each slot gets the same three listeners: a long press starts a drag, a tap goes to
        // onClick, and a drop goes to onDrag. setClipToOutline(true) clips the drawn picture to
        // the view's outline.
        imageSlot1 = (CollageImageView) rootView.findViewById(R.id.image1);
        imageSlot1.setOnLongClickListener(new DragStarter());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        imageSlot1.setClipToOutline(true);


        imageSlot2 = (CollageImageView) rootView.findViewById(R.id.image2);
        imageSlot2.setOnLongClickListener(new DragStarter());
        imageSlot2.setOnClickListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot2.setClipToOutline(true);

        imageSlot3 = (CollageImageView) rootView.findViewById(R.id.image3);
        imageSlot3.setOnLongClickListener(new DragStarter());
        imageSlot3.setOnClickListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot3.setClipToOutline(true);

        imageSlot4 = (CollageImageView) rootView.findViewById(R.id.image4);
        imageSlot4.setOnLongClickListener(new DragStarter());
        imageSlot4.setOnClickListener(this);
        imageSlot4.setOnDragListener(this);
        imageSlot4.setClipToOutline(true);

        imageSlot5 = (CollageImageView) rootView.findViewById(R.id.image5);
        imageSlot5.setOnLongClickListener(new DragStarter());
        imageSlot5.setOnClickListener(this);
        imageSlot5.setOnDragListener(this);
        imageSlot5.setClipToOutline(true);


        // Every tag starts as the empty string, which onClick reads as an empty slot and answers
        // by opening the picker. The getTag().toString() calls elsewhere depend on the tag never
        // being null.
        imageSlot1.setTag("");
        imageSlot2.setTag("");
        imageSlot3.setTag("");
        imageSlot4.setTag("");
        imageSlot5.setTag("");

        // Restores slots from the shared paths so that a recreated view shows the same pictures. A
        // non-empty imagePath3, for instance, loads into slot three and becomes its tag, while an
        // empty path leaves the slot blank.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            imageSlot1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath1, imageSlot1);
        }
        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath2, imageSlot2);
            imageSlot2.setTag(ImageEditingActivity.imagePath2);
        }
        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath3, imageSlot3);
            imageSlot3.setTag(ImageEditingActivity.imagePath3);
        }
        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            imageSlot4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath4, imageSlot4);
        }
        if (!ImageEditingActivity.imagePath5.equalsIgnoreCase("")) {
            imageSlot5.setTag(ImageEditingActivity.imagePath5);
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath5, imageSlot5);
        }
    }

    /**
     * Builds a titleless dialog offering change, edit and cancel for whichever slot
     * ImageEditingActivity.selectedSlot names. The caller must set selectedSlot first, as every
     * onClick case does.
     */
    private void showImageDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView changeImage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView edit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView cancel = (TextView) dialog.findViewById(R.id.txtcancel);
        changeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent chooseImageIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Shares one request code for all slots. onActivityResult uses selectedSlot, set
                // by the tap that opened this dialog, to tell them apart.
                startActivityForResult(chooseImageIntent, requestCodeChange);
                dialog.dismiss();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The result handler finds the target slot through editImageKey, and editImagePath
                // carries the slot's current source to the editor.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    // toString covers both kinds of tag: a String path from setup, an edit or a
                    // swap, or a Uri from a pick.
                    ImageEditingActivity.editImagePath = imageSlot1.getTag().toString();
                    Intent editIntent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(editIntent, 20);

                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = imageSlot2.getTag().toString();

                    Intent editIntent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(editIntent, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = imageSlot3.getTag().toString();

                    Intent editIntent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(editIntent, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = imageSlot4.getTag().toString();

                    Intent editIntent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(editIntent, 20);

                } else if (ImageEditingActivity.selectedSlot == 5) {
                    ImageEditingActivity.editImageKey = "img5";
                    ImageEditingActivity.editImagePath = imageSlot5.getTag().toString();

                    Intent editIntent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(editIntent, 20);

                }

                // Runs whether or not an editor was started. If selectedSlot is outside 1 to 5,
                // nothing launches, but the flag is still reset and the dialog still closes.
                ImageEditingActivity.isImageEdited = false;
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The window attributes are changed after show so that the dialog spans the full screen
        // width. copyFrom keeps every other attribute of the dialog window.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Opens the gallery picker for slot one only. Slots two to five build the same intent inline
     * with their own request codes.
     */
    private void launchImagePicker() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto , requestCodeImage1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Branches are tested in order: first picks with OK, then cancelled first picks, then the
        // shared change code, then any other OK result such as the editor's code 20. A result that
        // matches none of them, such as a cancelled change or edit, changes nothing.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // A first pick stores the Uri, marks the slot as selected, saves its string as the shared
        // path and appends it to pickedImages. It then loads the image into the slot at 700 by
        // 700, with the launcher icon as placeholder and error image. The tag is set to the Uri
        // object, not its string.
        if(requestCode == requestCodeImage1 && resultCode == Activity.RESULT_OK && imageReturnedIntent != null){
            pickedUri1 = imageReturnedIntent.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = pickedUri1.toString();
            ImageEditingActivity.pickedImages.add(pickedUri1.toString());
            Picasso.with(getActivity()).load(pickedUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot1);
            imageSlot1.setTag(pickedUri1);
        } else if (requestCode == requestCodeImage2 && resultCode == Activity.RESULT_OK) {
            // Same steps as slot one, keyed by request code 512. Slots three to five follow with
            // 111, 112 and 113.
            pickedUri2 = imageReturnedIntent.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = pickedUri2.toString();
            Picasso.with(getActivity()).load(pickedUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot2);
            imageSlot2.setTag(pickedUri2);

            ImageEditingActivity.pickedImages.add(pickedUri2.toString());

        } else if (requestCode == requestCodeImage3 && resultCode == Activity.RESULT_OK) {
            pickedUri3 = imageReturnedIntent.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = pickedUri3.toString();
            Picasso.with(getActivity()).load(pickedUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot3);
            imageSlot3.setTag(pickedUri3);

            ImageEditingActivity.pickedImages.add(pickedUri3.toString());

        } else if (requestCode == requestCodeImage4 && resultCode == Activity.RESULT_OK) {
            pickedUri4 = imageReturnedIntent.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = pickedUri4.toString();

            Picasso.with(getActivity()).load(pickedUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot4);
            imageSlot4.setTag(pickedUri4);
            ImageEditingActivity.pickedImages.add(pickedUri4.toString());

        } else if (requestCode == requestCodeImage5 && resultCode == Activity.RESULT_OK) {
            pickedUri5 = imageReturnedIntent.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 = pickedUri5.toString();
            Picasso.with(getActivity()).load(pickedUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot5);
            imageSlot5.setTag(pickedUri5);
            ImageEditingActivity.pickedImages.add(pickedUri5.toString());

        }
        else if (requestCode == requestCodeImage1 && resultCode == Activity.RESULT_CANCELED) {
            // Clearing the flag means the next tap on this slot starts over and, with the tag
            // still empty, opens the picker again.
            awaitingPick1 = false; // user aborted
        } else if(requestCode== requestCodeImage2 && resultCode == Activity.RESULT_CANCELED){
            awaitingPick2 = false; // user aborted
        }
        else if(requestCode== requestCodeImage3 && resultCode == Activity.RESULT_CANCELED){
            awaitingPick3 = false; // user aborted
        }
        else if(requestCode== requestCodeImage4 && resultCode == Activity.RESULT_CANCELED){
            awaitingPick4 = false; // user aborted
        }
        else if(requestCode== requestCodeImage5 && resultCode == Activity.RESULT_CANCELED){
            awaitingPick5 = false; // user aborted
        }

        else if (requestCode == requestCodeChange && resultCode == Activity.RESULT_OK) {
            // selectedSlot decides which slot receives the replacement. After a tap on slot four,
            // for example, selectedSlot is 4, so only slot four, imagePath4 and pickedUri4 change.
            // Unlike a first pick, the new Uri is not appended to pickedImages.
            if (ImageEditingActivity.selectedSlot == 1) {
                pickedUri1 = imageReturnedIntent.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = pickedUri1.toString();

                Picasso.with(getActivity()).load(pickedUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot1);
                imageSlot1.setTag(pickedUri1);
                // The replacement has landed, so this slot's replacing flag goes back to false.
                replacingSlot1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                pickedUri2 = imageReturnedIntent.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = pickedUri2.toString();
                Picasso.with(getActivity()).load(pickedUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot2);
                imageSlot2.setTag(pickedUri2);
                replacingSlot2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                pickedUri3 = imageReturnedIntent.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = pickedUri3.toString();
                Picasso.with(getActivity()).load(pickedUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot3);
                imageSlot3.setTag(pickedUri3);
                replacingSlot3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {
                pickedUri4 = imageReturnedIntent.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = pickedUri4.toString();
                Picasso.with(getActivity()).load(pickedUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot4);
                imageSlot4.setTag(pickedUri4);
                replacingSlot4 = false;
            } else if (ImageEditingActivity.selectedSlot == 5) {
                pickedUri5 = imageReturnedIntent.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5 = pickedUri5.toString();
                Picasso.with(getActivity()).load(pickedUri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot5);
                imageSlot5.setTag(pickedUri5);
                replacingSlot5 = false;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Only code 20 is acted on. OK results carrying any other unknown code fall to default
            // and are ignored.
            switch (requestCode) {
                case 20:
                    // isImageEdited is cleared when the editor is launched, so a result where the
                    // editor produced nothing leaves the slot unchanged.
                    if (ImageEditingActivity.isImageEdited) {

                        // editImageKey names the slot that was edited ("img1".."img5"). It is
                        // cleared once used so a later result cannot apply to the same slot again.
                        if (ImageEditingActivity.editImageKey.equals("img1")) {
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath, imageSlot1);
                            imageSlot1.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            // The shared path takes the edited source so that setupImageSlots
                            // reloads the edited picture when the view is rebuilt.
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath, imageSlot2);
                            imageSlot2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";

                        } else if (ImageEditingActivity.editImageKey.equals("img3")) {
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath, imageSlot3);
                            imageSlot3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img4")) {
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath, imageSlot4);
                            imageSlot4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img5")) {
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath, imageSlot5);
                            imageSlot5.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath5 = ImageEditingActivity.editImagePath;

                        }
                        // Reset after applying, so a repeated code 20 result does nothing until
                        // the editor sets the flag again.
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Per-slot click state. A first click on a slot with no picked Uri either opens the picker
     * (empty tag) or the dialog, then sets awaitingPick. The next click sets replacingSlot and
     * opens the dialog, then clears awaitingPick. Later clicks open
     * the dialog once a Uri has been picked.
     */
    @Override
    public void onClick(View view) {
        // Each case first records its slot in selectedSlot, which showImageDialog, the change
        // result and the edit result all depend on.
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingActivity.selectedSlot = 1;
                if (awaitingPick1) {
                    // Slot one sets its own replacing flag and clears only slot two's, and slot
                    // two does the reverse. Slots three to five clear every lower-numbered
                    // replacing flag before setting their own.
                    replacingSlot1 = true;
                    replacingSlot2 = false;
                    showImageDialog();
                    awaitingPick1 = false;
                } else if (pickedUri1 != null) {
                    showImageDialog();
                }else if(pickedUri1 == null){
                    // A non-empty tag with no picked Uri means the image came from a stored path,
                    // either restored in setup or moved here by a swap. The dialog then offers
                    // change or edit instead of a fresh pick.
                    if(imageSlot1.getTag().toString().equalsIgnoreCase("")) {
                        launchImagePicker();
                    }else{
                        showImageDialog();
                    }
                    // Set whether the picker or the dialog opened. Trace for an empty slot one:
                    // the picker opens and awaitingPick1 becomes true. After an OK pick,
                    // pickedUri1 is set but the flag stays true, so the next tap takes the
                    // awaiting branch first and clears it. Later taps reach the pickedUri1 branch,
                    // and all of these paths open the dialog.
                    awaitingPick1 = true;
                }
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (awaitingPick2) {
                    replacingSlot2 = true;
                    replacingSlot1 = false;
                    showImageDialog();
                    awaitingPick2 = false;
                } else if (pickedUri2 != null) {
                    showImageDialog();
                }
                else if(pickedUri2== null){
                    if(imageSlot2.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Started inline with this slot's own request code, so onActivityResult
                        // can tell the slot from the code alone without reading selectedSlot.
                        startActivityForResult(pickPhoto, requestCodeImage2);
                    }else{
                        showImageDialog();
                    }
                    awaitingPick2 = true;
                }
                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (awaitingPick3) {
                    replacingSlot2 = false;
                    replacingSlot1 = false;
                    replacingSlot3 = true;
                    showImageDialog();
                    awaitingPick3 = false;
                } else if (pickedUri3 != null) {
                    showImageDialog();
                }else if(pickedUri3== null){
                    if(imageSlot3.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, requestCodeImage3);
                    }else{
                        showImageDialog();
                    }
                    awaitingPick3 = true;
                }
                break;
            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (awaitingPick4) {
                    replacingSlot2 = false;
                    replacingSlot1 = false;
                    replacingSlot3 = false;
                    replacingSlot4 = true;
                    showImageDialog();
                    awaitingPick4 = false;
                } else if (pickedUri4 != null) {
                    showImageDialog();
                }else if(pickedUri4== null){
                    if(imageSlot4.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, requestCodeImage4);
                    }else{
                        showImageDialog();
                    }
                    awaitingPick4 = true;
                }

                break;
            case R.id.image5:
                ImageEditingActivity.selectedSlot = 5;
                if (awaitingPick5) {
                    replacingSlot2 = false;
                    replacingSlot1 = false;
                    replacingSlot3 = false;
                    replacingSlot4 = false;
                    replacingSlot5 = true;
                    showImageDialog();
                    awaitingPick5 = false;
                } else if (pickedUri5 != null) {
                    showImageDialog();
                }else if(pickedUri5== null){
                    if(imageSlot5.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, requestCodeImage5);
                    }else{
                        showImageDialog();
                    }
                    awaitingPick5 = true;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent dragEvent) {
        // Returns true for every event so each slot keeps receiving the drag after it starts; only
        // ACTION_DROP does any work.
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView dropImageView = (ImageView) v;
                // The local state is the DragState that DragStarter passed to startDrag, so the
                // source view is recovered from it rather than from the clip data, which is empty.
                ImageView draggedImageView = (ImageView) ((DragState) dragEvent.getLocalState()).view;
                Drawable draggedImage = draggedImageView.getDrawable();
                // Drawables are swapped directly, so no image reload is needed. Dropping a slot
                // onto itself swaps the slot with itself and leaves it unchanged.
                draggedImageView.setImageDrawable(dropImageView.getDrawable());
                dropImageView.setImageDrawable(draggedImage);

                // Tags are swapped the same way so each tag keeps describing the picture its slot
                // now shows. The source view receives the target's tag as a String, even if it was
                // a Uri before.
                String strDrop = v.getTag().toString();
                v.setTag(draggedImageView.getTag());
                draggedImageView.setTag(strDrop);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(imageSlot1, imageSlot2, imageSlot3, imageSlot4, imageSlot5);
                // Trace: dragging slot one onto an empty slot two gives slot one the empty tag. If
                // storePaths then leaves imagePath1 empty, pickedUri1 and awaitingPick1 reset, and
                // the next tap on slot one opens the picker.
                if (ImageEditingActivity.imagePath1.isEmpty()) { pickedUri1 = null; awaitingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { pickedUri2 = null; awaitingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { pickedUri3 = null; awaitingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { pickedUri4 = null; awaitingPick4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { pickedUri5 = null; awaitingPick5 = false; }
                break;
            default:
                break;
        }
        return true;
    }

    // Local drag state carrying the view the drag started from
    class DragState {
        /**
         * The slot the drag began on, read back in onDrag to find which view to swap pictures and
         * tags with.
         */
        View view;

        DragState(View record) {
            view = record;
        }
    }

    // simple class to provide callbacks for the start of the drag event
    private final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so the tap handler does not also fire. The
            // plain-text clip is empty because the source view travels in DragState, and no drag
            // flags are set.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragState(view), 0);
            return true;
        }
    }

    @Override
    public void onResume() {
        // Only the base lifecycle step runs; slot contents are rebuilt in onCreateView from the
        // shared paths, not here.
        super.onResume();
    }


}
