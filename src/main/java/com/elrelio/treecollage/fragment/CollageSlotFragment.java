/*
 * Runs a six-slot photo collage screen where tapping an empty slot picks a picture from the
 * device's image store, tapping a filled slot opens a dialog to replace or edit it, and
 * long-pressing a slot drags its picture onto another slot to swap them. Each slot's contents are
 * kept in two places: the view's tag and a static imagePathN field on ImageEditingActivity.
 * setupViews rebuilds the views from those static paths whenever the layout is inflated. Taps
 * start pickers or the dialog, onActivityResult applies each returned result by its request code,
 * and onDrag swaps pictures and then brings the static paths back in line. The shared change-image
 * and edit requests learn their slot only from ImageEditingActivity.selectedSlot, which every slot
 * tap writes before the dialog can act.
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
 * The fragment itself is the click and drag listener for all six slots, so onClick tells slots
 * apart by view id and onDrag by the view it is handed; each slot gets its own long-press listener
 * instance.
 */
public class CollageSlotFragment extends Fragment implements
        View.OnClickListener, View.OnDragListener {
    /**
     * Holds the inflated layout; setupViews looks up every slot from it, so it must be assigned
     * before setupViews runs.
     */
    private View rootView;
    LinearLayout container;
    ImageView backgroundView;
    /**
     * Slot N pairs layout id imageN with request code imageNRequestCode, static path
     * ImageEditingActivity.imagePathN, pending flag imageNPickPending and field imageNUri;
     * setupViews fills these with casts to CollageImageView.
     */
    ImageView slotView1, slotView2, slotView3, slotView4, slotView5,slotView6;
    /**
     * First-pick request codes are 1, 512, 111, 112, 113 and 114, alongside 200 for change and 20
     * for edit; because all are distinct, each result matches at most one branch of
     * onActivityResult.
     */
    private static int image1RequestCode = 1;
    private int image2RequestCode = 512;
    /**
     * A pending flag is set when a tap on a slot with a null Uri opens either the picker or the
     * dialog. It is cleared by a cancelled first pick, by the following tap, or by a drop that
     * empties the slot; onClick checks it before anything else.
     */
    private boolean image1PickPending = false;
    private boolean image2PickPending = false;
    private boolean image3PickPending = false;
    private boolean image4PickPending = false;
    private boolean image5PickPending = false;
    private boolean image6PickPending = false;
    /**
     * Only one code serves a "change image" for all six slots. The slot is chosen by
     * selectedSlot.
     */
    private int changeImageRequestCode = 200;
    /**
     * Last URI returned for each slot by a first pick or a change; it is null until then, and a
     * drop that leaves the slot's static path empty sets it back to null. onClick treats a null
     * Uri as a slot with no picked picture.
     */
    public Uri image1Uri,image2Uri,image3Uri,image4Uri,image5Uri,image6Uri;
    boolean changingImage1 = false;
    boolean changingImage2 = false;
    boolean changingImage3 = false;
    boolean changingImage4 = false;
    boolean changingImage5 = false;
    boolean changingImage6 = false;
    /**
     * Codes for slots 3 to 6; they must stay different from 1, 512, 200 and 20, or
     * onActivityResult would send a result to another slot's branch.
     */
    private int image3RequestCode = 111;
    private int image4RequestCode = 112;
    private int image5RequestCode = 113;
    private int image6RequestCode = 114;

    /**
     * Finds the six slot views, gives them the shared click and drag listeners plus a long-press
     * listener, and clips each to its outline. It then redraws any picture already recorded in
     * ImageEditingActivity's static paths, so a newly inflated view shows the collage as it was
     * left.
     */
    private void setupViews() {
        container = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);

        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);


        slotView1 = (CollageImageView) rootView.findViewById(R.id.image1);
        slotView1.setOnLongClickListener(new SlotLongClickListener());
        slotView1.setOnClickListener(this);
        slotView1.setOnDragListener(this);
        slotView1.setClipToOutline(true);
        slotView2 = (CollageImageView) rootView.findViewById(R.id.image2);
        slotView2.setOnLongClickListener(new SlotLongClickListener());
        slotView2.setOnClickListener(this);
        slotView2.setOnDragListener(this);
        slotView2.setClipToOutline(true);
        slotView3 = (CollageImageView) rootView.findViewById(R.id.image3);
        slotView3.setOnLongClickListener(new SlotLongClickListener());
        slotView3.setOnClickListener(this);
        slotView3.setOnDragListener(this);
        slotView3.setClipToOutline(true);

        slotView4 = (CollageImageView) rootView.findViewById(R.id.image4);
        slotView4.setOnLongClickListener(new SlotLongClickListener());
        slotView4.setOnClickListener(this);
        slotView4.setOnDragListener(this);
        slotView4.setClipToOutline(true);

        slotView5 = (CollageImageView) rootView.findViewById(R.id.image5);
        slotView5.setOnLongClickListener(new SlotLongClickListener());
        slotView5.setOnClickListener(this);
        slotView5.setOnDragListener(this);
        slotView5.setClipToOutline(true);

        slotView6 = (CollageImageView) rootView.findViewById(R.id.image6);
        slotView6.setOnLongClickListener(new SlotLongClickListener());
        slotView6.setOnClickListener(this);
        slotView6.setOnDragListener(this);
        slotView6.setClipToOutline(true);
        // An empty-string tag marks an empty slot. onClick, the edit action and onDrag all call
        // getTag().toString(), so every slot needs a non-null tag before any tap or drop can
        // happen.
        slotView1.setTag("");
        slotView2.setTag("");
        slotView3.setTag("");
        slotView4.setTag("");
        slotView5.setTag("");
        slotView6.setTag("");

        // A non-empty static path means the slot was filled earlier; its path string becomes the
        // tag that edit and drop read, and loadImage draws it. A slot restored this way still has
        // a null Uri field, which decides how onClick treats it.
        if(!ImageEditingActivity.imagePath1.equalsIgnoreCase("")){
            slotView1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath1,slotView1);
        }


        if(!ImageEditingActivity.imagePath2.equalsIgnoreCase("")){
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath2,slotView2);
            slotView2.setTag(ImageEditingActivity.imagePath2);
        }
        if(!ImageEditingActivity.imagePath3.equalsIgnoreCase("")){
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath3,slotView3);
            slotView3.setTag(ImageEditingActivity.imagePath3);
        }
        if(!ImageEditingActivity.imagePath4.equalsIgnoreCase("")){
            slotView4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath4,slotView4);
        }
        if(!ImageEditingActivity.imagePath5.equalsIgnoreCase("")){
            slotView5.setTag(ImageEditingActivity.imagePath5);
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath5,slotView5);
        }
        if(!ImageEditingActivity.imagePath6.equalsIgnoreCase("")){
            slotView6.setTag(ImageEditingActivity.imagePath6);
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath6,slotView6);
        }
    }

    /**
     * Starts a drag of the pressed slot. Returning true consumes the long press, so releasing the
     * finger does not also fire onClick on that slot.
     */
    private final class SlotLongClickListener implements
            View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip carries no data; the source slot reaches onDrag only through the
            // DragPayload passed as local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                    v);
            // Flag 0 makes this a drag within this app's window, and the local state object is
            // delivered to the drag listeners in this same process.
            v.startDrag(data, shadowBuilder, new DragPayload(v), 0);
            return true;
        }
    }

    /**
     * Builds a title-less dialog with three actions for the slot in
     * ImageEditingActivity.selectedSlot: choose a replacement picture, open NewEditActivity on the
     * current one, or close. The dialog does not record which slot it serves, so callers must set
     * selectedSlot before calling this method.
     */
    private void showEditDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView changeImage = (TextView)dialog.findViewById(R.id.txtchangeimage);
        TextView edit = (TextView)dialog.findViewById(R.id.txtedit);
        TextView cancel =(TextView)dialog.findViewById(R.id.txtcancel);

        changeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back under changeImageRequestCode. The slot it fills depends on
                // selectedSlot, set in onClick.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, changeImageRequestCode);

                dialog.dismiss();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit passes the slot to NewEditActivity through static fields, not intent
                // extras. editImageKey names it as img1 to img6, and editImagePath is the tag's
                // text: a URI string after a pick, or a path after a restore or an earlier edit.
                // Every slot uses request code 20, so on return the slot is found from
                // editImageKey, not from the code.
                if(ImageEditingActivity.selectedSlot == 1){
                    ImageEditingActivity.editImageKey = "img1";
                    ImageEditingActivity.editImagePath = slotView1.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);

                }else if(ImageEditingActivity.selectedSlot == 2){
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = slotView2.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);

                }else if(ImageEditingActivity.selectedSlot == 3){
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = slotView3.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);

                }else if(ImageEditingActivity.selectedSlot == 4){
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = slotView4.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);

                }else if(ImageEditingActivity.selectedSlot == 5){
                    ImageEditingActivity.editImageKey = "img5";
                    ImageEditingActivity.editImagePath = slotView5.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                }else if(ImageEditingActivity.selectedSlot == 6){
                    ImageEditingActivity.editImageKey = "img6";
                    ImageEditingActivity.editImagePath = slotView6.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                }

                // isImageEdited is cleared before editing starts. Only a save during the edit makes
                // the case-20 branch reload the slot.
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
        // The size change is applied after show(), copying the window's current attributes and
        // overriding only the width and height.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Starts the picker for slot 1 only, with its result returned under image1RequestCode. Slots 2
     * to 6 build the same intent inline in onClick, using their own codes.
     */
    private void launchImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, image1RequestCode);
    }

    /**
     * Sends each result to a branch by request code. A first pick fills its own slot, and a
     * cancelled first pick clears that slot's pending flag. Code 200 fills whichever slot
     * selectedSlot names, and code 20 reloads an edited picture. A result that matches no branch,
     * such as a cancelled change or edit, leaves every slot as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A first pick stores the returned URI in four places: the Uri field, the static
        // imagePathN that setupViews reads back, the shared pickedImages list, and the view tag.
        // Picasso loads the picture at 700 by 700 pixels and shows the launcher icon while loading
        // or if loading fails.
        if (requestCode == image1RequestCode && resultCode == Activity.RESULT_OK && data != null) {
            image1Uri = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = image1Uri.toString();
            ImageEditingActivity.pickedImages.add(image1Uri.toString());
            Picasso.with(getActivity()).load(image1Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView1);
            // This tag is the Uri object, not a String. Readers call toString() on it, which gives
            // the same text that was stored in imagePath1.
            slotView1.setTag(image1Uri);
        }else if (requestCode == image2RequestCode && resultCode == Activity.RESULT_OK) {
            // Slots 2 to 6 repeat slot 1's steps, each with its own code, Uri field, static path
            // and view.
            image2Uri = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 =  image2Uri.toString();
            Picasso.with(getActivity()).load(image2Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView2);
            slotView2.setTag(image2Uri);
            ImageEditingActivity.pickedImages.add(image2Uri.toString());
        }
        else if (requestCode == image3RequestCode && resultCode == Activity.RESULT_OK) {
            image3Uri = data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 =  image3Uri.toString();
            Picasso.with(getActivity()).load(image3Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView3);
            slotView3.setTag(image3Uri);
            ImageEditingActivity.pickedImages.add(image3Uri.toString());
        }else if (requestCode == image4RequestCode && resultCode == Activity.RESULT_OK) {
            image4Uri = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 =  image4Uri.toString();
            Picasso.with(getActivity()).load(image4Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView4);
            slotView4.setTag(image4Uri);
            ImageEditingActivity.pickedImages.add(image4Uri.toString());
        }else if (requestCode == image5RequestCode && resultCode == Activity.RESULT_OK) {
            image5Uri = data.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5 =  image5Uri.toString();
            Picasso.with(getActivity()).load(image5Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView5);
            slotView5.setTag(image5Uri);
            ImageEditingActivity.pickedImages.add(image5Uri.toString());
        }else if (requestCode == image6RequestCode && resultCode == Activity.RESULT_OK) {
            image6Uri = data.getData();
            ImageEditingActivity.selectedSlot = 6;
            ImageEditingActivity.imagePath6 =  image6Uri.toString();
            Picasso.with(getActivity()).load(image6Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView6);
            slotView6.setTag(image6Uri);
            ImageEditingActivity.pickedImages.add(image6Uri.toString());
        }
        else if (requestCode == image1RequestCode && resultCode == Activity.RESULT_CANCELED) {
            // Clearing the flag means the slot, which is still empty, opens the picker again on
            // its next tap instead of the pending-branch dialog.
            image1PickPending = false;
        }else if (requestCode == image2RequestCode && resultCode == Activity.RESULT_CANCELED) {
            image2PickPending = false;
        }  else if (requestCode == image3RequestCode && resultCode == Activity.RESULT_CANCELED) {
            image3PickPending = false;
        } else if (requestCode == image4RequestCode && resultCode == Activity.RESULT_CANCELED) {
            image4PickPending = false;
        } else if (requestCode == image5RequestCode && resultCode == Activity.RESULT_CANCELED) {
            image5PickPending = false;
        } else if (requestCode == image6RequestCode && resultCode == Activity.RESULT_CANCELED) {
            image6PickPending = false;
        } else if (requestCode == changeImageRequestCode && resultCode == Activity.RESULT_OK) {
            // Only the slot selectedSlot names changes, so at most one slot changes per result.
            if (ImageEditingActivity.selectedSlot == 1) {
                // A changed picture replaces the slot's Uri, static path and tag, but unlike a
                // first pick it is not added to pickedImages.
                image1Uri = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 =  image1Uri.toString();
                Picasso.with(getActivity()).load(image1Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView1);
                slotView1.setTag(image1Uri);
                changingImage1 = false;
            }
            else if (ImageEditingActivity.selectedSlot == 2) {
                image2Uri = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 =  image2Uri.toString();
                Picasso.with(getActivity()).load(image2Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView2);
                slotView2.setTag(image2Uri);
                changingImage2 = false;
            }else if (ImageEditingActivity.selectedSlot == 3) {
                image3Uri = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 =  image3Uri.toString();
                Picasso.with(getActivity()).load(image3Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView3);
                slotView3.setTag(image3Uri);
                changingImage3 = false;
            }else if (ImageEditingActivity.selectedSlot == 4) {
                image4Uri = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 =  image4Uri.toString();
                Picasso.with(getActivity()).load(image4Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView4);
                slotView4.setTag(image4Uri);
                changingImage4 = false;
            }else if (ImageEditingActivity.selectedSlot == 5) {
                image5Uri = data.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5 =  image5Uri.toString();
                Picasso.with(getActivity()).load(image5Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView5);
                slotView5.setTag(image5Uri);
                changingImage5 = false;
            }else if (ImageEditingActivity.selectedSlot == 6) {
                image6Uri = data.getData();
                ImageEditingActivity.selectedSlot = 6;
                ImageEditingActivity.imagePath6 =  image6Uri.toString();
                Picasso.with(getActivity()).load(image6Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slotView6);
                slotView6.setTag(image6Uri);
                changingImage6 = false;
            }
        }else if (resultCode == Activity.RESULT_OK) {
            // An edit returns here as RESULT_OK with code 20. The slot is reloaded only when
            // isImageEdited was set during the edit, and then editImagePath, as it stands on
            // return, becomes both the slot's tag and its static path.
            switch (requestCode) {
                case 20:
                    // Example: if slot 3 was edited and saved, editImageKey is img3, so slotView3
                    // gets editImagePath as its tag and picture, and imagePath3 takes the same
                    // value.
                    if(ImageEditingActivity.isImageEdited) {
                        if (ImageEditingActivity.editImageKey.equals("img1")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath,slotView1);
                            slotView1.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1=ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath,slotView2);
                            slotView2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2=ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";
                        } else if (ImageEditingActivity.editImageKey.equals("img3")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath,slotView3);
                            slotView3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3=ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img4")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath,slotView4);
                            slotView4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4=ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img5")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath,slotView5);
                            slotView5.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath5=ImageEditingActivity.editImagePath;
                        } else if (ImageEditingActivity.editImageKey.equals("img6")) {
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath,slotView6);
                            slotView6.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath6=ImageEditingActivity.editImagePath;
                        }
                        // Resetting this flag, together with the cleared editImageKey, means a
                        // further code-20 result without a new save leaves every slot unchanged.
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    // The first tap on an empty slot opens the picker; a later tap opens the edit dialog.
    @Override
    public void onClick(View v) {
        // Every slot tap first records its slot in selectedSlot, which the dialog's change and
        // edit actions read later.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingActivity.selectedSlot = 1;
                // Worked case for an empty slot 1. The first tap sees pending false, a null Uri
                // and an empty tag, so it opens the picker and sets pending. After a successful
                // pick, the second tap takes this branch, opens the dialog and clears pending. The
                // third tap finds a non-null Uri and opens the dialog again.
                if (image1PickPending) {
                    changingImage1 = true;
                    changingImage2 = false;
                    showEditDialog();
                    image1PickPending = false;
                }
                else if (image1Uri == null) {
                    // A null Uri with a non-empty tag means setupViews restored the slot from a
                    // static path, or a drop moved a picture into it. Such a slot opens the
                    // dialog, and because pending alternates, it does so on every tap.
                    if(slotView1.getTag().toString().equalsIgnoreCase("")){
                        launchImagePicker();
                    }
                    else{
                        showEditDialog();
                    }
                    // Pending is set whether the picker or the dialog opened. Only a cancelled
                    // pick, or a drop that empties the slot, clears it before the next tap.
                    image1PickPending = true;
                } else {
                    showEditDialog();
                }
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (image2PickPending) {
                    changingImage2 = true;
                    changingImage1 = false;
                    showEditDialog();
                    image2PickPending = false;
                }
                else if (image2Uri == null) {
                    if(slotView2.getTag().toString().equalsIgnoreCase("")){
                        // Slots 2 to 6 start their picker inline with their own request code, so
                        // the result fills the slot that was tapped.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, image2RequestCode);
                    }
                    else{
                        showEditDialog();
                    }
                    image2PickPending = true;
                } else {
                    showEditDialog();
                }
                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (image3PickPending) {
                    changingImage2 = false;
                    changingImage1 = false;
                    changingImage3 = true;
                    showEditDialog();
                    image3PickPending = false;
                }
                else if (image3Uri == null) {
                    if(slotView3.getTag().toString().equalsIgnoreCase("")){
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, image3RequestCode);
                    }
                    else{
                        showEditDialog();
                    }
                    image3PickPending = true;
                } else {
                    showEditDialog();
                }
                break;
            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                if (image4PickPending) {
                    changingImage2 = false;
                    changingImage1 = false;
                    changingImage3 = false;
                    changingImage4 = true;
                    showEditDialog();
                    image4PickPending = false;
                }
                else if (image4Uri == null) {
                    if(slotView4.getTag().toString().equalsIgnoreCase("")){
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, image4RequestCode);
                    }
                    else{
                        showEditDialog();
                    }
                    image4PickPending = true;
                } else {
                    showEditDialog();
                }
                break;
            case R.id.image5:
                ImageEditingActivity.selectedSlot = 5;
                if (image5PickPending) {
                    changingImage2 = false;
                    changingImage1 = false;
                    changingImage3 = false;
                    changingImage4 = false;
                    changingImage5 = true;
                    showEditDialog();
                    image5PickPending = false;
                }
                else if (image5Uri == null) {
                    if(slotView5.getTag().toString().equalsIgnoreCase("")){
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, image5RequestCode);
                    }
                    else{
                        showEditDialog();
                    }
                    image5PickPending = true;
                } else {
                    showEditDialog();
                }
                break;
            case R.id.image6:
                ImageEditingActivity.selectedSlot = 6;
                if (image6PickPending) {
                    changingImage2 = false;
                    changingImage1 = false;
                    changingImage3 = false;
                    changingImage4 = false;
                    changingImage5 = false;
                    changingImage6 = true;
                    showEditDialog();
                    image6PickPending = false;
                }
                else if (image6Uri == null) {
                    if(slotView6.getTag().toString().equalsIgnoreCase("")){
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, image6RequestCode);
                    }
                    else{
                        showEditDialog();
                    }
                    image6PickPending = true;
                } else {
                    showEditDialog();
                }
            default:
                ;

        }
    }


    /**
     * Inflates the six-slot layout and wires it up straight away; setupViews reads rootView, so it
     * must be assigned first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.collage_6_1, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Carries the dragged slot view as the drag's local state, and onDrag reads the source slot
     * from it on drop.
     */
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }

    /**
     * Handles drag events for all six slots; only ACTION_DROP changes anything, swapping the
     * source and target slots' pictures and tags.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            // Example: dragging slot 2 (picture B, tag uriB) onto empty slot 5 (no drawable, tag
            // "") leaves slot 5 with B and uriB, and slot 2 with no drawable and tag "". Dropping
            // a slot onto itself swaps it with itself and changes nothing.
            case DragEvent.ACTION_DROP:
                // Get the source image view which is being dragged
                ImageView sourceView = (ImageView) ((DragPayload) event.getLocalState()).view;

                // Get the target image view which is under the dragged image
                ImageView targetView = (ImageView) v;

                // Swap the images
                Drawable temp = sourceView.getDrawable();
                // The drawables are swapped directly, so no reload happens.
                sourceView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(temp);

                // Swap the tags
                String tempTag = v.getTag().toString();
                // The target's tag is turned into a String before the swap. The source slot
                // therefore ends up with a String tag, while the target takes the source's tag as
                // it was, possibly a Uri; both give the same text through toString().
                v.setTag(sourceView.getTag());
                sourceView.setTag(tempTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(slotView1, slotView2, slotView3, slotView4, slotView5, slotView6);
                // Continuing the example, slot 2 now has tag "". If imagePath2 is empty too,
                // image2Uri becomes null and pending clears, so slot 2's next tap reaches the
                // empty-tag test and opens the picker. Slot 5 keeps a null Uri but now has a tag,
                // so its taps open the dialog, as for a restored slot.
                if (ImageEditingActivity.imagePath1.isEmpty()) { image1Uri = null; image1PickPending = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { image2Uri = null; image2PickPending = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { image3Uri = null; image3PickPending = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { image4Uri = null; image4PickPending = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { image5Uri = null; image5PickPending = false; }
                if (ImageEditingActivity.imagePath6.isEmpty()) { image6Uri = null; image6PickPending = false; }

                break;
            default:
                break;
        }
        // Returning true for every event, including the drag start, keeps each slot registered as
        // a drop target, so it goes on to receive ACTION_DROP.
        return true;
    }

}
