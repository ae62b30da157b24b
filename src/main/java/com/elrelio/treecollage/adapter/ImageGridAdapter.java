/*
 * Passes the drawable ids to ArrayAdapter and overrides getView, so each item's picture comes from
 * its id and ArrayAdapter's default text binding is not used.
 */
package com.elrelio.treecollage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each drawable id of the list in the ImageView imageViewId of the item layout.
 */
public class ImageGridAdapter extends ArrayAdapter<Integer> {

    private final int layoutId;
    private final int imageViewId;

    public ImageGridAdapter(Context context, int layoutId, int imageViewId, ArrayList<Integer> drawableIds) {
        super(context, layoutId, imageViewId, drawableIds);
        this.layoutId = layoutId;
        this.imageViewId = imageViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled item keeps its layout and only has its image replaced. Inflating with
        // attachToRoot false leaves the adding of the view to the parent.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        ImageView imageView = (ImageView) view.findViewById(imageViewId);
        imageView.setImageResource(getItem(position));
        return view;
    }
}
