/*
 * Runs a three-slot photo collage. Each slot is a clipped image view: a tap on an empty slot opens
 * the gallery, and a tap on a filled slot opens a dialog to replace the picture or send it to the
 * editor activity. Results come back through onActivityResult, keyed by request code. The picture
 * is loaded with Picasso, its source is stored as the view's tag, and it is mirrored into the
 * static paths, selected slot and pick list held by ImageEditingActivity. Those static fields are
 * shared with the rest of the app: setupViews restores slots from them, and the editor round trip
 * passes its key, path and edited flag through them. A long press starts a drag, and a drop swaps
 * two slots' pictures and tags, then resyncs the stored paths.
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

/**
 * One instance serves as the tap and drop listener for all three slots and tells them apart by
 * view id or by the views passed in.
 */
public class ThreeCollageFragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Set only from picker results in this fragment, so it stays null for a slot restored from a
     * stored path. onClick then falls back to the view's tag to tell an empty slot from a filled
     * one.
     */
    public Uri pickedUri1;
    public Uri pickedUri2;
    public Uri pickedUri3;
    // variables
    private static int requestSlot1 = 1;
    /**
     * Request codes 1, 512, 111 and 200, plus 20 for the editor, are how onActivityResult tells
     * results apart, so they must stay distinct from each other.
     */
    private int requestSlot2 = 512;
    private int requestSlot3 = 111;
    /**
     * Set after the first tap on a slot with no picked URI. Cleared when that picker is canceled,
     * when the next tap opens the dialog, or when a drop empties the slot.
     */
    private boolean pickingSlot1 = false;
    private boolean pickingSlot2 = false;
    private boolean pickingSlot3 = false;
    /**
     * The change-image result carries no slot of its own; it goes to whichever slot
     * ImageEditingActivity.selectedSlot names.
     */
    private int requestChangeImage = 200;
    boolean replacingSlot1 = false;
    boolean replacingSlot2 = false;
    boolean replacingSlot3 = false;
    boolean unusedFlag = false;
    private View rootView;



    //views
    LinearLayout container;
    /**
     * Each slot's tag holds its picture's source: a path string from the shared state, or a Uri
     * after a pick. The empty string marks an empty slot.
     */
    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;
    ImageView backgroundView;

    /**
     * Needs rootView inflated first. Wires each slot for taps, long-press drags and drops, and
     * clips drawing to its outline. Tags start as "" so the getTag().toString() calls in onClick
     * and the edit dialog have a value from the start. Then any nonempty stored path is reloaded
     * into its slot, so a recreated view shows earlier picks.
     */
    private void setupViews() {
        container=(LinearLayout)rootView.findViewById(R.id.fl_Container_Fragment);
         backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);
         imageOne = (CollageImageView) rootView.findViewById(R.id.image1);
        imageOne.setOnLongClickListener(new LongClickDragStarter());
        imageOne.setOnClickListener(this);
        imageOne.setOnDragListener(this);
        imageOne.setClipToOutline(true);
        imageTwo = (CollageImageView) rootView.findViewById(R.id.image2);
        imageTwo.setOnLongClickListener(new LongClickDragStarter());
        imageTwo.setOnClickListener(this);
        imageTwo.setOnDragListener(this);
        imageTwo.setClipToOutline(true);
        imageThree = (CollageImageView) rootView.findViewById(R.id.image3);
        imageThree.setOnLongClickListener(new LongClickDragStarter());
        imageThree.setOnClickListener(this);
        imageThree.setOnDragListener(this);
        imageThree.setClipToOutline(true);
        //initialize tags
        imageOne.setTag("");
        imageTwo.setTag("");
        imageThree.setTag("");
        // An empty stored path means the slot holds nothing, so it keeps the "" tag and a tap
        // opens the picker.
        if(!ImageEditingActivity.imagePath1.equalsIgnoreCase(""))
        {
            imageOne.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage (getActivity(), ImageEditingActivity.imagePath1, imageOne);

        }
        if(!ImageEditingActivity.imagePath2.equalsIgnoreCase(""))
        {
            ImageEditingActivity.loadImage (getActivity(), ImageEditingActivity.imagePath2, imageTwo);
            imageTwo.setTag(ImageEditingActivity.imagePath2);
        }
        if(!ImageEditingActivity.imagePath3.equalsIgnoreCase(""))
        {
            ImageEditingActivity.loadImage (getActivity(), ImageEditingActivity.imagePath3, imageThree);
            imageThree.setTag(ImageEditingActivity.imagePath3);
        }

    }

    /**
     * Offers change, edit or cancel for the slot in ImageEditingActivity.selectedSlot, which
     * onClick sets before calling this. Change reopens the gallery under requestChangeImage. Edit
     * passes the slot's key and tag path to NewEditActivity through the static fields and waits on
     * request code 20.
     */
    private void showImageDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView change_image = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView edit_txt = (TextView) dialog.findViewById(R.id.txtedit);
        TextView cancel_txt = (TextView) dialog.findViewById(R.id.txtcancel);
        change_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, requestChangeImage);
                dialog.dismiss();
            }
        });
        edit_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    // The tag's string form is the path the editor receives; for a Uri tag set
                    // after a pick, that is the URI string.
                    ImageEditingActivity.editImagePath= (imageOne.getTag().toString());
                    Intent editIntent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(editIntent, 20);

                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath= (imageTwo.getTag().toString());
                    Intent editIntent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(editIntent, 20);

                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath= (imageThree.getTag().toString());
                    Intent editIntent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(editIntent, 20);
                }
               ImageEditingActivity.isImageEdited = false;

                dialog.dismiss();

            }
        });
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Copying the window's current attributes keeps every other setting and changes only the
        // size.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }



    /**
     * Only slot 1 uses this helper; slots 2 and 3 build the same picker intent inline with their
     * own request codes.
     */
    private void pickImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, requestSlot1);
    }

    /**
     * method handles the activity results, setting images in imageviews etc..
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A first pick for slot 1 loads the image scaled to 700 by 700 pixels, with the launcher
        // icon shown while loading and on failure. It tags the view with the Uri and records the
        // string in imagePath1 and pickedImages. A successful result with null data skips every
        // branch below except the last, whose switch has no case for code 1, so nothing changes.
        if ((requestCode == requestSlot1) && (resultCode == RESULT_OK) && (data != null)) {

                pickedUri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = pickedUri1.toString();
            ImageEditingActivity.pickedImages.add(pickedUri1.toString());

            Picasso.with(getActivity())
                    .load(pickedUri1.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageOne);
                imageOne.setTag(pickedUri1);
        }
        else if((requestCode==requestSlot2) && (resultCode==RESULT_OK))
        {
            // Mirrors the slot 1 branch for slot 2; here the string joins pickedImages after the
            // tag is set.
            pickedUri2=data.getData();
            ImageEditingActivity.selectedSlot=2;
            ImageEditingActivity.imagePath2 = pickedUri2.toString();

            Picasso.with(getActivity())
                    .load(pickedUri2.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageTwo);
            imageTwo.setTag(pickedUri2);
           ImageEditingActivity.pickedImages.add(pickedUri2.toString());

        }
        else if((requestCode==requestSlot3) && (resultCode==RESULT_OK))
        {
            pickedUri3=data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = pickedUri3.toString();
            Picasso.with(getActivity())
                    .load(pickedUri3.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageThree);
            imageThree.setTag(pickedUri3);
            ImageEditingActivity.pickedImages.add(pickedUri3.toString());

        }
        else if((requestCode==requestSlot1)&& (resultCode==RESULT_CANCELED))
        {
            // Resetting the flag on cancel means the next tap on the still-empty slot opens the
            // picker again rather than the dialog.
            pickingSlot1 = false;
        }
        else if((requestCode==requestSlot2) && (resultCode==RESULT_CANCELED))
        {
            pickingSlot2=false;
        }
        else if((requestCode==requestSlot3) && (resultCode==RESULT_CANCELED))
        {
            pickingSlot3=false;
        }
        else if (requestCode == requestChangeImage && (resultCode == RESULT_OK)) {
            // selectedSlot, set by the tap that opened the dialog, names the slot that takes the
            // result.
            if (ImageEditingActivity.selectedSlot == 1) {

                // A replacement updates the slot's Uri, path, picture and tag like a first pick,
                // but does not add to pickedImages.
                pickedUri1 = data.getData();
         ImageEditingActivity.selectedSlot=1;
            ImageEditingActivity.imagePath1 = pickedUri1.toString();
                Picasso.with(getActivity())
                        .load(pickedUri1.toString())
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageOne);
                imageOne.setTag(pickedUri1);
                replacingSlot1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                pickedUri2 = data.getData();
                ImageEditingActivity.selectedSlot=2;
                ImageEditingActivity.imagePath2 = pickedUri2.toString();

                Picasso.with(getActivity())
                        .load(pickedUri2.toString())
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageTwo);
                imageTwo.setTag(pickedUri2);
                replacingSlot2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                pickedUri3 = data.getData();
                ImageEditingActivity.selectedSlot=3;
                ImageEditingActivity.imagePath3 = pickedUri3.toString();
                Picasso.with(getActivity())
                        .load(pickedUri3.toString())
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageThree);
                imageThree.setTag(pickedUri3);
                replacingSlot3 = false;
            }
        }
        else if (resultCode == RESULT_OK )
        {
            //called when no problem and the canceled button is not pressed.
     {
         // Only code 20, the editor's, is handled here; other successful codes that no branch
         // above matched pass through with no effect.
         switch(requestCode)
         {
             case 20:
                 // isImageEdited is reset before the editor starts. It is true here only if the
                 // editor set it, so a return without changes leaves the slot alone.
                 if(ImageEditingActivity.isImageEdited) {

                     // editImageKey names the slot chosen when the edit began, not the current
                     // selectedSlot. It is cleared once the edited path is applied.
                     if (ImageEditingActivity.editImageKey.equals("img1"))
                     {

                        ImageEditingActivity.loadImage (getActivity(), ImageEditingActivity.editImagePath, imageOne);
                         imageOne.setTag(ImageEditingActivity.editImagePath);

                         ImageEditingActivity.editImageKey="";
                         ImageEditingActivity.imagePath1=ImageEditingActivity.editImagePath;
                     }

                     else if(ImageEditingActivity.editImageKey.equals("img2"))
                     {
                        ImageEditingActivity.loadImage (getActivity(), ImageEditingActivity.editImagePath, imageTwo);
                         imageTwo.setTag(ImageEditingActivity.editImagePath);

                         ImageEditingActivity.imagePath2=ImageEditingActivity.editImagePath;

                         ImageEditingActivity.editImageKey="";
                     }
                     else if (ImageEditingActivity.editImageKey.equals("img3"))
                     {
                         ImageEditingActivity.loadImage (getActivity(), ImageEditingActivity.editImagePath, imageThree);
                         imageThree.setTag(ImageEditingActivity.editImagePath);
                         ImageEditingActivity.editImageKey="";
                         ImageEditingActivity.imagePath3=ImageEditingActivity.editImagePath;
                     }
                     // Cleared after use so that a later return from the editor without a new edit
                     // does not reapply the same path.
                     ImageEditingActivity.isImageEdited = false;
                 }

                 break;
         }

            }
        }
    }

    /**
     * method handles the clickevents of all image views in the collage
     */
    @Override
    public void onClick(View v) {

        // Each case first makes its slot the selected one, which showImageDialog and the
        // requestChangeImage result rely on. Example for slot 1 starting empty: the first tap
        // finds no Uri and an empty tag, opens the picker and sets pickingSlot1. After a
        // successful pick, the second tap sees pickingSlot1, shows the dialog and clears the flag.
        // Later taps find pickedUri1 set and show the dialog directly.
        switch (v.getId())
        {

           case R.id.image1:
               ImageEditingActivity.selectedSlot=1;
               if (pickingSlot1) {
                    replacingSlot1=true;
                   replacingSlot2=false;
                    showImageDialog();
                    pickingSlot1 = false;
                } else {

                    if (pickedUri1 == null) {
                        // A slot restored from stored paths has no Uri yet but a nonempty tag, so
                        // it goes to the dialog instead of the picker.
                        if(imageOne.getTag().toString().equalsIgnoreCase("")) {
                            pickImage();
                        }else
                            showImageDialog();
                        pickingSlot1 = true;
                    } else {
                        showImageDialog();
                    }
                }

               break;
           case R.id.image2:
              ImageEditingActivity.selectedSlot=2;
               if(pickingSlot2)
               {
                   replacingSlot2=true;
                   replacingSlot1=false;
                   showImageDialog();
                   pickingSlot2=false;
               }
               else
               {

                   if(pickedUri2==null)
                   {
                       // Slot 2 starts the picker under requestSlot2, so its result is routed to
                       // the slot 2 branch of onActivityResult.
                       if(imageTwo.getTag().toString().equalsIgnoreCase("")) {
                       Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                       startActivityForResult(photoPickerIntent, requestSlot2);
                       }else
                           showImageDialog();
                       pickingSlot2=true;
                   }
                   else
                   {
                       showImageDialog();
                   }
               }

               break;
           case R.id.image3:
               ImageEditingActivity.selectedSlot=3;
             if(pickingSlot3)
               {
                replacingSlot2=false;
                   replacingSlot1=false;
                   replacingSlot3=true;
                   showImageDialog();
                   pickingSlot3=false;


               }
             else{
                   if(pickedUri3==null)
                   {
                       // Slot 3 starts the picker under requestSlot3, so its result is routed to
                       // the slot 3 branch of onActivityResult.
                       if(imageThree.getTag().toString().equalsIgnoreCase("")) {
                       Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                       startActivityForResult(photoPickerIntent, requestSlot3);
                       }else
                           showImageDialog();
                       pickingSlot3=true;
                   }
                   else
                   {
                       showImageDialog();
                   }
               }



           break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before setupViews, which finds every view through it. The view
        // is not attached to the container here; the fragment machinery adds it.
        rootView = inflater.inflate(R.layout.collage_3_2, container, false);
        setupViews();
        return rootView;
    }

    /**
     * Starts drag after a long click on supplied view, copies view object into dragstate object
     */
    private final class LongClickDragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The empty ClipData carries nothing; the dragged view travels as the DragState local
            // state, which onDrag reads back. Returning true consumes the long press, so the tap
            // handler does not also run for it.
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragState(v), 0);
            return true;
        }
    }

    /**
     * method handles drag and drop of all image views, Swaps the two views tags and drawables if views are dropped on affected area
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every action, including the drag start, keeps each slot eligible to
        // receive the drop.
        switch (event.getAction()) {

            case DragEvent.ACTION_DROP:
                ImageView dest = (ImageView) v;
                ImageView src = (ImageView) ((DragState) event.getLocalState()).view;


                // The swap goes through a temporary drawable. Dropping a slot on itself swaps it
                // with itself and leaves it unchanged.
                Drawable temp = src.getDrawable();
                src.setImageDrawable(dest.getDrawable());
                dest.setImageDrawable(temp);

                // The destination's tag is saved as a string, so a Uri tag that moves to the
                // source slot arrives as its string form.
                String strTempTag = v.getTag().toString();
                v.setTag(src.getTag());
                src.setTag(strTempTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(imageOne, imageTwo, imageThree);
                // Example: slot 1 holds path A and is dropped on empty slot 3. Slot 3 takes A,
                // slot 1 takes "". If storePaths then leaves imagePath1 empty, pickedUri1 and
                // pickingSlot1 are cleared, and the next tap on slot 1 finds no Uri and an empty
                // tag and opens the picker.
                if (ImageEditingActivity.imagePath1.isEmpty()) { pickedUri1 = null; pickingSlot1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { pickedUri2 = null; pickingSlot2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { pickedUri3 = null; pickingSlot3 = false; }

                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Carries the dragged view from LongClickDragStarter to onDrag, where it identifies the drop's
     * source.
     */
    class DragState {
        View view;

        DragState(View view) {
            this.view = view;
        }
    }

    /**
     * Slots are restored in onCreateView, so resuming adds nothing to the base behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}
