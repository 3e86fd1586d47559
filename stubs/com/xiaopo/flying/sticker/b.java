// Stand-in for the sticker library's BitmapStickerIcon (minified name b): an icon drawn at a
// corner of the current sticker (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right) that
// runs its event when touched.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class b {

    final Drawable drawable;
    final int corner;
    h event;

    public b(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void a(h event) {
        this.event = event;
    }

    float radius() {
        return drawable.getIntrinsicWidth() / 2f;
    }

    void draw(Canvas canvas, float x, float y) {
        int r = (int) radius();
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
