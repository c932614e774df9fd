package com.app.squarevidpiceditor.ads.exitnew;

/**
 * A flag of the ad configuration: a summary and its whole-number value.
 */
public class Ads_priority {
    private String Summary;
    private int value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
