package com.app.squarevidpiceditor.ads.adsnew;

import android.app.Activity;

import com.app.squarevidpiceditor.ads.exitnew.AppManage;

import java.util.ArrayList;

/**
 * Ad state shared by every screen: the parsed configuration, the preference keys it is stored
 * under, and the walk through the configured ad sequence.
 */
public class Utils_App {
    /**
     * Null until a configuration has been parsed; then one entry, read at index 0.
     */
    public static ArrayList<AppManage> appManageArrayList;

    public static final String Priority = "Priority";
    public static final String extraparameter = "extraparameter";
    public static final String rate_screen = "rate_screen";
    public static final String show_user = "show_user";
    public static String var_rate = "";
    public static boolean Unity_TestMode = false;
    public static Activity adsCurrentAcitvity;

    /**
     * Cycled by Ads_View_ClassJava.nextPriorityTurn. Starting at -1 makes the first turn try an ad.
     */
    public static int AdsPriority = -1;

    /**
     * The ads server; the system property ads.server points the app at another one.
     */
    public static String adsServer() {
        return System.getProperty("ads.server", "https://ads-server.example");
    }

    /**
     * Base URL that promo and trending-app image paths are appended to.
     */
    public static String halfUrl = adsServer() + "/Ads/images/";

    /**
     * Returns the entry of the "AdsType" sequence at "AdsPosition" and moves the position on,
     * back to 0 after "AdsTotalPosition" entries. For "f,u" it gives f, u, f, u, ...
     */
    public static String getNextAds(Activity activity) {
        ViraniPrefUtils prefs = new ViraniPrefUtils(activity);
        String[] types = prefs.getString("AdsType").split(",");
        int position = currentPosition(prefs, types);
        int next = position + 1;
        if (next >= prefs.getInt("AdsTotalPosition", types.length)) {
            next = 0;
        }
        prefs.putInt("AdsPosition", next);
        return types[position].trim();
    }

    /**
     * The entry the next getNextAds call will return, without moving the position.
     */
    public static String getNextLoadAds(Activity activity) {
        ViraniPrefUtils prefs = new ViraniPrefUtils(activity);
        String[] types = prefs.getString("AdsType").split(",");
        return types[currentPosition(prefs, types)].trim();
    }

    private static int currentPosition(ViraniPrefUtils prefs, String[] types) {
        int position = prefs.getInt("AdsPosition", 0);
        return position < 0 || position >= types.length ? 0 : position;
    }
}
