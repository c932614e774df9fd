package com.app.squarevidpiceditor.ads.exitnew;

/**
 * The "show_rate" flag of the ad configuration: a summary and its whole-number value.
 */
public class Show_rate extends Ads_priority {
}
