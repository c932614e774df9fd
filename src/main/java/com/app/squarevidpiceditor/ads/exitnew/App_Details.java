/*
 * Holds an app's id and name as text. Trending_Apps, and through it Popup_Ads, extend this class,
 * so every app entry of the configuration carries these two values.
 */
package com.app.squarevidpiceditor.ads.exitnew;

/**
 * The "App_Details" object of the ad configuration.
 */
public class App_Details {
    private String app_id;
    private String app_name;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
