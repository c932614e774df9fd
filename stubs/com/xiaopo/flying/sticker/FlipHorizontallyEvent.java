/* Replacement for the flying sticker library, which no registry serves. */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Mirrors the sticker the icon belongs to.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
