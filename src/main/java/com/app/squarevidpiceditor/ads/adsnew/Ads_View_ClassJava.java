/*
 * Decides, on each showFullscreen call, whether to show a Facebook Audience Network or Unity
 * interstitial, and otherwise, or once the ad ends, lets the calling screen continue by
 * broadcasting an event chosen from Constant.IdentifyActivity. A shared counter in Utils_App
 * spaces out ad attempts, Utils_App picks which network to show and which to preload, and the
 * single static facebookFullscren keeps the preloaded Facebook ad between calls. Callbacks that
 * fire after an ad act on Utils_App.adsCurrentAcitvity, so showFullscreen must set it before any
 * ad is shown.
 */
package com.app.squarevidpiceditor.ads.adsnew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.Constant;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;

public class Ads_View_ClassJava {

    public static final String TAG = "Ads_Management";
    /**
     * Null until the first load; each load replaces it, and showFullscreen shows it only once
     * isAdLoaded reports true.
     */
    public static InterstitialAd facebookFullscren;
    public static Dialog dialog;

    public static boolean isConnected(Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Offline, or on any counter turn other than 0, the screen continues at once through
     * transActMethod; on turn 0 the network type from Utils_App decides what is shown.
     */
    public static void showFullscreen(Activity activity) {
        ViraniPrefUtils viraniPrefUtils = new ViraniPrefUtils(activity);
        // Stored first so that the Facebook dismissal and Unity finish callbacks, which run later,
        // broadcast and preload on this activity.
        Utils_App.adsCurrentAcitvity = activity;
        Boolean isShowAds = false;
        if (isConnected(activity)) {
            // The stored priority, defaulting to 3, is the cycle length; with 3, only one call in
            // three reaches an ad attempt.
            int priorityTurn = nextPriorityTurn(viraniPrefUtils.getInt(Utils_App.Priority, 3));
            Log.e(TAG, "Ads Show Priority : " + priorityTurn);
            if (priorityTurn == 0) {
                String type = Utils_App.getNextAds(activity);
                type.trim().toLowerCase();
                // Compared exactly against "f" and "u"; for any other type no ad is shown and only
                // a preload runs below.
                if (type.equals("f")) {

                    if (facebookFullscren != null && facebookFullscren.isAdLoaded()) {
                        facebookFullscren.show();
                        isShowAds = true;
                    } else {
                        // The Facebook ad was not preloaded, so the screen continues now and the
                        // preload below prepares one for a later turn.
                        transActMethod(activity);
                    }
                } else if (type.equals("u")) {
                    showUnityFullscreenAds(activity);
                    // Marked as shown even when Unity is not ready, because showUnityFullscreenAds
                    // runs its own fallback and preload in that case.
                    isShowAds = true;
                }
                if (!isShowAds) {
                    // After a shown ad, the preload happens in the dismissal or finish callback
                    // instead.
                    preloadNextTurnAds(activity);
                }
            } else {
                transActMethod(activity);
            }
        } else {
            transActMethod(activity);
        }
    }


    /**
     * Only a Facebook type triggers a load here; for any other type the call does nothing.
     */
    public static void preloadNextTurnAds(final Activity activity) {
        String type = Utils_App.getNextLoadAds(activity);
        type.trim().toLowerCase();
        if (type.equals("f")) {
            loadFacebookFullScreenAds(activity);
        }
    }


    // facebook full screen ads
    public static void loadFacebookFullScreenAds(final Activity activity) {

        // Initialization runs on every call, even when the device is offline and no ad is then
        // requested.
        AudienceNetworkAds.initialize(activity);
        if (isConnected(activity)) {

            // Replaces the shared instance, so a previously loaded but unshown ad is dropped.
            facebookFullscren = new InterstitialAd(activity, activity.getResources().getString(R.string.Facebook_Interstitial_Ad_ID));
            AdSettings.addTestDevice(activity.getResources().getString(R.string.TestedDevide_id));

            facebookFullscren.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e(TAG, "facebook Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(TAG, "facebook Interstitial ad dismissed.");
                    // Uses the activity from the latest showFullscreen call, not the one that
                    // started the load, to let the screen continue and to load the next ad.
                    transActMethod(Utils_App.adsCurrentAcitvity);
                    preloadNextTurnAds(Utils_App.adsCurrentAcitvity);
                }

                // A failed load still runs transActMethod, here on the activity that started the
                // load.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    transActMethod(activity);

                    Log.e(TAG, "facebook Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(TAG, "facebook Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d(TAG, "facebook Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(TAG, "facebook Interstitial ad impression logged!");
                }
            });
            // Loading is asynchronous; isAdLoaded stays false until onAdLoaded fires, so a
            // showFullscreen call before then takes the not-loaded path.
            facebookFullscren.loadAd();
        }
    }

