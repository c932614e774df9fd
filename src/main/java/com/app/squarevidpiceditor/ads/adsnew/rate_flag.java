package com.app.squarevidpiceditor.ads.adsnew;

/**
 * The "rate_flag" flag of the ad configuration: a summary and its text value, as Ads_sequence holds.
 */
public class rate_flag extends Ads_sequence {
}
