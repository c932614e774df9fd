/*
 * Holds ad and popup settings as mutable public static fields shared across the process, which any
 * code may read or overwrite at any time.
 */
package com.app.squarevidpiceditor.ads;

public class AdData {

    public static String appicon = "";
    public static String appname = "";
    public static String appid = "";
    public static int showrate;


    public static int extraparameter;
    public static int forcetotap;
    public static int showpopup;
    public static String popuptitle = "";
    public static String ID  = "";
    public static String popupmessage = "";
    public static String popupappid  = "";
    public static String popupimage = "";


}