    // fullscreen unity ads
    public static void showUnityFullscreenAds(Activity activity) {

        // The placement id comes from string resources and must match the one the Unity SDK
        // prepares.
        String unity_video = activity.getResources().getString(R.string.placementId);

        Log.e(TAG, "showUnityFullscreenAds: " + UnityAds.isReady(unity_video));
        // When the placement is ready, the screen continues later through
        // UnityAdsListener.onUnityAdsFinish rather than here.
        if (UnityAds.isReady(unity_video)) {
            UnityAds.show(activity, unity_video);
            UnityAdsImplementation.show(activity, unity_video);

        } else {
            Log.e(TAG, "onUnityAdsError: " + "nooooo");
            // Not ready, so the screen continues at once and the next ad is preloaded.
            transActMethod(Utils_App.adsCurrentAcitvity);
            preloadNextTurnAds(Utils_App.adsCurrentAcitvity);

        }
    }

    // cycles 0..aMax-1, one step on each call
    public static int nextPriorityTurn(int aMax) {

        // For example, with the counter at 1 and aMax 3 it becomes 2; the next call gives 3, which
        // meets aMax and wraps to 0.
        Utils_App.AdsPriority = Utils_App.AdsPriority + 1;
        if (Utils_App.AdsPriority >= aMax) {
            Utils_App.AdsPriority = 0;
        }
        return Utils_App.AdsPriority;
    }

    /**
     * Sends the broadcast whose action is the package name, a dot, the matching key and "_event";
     * only the 14 keys listed send anything, and an unmatched key returns silently.
     */
    public static void transActMethod(Activity activity) {

        if (Constant.IdentifyActivity.equals("MainTrandinad")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".MainTrandinad_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("PVHome_videoclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".PVHome_videoclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("PVHome_photoclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".PVHome_photoclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("PVHome_creationclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".PVHome_creationclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("FolderAdapterclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".FolderAdapterclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("Videolistclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".Videolistclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("Videotrimdoneclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".Videotrimdoneclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("Videotrimskipclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".Videotrimskipclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("VideoSquaresaveclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".VideoSquaresaveclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("SelectAlbumclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".SelectAlbumclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("PhotoSquareclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".PhotoSquareclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("PhotoEditorclick")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".PhotoEditorclick_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("Creationimageadapter")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".Creationimageadapter_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }else if (Constant.IdentifyActivity.equals("Creationvideoadapter")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".Creationvideoadapter_event"));
            Log.e(TAG, "onUnityAdsFinish: " + "7");
        }


    }

    /**
     * Unlike the logging-only listener in AdsClassnewOne, this one lets the waiting screen
     * continue after each Unity ad.
     */
    public static class UnityAdsListener implements IUnityAdsListener {


        @Override
        public void onUnityAdsReady(String placementId) {
            Log.e(TAG, "onUnityAdsReady: " + placementId);

            Log.e(TAG, "onUnityAdsReady: " + UnityAds.isReady(placementId));
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.e(TAG, "onUnityAdsStart: " + placementId);

        }

        /**
         * Runs for every finish state, so completed and skipped ads alike let the screen continue
         * and trigger a preload.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            Log.e(TAG, "onUnityAdsFinish: " + placementId);
            Log.e(TAG, "onUnityAdsFinish: " + result);


            transActMethod(Utils_App.adsCurrentAcitvity);
            preloadNextTurnAds(Utils_App.adsCurrentAcitvity);

        }

        /**
         * An error lets the screen continue but starts no preload.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {


            transActMethod(Utils_App.adsCurrentAcitvity);
            Log.e(TAG, "onUnityAdsError: " + message);
            Log.e(TAG, "onUnityAdsError: " + error.toString());
        }
    }
}
