/*
 * Plain bean pairing a summary string with a value string; both start null, and the setters accept
 * any value, null included.
 */
package com.app.squarevidpiceditor.ads.adsnew;

public class Ads_sequence {
    private String Summary;
    private String value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
