/*
 * Shows a four-photo collage in which each slot is filled from the device gallery, opened in an
 * editor activity, or swapped with another slot by long-press drag and drop. Taps go through
 * onClick, which either starts a gallery pick or opens a dialog offering change, edit or cancel,
 * and every result returns to onActivityResult, which tells them apart by request code. Each
 * slot's state is kept in three places that must agree: the ImageView's tag (its path, "" when
 * empty), this fragment's photoUri and pending fields, and the static paths and selectedSlot in
 * ImageEditingActivity. The static paths outlive the view, so initViews can restore pictures.
 * onClick must set selectedSlot before the dialog opens, because the change and edit results use
 * it to find their slot.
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

public class CollageFragment7 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request codes for the four first picks (1, 512, 111, 112), the change-image pick (200) and
     * the literal 20 used for the editor must all differ, because onActivityResult tells results
     * apart only by their code.
     */
    private static int requestPick1 = 1;
    ImageView backgroundView;
    ImageView photo1;
    ImageView photo2;
    ImageView photo3;
    ImageView photo4;
    /**
     * Non-null once a pick for that slot has returned in this fragment. onClick treats null as
     * meaning nothing has been picked yet, and onDrag sets it back to null when a swap leaves the
     * slot empty.
     */
    public Uri photoUri1;
    public Uri photoUri2;
    public Uri photoUri3;
    public Uri photoUri4;
    LinearLayout containerLayout;
    private View rootView;
    private int requestPick2 = 512;
    // Set after a slot's first click; the next click on that slot opens the edit dialog instead.
    private boolean pendingPick1 = false;
    private boolean pendingPick2 = false;
    private boolean pendingPick3 = false;
    private boolean pendingPick4 = false;
    private int requestChange = 200;
    // Set by a slot's second click, cleared when a "change image" pick fills that slot.
    boolean replacingSlot1    = false;
    boolean replacingSlot2    = false;
    boolean replacingSlot3    = false;
    boolean replacingSlot4    = false;

    private int requestPick3 = 111, requestPick4 = 112;

    /**
     * Shared by all four slots: a long press starts a drag that carries the pressed view, and
     * onDrag on the target view then reads that view back out.
     */
    private final class DragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The ClipData is empty because the drop reads its source from the local state, a
            // DragItem, instead of from clipboard data.
            v.startDrag(
                    ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(v),
                    new DragItem(v),
                    0
            );

            // Consuming the long press means no click is delivered after it, so a drag does not
            // also open the picker or the dialog.
            return true;
        }
    }

    /**
     * Holds the view a drag started from, so that the target's onDrag can reach the source view
     * and swap with it.
     */
    class DragItem {

        View view;

        DragItem(View v) {
            this.view = v;
        }
    }

    /**
     * Must run after rootView is inflated. Every slot gets the same click and drag listeners, so
     * onClick tells slots apart by view id and onDrag by the view it is passed.
     */
    private void initViews() {

        containerLayout = (LinearLayout)rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);
        photo1 = (CollageImageView) rootView.findViewById(R.id.image1);
        photo1.setOnLongClickListener(new DragStarter());
        photo1.setOnClickListener(this);
        photo1.setOnDragListener(this);
        // Clips each picture to the view's outline, so the image is drawn only within the shape of
        // its slot.
        photo1.setClipToOutline(true);
        photo2 = (CollageImageView) rootView.findViewById(R.id.image2);
        photo2.setOnLongClickListener(new DragStarter());
        photo2.setOnClickListener(this);
        photo2.setOnDragListener(this);
        photo2.setClipToOutline(true);
        photo3 = (CollageImageView) rootView.findViewById(R.id.image3);
        photo3.setOnLongClickListener(new DragStarter());
        photo3.setOnClickListener(this);
        photo3.setOnDragListener(this);
        photo3.setClipToOutline(true);
        photo4 = (CollageImageView) rootView.findViewById(R.id.image4);
        photo4.setOnLongClickListener(new DragStarter());
        photo4.setOnClickListener(this);
        photo4.setOnDragListener(this);
        photo4.setClipToOutline(true);

        // Starting every tag at "" means getTag().toString() in onClick and onDrag never meets a
        // null tag, and "" stands for an empty slot.
        photo1.setTag("");
        photo2.setTag("");
        photo3.setTag("");
        photo4.setTag("");

        // A non-empty shared path restores that slot's picture when the view is rebuilt. Because
        // its tag becomes non-empty while photoUri1 stays null, the first tap opens the dialog
        // instead of the picker.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            photo1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(),
                    ImageEditingActivity.imagePath1, photo1);
        }
        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {

            ImageEditingActivity.loadImage(getActivity(),
                    ImageEditingActivity.imagePath2, photo2);
            photo2.setTag(ImageEditingActivity.imagePath2);
        }
        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {

            ImageEditingActivity.loadImage(getActivity(),
                    ImageEditingActivity.imagePath3, photo3);
            photo3.setTag(ImageEditingActivity.imagePath3);
        }

        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            photo4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(),
                    ImageEditingActivity.imagePath4, photo4);
        }

    }

    /**
     * Offers change, edit or cancel for the slot named by ImageEditingActivity.selectedSlot. It
     * does not look at any slot itself, so callers must set selectedSlot before calling it.
     */
    private void showEditDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtchangeimage = (TextView) dialog
                .findViewById(R.id.txtchangeimage);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);

        txtchangeimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent photo1PickerIntent = new Intent(
                        Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Uses requestChange rather than a slot's own code, so onActivityResult finds the
                // slot from selectedSlot and does not add the result to pickedImages.
                startActivityForResult(photo1PickerIntent, requestChange);

                dialog.dismiss();

            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // selectedSlot is set by onClick before the dialog opens, so this chooses the
                // slot that was clicked. The slot's tag, its current path, is handed over through
                // static fields instead of intent extras.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    // After a pick the tag is a Uri; otherwise it is a String. toString() gives
                    // the path text in both cases.
                    ImageEditingActivity.editImagePath = photo1.getTag().toString();
                    Intent newedit =new  Intent(getActivity(), NewEditActivity.class);
                    // Request code 20 is handled by the switch at the end of onActivityResult. If
                    // selectedSlot is outside 1 to 4, nothing is launched, but the dialog still
                    // closes.
                    startActivityForResult(newedit, 20);
                }
                else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = photo2.getTag().toString();
                    Intent newedit =new  Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(newedit, 20);
                }

                else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = photo3.getTag().toString();
                    Intent newedit =new  Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(newedit, 20);
                }

                else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = photo4.getTag().toString();
                    Intent newedit =new  Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(newedit, 20);
                }
                // Cleared while the editor is starting, so the request-20 result reloads the slot
                // only if isImageEdited has become true again by the time that result arrives.
                ImageEditingActivity.isImageEdited = false;
                dialog.dismiss();
            }
        });

        txtcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Widens the dialog window to the full available width while its height follows its
        // content. Copying the current attributes first keeps every other window setting
        // unchanged.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Slot 1's gallery pick. Slots 2 to 4 build the same intent inline, each with its own request
     * code.
     */
    private void launchPicker() {

        Intent photo1PickerIntent = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photo1PickerIntent, requestPick1);
    }

    /**
     * Branches are tested in order: the four slot picks on RESULT_OK, then their cancellations,
     * then the change-image pick, then the editor result. Any other combination, such as a
     * cancelled change or a cancelled edit, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick leaves pendingPick1 true, so the next tap takes the pending branch of
        // onClick and opens the dialog rather than the picker.
        if ((requestCode == requestPick1) && (resultCode == Activity.RESULT_OK) && (data != null)) {
            photoUri1 = data.getData();
            ImageEditingActivity.selectedSlot =1;
            ImageEditingActivity.imagePath1 = photoUri1.toString();
            ImageEditingActivity.pickedImages.add(photoUri1.toString());
            // Picasso loads the image asynchronously, shows the launcher icon until it arrives or
            // if loading fails, and resizes it to 700 by 700 pixels before setting it on the view.
            Picasso.with(getActivity())
                    .load(photoUri1.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(photo1);
            // The tag holds the Uri object, not a String; readers call toString() on it, which
            // gives the same text as imagePath1.
            photo1.setTag(photoUri1);
        } else if ((requestCode == requestPick2) && (resultCode == Activity.RESULT_OK)) {
            photoUri2 = data.getData();
            ImageEditingActivity.selectedSlot =2;
            ImageEditingActivity.imagePath2 = photoUri2.toString();
            Picasso.with(getActivity())
                    .load(photoUri2.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(photo2);
            photo2.setTag(photoUri2);
            ImageEditingActivity.pickedImages.add(photoUri2.toString());
        } else if ((requestCode == requestPick3) && (resultCode == Activity.RESULT_OK)) {
            photoUri3 = data.getData();
            ImageEditingActivity.selectedSlot =3;
            ImageEditingActivity.imagePath3 = photoUri3.toString();
            Picasso.with(getActivity())
                    .load(photoUri3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(photo3);
            photo3.setTag(photoUri3);
            ImageEditingActivity.pickedImages.add(photoUri3.toString());
        }

        else if ((requestCode == requestPick4) && (resultCode == Activity.RESULT_OK)) {
            photoUri4 = data.getData();
            ImageEditingActivity.selectedSlot =4;
            ImageEditingActivity.imagePath4 = photoUri4.toString();
            Picasso.with(getActivity())
                    .load(photoUri4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(photo4);
            photo4.setTag(photoUri4);
            ImageEditingActivity.pickedImages.add(photoUri4.toString());
        }
        else if ((requestCode == requestPick1) && (resultCode == Activity.RESULT_CANCELED)) {
            pendingPick1 = false;
        } else if ((requestCode == requestPick2) && (resultCode == Activity.RESULT_CANCELED)) {
            pendingPick2 = false;
        } else if ((requestCode == requestPick3) && (resultCode == Activity.RESULT_CANCELED)) {
            pendingPick3 = false;
        } else if ((requestCode == requestPick4) && (resultCode == Activity.RESULT_CANCELED)) {
            pendingPick4 = false;
        } else if ((requestCode == requestChange) && (resultCode == Activity.RESULT_OK)) {
            if(ImageEditingActivity.selectedSlot == 1) {
                photoUri1 = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = photoUri1.toString();
                Picasso.with(getActivity())
                        .load(photoUri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher).into(photo1);
                photo1.setTag(photoUri1);
                replacingSlot1 = false;
            } else if(ImageEditingActivity.selectedSlot == 2) {
                photoUri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = photoUri2.toString();
                Picasso.with(getActivity())
                        .load(photoUri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher).into(photo2);
                photo2.setTag(photoUri2);
                replacingSlot2 = false;
            } else if(ImageEditingActivity.selectedSlot == 3) {
                photoUri3 = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = photoUri3.toString();
                Picasso.with(getActivity())
                        .load(photoUri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher).into(photo3);
                photo3.setTag(photoUri3);
                replacingSlot3 = false;
            } else if(ImageEditingActivity.selectedSlot == 4) {
                photoUri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = photoUri4.toString();
                Picasso.with(getActivity())
                        .load(photoUri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher).into(photo4);
                photo4.setTag(photoUri4);
                replacingSlot4 = false;
            }
        }
        else if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 20:

                    if (ImageEditingActivity.isImageEdited) {

                        if (ImageEditingActivity.editImageKey.equals("img1")) {

                            ImageEditingActivity.loadImage(getActivity(),
                                    ImageEditingActivity.editImagePath, photo1);
                            photo1.setTag(ImageEditingActivity.editImagePath);
                            // Clearing the key means a later result that follows no new launch
                            // matches no slot.
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img2")) {

                            ImageEditingActivity.loadImage(getActivity(),
                                    ImageEditingActivity.editImagePath, photo2);
                            photo2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";
                        }
                        else if (ImageEditingActivity.editImageKey.equals("img3")) {

                            ImageEditingActivity.loadImage(getActivity(),
                                    ImageEditingActivity.editImagePath, photo3);
                            photo3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;
                        }
                        else if (ImageEditingActivity.editImageKey.equals("img4")) {

                            ImageEditingActivity.loadImage(getActivity(),
                                    ImageEditingActivity.editImagePath, photo4);
                            photo4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                        }
                        // Reset so that a stale flag cannot reload a slot when a later result
                        // arrives.
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Worked example for an empty slot 2. The first tap finds no pending flag, photoUri2 null
        // and tag "", so it starts the picker and sets pendingPick2. After a successful pick, the
        // second tap takes the pending branch and opens the dialog. Later taps find photoUri2 set
        // and open the dialog as well.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingActivity.selectedSlot=1;
                // A second click on a slot whose first click started a pick sets its replacing
                // flag, then shows the dialog. The flag is cleared so
                // the click after that is judged by photoUri1 and the tag again.
                if (pendingPick1) {
                    replacingSlot1 = true;
                    replacingSlot2 = false;
                    showEditDialog();
                    pendingPick1 = false;
                } else if (photoUri1 == null) {
                    // A restored slot has a non-empty tag but a null photoUri1. From then on its
                    // pending flag switches on each tap, but every tap shows the dialog.
                    if(photo1.getTag().toString().equalsIgnoreCase("")) {
                        launchPicker();
                    } else {

                            showEditDialog();
                        }

                    // Set after either the picker or the dialog. Only a cancelled pick clears it
                    // from onActivityResult.
                    pendingPick1 = true;
                } else {
                    showEditDialog();
                }
                break;

            // Slots 2 to 4 follow slot 1's steps with their own request codes. Each one clears a
            // different set of the other slots' replacing flags.
            case R.id.image2:
                ImageEditingActivity.selectedSlot =2;
                if (pendingPick2) {
                    replacingSlot2 = true;
                    replacingSlot1 = false;
                    showEditDialog();
                    pendingPick2 = false;
                } else if (photoUri2 == null) {
                    if(photo2.getTag().toString().equalsIgnoreCase("")) {
                        Intent photo2PickerIntent = new Intent(
                                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photo2PickerIntent, requestPick2);
                    } else {

                            showEditDialog();
                        }

                    pendingPick2 = true;
                } else {
                    showEditDialog();
                }
                break;

            case R.id.image3:
                ImageEditingActivity.selectedSlot =3;
                if (pendingPick3) {
                    replacingSlot2 = false;
                    replacingSlot1 = false;
                    replacingSlot3 = true;
                    showEditDialog();
                    pendingPick3 = false;
                } else if (photoUri3 == null) {
                    if(photo3.getTag().toString().equalsIgnoreCase("")) {
                        Intent photo3PickerIntent = new Intent(
                                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photo3PickerIntent, requestPick3);
                    } else {

                            showEditDialog();
                        }

                    pendingPick3 = true;
                } else {
                    showEditDialog();
                }
                break;

            case R.id.image4:
                ImageEditingActivity.selectedSlot =4;
                if (pendingPick4) {
                    replacingSlot2 = false;
                    replacingSlot1 = false;
                    replacingSlot3 = false;
                    replacingSlot4 = true;
                    showEditDialog();
                    pendingPick4 = false;
                } else if (photoUri4 == null) {
                    if(photo4.getTag().toString().equalsIgnoreCase("")) {
                        Intent photo4PickerIntent = new Intent(
                                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photo4PickerIntent, requestPick4);
                    } else {

                            showEditDialog();
                        }

                    pendingPick4 = true;
                } else {
                    showEditDialog();
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework attaches the returned view
        // itself. rootView must be assigned before initViews looks up views in it.
        rootView = inflater.inflate(R.layout.collage_4_7, container, false);

        initViews();

        return rootView;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        // Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot
        // receiving events for the rest of the drag, so it can get ACTION_DROP. All other actions
        // do nothing.
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView container = (ImageView)view;
                // The local state is always the DragItem from DragStarter. Dropping a slot onto
                // itself swaps it with itself and leaves the picture unchanged.
                DragItem item = (DragItem)dragEvent.getLocalState();
                ImageView source = (ImageView)item.view;

                // swapping the images.
                Drawable savesource = source.getDrawable();
                source.setImageDrawable(container.getDrawable());
                container.setImageDrawable(savesource);

                // swap tags
                String sTag   = view.getTag().toString();
                view.setTag(source.getTag());
                source.setTag(sTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(photo1, photo2, photo3, photo4);
                if (ImageEditingActivity.imagePath1.isEmpty()) { photoUri1 = null; pendingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { photoUri2 = null; pendingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { photoUri3 = null; pendingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { photoUri4 = null; pendingPick4 = false; }

                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        // Only calls the superclass. Pictures are restored from the shared paths in initViews when
        // the view is created, not when the fragment resumes.
        super.onResume();
    }
}
