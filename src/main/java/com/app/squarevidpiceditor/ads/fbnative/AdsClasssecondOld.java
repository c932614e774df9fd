/*
 * Builds either a Facebook NativeAd with media or a smaller NativeBannerAd from the same placement
 * string resource, and hands it to load. load attaches a listener and starts the request. Nothing
 * is shown until onAdLoaded, which clears the container and adds the rendered ad view: an earlier
 * ad in that container is replaced, and a failed request leaves the container as it was and only
 * logs the error. The static banner method finds its own container in the activity; the instance
 * methods take the container from the caller.
 */
package com.app.squarevidpiceditor.ads.fbnative;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.app.squarevidpiceditor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;

/**
 * Requests Facebook native ads and puts each into its container once it has loaded.
 */
public class AdsClasssecondOld {
    private static final String TAG = "AdsClasssecondOld";
    private final Activity activity;

    public AdsClasssecondOld(Activity activity) {
        this.activity = activity;
    }

    /**
     * A native banner into the activity's native_banner_ad_container; screens without one get
     * none.
     */
    public static void loadFacebookNativeBanner(Activity activity) {
        LinearLayout container = activity.findViewById(R.id.native_banner_ad_container);
        // Screens whose layout lacks this id send no request at all.
        if (container != null) {
            load(new NativeBannerAd(activity, activity.getString(R.string.Facebook_Native_Ad_ID)), container);
        }
    }

    public void loadFacebookNativeAdWithMedia(LinearLayout container) {
        load(new NativeAd(activity, activity.getString(R.string.Facebook_Native_Ad_ID)), container);
    }

    public void loadFacebookNativeAdWithMediasmall(LinearLayout container) {
        load(new NativeBannerAd(activity, activity.getString(R.string.Facebook_Native_Ad_ID)), container);
    }

    /**
     * The listener keeps both the ad object and the container until the ad answers, so the result
     * always goes to the container given at request time.
     */
    private static void load(final NativeAdBase nativeAd, final LinearLayout container) {
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Cleared first so that repeated loads into one container leave only the newest
                // ad.
                container.removeAllViews();
                container.addView(NativeAdView.render(container.getContext(), nativeAd));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
