// Stand-in for the sticker library's ZoomIconEvent (minified name k): scales the current sticker about its centre as the finger moves.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class k implements h {

    @Override
    public void a(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void b(StickerView stickerView, MotionEvent event) {
        stickerView.zoomCurrent(event);
    }

    @Override
    public void c(StickerView stickerView, MotionEvent event) {
        stickerView.listener.e(stickerView.getCurrentSticker());
    }
}
