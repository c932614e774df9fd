/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it never fills. */
package com.facebook.ads;

import android.content.Context;

/**
 * Loading requests nothing and never calls the listener back, so isAdLoaded stays false.
 */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
