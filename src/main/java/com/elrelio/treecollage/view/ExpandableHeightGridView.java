package com.elrelio.treecollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures as tall as all its rows, so the whole grid fits in a
 * ListView header instead of scrolling inside it.
 */
public class ExpandableHeightGridView extends GridView {

    /**
     * Off by default, so the grid measures and scrolls like a plain GridView until
     * setExpanded(true).
     */
    private boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The change takes effect at the next measure; a grid that is already laid out needs
     * requestLayout to see it.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // AT_MOST with the largest size a spec holds lets GridView measure every row.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
