// Stand-in for the sticker library's StickerView: a FrameLayout that draws its stickers over its
// children, with a border and the icons at the current sticker's corners while it is unlocked.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    /** Hears of a sticker added (a), clicked (b), deleted (c), dragged (d), zoomed (e), flipped (f) and double-tapped (g). */
    public interface a {
        void a(g sticker);

        void b(g sticker);

        void c(g sticker);

        void d(g sticker);

        void e(g sticker);

        void f(g sticker);

        void g(g sticker);
    }

    private final List<g> stickers = new ArrayList<>();
    private final Matrix downMatrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<b> icons = new ArrayList<>();
    private g current, lastTapped;
    private b touchedIcon;
    private boolean locked, constrained, moved;
    private float downX, downY;
    private long lastTapTime;
    a listener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /** Locks the view: a locked view draws no border or icons and takes no touches. */
    public void a(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean f() {
        return locked;
    }

    /** Keeps stickers inside the view while they are dragged. */
    public void b(boolean constrained) {
        this.constrained = constrained;
    }

    public void setIcons(List<b> icons) {
        this.icons = icons;
        invalidate();
    }

    public g getCurrentSticker() {
        return current;
    }

    /** Adds the sticker in the middle of the view and makes it current. */
    public void e(g sticker) {
        sticker.matrix.setTranslate((getWidth() - sticker.width()) / 2f, (getHeight() - sticker.height()) / 2f);
        stickers.add(sticker);
        current = sticker;
        listener.a(sticker);
        invalidate();
    }

    /** Puts the sticker in the current one's place. */
    public void c(g sticker) {
        sticker.matrix.set(current.matrix);
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    /**
     * The library returns without change when there is no current sticker and skips an absent
     * listener, while this stub does neither check.
     */
    void removeCurrent() {
        g removed = current;
        stickers.remove(removed);
        current = null;
        listener.c(removed);
        invalidate();
    }

    void flipCurrent() {
        current.matrix.preScale(-1, 1, current.width() / 2f, current.height() / 2f);
        listener.f(current);
        invalidate();
    }

    /** Scales and turns the sticker about its centre by how the finger moved from where it went down. */
    void zoomCurrent(MotionEvent event) {
        float[] c = current.center();
        float scale = (float) (Math.hypot(event.getX() - c[0], event.getY() - c[1]) / Math.hypot(downX - c[0], downY - c[1]));
        double turn = Math.atan2(event.getY() - c[1], event.getX() - c[0]) - Math.atan2(downY - c[1], downX - c[0]);
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate((float) Math.toDegrees(turn), c[0], c[1]);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (g sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        float[] p = current.corners();
        canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
        for (b icon : icons) {
            icon.draw(canvas, p[2 * icon.corner], p[2 * icon.corner + 1]);
        }
    }

    private b iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] p = current.corners();
        for (b icon : icons) {
            if (Math.hypot(x - p[2 * icon.corner], y - p[2 * icon.corner + 1]) <= icon.radius()) {
                return icon;
            }
        }
        return null;
    }

    private g stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * The library intercepts only a down that lands on an icon or a sticker, leaving other touches
     * to the children, but this stub takes every touch while unlocked.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked;
    }

    /**
     * This stub follows one finger only, with no two-finger zoom and rotate as the library has.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                touchedIcon = iconAt(x, y);
                if (touchedIcon == null) {
                    current = stickerAt(x, y);
                }
                if (current != null) {
                    downMatrix.set(current.matrix);
                }
                if (touchedIcon != null) {
                    touchedIcon.event.a(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (touchedIcon != null) {
                    touchedIcon.event.b(this, event);
                } else if (current != null && moved) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        keepInside(current);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    touchedIcon.event.c(this, event);
                } else if (current != null && moved) {
                    listener.d(current);
                } else if (current != null) {
                    boolean doubleTap = current == lastTapped
                            && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
                    lastTapped = doubleTap ? null : current;
                    lastTapTime = event.getEventTime();
                    listener.b(current);
                    if (doubleTap) {
                        listener.g(current);
                    }
                }
                touchedIcon = null;
                break;
        }
        invalidate();
        return true;
    }

    private void keepInside(g sticker) {
        RectF bounds = new RectF(0, 0, sticker.width(), sticker.height());
        sticker.matrix.mapRect(bounds);
        float dx = Math.max(0, -bounds.left) + Math.min(0, getWidth() - bounds.right);
        float dy = Math.max(0, -bounds.top) + Math.min(0, getHeight() - bounds.bottom);
        sticker.matrix.postTranslate(dx, dy);
    }
}
