package com.app.squarevidpiceditor.scalablevideoview;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur computed in plain Java on the pixels: each pixel becomes the mean of the pixels within
 * radius of it, first along the rows and then along the columns.
 */
public class BlurBuilder {

    public static Bitmap blur(Context context, Bitmap image, int radius) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            for (int y = 0; y < height; y++) {
                blurLine(pixels, y * width, 1, width, radius);
            }
            for (int x = 0; x < width; x++) {
                blurLine(pixels, x, width, height, radius);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each channel over the window of the line clipped to its ends, through prefix sums.
     */
    private static void blurLine(int[] pixels, int start, int step, int length, int radius) {
        long[][] sums = new long[4][length + 1];
        for (int i = 0; i < length; i++) {
            int pixel = pixels[start + i * step];
            for (int c = 0; c < 4; c++) {
                sums[c][i + 1] = sums[c][i] + ((pixel >>> (c * 8)) & 0xff);
            }
        }
        for (int i = 0; i < length; i++) {
            int from = Math.max(0, i - radius);
            int to = Math.min(length - 1, i + radius);
            int count = to - from + 1;
            int pixel = 0;
            for (int c = 0; c < 4; c++) {
                pixel |= (int) ((sums[c][to + 1] - sums[c][from]) / count) << (c * 8);
            }
            pixels[start + i * step] = pixel;
        }
    }
}
