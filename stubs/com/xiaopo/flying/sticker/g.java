// Stand-in for the sticker library's Sticker (minified name g): something of a given size drawn
// through a matrix of its own, which holds its place, scale, rotation and horizontal flip.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class g {

    final Matrix matrix = new Matrix();

    abstract int width();

    abstract int height();

    /** Draws the sticker in its own coordinates, from (0, 0) to (width, height). */
    abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** The corners in view coordinates: top-left, top-right, bottom-left, bottom-right. */
    float[] corners() {
        float[] points = {0, 0, width(), 0, 0, height(), width(), height()};
        matrix.mapPoints(points);
        return points;
    }

    float[] center() {
        float[] point = {width() / 2f, height() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= width() && point[1] >= 0 && point[1] <= height();
    }
}
