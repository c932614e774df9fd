/* Replacement for the ViraniShare social-share library, which no registry serves. */
package com.virani.socialshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Sends a file with ACTION_SEND and its MIME type: to one app's package, or through a chooser for
 * the plain share. Where that app isn't installed it says so instead.
 */
public class ViraniShare {
    static final String WHATSAPP = "com.whatsapp";
    static final String INSTAGRAM = "com.instagram.android";
    static final String FACEBOOK = "com.facebook.katana";
    static final String TWITTER = "com.twitter.android";

    public static void shareVideo(Activity activity, String path) {
        send(activity, path, "video/*", null, null);
    }

    public static void shareVideoToWhatsApp(Activity activity, String path) {
        send(activity, path, "video/*", WHATSAPP, "WhatsApp");
    }

    public static void shareVideoToInstagram(Activity activity, String path) {
        send(activity, path, "video/*", INSTAGRAM, "Instagram");
    }

    public static void shareVideoToFacebook(Activity activity, String path) {
        send(activity, path, "video/*", FACEBOOK, "Facebook");
    }

    public static void shareVideoToTwitter(Activity activity, String path) {
        send(activity, path, "video/*", TWITTER, "Twitter");
    }

    public static void shareImage(Activity activity, String path) {
        send(activity, path, "image/*", null, null);
    }

    public static void shareImageToWhatsaApp(Activity activity, String path) {
        send(activity, path, "image/*", WHATSAPP, "WhatsApp");
    }

    public static void shareImageToInstagram(Activity activity, String path) {
        send(activity, path, "image/*", INSTAGRAM, "Instagram");
    }

    public static void shareImageToFacebook(Activity activity, String path) {
        send(activity, path, "image/*", FACEBOOK, "Facebook");
    }

    public static void shareImageToTwitter(Activity activity, String path) {
        send(activity, path, "image/*", TWITTER, "Twitter");
    }

    private static void send(Activity activity, String path, String type, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } else if (activity.getPackageManager().queryIntentActivities(intent.setPackage(packageName), 0).isEmpty()) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(intent);
        }
    }
}
