// Stand-in for the sticker library's TextSticker (minified name j): a sticker that draws its text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Draws its text at a fixed 28sp, and b() sizes the sticker to the text; the library's TextSticker
 * instead keeps its drawable bounds and shrinks the text size in resizeText to fit them.
 */
public class j extends g {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private int width = 1, height = 1;

    public j(Context context) {
        paint.setTextSize(28 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void a(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }

    public void a(int color) {
        paint.setColor(color);
    }

    public void a(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void a(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /** Sizes the sticker to its text: the widest line by the height of all lines. */
    public void b() {
        width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        height = layout().getHeight();
    }

    private StaticLayout layout() {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
    }

    @Override
    int width() {
        return width;
    }

    @Override
    int height() {
        return height;
    }

    @Override
    void drawContent(Canvas canvas) {
        layout().draw(canvas);
    }
}
