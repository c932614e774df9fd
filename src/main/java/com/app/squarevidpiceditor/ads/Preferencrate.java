/*
 * Wraps the app's default SharedPreferences for int reads and writes and for change listeners,
 * keeping the preferences in a static field that the constructor fills.
 */
package com.app.squarevidpiceditor.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferencrate {

    public Preferencrate(Context aContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(aContext);
    }

    /**
     * Static, so every instance shares the reference set by the latest constructor; the static
     * getInt throws NullPointerException if it is called before any instance exists.
     */
    private static SharedPreferences preferences;

    private String lastImagePath = "";

    private String DEFAULT_APP_IMAGEDATA_DIRECTORY;

    public static int getInt(String key, int defValue)
    {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value)
    {
        // apply updates memory at once and writes to disk in the background, so it returns no
        // success result.
        preferences.edit().putInt(key, value).apply();
    }


    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

}
