/*
 * Shows a three-slot photo collage in which each slot is filled from the gallery, changed or
 * edited through a small dialog, and rearranged by dragging one slot onto another. A tap runs
 * onClick, which either starts the gallery picker or opens the dialog. Picker and editor results
 * come back through onActivityResult, where the request code and ImageEditingActivity.selectedSlot
 * decide which slot is updated. Slot state lives in two places that the code keeps in step: each
 * view's tag, and the static fields of ImageEditingActivity (imagePath1..3, selectedSlot, the edit
 * fields and pickedImages). setupViews reads those static fields back, so a recreated view shows
 * earlier picks.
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

public class TripleCollageFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for the first gallery pick into slot 1; requestCode2 and requestCode3 play the
     * same role for slots 2 and 3, so each result can be sent to its own slot.
     */
    private static int pickRequestCode = 1;
    /**
     * Each uri stays null until a pick, change or drop fills that slot, and onClick uses null to
     * choose between opening the picker and opening the dialog.
     */
    public Uri uri1;
    public Uri uri2;
    public Uri uri3;
    ImageView backgroundView;
    LinearLayout containerLayout;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    private View rootView;
    private int requestCode2 = 512;
    /**
     * Set after a slot's first tap while its uri is still null, so the next tap opens the dialog;
     * cleared again by that tap, by a cancelled pick, or by a drop that empties the slot.
     */
    private boolean pendingPick1 = false;
    private boolean pendingPick2 = false;
    private boolean pendingPick3 = false;
    /**
     * Used for the dialog's "change" action; the result carries no slot, so the slot is taken from
     * selectedSlot as onClick last set it.
     */
    private int changeImageRequestCode = 200;
    boolean replacingImage1 = false;
    boolean replacingImage2 = false;
    boolean replacingImage3 = false;
    boolean check1 = false;
    private int requestCode3 = 111;

    /**
     * Tags are set to "" before any path is restored, so the later getTag().toString() calls in
     * onClick, the edit action and onDrag never run on a null tag. The static imagePath fields
     * must be non-null strings, because equalsIgnoreCase is called on them here.
     */
    private void setupViews() {
        containerLayout = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);

        // The casts need these layout ids to be CollageImageView instances; the fields keep only
        // the ImageView type, and that type is all the rest of the class uses.
        imageView1 = ((CollageImageView) rootView.findViewById(R.id.image1));
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        // Clips the drawn picture to the view's outline, so a scaled image stays inside the slot's
        // shape.
        imageView1.setClipToOutline(true);

        imageView2 = (CollageImageView) rootView.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);

        imageView3 = (CollageImageView)rootView.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        // An empty path means the slot was never filled, so it keeps its "" tag and a tap will
        // open the picker.
        if(!ImageEditingActivity.imagePath1.equalsIgnoreCase("")){
            imageView1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, imageView1);
        }
        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, imageView2);
            imageView2.setTag(ImageEditingActivity.imagePath2);
        }
        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, imageView3);
            imageView3.setTag(ImageEditingActivity.imagePath3);
        }
    }

    /**
     * Builds a title-less dialog with change, edit and cancel actions, all of which act on the
     * slot in selectedSlot.
     */
    private void showImageDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView changeText = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView editText = (TextView) dialog.findViewById(R.id.txtedit);
        TextView cancelText = (TextView) dialog.findViewById(R.id.txtcancel);

        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker result arrives in the changeImageRequestCode branch of
                // onActivityResult; the dialog is dismissed right away and does not wait for that
                // result.
                Intent pickFromGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickFromGalleryIntent, changeImageRequestCode);
                dialog.dismiss();
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedSlot is set by onClick before the dialog opens, so the edit action
                // targets the slot that was tapped. Any other value starts no activity but still
                // clears isImageEdited.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    // A tag may hold a String path or a Uri, depending on how the slot was filled;
                    // toString yields the same text form in both cases.
                    ImageEditingActivity.editImagePath = imageView1.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    // Request code 20 is matched by the switch at the end of onActivityResult,
                    // which reloads the slot named by editImageKey.
                    startActivityForResult(intent, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey="img2";
                    ImageEditingActivity.editImagePath=imageView2.getTag().toString();
                    Intent intent=new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);
                }else if (ImageEditingActivity.selectedSlot==3){
                    ImageEditingActivity.editImageKey="img3";
                    ImageEditingActivity.editImagePath=imageView3.getTag().toString();
                    Intent intent=new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);
                }
                ImageEditingActivity.isImageEdited=false;
                dialog.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The size is changed after show(); copying the current attributes first keeps every other
        // window setting and only widens the dialog to full width with height fitted to its
        // content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * Used only for slot 1; slots 2 and 3 build the same intent inline with their own request
     * codes.
     */
    private void pickImage() {
        Intent pickFromGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickFromGalleryIntent, pickRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first slot checks data for null; the other branches call data.getData()
        // directly.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && null != data) {
            uri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            // Storing the path in the static field lets setupViews restore this picture if the
            // view is created again.
            ImageEditingActivity.imagePath1 = uri1.toString();
            // Each successful pick appends to the shared pickedImages list, so picking the same slot
            // twice leaves both entries in it.
            ImageEditingActivity.pickedImages.add(uri1.toString());
            // Every load is resized to 700x700 pixels, and the launcher icon is shown both while
            // loading and if the load fails.
            Picasso.with(getActivity())
                    .load(uri1.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);
            // The tag holds the Uri object here, not a String; readers of the tag call toString,
            // so both forms work.
            imageView1.setTag(uri1);
        } else if (requestCode == requestCode2 && resultCode == Activity.RESULT_OK) {
            uri2 =  data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2=uri2.toString();
            Picasso.with(getActivity())
                    .load(uri2.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);
            imageView2.setTag(uri2);
            ImageEditingActivity.pickedImages.add(uri2.toString());

        } else if (requestCode == requestCode3 && resultCode == Activity.RESULT_OK) {
            uri3 =  data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = uri3.toString();
            Picasso.with(getActivity())
                    .load(uri3.toString())
                    .resize(700,700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);
            imageView3.setTag(uri3);
            ImageEditingActivity.pickedImages.add(uri3.toString());
        } else if (requestCode == pickRequestCode && resultCode == Activity.RESULT_CANCELED) {
            pendingPick1 = false;
        } else if (requestCode == requestCode2 && resultCode == Activity.RESULT_CANCELED) {
            pendingPick2 = false;
        } else if (requestCode == requestCode3 && resultCode == Activity.RESULT_CANCELED) {
            pendingPick3 = false;
        } else if (requestCode == changeImageRequestCode && resultCode == Activity.RESULT_OK) {
            if (ImageEditingActivity.selectedSlot == 1) {
                uri1 =  data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = uri1.toString();
                Picasso.with(getActivity())
                        .load(uri1.toString())
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView1);
                imageView1.setTag(uri1);
                replacingImage1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                uri2 =  data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 =uri2.toString();
                Picasso.with(getActivity())
                        .load(uri2.toString())
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView2);
                imageView2.setTag(uri2);
                replacingImage2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                uri3 =  data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 =uri3.toString();
                Picasso.with(getActivity())
                        .load(uri3.toString())
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView3);
                imageView3.setTag(uri3);
                replacingImage3 = false;
            }
        }else if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 20:
                    // isImageEdited is reset to false before the editor opens, so only an editor
                    // that sets it again causes a reload; editImageKey then says which slot
                    // receives the edited path.
                    if (ImageEditingActivity.isImageEdited){
                        if (ImageEditingActivity.editImageKey.equals("img1")){
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath,imageView1);
                            // The tag, the static path and the view all take the edited path, so a
                            // later edit or drag starts from the edited picture.
                            imageView1.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey="";
                            ImageEditingActivity.imagePath1=ImageEditingActivity.editImagePath;
                        }else if (ImageEditingActivity.editImageKey.equals("img2")){
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath,imageView2);
                            imageView2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey="";
                        }else if (ImageEditingActivity.editImageKey.equals("img3")){
                            ImageEditingActivity.loadImage(getActivity(),ImageEditingActivity.editImagePath,imageView3);
                            imageView3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey="";
                            ImageEditingActivity.imagePath3=ImageEditingActivity.editImagePath;
                        }
                        ImageEditingActivity.isImageEdited=false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Per slot, starting empty: the first tap opens the picker and sets the pending flag;
        // after a successful pick the second tap opens the dialog and clears the flag, and later
        // taps reach the dialog through the non-null uri. If the slot was restored from a stored
        // path (uri null, tag non-empty), the first tap opens the dialog and still sets the flag,
        // so the second tap opens it again.
        switch (view.getId()) {

            case R.id.image1:
                // selectedSlot is written before any branch runs, because the dialog actions and
                // the change result read it to know which slot to touch.
                ImageEditingActivity.selectedSlot = 1;
                if (pendingPick1) {
                    replacingImage1 = true;
                    // Tapping slot 1 clears the replacing flag of slot 2 but not of slot 3, while
                    // slot 3's case clears both others.
                    replacingImage2 = false;
                    showImageDialog();
                    pendingPick1 = false;
                } else if (uri1 == null) {
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                    } else {
                        showImageDialog();
                    }
                    pendingPick1 = true;
                } else {
                    showImageDialog();
                }
                break;

            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (pendingPick2) {
                    replacingImage2 = true;
                    replacingImage1 = false;
                    showImageDialog();
                    pendingPick2 = false;
                } else if (uri2 == null) {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickFromGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickFromGalleryIntent, requestCode2);
                    } else {
                        showImageDialog();
                    }
                    pendingPick2 = true;
                } else {
                    showImageDialog();
                }
                break;

            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (pendingPick3) {
                    replacingImage1 = false;
                    replacingImage2 = false;
                    replacingImage3 = true;
                    showImageDialog();
                    pendingPick3 = false;
                } else if (uri3 == null) {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickFromGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickFromGalleryIntent, requestCode3);
                    } else {
                        showImageDialog();
                    }
                    pendingPick3 = true;
                } else {
                    showImageDialog();
                }
                break;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before setupViews runs, since every findViewById there goes through
        // it.
        rootView = inflater.inflate(R.layout.collage_3_1, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public boolean onDrag(View container, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // swap images and tags between the drop target and the dragged view
                final ImageView container1 = (ImageView) container;
                // The local state is the DragData built in DragStarter, so the cast holds only for
                // drags started by this fragment's slots. Dropping a slot onto itself swaps it
                // with itself and leaves it unchanged.
                final ImageView view = (ImageView) ((DragData) event.getLocalState()).view;
                final Drawable tempImage = view.getDrawable();
                view.setImageDrawable(container1.getDrawable());
                container1.setImageDrawable(tempImage);
                // Converting the target's tag to a String before the swap means a Uri tag moves
                // back to the dragged view as plain text.
                String tag=container.getTag().toString();
                container.setTag(view.getTag());
                view.setTag(tag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(imageView1, imageView2, imageView3);
                // Example: dragging a picked slot 1 onto an empty slot 3 leaves slot 1 with the ""
                // tag; if its stored path is then empty, uri1 and pendingPick1 are cleared. uri3
                // stays null, but slot 3's tag is no longer empty, so a tap on it opens the
                // dialog.
                if (ImageEditingActivity.imagePath1.isEmpty()) { uri1 = null; pendingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { uri2 = null; pendingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { uri3 = null; pendingPick3 = false; }
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Carries the dragged view as the drag's local state, so onDrag can find the source of the
     * drop without reading the clip data.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    private final class DragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is an empty plain-text item because the drop reads only the local
            // state; the shadow is drawn from the pressed view itself.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragData(view), 0);
            // Returning true consumes the long press, so the click listener does not also fire for
            // the same touch.
            return true;
        }
    }
}
