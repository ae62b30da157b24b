/*
 * Runs a four-slot photo collage screen. A tap fills an empty slot from the gallery; on a filled
 * slot, a tap opens a dialog to replace the picture or send it to the edit screen. Each slot's
 * contents are kept in two places that must stay in step: the view's tag holds the picture's path
 * or URI, and ImageEditingActivity's static fields hold the paths, the selected slot and the edit
 * hand-off. initViews reads the static paths when the view is created, and onActivityResult writes
 * them back after each pick, replacement or edit. A long press drags one slot's picture onto
 * another, swapping both pictures and tags. Every tap sets selectedSlot first, because the change
 * and edit results find their target slot through it rather than through their request code.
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

public class CollageFragment6 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * The URI last picked for each slot in this fragment instance. It is null until a pick
     * succeeds and is cleared again when a drop leaves the slot empty; onClick reads it to choose
     * between the picker and the change dialog.
     */
    public Uri uri1, uri2, uri3, uri4;
    private View rootView;
    /**
     * First-pick request codes for slots 1 to 4 are 1, 512, 111 and 112. Each value is distinct,
     * so onActivityResult can tell which slot a gallery result belongs to.
     */
    private static int REQUEST_CODE_IMAGE1 = 1;
    private int REQUEST_CODE_IMAGE2 = 512;
    /**
     * Marks where each slot is in its tap cycle. A tap that opens the picker or dialog from the
     * fallback branch sets it. A cancelled first pick, the next tap (which opens the dialog), or a
     * drop that empties the slot clears it.
     */
    private boolean pendingPick1 = false, pendingPick2 = false, pendingPick3 = false, pendingPick4 = false;

    //Contain Layout
    LinearLayout containerLayout;
    ImageView backgroundImage;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;

    /**
     * One code serves the replace action of all four slots, so the result handler relies on
     * selectedSlot to find the target.
     */
    private int REQUEST_CODE_CHANGE_IMAGE = 200;
    /**
     * Set true for the tapped slot when a pending tap opens the change dialog, and cleared once a
     * replacement picture arrives for that slot.
     */
    boolean changeImage1 = false, changeImage2 = false, changeImage3 = false, changeImage4 = false;
    private int REQUEST_CODE_IMAGE3 = 111;
    private int REQUEST_CODE_IMAGE4 = 112;

    /**
     * rootView must already be inflated, since every lookup here goes through it.
     */
    private void initViews() {
        containerLayout = (LinearLayout) rootView.findViewById(R.id.fl_Container_Fragment);
        backgroundImage = (ImageView) rootView.findViewById(R.id.imgbg);
        // Every slot gets the same three listeners: a long press starts a drag, a tap runs
        // onClick, and a drop lands in onDrag. Clipping to the outline keeps the picture inside
        // the view's outline shape.
        imageView1 = (CollageImageView) rootView.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new LongClickDragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);

        imageView2 = (CollageImageView) rootView.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new LongClickDragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);

        imageView3 = (CollageImageView) rootView.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new LongClickDragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);

        imageView4 = (CollageImageView) rootView.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new LongClickDragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);

        // Every tag starts as an empty string, so later getTag().toString() calls always have an
        // object, and an empty tag marks a slot with no picture.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");

        // A slot whose stored path is non-empty gets both its picture and its tag back. onClick
        // then treats it as filled and opens the change dialog instead of the picker, which lets
        // pictures survive the view being recreated.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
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
        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            imageView4.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, imageView4);
        }
    }

    /**
     * Builds a title-less dialog from custom_dialog with three actions: replace, edit or cancel.
     * selectedSlot is read only when an action is tapped, so onClick must set it before calling
     * here.
     */
    private void showChangeImageDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvchangeImage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView tvedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView tvcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        tvchangeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // This result is matched by REQUEST_CODE_CHANGE_IMAGE, not by a slot's own request
                // code. The target slot is chosen by selectedSlot.
                startActivityForResult(galleryIntent, REQUEST_CODE_CHANGE_IMAGE);

                dialog.dismiss();
            }
        });
        tvedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // selectedSlot is set in onClick before this dialog opens, so it names the slot
                // that was tapped. Values outside 1 to 4 launch nothing, but isImageEdited is still
                // reset and the dialog still closes.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    // The tag may hold a String path or a Uri. toString gives its text either way,
                    // and that text becomes the edit screen's input.
                    ImageEditingActivity.editImagePath = imageView1.getTag().toString();
                    Intent newEdit = new Intent(getActivity(), NewEditActivity.class);
                    // Request code 20 is the one handled by the case 20 branch of
                    // onActivityResult.
                    startActivityForResult(newEdit, 20);
                } else if (ImageEditingActivity.selectedSlot == 2) {
                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = imageView2.getTag().toString();
                    Intent newEdit = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(newEdit, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = imageView3.getTag().toString();
                    Intent newEdit = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(newEdit, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = imageView4.getTag().toString();
                    Intent newEdit = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(newEdit, 20);
                }

                ImageEditingActivity.isImageEdited = false;

                dialog.dismiss();
            }
        });
        tvcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window's current attributes are copied after show and only width and height change,
        // so the dialog spans the screen width and wraps its content height.
        dialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Only slot 1 uses this helper; slots 2 to 4 build the same gallery intent inline with their
     * own request codes.
     */
    private void pickImage() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, REQUEST_CODE_IMAGE1);
    }

    /**
     * Branches are tested in order: successful first picks for slots 1 to 4, then cancelled first
     * picks, then a successful replacement, then request code 20. A cancelled replacement or edit
     * reaches the last branch, fails its RESULT_OK test and changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful pick stores the URI in the field, the static path and the tag, and appends
        // it to pickedImages. Picasso loads it scaled to 700 by 700, showing the launcher icon
        // while loading and on error. If data is null for code 1, this test fails and the result
        // falls to the final branch, where code 1 matches no case.
        if (requestCode == REQUEST_CODE_IMAGE1 && resultCode == Activity.RESULT_OK && data != null) {
            uri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = uri1.toString();
            ImageEditingActivity.pickedImages.add(uri1.toString());
            Picasso.with(getActivity()).load(uri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);
            imageView1.setTag(uri1);
        } else if (requestCode == REQUEST_CODE_IMAGE2 && resultCode == Activity.RESULT_OK) {
            uri2 = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = uri2.toString();
            Picasso.with(getActivity()).load(uri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
            imageView2.setTag(uri2);
            ImageEditingActivity.pickedImages.add(uri2.toString());
        } else if (requestCode == REQUEST_CODE_IMAGE3 && resultCode == Activity.RESULT_OK) {
            uri3 = data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = uri3.toString();
            Picasso.with(getActivity()).load(uri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
            imageView3.setTag(uri3);
            ImageEditingActivity.pickedImages.add(uri3.toString());
        } else if (requestCode == REQUEST_CODE_IMAGE4 && resultCode == Activity.RESULT_OK) {
            uri4 = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = uri4.toString();
            Picasso.with(getActivity()).load(uri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
            imageView4.setTag(uri4);
            ImageEditingActivity.pickedImages.add(uri4.toString());
        } else if (requestCode == REQUEST_CODE_IMAGE1 && resultCode == Activity.RESULT_CANCELED) {
            pendingPick1 = false;
        } else if (requestCode == REQUEST_CODE_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            pendingPick2 = false;
        } else if (requestCode == REQUEST_CODE_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            pendingPick3 = false;
        } else if (requestCode == REQUEST_CODE_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            pendingPick4 = false;
        } else if (requestCode == REQUEST_CODE_CHANGE_IMAGE && resultCode == Activity.RESULT_OK) {
            if (ImageEditingActivity.selectedSlot == 1) {
                uri1 = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = uri1.toString();
                Picasso.with(getActivity()).load(uri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);
                imageView1.setTag(uri1);
                changeImage1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                uri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = uri2.toString();
                Picasso.with(getActivity()).load(uri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
                imageView2.setTag(uri2);
                changeImage2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                uri3 = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = uri3.toString();
                Picasso.with(getActivity()).load(uri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
                imageView3.setTag(uri3);
                changeImage3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {
                uri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = uri4.toString();
                Picasso.with(getActivity()).load(uri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
                imageView4.setTag(uri4);
                changeImage4 = false;
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 20:
                        // isImageEdited is reset to false before the edit screen starts. So only an
                        // edit that sets it back to true is applied here. editImageKey then
                        // picks which slot receives editImagePath.
                        if (ImageEditingActivity.isImageEdited) {
                            if (ImageEditingActivity.editImageKey.equals("img1")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageView1);
                                imageView1.setTag(ImageEditingActivity.editImagePath);
                                // The key is cleared once used, so only the edit that set it can
                                // route a result to this slot.
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;
                            } else if (ImageEditingActivity.editImageKey.equals("img2")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageView2);
                                imageView2.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                                ImageEditingActivity.editImageKey = "";
                            } else if (ImageEditingActivity.editImageKey.equals("img3")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageView3);
                                imageView3.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;
                            } else if (ImageEditingActivity.editImageKey.equals("img4")) {
                                ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, imageView4);
                                imageView4.setTag(ImageEditingActivity.editImagePath);
                                ImageEditingActivity.editImageKey = "";
                                ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                            }

                            ImageEditingActivity.isImageEdited = false;
                        }
                        break;

                    default:
                        break;
                }

            }
        }
    }

    /**
     * Each slot follows the same cycle. With an empty tag and no URI, the first tap opens the
     * gallery and sets pendingPick. After a successful pick, the next tap finds pendingPick set,
     * opens the change dialog and clears it. Later taps find the URI set and go straight to the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                // selectedSlot is set before any picker or dialog opens, because the replace and
                // edit actions read it afterwards.
                ImageEditingActivity.selectedSlot = 1;
                if (pendingPick1) {
                    changeImage1 = true;
                    changeImage2 = false;
                    showChangeImageDialog();
                    pendingPick1 = false;
                } else if (uri1 != null) {
                    showChangeImageDialog();
                } else {
                    // Example: in a fresh slot 1 the tag is empty and uri1 is null, so the picker
                    // opens and pendingPick1 becomes true. If that pick is cancelled,
                    // onActivityResult sets it back to false. A slot restored from a stored path
                    // has a tag but no URI, so its first tap opens the dialog here instead.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                    } else {
                        showChangeImageDialog();

                    }
                    pendingPick1 = true;
                }
                break;
            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (pendingPick2) {
                    changeImage2 = true;
                    changeImage1 = false;
                    showChangeImageDialog();
                    pendingPick2 = false;
                } else if (uri2 != null) {
                    showChangeImageDialog();
                } else {
                    // The gallery is launched inline with REQUEST_CODE_IMAGE2, so the result lands
                    // in the slot 2 branch rather than the slot 1 one.
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, REQUEST_CODE_IMAGE2);
                    } else {
                        showChangeImageDialog();
                    }
                    pendingPick2 = true;
                }

                break;
            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (pendingPick3) {
                    changeImage1 = false;
                    changeImage2 = false;
                    changeImage3 = true;
                    showChangeImageDialog();
                    pendingPick3 = false;
                } else if (uri3 != null) {
                    showChangeImageDialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, REQUEST_CODE_IMAGE3);
                    } else {
                        showChangeImageDialog();
                    }
                    pendingPick3 = true;
                }
                break;
            case R.id.image4:
                ImageEditingActivity.selectedSlot = 4;
                // Slot 4 clears the flags of slots 1 to 3 before setting its own; slot 3 clears
                // slots 1 and 2, and slot 2 clears only slot 1.
                if (pendingPick4) {
                    changeImage1 = false;
                    changeImage2 = false;
                    changeImage3 = false;
                    changeImage4 = true;
                    showChangeImageDialog();
                    pendingPick4 = false;
                } else if (uri4 != null) {
                    showChangeImageDialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, REQUEST_CODE_IMAGE4);
                    } else {
                        showChangeImageDialog();
                    }
                    pendingPick4 = true;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must be inflated into rootView before initViews runs, because initViews finds
        // every slot through it.
        rootView = inflater.inflate(R.layout.collage_4_6, container, false);

        initViews();
        return rootView;
    }

    @Override
    public boolean onDrag(View currentView, DragEvent event) {
        DragLocalState dragLocalState;
        switch (event.getAction()) {
            // Drop: swap the images and tags of the dragged view and the target view
            case DragEvent.ACTION_DROP:
                // Only the drop changes anything; every other drag action falls through to the
                // default branch.
                ImageView view = (ImageView) currentView;
                // The local state is the DragLocalState made by LongClickDragStarter, carrying the
                // view the drag began on. Dropping a slot onto itself swaps it with itself and
                // changes nothing.
                dragLocalState = (DragLocalState) event.getLocalState();
                ImageView sourceView = (ImageView) dragLocalState.dragView;
                Drawable drawable = sourceView.getDrawable();
                sourceView.setImageDrawable(view.getDrawable());
                view.setImageDrawable(drawable);

                // Tags are swapped together with the drawables so each tag keeps describing the
                // picture its view shows. initViews guarantees a non-null tag here.
                String strTag = view.getTag().toString();
                view.setTag(sourceView.getTag());
                sourceView.setTag(strTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(imageView1, imageView2, imageView3, imageView4);
                // Example: slot 1 holds a picture and slot 2 is empty. Dropping 1 onto 2 leaves
                // slot 1 with the empty tag; if its stored path comes back empty, uri1 and
                // pendingPick1 are cleared and its next tap opens the picker. Slot 2 now has a tag
                // but uri2 is still null, so its next tap opens the change dialog.
                if (ImageEditingActivity.imagePath1.isEmpty()) { uri1 = null; pendingPick1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { uri2 = null; pendingPick2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { uri3 = null; pendingPick3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { uri4 = null; pendingPick4 = false; }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts a drag carrying an empty text clip, the pressed view as its own shadow, and the view
     * wrapped as local state, with flags 0. Returning true consumes the long press.
     */
    private final class LongClickDragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("", ""),
                    new View.DragShadowBuilder(view), new DragLocalState(view), 0);
            return true;
        }
    }

    /**
     * Holds the slot view a drag started from, so the drop handler in onDrag knows which slot to
     * swap with.
     */
    class DragLocalState {
        View dragView;

        DragLocalState(View sourceView) {
            super();
            this.dragView = sourceView;
        }
    }


    /**
     * Only defers to the base class. Slots are refilled from the stored paths in initViews when
     * the view is created, not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
