/*
 * Offers a connectivity check, a bounded random number helper and a Unity Ads listener that only
 * logs each event, all as static members that need no instance.
 */
package com.app.squarevidpiceditor.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class AdsClassnewOne
{
    public static Context activity;

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * short-circuits to false before isConnected is called.
     */
    public static boolean isNetworkAvailable(Context aContext)
    {
        ConnectivityManager cm = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

   /**
    * Returns a value from 0 to aMax - 1, for example 0, 1 or 2 when aMax is 3; Random.nextInt
    * throws IllegalArgumentException when aMax is zero or negative.
    */
   public static int getRandomNumber(int aMax){
       Random rand = new Random();
       return rand.nextInt(aMax);
   }

   /**
    * Each callback only writes to the error log under the tag BlockActivity; none of them changes
    * app state or starts navigation.
    */
   public static class UnityAdsListener implements IUnityAdsListener
    {
        @Override
        public void onUnityAdsReady(String placementId)
        {
            Log.e("BlockActivity", "onUnityAdsReady: " +  placementId);

            Log.e("BlockActivity", "onUnityAdsReady: " +  UnityAds.isReady(placementId));
        }

        @Override
        public void onUnityAdsStart(String placementId)
        {
            Log.e("BlockActivity", "onUnityAdsStart: " +  placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result)
        {
            Log.e("BlockActivity", "onUnityAdsFinish: " +  placementId);
            Log.e("BlockActivity", "onUnityAdsFinish: " +  result);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
        {
            Log.e("BlockActivity", "onUnityAdsError: " +  message);
            Log.e("BlockActivity", "onUnityAdsError: " +  error.toString());
        }
    }


    private static final String TAG = "AdsClassnewOne";
}
