/*
 * Shows a list screen whose header is a grid of twenty tree layouts; tapping one opens
 * ImageEditingActivity. onCreate fills the drawable lists, adds the header grid, then binds the
 * lower grid and list to their adapters, in that order, because each step reads what the one
 * before it built. The chosen item is not put in the Intent. It is left in the public static
 * fields editMode and selectedPosition. An interstitial ad is requested at start, shown after each
 * tap if loaded, and requested again whenever it closes.
 */
package com.elrelio.treecollage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.elrelio.treecollage.R;
import com.elrelio.treecollage.adapter.ImageGridAdapter;
import com.elrelio.treecollage.view.ExpandableHeightGridView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Pip_listActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Drawable ids for the header grid. A tap's position indexes this list.
     */
    private ArrayList<Integer> headerItemIds;
    /**
     * Backs both the lower grid adapter and the list adapter. initGridItems leaves it empty, so
     * both show no items.
     */
    private ArrayList<Integer> gridItemIds;
    private ExpandableHeightGridView headerGrid;
    private ExpandableHeightGridView gridView;
    private ListView listView;
    private InterstitialAd interstitialAd;
    ImageView backButton;

    //pip tree
    public static int editMode;
    public static ArrayList<Integer> previewIds;
    /**
     * Refilled on each onCreate in the same order as headerItemIds, so one index picks the same
     * drawable in both lists.
     */
    public static ArrayList<Integer> treeDrawableIds;
    public static ArrayList<Integer> thumbnailIds;
    public static ArrayList<String> imageNames = new ArrayList<>();

    /**
     * Position of the last tapped header item. It is 0 until a tap happens.
     */
    public static int selectedPosition = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 566 is the request code used when the editor is opened from the header grid. Only a
        // RESULT_OK from it closes this screen too; any other result leaves the list open.
        if (requestCode == 566 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the back view is handled; clicks from other ids do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pip_listactivity);

        getSupportActionBar().hide();

        listView = (ListView) findViewById(R.id.list);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        // Must run before addHeaderView, because setupHeaderGrid builds its adapter from
        // headerItemIds. Run later, the adapter would get a null list.
        loadTreeIds();

        // The header is added here, before bindAdapters calls listView.setAdapter. On older
        // Android versions addHeaderView fails if it is called after setAdapter.
        addHeaderView();

        // initGridItems must come before setupGridView, since bindAdapters passes gridItemIds to
        // both adapters.
        initGridItems();
        setupGridView();

        // The ad is requested right away, so it has time to load before the first header tap.
        interstitialAd = createInterstitialAd();
        requestAd();
    }

    private void initGridItems() {
        gridItemIds = new ArrayList<>();

    }

    /**
     * SETUP THE MAIN GRID ADAPTER
     */
    private void setupGridView() {
        View gridView = getLayoutInflater().inflate(R.layout.nonegridview, null);
        this.gridView = (ExpandableHeightGridView) gridView.findViewById(R.id.grid4);
        this.gridView.setExpanded(true);

        bindAdapters();
    }

    /**
     * SET THE MAIN GRID AND LIST ADAPTERS
     */
    private void bindAdapters() {

        ImageGridAdapter gridAdapter = new ImageGridAdapter(this, R.layout.item_grid, R.id.image, gridItemIds);
        // A second adapter over the same gridItemIds list, so the grid and the list each get their
        // own adapter instance.
        ImageGridAdapter listAdapter = new ImageGridAdapter(this, R.layout.item_grid, R.id.image, gridItemIds);
        gridView.setAdapter(gridAdapter);

        listView.setAdapter(listAdapter);
    }

    private void loadTreeIds() {

        treeDrawableIds = new ArrayList<>();
        treeDrawableIds.add(R.drawable.tree3_1);
        treeDrawableIds.add(R.drawable.tree3_2);
        treeDrawableIds.add(R.drawable.tree4_1);
        treeDrawableIds.add(R.drawable.tree4_2);
        treeDrawableIds.add(R.drawable.tree4_3);
        treeDrawableIds.add(R.drawable.tree4_4);
        treeDrawableIds.add(R.drawable.tree4_5);
        treeDrawableIds.add(R.drawable.tree4_6);
        treeDrawableIds.add(R.drawable.tree4_7);
        treeDrawableIds.add(R.drawable.tree5_1);
        treeDrawableIds.add(R.drawable.tree5_2);
        treeDrawableIds.add(R.drawable.tree5_3);
        treeDrawableIds.add(R.drawable.tree5_5);
        treeDrawableIds.add(R.drawable.tree5_6);
        treeDrawableIds.add(R.drawable.tree5_7);
        treeDrawableIds.add(R.drawable.tree5_8);
        treeDrawableIds.add(R.drawable.tree6_1);
        treeDrawableIds.add(R.drawable.tree6_2);
        treeDrawableIds.add(R.drawable.tree6_3);
        treeDrawableIds.add(R.drawable.tree8_1);

        headerItemIds = new ArrayList<>();
        headerItemIds.add(R.drawable.tree3_1);
        headerItemIds.add(R.drawable.tree3_2);
        headerItemIds.add(R.drawable.tree4_1);
        headerItemIds.add(R.drawable.tree4_2);
        headerItemIds.add(R.drawable.tree4_3);
        headerItemIds.add(R.drawable.tree4_4);
        headerItemIds.add(R.drawable.tree4_5);
        headerItemIds.add(R.drawable.tree4_6);
        headerItemIds.add(R.drawable.tree4_7);
        headerItemIds.add(R.drawable.tree5_1);
        headerItemIds.add(R.drawable.tree5_2);
        headerItemIds.add(R.drawable.tree5_3);
        headerItemIds.add(R.drawable.tree5_5);
        headerItemIds.add(R.drawable.tree5_6);
        headerItemIds.add(R.drawable.tree5_7);
        headerItemIds.add(R.drawable.tree5_8);
        headerItemIds.add(R.drawable.tree6_1);
        headerItemIds.add(R.drawable.tree6_2);
        headerItemIds.add(R.drawable.tree6_3);
        headerItemIds.add(R.drawable.tree8_1);
    }

    private void addHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.newlayout_gridview, null);
        listView.addHeaderView(header);
        headerGrid = (ExpandableHeightGridView) header.findViewById(R.id.grid);
        headerGrid.setExpanded(true);

        setupHeaderGrid();

    }

    private void setupHeaderGrid() {
        // Each cell uses the item_grid layout and puts its drawable into the view with id image.
        ImageGridAdapter grid1Adapter = new ImageGridAdapter(this, R.layout.item_grid, R.id.image, headerItemIds);
        headerGrid.setAdapter(grid1Adapter);

        headerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // editMode is set to 2 and selectedPosition to the tapped index, e.g. a tap on the
                // third cell stores 2.
                editMode = 2;
                selectedPosition = position;
                Intent intent = new Intent(Pip_listActivity.this, ImageEditingActivity.class);
                // Started for a result so onActivityResult can close this list when the editor
                // returns RESULT_OK with code 566.
                startActivityForResult(intent, 566);
                // The ad appears only if it has already finished loading; otherwise the tap just
                // opens the editor.
                showAdIfLoaded();
            }
        });
    }

    /**
     * CREATE THE INTERSTITIAL AD, RELOADED WHEN CLOSED
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void onAdClosed() {
                // An interstitial is shown once, so a fresh request after each close keeps one
                // ready for the next tap.
                requestAd();
            }
        });


        return interstitialAd;
    }

    /**
     * REQUEST A NEW INTERSTITIAL AD
     */
    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * SHOW THE INTERSTITIAL AD IF IT IS READY
     */
    private void showAdIfLoaded() {
        // The null check covers a call made before onCreate has assigned the ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
