// Stand-in for the sticker library's StickerIconEvent (minified name h): what an icon runs on
// touch down (a), move (b) and up (c).
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface h {

    void a(StickerView stickerView, MotionEvent event);

    void b(StickerView stickerView, MotionEvent event);

    void c(StickerView stickerView, MotionEvent event);
}
