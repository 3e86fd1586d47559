// Stand-in for the sticker library's DeleteIconEvent (minified name c): deletes the current sticker when the touch ends.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class c implements h {

    @Override
    public void a(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void b(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void c(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrent();
    }
}
