/*
 * Stores string ad settings in the app's default SharedPreferences, the same store ViraniPrefUtils
 * reads. apply writes to disk in the background, but a read right after already sees the new value
 * in memory.
 */
package com.app.squarevidpiceditor.ads;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes ad settings into the default SharedPreferences.
 */
public class PrefrenceADS {
    private final Context context;

    public PrefrenceADS(Context context) {
        this.context = context;
    }

    public void save_STRING(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
