/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it never fills. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /**
     * An empty view: a stand-in ad has nothing to show.
     */
    public static View render(Context context, NativeAdBase nativeAd) {
        return new View(context);
    }
}
