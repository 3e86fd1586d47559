// Stand-in for the sticker library's DrawableSticker (minified name d): a sticker that draws a drawable.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class d extends g {

    private final Drawable drawable;

    public d(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    int width() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    int height() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, width(), height());
        drawable.draw(canvas);
    }
}
