/*
 * Adds a description and an icon reference to the id and name inherited from App_Details. It is in
 * turn the base class of Popup_Ads.
 */
package com.app.squarevidpiceditor.ads.exitnew;

/**
 * One entry of the configuration's "Trending_Apps" list.
 */
public class Trending_Apps extends App_Details {
    private String app_description;
    private String app_icon;

    public String getApp_description() {
        return app_description;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }
}
