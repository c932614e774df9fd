/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it never fills. */
package com.facebook.ads;

import android.content.Context;

/**
 * Loading requests nothing and never calls the listener back.
 */
public class NativeAdBase implements Ad {
    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd() {
    }
}
