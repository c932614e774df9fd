/*
 * Adds to a trending-app entry the image shown in the popup and an is_redirect number. As a
 * subclass it also carries the app's id, name, description and icon.
 */
package com.app.squarevidpiceditor.ads.exitnew;

/**
 * One entry of the configuration's "Popup_Ads" list, shown by BaseActivity.adsDialog.
 */
public class Popup_Ads extends Trending_Apps {
    private String ads_image;
    private int is_redirect;

    public String getAds_image() {
        return ads_image;
    }

    public void setAds_image(String ads_image) {
        this.ads_image = ads_image;
    }

    public int getIs_redirect() {
        return is_redirect;
    }

    public void setIs_redirect(int is_redirect) {
        this.is_redirect = is_redirect;
    }
}
