/*
 * Static helpers for the video screens. They cover a private shared-preferences file named by
 * Constant.LAST_PLAY_SHARED_PREFERENCE, toasts and debug logs, sizing a view from the screen size,
 * and formatting timestamps, byte sizes and durations for display.
 */
package com.app.squarevidpiceditor.foldervideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.app.squarevidpiceditor.PhotoSquare.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utility {
    public static SharedPreferences getSharedPreference(Context context){
        return  context.getSharedPreferences(Constant.LAST_PLAY_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Both results are fractions of the screen height. With heightPixels 2000, yPerct 0.25 and
     * xPerct 0.1, the view gets height 500 and width 200. A fraction of 0 leaves that dimension
     * unchanged.
     */
    public static void calculateDynamicSize(Context context, View view, double yPerct, double xPerct) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        double heightSize = heightPixels * yPerct;
        double widthSize = heightPixels * xPerct;

        if (yPerct != 0)
            view.getLayoutParams().height = (int) heightSize;

        if (xPerct != 0)
            view.getLayoutParams().width = (int) widthSize;
    }

    public static String timestampToDate(long timestamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // The timestamp is in seconds and is scaled to milliseconds. The output shows day, short
        // month, year, then 12-hour time with AM/PM, using the formatter's default locale.
        calendar.setTimeInMillis(timestamp * 1000);

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy | hh:mm a");

        return simpleDateFormat.format(calendar.getTime());
    }

    public static String convertVideoLength(String time) {
        // Bytes are divided by 1024 with truncation. 500000 gives "488 KB", while 5000000 gives
        // 4882 KB, which is at least 1024 and so becomes "4 MB". Non-numeric input throws
        // NumberFormatException.
        long size = Long.valueOf(time) / 1024;

        if (size / 1024 == 0) {
            return size + " KB";
        } else {
            return size / 1024 + " MB";
        }
    }

    public static String convertDurationToFormat(String time) {
        try {
            long timeInMilliseconds = Long.parseLong(time);
            // Splits milliseconds into hours, minutes and seconds. 3725000 gives 1 hour, 62 - 60 =
            // 2 minutes and 3725 - 3720 = 5 seconds, shown as "01 : 02 : 05". Hours do not wrap at
            // 24.
            return String.format("%02d : %02d : %02d",
                    TimeUnit.MILLISECONDS.toHours(timeInMilliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)),
                    TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)));
        } catch (Exception e) {
            // Non-numeric or null input falls back to this string, which has no spaces around the
            // colons.
            return "00:00:00";
        }
    }
}
