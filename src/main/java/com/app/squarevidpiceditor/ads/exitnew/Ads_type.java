package com.app.squarevidpiceditor.ads.exitnew;

/**
 * The "ads_type" flag of the ad configuration: a summary and its whole-number value.
 */
public class Ads_type extends Ads_priority {
}
