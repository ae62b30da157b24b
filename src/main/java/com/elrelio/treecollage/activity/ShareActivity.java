package com.elrelio.treecollage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrelio.treecollage.R;
import com.elrelio.treecollage.storage.LocalStore;
import com.elrelio.treecollage.config.AppConfig;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends Activity implements View.OnClickListener {

    /**
     * imageUrls, appNames and appLinks are parallel: index i of each comes from the same JSON
     * entry.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<String> appNames = new ArrayList<>();
    private ArrayList<String> appLinks = new ArrayList<>();
    private ImageView instagramButton;
    private ImageView whatsappButton;
    private ImageView finalImage;
    private TextView pathView;
    private LocalStore prefs;
    private ImageView homeButton;
    private ImageView backButton;
    private ImageView facebookButton;
    private ImageView shareMoreButton;
    private ImageView twitterButton;
    private ImageView hikeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen mode is set only below Jelly Bean (API 16); newer versions keep the layout's
        // own window settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_share);
        // Created before initViews, because initViews ends with loadSplashJson, which reads from
        // it.
        prefs = new LocalStore();
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);

        finalImage = (ImageView) findViewById(R.id.finalimg);

        // Picasso loads the file at the static path into finalImage off the main thread.
        Picasso.with(this).load(new File(ImageEditingActivity.savedImagePath)).into(finalImage);

        pathView = (TextView) findViewById(R.id.ic_path);

        homeButton = (ImageView) findViewById(R.id.home);
        homeButton.setOnClickListener(this);

        whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);

        hikeButton = (ImageView) findViewById(R.id.iv_hike);
        hikeButton.setOnClickListener(this);

        instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);

        facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);

        shareMoreButton = (ImageView) findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);

        twitterButton = (ImageView) findViewById(R.id.iv_Twitter);
        twitterButton.setOnClickListener(this);

        loadSplashJson();
    }

    private void loadSplashJson() {
        String json = prefs.getString("splash1_json");

        // Null or empty JSON skips parsing, so the lists stay empty.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Cleared first so a repeat load does not duplicate entries. If entry i lacks a
                // key, getString throws, the loop stops, and entries before i are kept. For
                // example, with three entries where the second has no icon, each list holds one
                // item.
                imageUrls.clear();
                appNames.clear();
                appLinks.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);

                    String name = temp.getString("application_name");
                    String link = temp.getString("application_link");
                    String icon = temp.getString("icon");

                    System.out.println("photo_name -" + name);
                    System.out.println("photo_link -" + link);
                    System.out.println("photo_icon -" + icon);

                    // The icon file name is appended to a fixed base URL. An icon of a.png becomes
                    // that base followed by a.png.
                    imageUrls.add("http://images.example/webix/images/" + icon);
                    appNames.add(name);
                    appLinks.add(link);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Built on every click, including back and home, which don't use it.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        // With shareTitle X and creatorName Y the text reads "X Create By : Y".
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareTitle + " Create By : " + AppConfig.creatorName);
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(ImageEditingActivity.savedImagePath)));

        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;

            case R.id.iv_whatsapp:
                try {
                    // setPackage limits delivery to this one app. If it isn't installed,
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast. The same pattern is used for Facebook, Instagram, Hike and Twitter.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);

                } catch (Exception e) {

                    Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {

                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_instagram:
                try {

                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);

                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Share_More:
                Intent shareMoreIntent = new Intent(Intent.ACTION_SEND);
                shareMoreIntent.setType("image/*");
                shareMoreIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareTitle + " Create By : " + AppConfig.creatorName);
                shareMoreIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.savedImagePath)));
                startActivity(Intent.createChooser(shareMoreIntent, "Share Image using"));

                break;

            case R.id.home:
                // RESULT_OK tells the caller the user chose home. Back finishes with the default
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.iv_hike:
                try {
                    shareIntent.setPackage("com.bsb.hike");
                    startActivity(shareIntent);

                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Twitter:
                try {
                    shareIntent.setPackage("com.twitter.android");
                    startActivity(shareIntent);

                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
