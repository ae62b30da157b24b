/*
 * Lets the user fill a four-slot photo collage with pictures from the device gallery, swap slots
 * by drag and drop, replace a picture, or open it in a separate editing screen. onCreateView
 * inflates the layout, and setupImageViews wires each slot and restores any picture whose path is
 * already held in the static ImageEditingActivity fields. Taps in onClick either start a gallery
 * pick or open the dialog built by showEditDialog, and every picker or editor result comes back
 * through onActivityResult, which tells them apart by request code. State is shared through static
 * ImageEditingActivity fields: imagePath1 to imagePath4 keep each slot's picture, selectedSlot
 * names the slot last tapped, and editImageKey, editImagePath and isImageEdited carry one edit
 * round trip. Each slot's view tag holds its current path or Uri, or an empty string when the slot
 * is empty.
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

import java.io.File;

/**
 * Registers itself as the click and drag listener of all four slots, so onClick tells the slots
 * apart by view id and onDrag by the view passed in.
 */
public class CollageFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code of the slot 1 gallery pick. The request codes 1, 512, 111, 112, 200 and 20 are
     * all distinct, which onActivityResult relies on because it matches on request code first.
     */
    private static int pickRequestCode = 1;

    /**
     * Slot views, assigned by setupImageViews from the inflated layout, so they are null before
     * onCreateView runs.
     */
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    ImageView fourthImage;
    ImageView imageBackground;

    /**
     * Uri of the latest gallery pick for each slot, null until one arrives; onClick opens the
     * dialog instead of the picker when it is set, and onDrag clears it when its slot is emptied.
     */
    public Uri image1Uri;
    public Uri image2Uri;
    public Uri image3Uri;
    public Uri image4Uri;
    private View rootView;
    private int image2RequestCode = 512;

    /**
     * Set when a tap on a slot with no Uri launches the picker or opens the dialog; the next tap
     * on that slot takes the dialog branch and clears it, and a cancelled pick also clears it.
     * Example: on an empty slot 2, tap one opens the picker and sets the flag, the pick sets
     * image2Uri, tap two opens the dialog and clears the flag, and tap three opens the dialog
     * through the image2Uri branch.
     */
    private boolean pendingImage1Pick = false;
    private boolean pendingImage2Pick = false;
    private boolean pendingImage3Pick = false;
    private boolean pendingImage4Pick = false;
    /**
     * Request code of the dialog's change-image pick; its result goes to whichever slot
     * selectedSlot names when it returns.
     */
    private int changeImageRequestCode = 200;
    /**
     * Set for the tapped slot when onClick opens the dialog through the pending branch, and
     * cleared when a change-image result lands in that slot.
     */
    boolean replacingImage1 = false;
    boolean replacingImage2 = false;
    boolean replacingImage3 = false;
    boolean replacingImage4 = false;
    private int image3RequestCode = 111;
    private int image4RequestCode = 112;
    LinearLayout container;


    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public CollageFragment() {


    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it. The casts to
     * CollageImageView throw ClassCastException if the layout's slot views are of another type.
     */
    private void setupImageViews() {

        container = rootView.findViewById(R.id.fl_Container_Fragment);
        imageBackground = rootView.findViewById(R.id.imgbg);
        firstImage = (CollageImageView) rootView.findViewById(R.id.image1);
        firstImage.setOnLongClickListener(new DragStarter());
        firstImage.setOnClickListener(this);
        firstImage.setOnDragListener(this);
        // The picture is cut to the view's outline, which by default comes from its background,
        // instead of drawing past it.
        firstImage.setClipToOutline(true);

        secondImage = (CollageImageView) rootView.findViewById(R.id.image2);
        secondImage.setOnLongClickListener(new DragStarter());
        secondImage.setOnClickListener(this);
        secondImage.setOnDragListener(this);
        secondImage.setClipToOutline(true);

        thirdImage = (CollageImageView) rootView.findViewById(R.id.image3);
        thirdImage.setOnLongClickListener(new DragStarter());
        thirdImage.setOnClickListener(this);
        thirdImage.setOnDragListener(this);
        thirdImage.setClipToOutline(true);

        fourthImage = (CollageImageView) rootView.findViewById(R.id.image4);
        fourthImage.setOnLongClickListener(new DragStarter());
        fourthImage.setOnClickListener(this);
        fourthImage.setOnDragListener(this);
        fourthImage.setClipToOutline(true);

        // Every tag starts as an empty string, which onClick reads as an empty slot and which lets
        // onDrag call toString on any tag without a null check.
        firstImage.setTag("");
        secondImage.setTag("");
        thirdImage.setTag("");
        fourthImage.setTag("");

        // A non-empty stored path means the slot was filled before this view was built, so its tag
        // and picture are restored. image1Uri is not set here, so for a slot restored this way a
        // first tap opens the dialog through the tag check in onClick.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("")) {
            firstImage.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, firstImage);
        }

        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath2, secondImage);
            secondImage.setTag(ImageEditingActivity.imagePath2);
        }


        if (!ImageEditingActivity.imagePath3.equalsIgnoreCase("")) {
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath3, thirdImage);
            thirdImage.setTag(ImageEditingActivity.imagePath3);
        }

        if (!ImageEditingActivity.imagePath4.equalsIgnoreCase("")) {
            fourthImage.setTag(ImageEditingActivity.imagePath4);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath4, fourthImage);
        }
    }

    /**
     * Builds a title-less dialog with change-image, edit and cancel actions for the slot named by
     * selectedSlot; each action dismisses it.
     */
    private void showEditDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final TextView txtchangeimage = dialog.findViewById(R.id.txtchangeimage);
        TextView txtedit = dialog.findViewById(R.id.txtedit);
        TextView txtcancel = dialog.findViewById(R.id.txtcancel);

        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gallery pick as a first fill, but under changeImageRequestCode, so the
                // result is placed by selectedSlot rather than by request code.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, changeImageRequestCode);
                dialog.dismiss();


            }
        });

        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedSlot was set by the last tap in onClick, and that slot's tag must
                // already hold its path or Uri. isImageEdited is reset below after the activity is
                // started, so only NewEditActivity can set it back to true.
                if (ImageEditingActivity.selectedSlot == 1) {
                    ImageEditingActivity.editImageKey = "img1";
                    ImageEditingActivity.editImagePath = firstImage.getTag().toString();
                    Intent newedit = new Intent(getActivity(), NewEditActivity.class);
                    // Request code 20 routes the editor's result to the switch at the end of
                    // onActivityResult.
                    startActivityForResult(newedit, 20);

                } else if (ImageEditingActivity.selectedSlot == 2) {

                    ImageEditingActivity.editImageKey = "img2";
                    ImageEditingActivity.editImagePath = secondImage.getTag().toString();
                    Intent newedit = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(newedit, 20);
                } else if (ImageEditingActivity.selectedSlot == 3) {
                    ImageEditingActivity.editImageKey = "img3";
                    ImageEditingActivity.editImagePath = thirdImage.getTag().toString();
                    Intent newedit = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(newedit, 20);
                } else if (ImageEditingActivity.selectedSlot == 4) {
                    ImageEditingActivity.editImageKey = "img4";
                    ImageEditingActivity.editImagePath = fourthImage.getTag().toString();
                    Intent newedit = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(newedit, 20);

                }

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
        // The window's current attributes are copied and only width and height replaced, so the
        // dialog spans the screen width and keeps its other window settings.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * Called only for slot 1; slots 2 to 4 build the same intent inline with their own request
     * codes.
     */
    private void launchPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, pickRequestCode);
    }

    /**
     * Receive the result from a previous call to
     * {@link #startActivityForResult(Intent, int)}.  This follows the
     * related Activity API as described there in
     * {@link Activity#onActivityResult(int, int, Intent)}.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick loads the Uri into its slot scaled to 700 by 700, with the launcher icon
        // as placeholder and error image, records the slot in selectedSlot, and stores the Uri
        // string in imagePathN so setupImageViews can restore it later.
        super.onActivityResult(requestCode, resultCode, data);
        // Only this branch checks for a null Intent; a successful slot 1 result without one falls
        // through to the switch below and changes nothing.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            image1Uri = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1 = image1Uri.toString();

            Picasso.with(getActivity()).load(image1Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(firstImage);
            // The tag now holds a Uri rather than a String; readers call toString on it, which
            // gives the same text that was stored in imagePath1.
            firstImage.setTag(image1Uri);
        } else if (requestCode == image2RequestCode && resultCode == Activity.RESULT_OK) {
            image2Uri = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2 = image2Uri.toString();
            Picasso.with(getActivity()).load(image2Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(secondImage);
            secondImage.setTag(image2Uri);
        } else if (requestCode == image3RequestCode && resultCode == Activity.RESULT_OK) {
            image3Uri = data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3 = image3Uri.toString();
            Picasso.with(getActivity()).load(image3Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(thirdImage);
            thirdImage.setTag(image3Uri);
        } else if (requestCode == image4RequestCode && resultCode == Activity.RESULT_OK) {
            image4Uri = data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4 = image4Uri.toString();
            Picasso.with(getActivity()).load(image4Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(fourthImage);
            fourthImage.setTag(image4Uri);
        } else if (requestCode == pickRequestCode && resultCode == Activity.RESULT_CANCELED) {
            pendingImage1Pick = false;
        } else if (requestCode == image2RequestCode && resultCode == Activity.RESULT_CANCELED) {
            pendingImage2Pick = false;
        } else if (requestCode == image3RequestCode && resultCode == Activity.RESULT_CANCELED) {
            pendingImage3Pick = false;
        } else if (requestCode == image4RequestCode && resultCode == Activity.RESULT_CANCELED) {
            pendingImage4Pick = false;
        } else if (requestCode == changeImageRequestCode && resultCode == Activity.RESULT_OK) {
            if (ImageEditingActivity.selectedSlot == 1) {
                image1Uri = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1 = image1Uri.toString();
                Picasso.with(getActivity()).load(image1Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(firstImage);
                firstImage.setTag(image1Uri);
                replacingImage1 = false;
            } else if (ImageEditingActivity.selectedSlot == 2) {
                image2Uri = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2 = image2Uri.toString();
                Picasso.with(getActivity()).load(image2Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(secondImage);
                secondImage.setTag(image2Uri);
                replacingImage2 = false;
            } else if (ImageEditingActivity.selectedSlot == 3) {
                image3Uri = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3 = image3Uri.toString();
                Picasso.with(getActivity()).load(image3Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(thirdImage);
                thirdImage.setTag(image3Uri);
                replacingImage3 = false;
            } else if (ImageEditingActivity.selectedSlot == 4) {
                image4Uri = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4 = image4Uri.toString();
                Picasso.with(getActivity()).load(image4Uri.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(fourthImage);
                fourthImage.setTag(image4Uri);
                replacingImage4 = false;
            }
        } else if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 20://result of the edit screen

                    // NewEditActivity reports through the static isImageEdited flag, and
                    // editImageKey says which slot it refers to. The key is cleared after use,
                    // so a second delivery of the same result changes nothing.
                    if (ImageEditingActivity.isImageEdited) {
                        if (ImageEditingActivity.editImageKey.equals("img1") == true) {
                            // Unlike picker results, the edited image is read as a File from
                            // editImagePath, with no resize, placeholder or error image.
                            Picasso.with(getActivity()).load(new File(ImageEditingActivity.editImagePath)).into(firstImage);
                            firstImage.setTag(ImageEditingActivity.editImagePath);

                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath1 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img2") == true) {

                            Picasso.with(getActivity()).load(new File(ImageEditingActivity.editImagePath)).into(secondImage);
                            secondImage.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2 = ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey = "";


                        } else if (ImageEditingActivity.editImageKey.equals("img3") == true) {


                            Picasso.with(getActivity()).load(new File(ImageEditingActivity.editImagePath)).into(thirdImage);
                            thirdImage.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath3 = ImageEditingActivity.editImagePath;

                        } else if (ImageEditingActivity.editImageKey.equals("img4") == true) {

                            Picasso.with(getActivity()).load(new File(ImageEditingActivity.editImagePath)).into(fourthImage);
                            fourthImage.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey = "";
                            ImageEditingActivity.imagePath4 = ImageEditingActivity.editImagePath;
                        }
                        // Clearing the flag means only the next edit round trip can set it again.
                        ImageEditingActivity.isImageEdited = false;
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Each tap first records the slot in selectedSlot, which the dialog's actions and the
     * change-image result read later. Then, per slot: a pending flag opens the dialog and clears
     * the flag; a known Uri opens the dialog; otherwise an empty tag opens the picker and a filled
     * tag, such as a restored path, opens the dialog, and in both cases the pending flag is set.
     */
    public void onClick(View v) {
        // a second tap on a slot opens the dialog and marks that slot for replacement
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingActivity.selectedSlot = 1;
                // pendingImage1Pick stays true after a successful pick, so the next tap goes
                // through this branch.
                if (pendingImage1Pick) {
                    // Marks slot 1 as being replaced; of the other replacing flags only
                    // replacingImage2 is cleared here.
                    replacingImage1 = true;
                    replacingImage2 = false;
                    showEditDialog();
                    pendingImage1Pick = false;
                } else if (image1Uri != null) {
                    showEditDialog();


                } else if (image1Uri == null) {
                    if (firstImage.getTag().toString().equalsIgnoreCase("")) {
                        launchPicker();
                    } else {
                        showEditDialog();
                    }
                    pendingImage1Pick = true;
                }
                break;

            case R.id.image2:
                ImageEditingActivity.selectedSlot = 2;
                if (pendingImage2Pick) {
                    replacingImage2 = true;
                    replacingImage1 = false;
                    showEditDialog();
                    pendingImage2Pick = false;
                } else if (image2Uri != null) {

                    showEditDialog();
                } else if (image2Uri == null) {
                    if (secondImage.getTag().toString().equalsIgnoreCase("")) {
                        // Request code 512 routes the result to the slot 2 branch of
                        // onActivityResult.
                        Intent intent2 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent2, image2RequestCode);

                    } else {
                        showEditDialog();
                    }
                    pendingImage2Pick = true;

                }
                break;

            case R.id.image3:
                ImageEditingActivity.selectedSlot = 3;
                if (pendingImage3Pick) {
                    replacingImage2 = false;
                    replacingImage1 = false;
                    replacingImage3 = true;
                    showEditDialog();
                    pendingImage3Pick = false;
                } else if (image3Uri != null) {
                    showEditDialog();

                } else if (image3Uri == null) {
                    if (thirdImage.getTag().toString().equalsIgnoreCase("")) {
                        // Request code 111 routes the result to the slot 3 branch of
                        // onActivityResult.
                        Intent intent3 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent3, image3RequestCode);
                    } else {
                        showEditDialog();
                    }
                    pendingImage3Pick = true;
                }
                break;

            case R.id.image4:

                ImageEditingActivity.selectedSlot = 4;
                if (pendingImage4Pick) {
                    replacingImage2 = false;
                    replacingImage1 = false;
                    replacingImage3 = false;
                    replacingImage4 = true;
                    showEditDialog();
                    pendingImage4Pick = false;
                } else if (image4Uri != null) {
                    showEditDialog();
                } else if (image4Uri == null) {
                    if (fourthImage.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent4 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 112 routes the result to the slot 4 branch of
                        // onActivityResult.
                        startActivityForResult(intent4, image4RequestCode);
                    } else {
                        showEditDialog();
                    }
                    pendingImage4Pick = true;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Starts a drag on long press; returning true consumes the long press, so the same touch is
     * not also delivered as a click.
     */
    private final class DragStarter implements View.OnLongClickListener {
        public boolean onLongClick(View v) {
            // The clip data carries empty text; the dragged view travels as local state instead,
            // which onDrag reads back on drop.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            DragData appData = new DragData(v);
            v.startDrag(dragData, shadowBuilder, appData, 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can find the source of a drop through getLocalState.
     */
    class DragData {
        View view;

        DragData(View view) {
            this.view = view;
        }
    }

    /**
     * Inflated with attachToRoot false because the framework adds the returned view to the
     * container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.collage_4_1, container, false);
        setupImageViews();
        return rootView;
    }

    /**
     * Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot registered
     * for the rest of the drag so it receives ACTION_DROP.
     */
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                // swap drawables and tags between the dragged view and the drop target
                ImageView image2 = (ImageView) v;
                // The source comes from the DragData that DragStarter attached; dropping a slot on
                // itself swaps it with itself and leaves it unchanged.
                ImageView image1 = (ImageView) ((DragData) event.getLocalState()).view;
                Drawable drawable = image1.getDrawable();
                image1.setImageDrawable(image2.getDrawable());
                image2.setImageDrawable(drawable);

                // The target's tag is read before it is overwritten; it is non-null because
                // setupImageViews gives every slot a tag.
                String img2Tag = v.getTag().toString();

                v.setTag(image1.getTag());
                image1.setTag(img2Tag);

                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(firstImage, secondImage, thirdImage, fourthImage);
                // Example: dragging a filled slot 1 onto an empty slot 3 leaves slot 1 with an
                // empty tag, so imagePath1 becomes empty, image1Uri and pendingImage1Pick are
                // cleared, and the next tap on slot 1 opens the picker. The Uri fields are not
                // exchanged between slots; they are only cleared for emptied slots.
                if (ImageEditingActivity.imagePath1.isEmpty()) { image1Uri = null; pendingImage1Pick = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { image2Uri = null; pendingImage2Pick = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { image3Uri = null; pendingImage3Pick = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { image4Uri = null; pendingImage4Pick = false; }
                break;
        }

        return true;
    }

    /**
     * Only defers to the superclass; nothing is reloaded on resume, so restored pictures come from
     * setupImageViews alone.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
