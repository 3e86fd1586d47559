/*
 * Adds nothing to Gallery but the two-argument constructor that layout inflation calls, so a
 * layout can use this class with Gallery's behaviour unchanged.
 */
package com.selrinor.shayarionphoto.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontal image list of the editor. Gallery already lays its items out in a row and reports
 * a tap to the OnItemClickListener with the item's position.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
