/*
 * A six-slot photo collage screen: each slot is filled from the gallery picker, and can then be
 * replaced, sent to an editing screen, or swapped with another slot by long-press drag and drop.
 * onClick records the tapped slot in ImageEditingActivity.selectedSlot and either starts a picker
 * with that slot's own request code or opens a small dialog whose buttons start a replacement pick
 * or the editor. onActivityResult routes each returning result by request code, and for
 * replacement by selectedSlot, then loads the image and updates the slot's tag and the static path
 * in ImageEditingActivity. Those static paths outlive the view and are reloaded in setupViews,
 * while each slot's tag always holds its current image and must never be null.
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
 * The fragment is the single click and drag listener for all six slots, so onClick tells slots
 * apart by view id and onDrag by the view it is handed.
 */
public class CollageFragment16 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Each slot's tag carries its current image: an empty String when nothing is set, a String
     * path when restored, edited or swapped, or a Uri right after a pick.
     */
    ImageView slot1;
    ImageView slot2;
    ImageView slot3;
    ImageView slot4;
    ImageView slot5;
    ImageView slot6;
    LinearLayout container;
    ImageView backgroundView;
    /**
     * Kept from onCreateView so setupViews can look up the slots in the inflated layout.
     */
    private View rootView;
    // PICK_IMAGE_REQUEST
    private static int pickRequestCode = 1;
    // selected image uri
    public Uri uri1, uri2, uri3, uri4,uri5,uri6;

    /**
     * Request codes are 1 for slot 1, 512 for slot 2, 111 to 114 for slots 3 to 6, 200 for a
     * replacement pick and 20 for the editor; they must stay distinct because onActivityResult
     * tells results apart by code alone.
     */
    private int slot2RequestCode = 512;
    /**
     * A pending flag turns true when a tap on a slot with a null uri opens the picker or the
     * dialog, and the next tap on that slot opens the dialog and clears it; a cancelled first pick
     * also clears it, so the next tap reopens the picker.
     */
    private boolean pendingSlot1 = false, pendingSlot2 = false,pendingSlot3 = false,pendingSlot4 = false,pendingSlot5 = false,pendingSlot6 = false;
    private int changeImageRequestCode = 200;
    boolean changeSlot1 = false, changeSlot2 = false,changeSlot3 = false,changeSlot4 = false,changeSlot5 = false,changeSlot6 = false;
    private int slot3RequestCode = 111;
    private int slot4RequestCode = 112;
    private int slot5RequestCode = 113;
    private int slot6RequestCode = 114;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.collage_6_2, container, false);
        // Listeners and tags must be in place before the view is returned, since taps and drops
        // read the tags straight away.
        setupViews();

        return rootView;
    }

    private void setupViews() {
        container= (LinearLayout)rootView.findViewById(R.id.fl_Container_Fragment);

        backgroundView = (ImageView) rootView.findViewById(R.id.imgbg);

        // The cast needs a CollageImageView under this id in collage_6_2. A long press starts a
        // drag, a tap goes to onClick and drops land in onDrag, and clipToOutline keeps the
        // picture inside the view's outline.
        slot1 = (CollageImageView) rootView.findViewById(R.id.image1);
        slot1.setOnLongClickListener(new DragStarter());
        slot1.setOnClickListener(this);
        slot1.setOnDragListener(this);
        slot1.setClipToOutline(true);

        slot2 = (CollageImageView) rootView.findViewById(R.id.image2);
        slot2.setOnLongClickListener(new DragStarter());
        slot2.setOnClickListener(this);
        slot2.setOnDragListener(this);
        slot2.setClipToOutline(true);

        slot3 = (CollageImageView) rootView.findViewById(R.id.image3);
        slot3.setOnLongClickListener(new DragStarter());
        slot3.setOnClickListener(this);
        slot3.setOnDragListener(this);
        slot3.setClipToOutline(true);

        slot4 = (CollageImageView) rootView.findViewById(R.id.image4);
        slot4.setOnLongClickListener(new DragStarter());
        slot4.setOnClickListener(this);
        slot4.setOnDragListener(this);
        slot4.setClipToOutline(true);

        slot5 = (CollageImageView) rootView.findViewById(R.id.image5);
        slot5.setOnLongClickListener(new DragStarter());
        slot5.setOnClickListener(this);
        slot5.setOnDragListener(this);
        slot5.setClipToOutline(true);

        slot6 = (CollageImageView) rootView.findViewById(R.id.image6);
        slot6.setOnLongClickListener(new DragStarter());
        slot6.setOnClickListener(this);
        slot6.setOnDragListener(this);
        slot6.setClipToOutline(true);

        // Every tag is made a non-null String first, because onClick, the edit button and onDrag
        // all call getTag().toString() on it.
        slot1.setTag("");
        slot2.setTag("");
        slot3.setTag("");
        slot4.setTag("");
        slot5.setTag("");
        slot6.setTag("");

        // Paths saved in ImageEditingActivity are shown again when the view is recreated. The uri
        // fields stay null here, so the non-empty tag makes the first tap open the dialog and not
        // the picker.
        if (!ImageEditingActivity.imagePath1.equalsIgnoreCase("") ) {
            slot1.setTag(ImageEditingActivity.imagePath1);
            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.imagePath1, slot1);
        }

        if (!ImageEditingActivity.imagePath2.equalsIgnoreCase("") ) {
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
    }


    private void showSlotDialog() {
        // Built anew on each call; its three buttons close it after acting, and the replacement
        // and edit buttons act on the slot stored in selectedSlot.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // set the custom dialog components
        TextView txtchangeimage = (TextView) dialog.findViewById(R.id.txtchangeimage);
        TextView txtedit = (TextView) dialog.findViewById(R.id.txtedit);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);

        // "Change image" relies on selectedSlot, which onClick has already set. The result
        // with code 200 is routed by it.
        txtchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, changeImageRequestCode);
                dialog.dismiss();
            }
        });
        txtedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot's current tag is handed to the editor as its path. A selectedSlot
                // outside 1 to 6 launches nothing, but it still clears isImageEdited and closes the
                // dialog.
                if (ImageEditingActivity.selectedSlot ==1 ) {
                    // The key tells the result handler which slot to update. The path is the tag's
                    // string form, so a Uri tag from a fresh pick reaches the editor as its
                    // string.
                    ImageEditingActivity.editImageKey="img1";
                    ImageEditingActivity.editImagePath=slot1.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    // Code 20 has no branch of its own and is handled in the final RESULT_OK
                    // branch of onActivityResult.
                    startActivityForResult(intent,20);
                } else if (ImageEditingActivity.selectedSlot==2) {
                    ImageEditingActivity.editImageKey="img2";
                    ImageEditingActivity.editImagePath=slot2.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);
                } else if (ImageEditingActivity.selectedSlot==3) {
                    ImageEditingActivity.editImageKey="img3";
                    ImageEditingActivity.editImagePath=slot3.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);
                } else if (ImageEditingActivity.selectedSlot==4) {
                    ImageEditingActivity.editImageKey="img4";
                    ImageEditingActivity.editImagePath=slot4.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);
                } else if (ImageEditingActivity.selectedSlot==5) {
                    ImageEditingActivity.editImageKey="img5";
                    ImageEditingActivity.editImagePath=slot5.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);
                } else if (ImageEditingActivity.selectedSlot==6) {
                    ImageEditingActivity.editImageKey="img6";
                    ImageEditingActivity.editImagePath=slot6.getTag().toString();
                    Intent intent = new Intent(getActivity(), NewEditActivity.class);
                    startActivityForResult(intent,20);
                }
                // Cleared before the editor runs, so a true value left over from an earlier edit
                // can't make this result apply.
                ImageEditingActivity.isImageEdited=false;
                dialog.dismiss();
            }
        });
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // After showing, the window's current attributes are copied so that only width and height
        // change: full screen width, and height that wraps the dialog's content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    private void launchPicker() {
        // Only slot 1 uses this helper and its code 1; slots 2 to 6 build the same intent in
        // onClick with their own codes.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, pickRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches below form one else-if chain, so each result is handled by the first branch
        // that matches its code and result.
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first pick for a slot adds its URI to pickedImages. It and a replacement from
        // the dialog both store the Uri as the tag.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
            // Besides the tag, the pick is kept in uri1, which makes later taps open the dialog,
            // and in imagePath1, which setupViews reloads after view recreation.
            uri1 = data.getData();
            ImageEditingActivity.selectedSlot = 1;
            ImageEditingActivity.imagePath1=uri1.toString();
            ImageEditingActivity.pickedImages.add(uri1.toString());
            // Picasso loads asynchronously, scales to 700 by 700 pixels and shows the launcher
            // icon while loading and on failure, so the tag is set at once even though the picture
            // appears later.
            Picasso.with(getActivity())
                    .load(uri1.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slot1);
            slot1.setTag(uri1);
        } else if (requestCode == slot2RequestCode && resultCode == RESULT_OK) {
            // The slot 2 to 6 branches repeat slot 1's steps for their own fields, each reached
            // only through that slot's request code.
            uri2 = data.getData();
            ImageEditingActivity.selectedSlot = 2;
            ImageEditingActivity.imagePath2=uri2.toString();


            Picasso.with(getActivity()).load(uri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot2);

            slot2.setTag(uri2);
            ImageEditingActivity.pickedImages.add(uri2.toString());
        }else if (requestCode == slot3RequestCode && resultCode == RESULT_OK) {
            uri3= data.getData();
            ImageEditingActivity.selectedSlot = 3;
            ImageEditingActivity.imagePath3=uri3.toString();
            Picasso.with(getActivity())
                    .load(uri3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slot3);
            slot3.setTag(uri3);
            ImageEditingActivity.pickedImages.add(uri3.toString());
        }else if (requestCode == slot4RequestCode && resultCode == RESULT_OK) {
            uri4= data.getData();
            ImageEditingActivity.selectedSlot = 4;
            ImageEditingActivity.imagePath4=uri4.toString();
            Picasso.with(getActivity())
                    .load(uri4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slot4);
            slot4.setTag(uri4);
            ImageEditingActivity.pickedImages.add(uri4.toString());
        }else if (requestCode == slot5RequestCode && resultCode == RESULT_OK) {
            uri5= data.getData();
            ImageEditingActivity.selectedSlot = 5;
            ImageEditingActivity.imagePath5=uri5.toString();
            Picasso.with(getActivity())
                    .load(uri5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slot5);
            slot5.setTag(uri5);
            ImageEditingActivity.pickedImages.add(uri5.toString());
        }else if (requestCode == slot6RequestCode && resultCode == RESULT_OK) {
            uri6= data.getData();
            ImageEditingActivity.selectedSlot = 6;
            ImageEditingActivity.imagePath6=uri6.toString();
            Picasso.with(getActivity())
                    .load(uri6.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(slot6);
            slot6.setTag(uri6);
            ImageEditingActivity.pickedImages.add(uri6.toString());
        } else if (requestCode == pickRequestCode && resultCode == RESULT_CANCELED) {
            // With the flag cleared and uri1 still null and tag empty, the next tap on slot 1
            // opens the picker again instead of the dialog.
            pendingSlot1 = false;
        } else if (requestCode == slot2RequestCode && resultCode == RESULT_CANCELED) {
            pendingSlot2 = false;
        } else if (requestCode == slot3RequestCode && resultCode == RESULT_CANCELED) {
            pendingSlot3 = false;
        } else if (requestCode == slot4RequestCode && resultCode == RESULT_CANCELED) {
            pendingSlot4 = false;
        } else if (requestCode == slot5RequestCode && resultCode == RESULT_CANCELED) {
            pendingSlot5 = false;
        } else if (requestCode == slot6RequestCode && resultCode == RESULT_CANCELED) {
            pendingSlot6 = false;
        } else if (requestCode == changeImageRequestCode && resultCode == RESULT_OK) {
            // selectedSlot is set by every tap and by every first-pick result, so it names the
            // slot last tapped or filled; a value outside 1 to 6 makes the replacement do nothing.
            if (ImageEditingActivity.selectedSlot == 1) {
                uri1 = data.getData();
                ImageEditingActivity.selectedSlot = 1;
                ImageEditingActivity.imagePath1=uri1.toString();
                Picasso.with(getActivity()).load(uri1.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot1);
                slot1.setTag(uri1);
                // Reaching here means the pick succeeded; the change flag is cleared together with
                // the new uri and path being stored.
                changeSlot1 = false;
            }
            else if (ImageEditingActivity.selectedSlot == 2) {
                uri2 = data.getData();
                ImageEditingActivity.selectedSlot = 2;
                ImageEditingActivity.imagePath2=uri2.toString();
                Picasso.with(getActivity()).load(uri2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot2);
                slot2.setTag(uri2);
                changeSlot2 = false;
            }else if (ImageEditingActivity.selectedSlot == 3) {
                uri3 = data.getData();
                ImageEditingActivity.selectedSlot = 3;
                ImageEditingActivity.imagePath3=uri3.toString();
                Picasso.with(getActivity()).load(uri3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot3);
                slot3.setTag(uri3);
                changeSlot3 = false;
            }else if (ImageEditingActivity.selectedSlot == 4) {
                uri4 = data.getData();
                ImageEditingActivity.selectedSlot = 4;
                ImageEditingActivity.imagePath4=uri4.toString();
                Picasso.with(getActivity()).load(uri4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot4);
                slot4.setTag(uri4);
                changeSlot4 = false;
            }else if (ImageEditingActivity.selectedSlot == 5) {
                uri5 = data.getData();
                ImageEditingActivity.selectedSlot = 5;
                ImageEditingActivity.imagePath5=uri5.toString();
                Picasso.with(getActivity()).load(uri5.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot5);
                slot5.setTag(uri5);
                changeSlot5 = false;
            }else if (ImageEditingActivity.selectedSlot == 6) {
                uri6 = data.getData();
                ImageEditingActivity.selectedSlot = 6;
                ImageEditingActivity.imagePath6=uri6.toString();
                Picasso.with(getActivity()).load(uri6.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(slot6);
                slot6.setTag(uri6);
                changeSlot6 = false;
            }
        }else if (resultCode == RESULT_OK) {
            // Any RESULT_OK with a code not matched above lands here and only 20 is acted on. A
            // cancelled edit returns RESULT_CANCELED with code 20, matches no branch and leaves
            // the slot unchanged.
            switch (requestCode) {
                case 20:
                    // The edit is applied only when ImageEditingActivity.isImageEdited is true. The
                    // launcher clears it, so the edit screen has to set it. editImageKey says
                    // which slot to update and is reset to "" once it has been applied.
                    if (ImageEditingActivity.isImageEdited ) {
                        // Example: editing slot 4 sets the key to img4, so this chain loads
                        // editImagePath into slot4 and copies it into its tag and imagePath4.
                        if(ImageEditingActivity.editImageKey.equals("img1")){
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot1);
                            slot1.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey="";
                            ImageEditingActivity.imagePath1=ImageEditingActivity.editImagePath;
                        }else if(ImageEditingActivity.editImageKey.equals("img2")){
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot2);
                            slot2.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.imagePath2=ImageEditingActivity.editImagePath;
                            ImageEditingActivity.editImageKey="";
                        } else if(ImageEditingActivity.editImageKey.equals("img3")){
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot3);
                            slot3.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey="";
                            ImageEditingActivity.imagePath3=ImageEditingActivity.editImagePath;
                        }else if(ImageEditingActivity.editImageKey.equals("img4")){
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot4);
                            slot4.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey="";
                            ImageEditingActivity.imagePath4=ImageEditingActivity.editImagePath;
                        }
                        else if(ImageEditingActivity.editImageKey.equals("img5")){
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot5);
                            slot5.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey="";
                            ImageEditingActivity.imagePath5=ImageEditingActivity.editImagePath;
                        }else if(ImageEditingActivity.editImageKey.equals("img6")){
                            ImageEditingActivity.loadImage(getActivity(), ImageEditingActivity.editImagePath, slot6);
                            slot6.setTag(ImageEditingActivity.editImagePath);
                            ImageEditingActivity.editImageKey="";
                            ImageEditingActivity.imagePath6=ImageEditingActivity.editImagePath;
                        }
                        // Reset so that a later result with code 20 doesn't apply the same edit
                        // again.
                        ImageEditingActivity.isImageEdited =false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Example for slot 3: the first tap on an empty slot opens the picker with code 111 and
        // sets pendingSlot3. After a pick, the next tap finds it pending, opens the dialog and
        // clears it, and taps after that open the dialog because uri3 is set.
        switch (view.getId()) {
            case R.id.image1:
                // Set before any dialog opens, because the dialog's replace and edit buttons read
                // it to find their slot.
                ImageEditingActivity.selectedSlot =1;

                // A pending slot already had one tap that opened the picker or the dialog, so this
                // tap opens the dialog and clears the flag.
                if (pendingSlot1) {
                    changeSlot1 = true;
                    changeSlot2 = false;
                    showSlotDialog();

                    pendingSlot1 = false;


                } else {
                    // uri1 is null until a pick in this fragment fills it. An empty tag means
                    // nothing is shown, so the picker opens; a non-empty tag means a restored or
                    // dropped image, so the dialog opens.
                    if (uri1 == null) {
                        if (slot1.getTag().toString().equalsIgnoreCase("")) {

                            launchPicker();

                        } else {
                            showSlotDialog();
                        }
                        // Set on both paths, so a restored slot alternates between two taps that
                        // open the dialog, while a slot whose picker opened waits for its result.
                        pendingSlot1 = true;
                    } else {
                        showSlotDialog();
                    }

                }
                break;

            // Slots 2 to 6 follow slot 1's logic, each starting its own picker with its own
            // request code.
            case R.id.image2:
                ImageEditingActivity.selectedSlot =2;
                Intent intent1;
                if (pendingSlot2) {
                    changeSlot2 = true;
                    changeSlot1 = false;
                    showSlotDialog();

                    pendingSlot2 = false;
                } else {
                    if (uri2 == null) {
                        if (slot2.getTag().toString().equalsIgnoreCase("")) {

                            intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Code 512 sends the result to slot 2's first-pick branch, which fills
                            // uri2 and adds the pick to pickedImages.
                            startActivityForResult(intent1, slot2RequestCode);
                        } else {
                            showSlotDialog();
                        }
                        pendingSlot2 = true;
                    } else {
                        showSlotDialog();
                    }
                }
                break;

            case R.id.image3:
                ImageEditingActivity.selectedSlot =3;
                Intent intent2;
                if (pendingSlot3) {
                    changeSlot1 = false;
                    changeSlot2 = false;
                    changeSlot3 = true;
                    showSlotDialog();
                    pendingSlot3 = false;
                } else {
                    if (uri3 == null) {
                        if (slot3.getTag().toString().equalsIgnoreCase("")) {
                            intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent2, slot3RequestCode);

                        } else {
                            showSlotDialog();
                        }
                        pendingSlot3 = true;
                    } else {
                        showSlotDialog();
                    }

                }
                break;

            case R.id.image4:
                ImageEditingActivity.selectedSlot =4;
                Intent intent3;
                if (pendingSlot4) {
                    changeSlot1 = false;
                    changeSlot2 = false;
                    changeSlot3 = false;
                    changeSlot4 = true;
                    showSlotDialog();
                    pendingSlot4 = false;
                } else {
                    if (uri4 == null) {
                        if (slot4.getTag().toString().equalsIgnoreCase("")) {
                            intent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent3, slot4RequestCode);
                        } else {
                            showSlotDialog();
                        }
                        pendingSlot4 = true;
                    } else {
                        showSlotDialog();
                    }

                }
                break;
            case R.id.image5:
                ImageEditingActivity.selectedSlot =5;
                Intent intent4;
                if (pendingSlot5) {
                    changeSlot1 = false;
                    changeSlot2 = false;
                    changeSlot3 = false;
                    changeSlot4 = false;
                    changeSlot5 = true;
                    showSlotDialog();
                    pendingSlot5 = false;
                } else {
                    if (uri5 == null) {
                        if (slot5.getTag().toString().equalsIgnoreCase("")) {
                            intent4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent4, slot5RequestCode);
                        } else {
                            showSlotDialog();
                        }
                        pendingSlot5 = true;
                    } else {
                        showSlotDialog();
                    }

                }
                break;
            case R.id.image6:
                ImageEditingActivity.selectedSlot =6;
                Intent intent5;
                if (pendingSlot6) {
                    changeSlot1 = false;
                    changeSlot2 = false;
                    changeSlot3 = false;
                    changeSlot4 = false;
                    changeSlot5 = false;
                    changeSlot6 = true;
                    showSlotDialog();
                    pendingSlot6 = false;
                } else {
                    if (uri6 == null) {
                        if (slot6.getTag().toString().equalsIgnoreCase("")) {
                            intent5 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent5, slot6RequestCode);
                        } else {
                            showSlotDialog();
                        }
                        pendingSlot6 = true;
                    } else {
                        showSlotDialog();
                    }

                }
                break;
        }
    }


    @Override
    public boolean onDrag(View layoutview, DragEvent dragevent) {
        // Every slot listens, so each drop has a slot as its target.
        switch (dragevent.getAction()) {
            // Returning true here, as the method does for every action, registers the slot for the
            // rest of the drag; returning false would stop this view from getting the drop.
            case DragEvent.ACTION_DRAG_STARTED:

                break;

            case DragEvent.ACTION_DROP:

                // swap image and tag between the dragged view and the drop target
                ImageView destination = (ImageView) layoutview;
                // The local state is the object passed to startDrag in DragStarter, which names
                // the slot where the drag began.
                DragPayload payload = ((DragPayload) dragevent.getLocalState());
                ImageView source = (ImageView) payload.view;

                // Both drawables are read before either is set, so neither is lost. Dropping a
                // slot on itself sets each picture back to itself.
                Drawable destinationDrawable = destination.getDrawable();
                Drawable sourceDrawable = source.getDrawable();
                source.setImageDrawable(destinationDrawable);
                destination.setImageDrawable(sourceDrawable);

                // The target's tag is saved as a String before it is overwritten, so a Uri tag
                // becomes a String after a swap; readers only use toString, so both forms work.
                Object tempTag = layoutview.getTag().toString();
                layoutview.setTag(source.getTag());
                source.setTag(tempTag);
                // Each slot's stored path follows the picture it now shows, so a recreated view
                // keeps the swap, and an emptied slot forgets its pick, so a tap opens the picker.
                ImageEditingActivity.storePaths(slot1, slot2, slot3, slot4, slot5, slot6);
                // Slots that still show a picture keep their old uri value, which is fine because
                // onClick only checks whether it is null.
                if (ImageEditingActivity.imagePath1.isEmpty()) { uri1 = null; pendingSlot1 = false; }
                if (ImageEditingActivity.imagePath2.isEmpty()) { uri2 = null; pendingSlot2 = false; }
                if (ImageEditingActivity.imagePath3.isEmpty()) { uri3 = null; pendingSlot3 = false; }
                if (ImageEditingActivity.imagePath4.isEmpty()) { uri4 = null; pendingSlot4 = false; }
                if (ImageEditingActivity.imagePath5.isEmpty()) { uri5 = null; pendingSlot5 = false; }
                if (ImageEditingActivity.imagePath6.isEmpty()) { uri6 = null; pendingSlot6 = false; }
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
                break;

            case DragEvent.ACTION_DRAG_ENDED:

            default:
                break;
        }
        // True is returned even for actions the switch ignores, which keeps every slot listening
        // for the whole drag.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Holds no state, so each slot gets its own instance at no cost.
     */
    private final class DragStarter implements View.OnLongClickListener {


        @Override
        public boolean onLongClick(View view) {

            DragPayload dragPayload = new DragPayload(view);
            // The clip data is empty because the dragged slot travels as local state. Flags of 0
            // keep the drag inside this app's window, and the shadow is drawn from the slot
            // itself.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), dragPayload, 0);
            // Returning true consumes the long press, so lifting the finger doesn't also fire a
            // tap on the slot.
            return true;
        }


    }


    /**
     * Wraps the slot where a drag starts, so the drop handler knows which view to swap with.
     */
    class DragPayload {
        View view;

        DragPayload(View view) {
            this.view = view;
        }
    }

}
