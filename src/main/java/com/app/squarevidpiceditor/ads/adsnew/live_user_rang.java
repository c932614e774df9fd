package com.app.squarevidpiceditor.ads.adsnew;

/**
 * The "live_user_rang" flag of the ad configuration: a summary and its text value, as Ads_sequence holds.
 */
public class live_user_rang extends Ads_sequence {
}
