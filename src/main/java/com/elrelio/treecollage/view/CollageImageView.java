package com.elrelio.treecollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A collage slot. The collage layouts use it for image1..imageN, and the fragments cast to it.
 */
public class CollageImageView extends ImageView {

    /**
     * Layout inflation calls this constructor with attributes; without it the collage layouts
     * can't be inflated.
     */
    public CollageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
