/*
 * Holds the parsed "Flags" section of the ad config as six settings, each with a getter and
 * setter. BaseActivity's fetch task calls a setter only when the matching JSON object is present,
 * so the getter for any absent setting returns null. The object reaches callers through
 * AppManage.getFlags, where rateDialog reads show_rate's value as its display threshold.
 */
package com.app.squarevidpiceditor.ads.adsnew;

import com.app.squarevidpiceditor.ads.exitnew.Ads_priority;
import com.app.squarevidpiceditor.ads.exitnew.Ads_type;
import com.app.squarevidpiceditor.ads.exitnew.Show_rate;

public class Flags {
    private Ads_priority ads_priority;
    private Ads_type ads_type;
    private Show_rate show_rate;
    private rate_flag rate_flag;
    private live_user_rang live_user_rang;
    private Ads_sequence ads_sequence;


    public Ads_sequence getAds_sequence() {
        return ads_sequence;
    }

    public void setAds_sequence(Ads_sequence ads_sequence) {
        this.ads_sequence = ads_sequence;
    }

    public Ads_priority getAds_priority() {
        return ads_priority;
    }

    public void setAds_priority(Ads_priority ads_priority) {
        this.ads_priority = ads_priority;
    }

    public Ads_type getAds_type() {
        return ads_type;
    }

    public void setAds_type(Ads_type ads_type) {
        this.ads_type = ads_type;
    }

    public Show_rate getShow_rate() {
        return show_rate;
    }

    public void setShow_rate(Show_rate show_rate) {
        this.show_rate = show_rate;
    }


    public rate_flag getRate_flag() {
        return rate_flag;
    }

    public void setRate_flag(rate_flag rate_flag) {
        this.rate_flag = rate_flag;
    }

    public com.app.squarevidpiceditor.ads.adsnew.live_user_rang getLive_user_rang() {
        return live_user_rang;
    }

    public void setLive_user_rang(com.app.squarevidpiceditor.ads.adsnew.live_user_rang live_user_rang) {
        this.live_user_rang = live_user_rang;
    }
}
