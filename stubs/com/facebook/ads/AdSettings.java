/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it never fills. */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceId) {
    }
}
