/*
 * Holds app-wide constants and mutable static fields: preference and intent-extra keys, permission
 * request codes, fetch status codes and one shared Bitmap.
 */
package com.app.squarevidpiceditor.PhotoSquare.utils;

import android.graphics.Bitmap;

public class Constant {
    public static final String RATE="RATE";
    public static int RATEFLAG;
    /**
     * Static and mutable, so any screen can read or replace the one Bitmap held here until it is
     * reassigned.
     */
    public static Bitmap bitmap;
    public static final int PERMISSION_REQUEST_CODE = 1000;
    public static final int PERMISSION_GRANTED = 1001;
    public static String LAST_PLAY_SHARED_PREFERENCE = "last_play_preference";
    public static String EXTRA_FROM_PREVIEW = "extra_from_preview";

    public static Integer STORAGE_PERMISSION = 101;
    public static String facebook = "facebook";
    public static String google = "google";
    public static int Priority=3;
    public static String NativePriority="CheckNativePriority";
    public static String showRate="showRate";
    public static String oneTime = "oneTime";
    public static String adsType = "adsType";
    public static int customvid_pos=0;


    public static final String DEFAULT_TEXT = "defaulttext";


    /**
     * Single bit flag: 1 shifted left 10 places gives 1024.
     */
    public static final long ACTION_PLAY_FROM_MEDIA_ID = 1 << 10;


    /**
     * FETCH_COMPLETED and ERROR follow as distinct status codes in the same 2000 range.
     */
    public static final int FETCH_STARTED = 2001;

    public static final int FETCH_COMPLETED = 2002;

    public static final int ERROR = 2005;


}
