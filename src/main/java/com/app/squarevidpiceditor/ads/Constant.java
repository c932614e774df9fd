/*
 * Keeps app-wide mutable static state: share text, saved folder and video selections, rating and
 * ad priority counters, and the key of the screen waiting on an ad.
 */
package com.app.squarevidpiceditor.ads;

import com.app.squarevidpiceditor.foldervideo.FolderListObject;

import java.util.ArrayList;

public class Constant {
    public static String shareText = "Get amazing my pic lyrical video maker at ";
    public static int vidpos_search;
    public static ArrayList<FolderListObject> ad_b_folderList;
    public static int ad_b_vidpos;
    public static String ad_b_folderstr;
    public static String ad_b_videopath;
    public static String ad_b_videoname;
    public static String ad_b_creationvideopath;
    public static String ad_b_creationimagepath;

    /**
     * Ads_View_ClassJava.transActMethod reads this to pick the event it broadcasts; the empty
     * default matches no key, so no event is sent.
     */
    public static String IdentifyActivity = "";

    public static int RatePriority = 0;
    public static int RatePrioritysh = 0;
    public static int AdsPriority = -1;
}
