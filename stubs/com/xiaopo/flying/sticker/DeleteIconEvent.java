/* Replacement for the flying sticker library, which no registry serves. */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Removes the sticker the icon belongs to.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
