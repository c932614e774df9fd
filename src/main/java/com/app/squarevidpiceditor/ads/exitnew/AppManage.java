/*
 * Holds the four parts of a parsed ad configuration: app details, flags, popup ads and trending
 * apps, each with a getter and a setter. Nothing is checked or copied, so callers get the stored
 * lists themselves.
 */
package com.app.squarevidpiceditor.ads.exitnew;

import com.app.squarevidpiceditor.ads.adsnew.Flags;

import java.util.ArrayList;

/**
 * The whole parsed ad configuration. The lists stay null when the response lacks them.
 */
public class AppManage {
    private App_Details App_Details;
    private Flags Flags;
    private ArrayList<Popup_Ads> Popup_Ads;
    private ArrayList<Trending_Apps> Trending_Apps;

    public App_Details getApp_Details() {
        return App_Details;
    }

    public void setApp_Details(App_Details app_Details) {
        App_Details = app_Details;
    }

    public Flags getFlags() {
        return Flags;
    }

    public void setFlags(Flags flags) {
        Flags = flags;
    }

    public ArrayList<Popup_Ads> getPopup_Ads() {
        return Popup_Ads;
    }

    public void setPopup_Ads(ArrayList<Popup_Ads> popup_Ads) {
        Popup_Ads = popup_Ads;
    }

    public ArrayList<Trending_Apps> getTrending_Apps() {
        return Trending_Apps;
    }

    public void setTrending_Apps(ArrayList<Trending_Apps> trending_Apps) {
        Trending_Apps = trending_Apps;
    }
}
