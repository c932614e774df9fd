/* Stand-in for the Unity Ads SDK, which no registry serves: no placement is ever ready. */
package com.unity3d.services.ads;

import android.app.Activity;

public class UnityAdsImplementation {
    public static void show(Activity activity, String placementId) {
    }
}
