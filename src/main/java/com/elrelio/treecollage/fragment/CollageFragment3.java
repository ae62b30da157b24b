/*
 * Runs a four-slot picture collage. Each slot can be filled from the system image picker, swapped
 * with another slot by dragging, or edited or replaced through a small dialog. onCreateView
 * inflates the layout, and bindViews wires every slot to this fragment's click and drag handling,
 * restoring any path already held in ImageEditingActivity's static fields. A tap goes through
 * onClick, which either starts a picker with a per-slot request code or opens showEditDialog. The
 * picker result comes back in onActivityResult, which writes the Uri into the slot's view, its
 * tag, a local imageUri field and the shared static path. The dialog, the drag swap and onClick
 * all read a slot's tag, so the tag and the static path must be changed together.
 */
package com.elrelio.treecollage.fragment;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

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

public class CollageFragment3 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * The four slots are found in bindViews as CollageImageView and kept as ImageView. Each slot's
     * tag holds its current path, as a String or a Uri, or "" when the slot has no picture.
     */
    ImageView imageSlot1;
    ImageView imageSlot2;
    ImageView imageSlot3;
    ImageView imageSlot4;
    ImageView backgroundView;

    private View rootView;
    LinearLayout containerLayout;
    // request codes for intent result
    private static int slot1PickRequest = 1;
    /**
     * Pick codes are 1, 512, 111 and 112 for slots 1 to 4, 200 for the change option and 20 for
     * the editor. onActivityResult tells results apart only by these values, so every code must
     * stay distinct.
     */
    private int slot2PickRequest = 512;
    // slot state - is a picker request pending?
    private boolean slot1Pending = false;
    /**
     * A slot's flag is set when a tap on a slot with no picked Uri opens the picker or the dialog.
     * The next tap on that slot sees it set, shows the dialog and clears it. A canceled pick also
     * clears it, and so does a drop that leaves the slot's stored path empty.
     */
    private boolean slot2Pending = false;
    private boolean slot3Pending = false;
    private boolean slot4Pending = false;
    /**
     * Set only by a successful pick or change result, or cleared by an emptying drop. Null means
     * no pick has happened in this fragment instance, even when bindViews has restored a path into
     * the tag, which is why onClick also checks the tag.
     */
    public Uri imageUri1;
    public Uri imageUri2;
    public Uri imageUri3;
    public Uri imageUri4;
    /**
     * Used for the picker opened by the dialog's change option. The result is sent to a slot by
     * selectedSlot, not by the code.
     */
    private int changeImageRequest = 200;
    /**
     * Each flag is set by onClick on the pending path for its slot and cleared when a change
     * result lands in that slot.
     */
    boolean changeImage1Pending = false;
    boolean changeImage2Pending = false;
    boolean changeImage3Pending = false;
    boolean changeImage4Pending = false;
    private int slot3PickRequest = 111;
    private int slot4PickRequest = 112;


    /**
     * Gives every slot the same three handlers: a long press starts a drag, a tap goes to onClick,
     * and a drop goes to onDrag. Tags are set to "" first so that getTag().toString() in onClick
     * and onDrag never meets a null tag. Then each non-empty static path is put into its slot's
     * tag and loaded, which refills the slots when the view is recreated.
     */
    private void bindViews()
    {
        containerLayout = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);
        // The cast requires image1 to image4 in the layout to be CollageImageView; any other view
        // type throws ClassCastException here.
        imageSlot1 = (CollageImageView) rootView.findViewById(R.id.image1);
        imageSlot1.setOnLongClickListener(new DragStartListener());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        // Clips drawing to the view's outline, so a shaped outline also shapes the picture inside
        // it.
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


        imageSlot1.setTag("");
        imageSlot2.setTag("");
        imageSlot3.setTag("");
        imageSlot4.setTag("");


        // equalsIgnoreCase("") is true only for the empty string, so this is an emptiness test.
        // The static paths must not be null, since the method is called on them.
        if(!ImageEditingActivity.imagePath1.equalsIgnoreCase(""))
        {
            imageSlot1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath1,imageSlot1);
        }
        if(!ImageEditingActivity.imagePath2.equalsIgnoreCase(""))
        {


            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath2,imageSlot2);
            imageSlot2.setTag(ImageEditingActivity.imagePath2);
        }
        if(!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath3,imageSlot3);
            imageSlot3.setTag(ImageEditingActivity.imagePath3);
        }
        if(!ImageEditingActivity.imagePath4.equalsIgnoreCase(""))
        {

            imageSlot4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.imagePath4,imageSlot4);
        }
    }

    /**
     * Builds a title-less dialog from custom_dialog with change, edit and cancel options. The slot
     * is not passed in: every option acts on ImageEditingActivity.selectedSlot, which onClick sets
     * before calling here.
     */
    private void showEditDialog()
    {

        final Dialog dialog = new Dialog(getActivity());
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final TextView change = (TextView) dialog.findViewById(R.id.txtchangeimage);
        final TextView edit = (TextView) dialog.findViewById(R.id.txtedit);
        final TextView cancel = (TextView) dialog.findViewById(R.id.txtcancel);

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The result arrives with changeImageRequest. onActivityResult then picks the slot
                // from selectedSlot, set by the tap that opened this dialog.
                startActivityForResult(pickerIntent, changeImageRequest);
                dialog.dismiss();
            }
        });

        // Copies the selected slot's tag into editImagePath and its name into editImageKey, then
        // opens NewEditActivity with request code 20. The case-20 branch of onActivityResult reads
        // the key to find which slot to reload. If selectedSlot is not 1 to 4, nothing starts, but
        // the flag below is still reset.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ImageEditingActivity.selectedSlot == 1)
                {
                    ImageEditingActivity.editImageKey = "img1";
                    // The tag may be a String path, from bindViews or an earlier edit, or a Uri,
                    // from a pick. toString gives the path text in either case.
                    ImageEditingActivity.editImagePath = imageSlot1.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                }
                else if(ImageEditingActivity.selectedSlot == 2)
                {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = imageSlot2.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);
                }
                else if(ImageEditingActivity.selectedSlot == 3)
                {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = imageSlot3.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);

                }
                else if(ImageEditingActivity.selectedSlot == 4)
                {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = imageSlot4.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent, 20);

                }

                // Cleared before the editor runs, so the case-20 result reloads the slot only if
                // the editor sets the flag again.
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
        //customizing alert dialog width and height
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the window's current attributes first keeps its other settings; only the width
        // and height are replaced before the attributes are applied.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Used only for slot 1. Slots 2 to 4 build the same intent inline in onClick with their own
     * request codes.
     */
    private void launchPicker()
    {

        // initiate MediaStore image selection
        // start activity for Intent result
        Intent pickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickerIntent, slot1PickRequest);

    }

    /**
     * Branches are tested in order, and the first match wins. First come successful picks for the
     * four slot codes, then cancels for those codes, then a change result, then any other success,
     * where only code 20 is handled. For a pick, the request code chooses the slot; for a change,
     * selectedSlot chooses it. A filled slot gets the Uri in imageUriN, its text in imagePathN, a
     * Picasso load, and the Uri as its tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
    {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // With RESULT_OK but a null intent, code 1 matches none of the later tests except the
        // final switch, which has no case for 1, so the result is ignored.
        if (requestCode == slot1PickRequest && resultCode == RESULT_OK && resultIntent != null) {

            imageUri1 = resultIntent.getData();
            // Marks this slot as selected so that a following change or edit option targets it.
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = imageUri1.toString();
            // Every picked Uri is added to pickedImages, so picking twice for the same slot
            // adds two entries.
            ImageEditingActivity.pickedImages.add(imageUri1.toString());
            // Picasso loads the picture in the background resized to 700 by 700 pixels. It shows
            // the launcher icon while loading and if the load fails.
            Picasso.with(getActivity()).load(imageUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot1);
            // The tag is set to the Uri itself. Readers call toString, which gives the same text
            // as imagePath1.
            imageSlot1.setTag(imageUri1);
        }
        else if (requestCode == slot2PickRequest && resultCode == RESULT_OK) {

            imageUri2 = resultIntent.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = imageUri2.toString();
            Picasso.with(getActivity()).load(imageUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot2);
            imageSlot2.setTag(imageUri2);
            ImageEditingActivity.pickedImages.add(imageUri2.toString());
        }
        else if (requestCode == slot3PickRequest && resultCode == RESULT_OK) {

            imageUri3 = resultIntent.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = imageUri3.toString();
            Picasso.with(getActivity()).load(imageUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot3);
            imageSlot3.setTag(imageUri3);
            ImageEditingActivity.pickedImages.add(imageUri3.toString());

        }

        else if (requestCode == slot4PickRequest && resultCode == RESULT_OK) {

            imageUri4 = resultIntent.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = imageUri4.toString();
            Picasso.with(getActivity()).load(imageUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot4);
            imageSlot4.setTag(imageUri4);
            ImageEditingActivity.pickedImages.add(imageUri4.toString());
        }
        else if (requestCode == slot1PickRequest && resultCode == RESULT_CANCELED)
        {
            //the picker request has been cancelled - reset the state variable
            slot1Pending = false;
        }
        else if (requestCode == slot2PickRequest && resultCode == RESULT_CANCELED) {
            //the picker request has been cancelled - reset the state variable
            slot2Pending = false;
        }
        else if (requestCode == slot3PickRequest && resultCode == RESULT_CANCELED) {
            //the picker request has been cancelled - reset the state variable
            slot3Pending = false;
        }
        else if (requestCode == slot4PickRequest && resultCode == RESULT_CANCELED) {
            //the picker request has been cancelled - reset the state variable
            slot4Pending = false;
        }
        else if(requestCode == changeImageRequest && resultCode == RESULT_OK)
        {
            //a new image was picked through the dialog's change option
            if(ImageEditingActivity.selectedSlot == 1)
            {
                // A change result does not add to pickedImages, unlike a pick, so the earlier Uri
                // of a replaced slot stays in that list.
                imageUri1 = resultIntent.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = imageUri1.toString();
                Picasso.with(getActivity()).load(imageUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot1);
                imageSlot1.setTag(imageUri1);
                changeImage1Pending = false;
            }
            else if(ImageEditingActivity.selectedSlot == 2)
            {
                imageUri2 = resultIntent.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = imageUri2.toString();
                Picasso.with(getActivity()).load(imageUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot2);
                imageSlot2.setTag(imageUri2);
                changeImage2Pending = false;
            }
            else if(ImageEditingActivity.selectedSlot == 3)
            {
                imageUri3 = resultIntent.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = imageUri3.toString();
                Picasso.with(getActivity()).load(imageUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot3);
                imageSlot3.setTag(imageUri3);
                changeImage3Pending = false;
            }
            else if(ImageEditingActivity.selectedSlot == 4)
            {
                imageUri4 = resultIntent.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = imageUri4.toString();
                Picasso.with(getActivity()).load(imageUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageSlot4);
                imageSlot4.setTag(imageUri4);
                changeImage4Pending = false;
            }

        }
        else  if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // Return from NewEditActivity. The slot is reloaded only if the editor set
                // isImageEdited, and editImageKey picks the slot. Clearing the key and the flag
                // stops a later result from applying the same edit again.
                case 20:

                    // Example: after editing slot 3, the editor leaves editImageKey as "img3" and
                    // isImageEdited true. Slot 3 then loads editImagePath, and its tag and
                    // imagePath3 both take that path. Any other key with the flag set only clears
                    // the flag.
                    if(ImageEditingActivity.isImageEdited)
                    {
                        // editImageKey was fixed when the edit option was chosen, so it names the
                        // edited slot even if selectedSlot changed while the editor was open.
                        if(ImageEditingActivity.editImageKey.equals("img1"))
                        {
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath,imageSlot1);

                            // The tag becomes the edited path String, so the next edit opens on
                            // the edited picture rather than the original pick.
                            imageSlot1.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey="";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;
                        }
                        else if(ImageEditingActivity.editImageKey.equals("img2"))
                        {

                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath,imageSlot2);
                            imageSlot2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey="";
                        }
                        else if(ImageEditingActivity.editImageKey.equals("img3")) {

                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath,imageSlot3);
                            imageSlot3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;
                        }
                        else if(ImageEditingActivity.editImageKey.equals("img4"))
                        {
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath,imageSlot4);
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

    /**
     * After making itself selectedSlot, each slot makes the same choice. If its pending flag is
     * set, it shows the dialog and clears the flag. If no Uri has been picked here, it opens the
     * picker when the tag is empty or the dialog when a restored path sits in the tag, and then
     * sets the flag. Otherwise it shows the dialog.
     */
    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        switch (viewId)
        {
            case R.id.image1:

                // Set before any dialog opens, because the dialog's options and the change result
                // all read selectedSlot to find this slot.
                ImageEditingActivity.selectedSlot = 1;
                //see if this slot is in the pending state
                if (slot1Pending) {
                    //user clicked for change image
                    changeImage1Pending = true;
                    changeImage2Pending = false;
                    showEditDialog();
                    slot1Pending = false;
                } else {

                    //see if there is an image already assigned
                    if (imageUri1 == null) {
                        //no image already - provide image picker for user

                        //check if already has a tag
                        if(imageSlot1.getTag().toString().equalsIgnoreCase(""))
                        {
                            launchPicker();
                        }
                        else
                        {
                            showEditDialog();
                        }
                        // Set whether the picker or the dialog opened. Afterwards the flag is
                        // cleared by a canceled pick, by the next tap, or by a drop that empties
                        // the slot.
                        slot1Pending = true;

                    } else {
                        //show the dialog
                        showEditDialog();

                    }
                }
                break;
            // Example for slot 2, starting empty. The first tap opens the picker with code 512 and
            // sets slot2Pending. After a pick, the second tap finds the flag set, shows the dialog
            // and clears it. A third tap finds imageUri2 non-null and shows the dialog again.
            case R.id.image2:

                ImageEditingActivity.selectedSlot = 2;
                if (slot2Pending) {
                    //user clicked for change image
                    changeImage2Pending = true;
                    changeImage1Pending = false;
                    showEditDialog();
                    slot2Pending = false;
                } else {

                    //see if there is an image already assigned
                    if (imageUri2 == null) {
                        //no image already - provide image picker for user
                        if(imageSlot2.getTag().toString().equalsIgnoreCase(""))
                        {
                            Intent pickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickerIntent, slot2PickRequest);
                        }
                        else
                        {
                            showEditDialog();
                        }
                        slot2Pending = true;

                    } else {
                        showEditDialog();
                        //show the dialog

                    }
                }
                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (slot3Pending) {
                    //user clicked for change image
                    changeImage2Pending = false;
                    changeImage1Pending = false;
                    changeImage3Pending = true;
                    showEditDialog();
                    slot3Pending = false;
                } else {

                    //see if there is an image already assigned
                    if (imageUri3 == null) {
                        //no image already - provide image picker for user

                        if(imageSlot3.getTag().toString().equalsIgnoreCase(""))
                        {
                            Intent pickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickerIntent, slot3PickRequest);
                        }
                        else
                        {
                            showEditDialog();
                        }
                        slot3Pending = true;

                    } else {
                        showEditDialog();
                        //show the dialog

                    }
                }
                break;
            case R.id.image4:

                ImageEditingActivity.selectedSlot = 4;
                if (slot4Pending) {
                    //user clicked for change image
                    changeImage2Pending = false;
                    changeImage1Pending = false;
                    changeImage3Pending = false;
                    changeImage4Pending = true;
                    showEditDialog();
                    slot4Pending = false;
                } else {

                    //see if there is an image already assigned
                    if (imageUri4 == null) {
                        //no image already - provide image picker for user

                        if(imageSlot4.getTag().toString().equalsIgnoreCase(""))
                        {
                            Intent pickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickerIntent, slot4PickRequest);
                        }
                        else
                        {
                            showEditDialog();
                        }
                        slot4Pending = true;

                    } else {
                        showEditDialog();
                        //show the dialog

                    }
                }
                break;
        }
    }

    /**
     * Inflates collage_4_3 without attaching it, since the returned view is attached to container
     * by the fragment's host, and then binds the slots. rootView must be assigned before
     * bindViews, which looks up every view through it.
     */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(R.layout.collage_4_3, container, false);
        bindViews();
        return rootView;
    }


    /**
     * Only ACTION_DROP is acted on. Every other drag event falls through and still returns true,
     * and returning true for the drag start is what lets each slot receive the later drop. The
     * drop swaps the drawables and tags of the dragged slot and the slot under the finger.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction())
        {
            case DragEvent.ACTION_DROP:
                // the ImageView the item was dropped on
                ImageView target = (ImageView)view;
                // extract data (the view being dragged)
                DragPayload shadowPayload = (DragPayload)event.getLocalState();

                ImageView source = (ImageView)shadowPayload.dragView;
                Drawable sourceDrawable = source.getDrawable();

                // Holding the source drawable first lets the two slots trade pictures. Dropping a
                // slot on itself puts the same drawable and tag back, so nothing changes.
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(sourceDrawable);

                // The target's tag is read as text before it is overwritten, while the source's
                // tag object, a String or a Uri, moves across unchanged.
                String targetTag= view.getTag().toString();
                view.setTag(source.getTag());
                source.setTag(targetTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(imageSlot1, imageSlot2, imageSlot3, imageSlot4);
                // Example: drop picked slot 2 onto empty slot 4. Slot 2 takes the tag "", and if
                // imagePath2 then reads empty, imageUri2 becomes null. A tap on slot 2 then finds
                // an empty tag and opens the picker.
                if (ImageEditingActivity.imagePath1.isEmpty()) { imageUri1 = null; slot1Pending = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { imageUri2 = null; slot2Pending = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { imageUri3 = null; slot3Pending = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { imageUri4 = null; slot4Pending = false; }
                // we have finished the drag action
                break;
        }
        // return true to keep receiving drag events
        return true;
    }

    /**
     * A long press starts a system drag that uses the pressed view as its own shadow. The ClipData
     * carries only empty text; the real payload is the local state, which onDrag reads back to
     * find the source slot. Flags of 0 keep the drag inside this app.
     */
    private final class DragStartListener implements View.OnLongClickListener
    {

        @Override
        public boolean onLongClick(View v)
        {
            // create ClipData object
            // in this case, just store empty text value
            android.content.ClipData data = android.content.ClipData.newPlainText("", "");

            View.DragShadowBuilder builder = new View.DragShadowBuilder(v);
            DragPayload payload = new DragPayload(v);

            // perform the drag action
            v.startDrag(data, builder, payload, 0);

            // return true to reflect we have handled the event
            return true;
        }

    }
    /**
     * Wraps the dragged view so that onDrag can reach it through getLocalState.
     */
    class DragPayload
    {
        View dragView;

        DragPayload(View view)
        {
            dragView = view;
        }
    }

    /**
     * Adds nothing to the base resume step; the slots are refilled in onCreateView instead.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
