/*
 * Holds ad-related string keys and priority and rate defaults as mutable statics, plus a
 * connectivity check.
 */
package com.app.squarevidpiceditor.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConstantVar {
    public static String type_ads="type_ads";
    public static String ADS_TYPE_LOAD="newload";
    public static String ADS_UNITY_LOAD="unityload";
    public static String ADS_GOOGLE_LOAD="googleload";
    public static int Priority=2;
    public static String ADS_FB="facebook";
    public static String ADS_GOOGLE="google";
    public static boolean Unity_TestMode;
    public static int Rateflag=2;

   /**
    * Reads the active network once and returns false when it is null or not connected; the context
    * must provide the connectivity service.
    */
   public static boolean isNetworkAvailable(Context aContext)
    {
        ConnectivityManager cm = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
