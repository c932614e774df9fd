package com.app.squarevidpiceditor.PhotoSquare.utils;

import android.graphics.Bitmap;

public class ImageUtils {
    /**
     * Scales the picture to the largest size that fits inside maxWidth x maxHeight, keeping its
     * aspect ratio; 1440x1080 into 720x720 gives 720x540.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
