/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it never fills. */
package com.facebook.ads;

public interface Ad {
}
