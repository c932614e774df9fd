/* Replacement for the flying sticker library, which no registry serves. */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Only logs.
 */
public class HelloIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        android.util.Log.d("HelloIconEvent", "hello");
    }
}
