package com.app.squarevidpiceditor.PhotoSquare.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.squarevidpiceditor.scalablevideoview.BlurBuilder;

/**
 * App-wide names and the photo blur.
 */
public class Glob {
    /**
     * Folder under external storage that saved photos go to and My Creation lists.
     */
    public static String app_name = "NSquarePhoto_App";

    /**
     * Store page that "more apps" opens.
     */
    public static String app_link = "https://play.google.com/store/apps/developer?id=Square+Video+Pic+Editor";

    /**
     * A blurred copy, stronger as the radius grows. Computed in plain Java, as the video screens
     * blur.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, Context context) {
        return BlurBuilder.blur(context, bitmap, radius);
    }
}
