/*
 * Reuses the rows built by CreationvidAdapter and then replaces two click listeners on each. Share
 * sends the file at that position as an image. Tapping the icon records the path and a screen tag
 * in Constant and then shows a fullscreen ad.
 */
package com.app.squarevidpiceditor.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.virani.socialshare.ViraniShare;

import java.util.ArrayList;

/**
 * The photo twin of CreationvidAdapter: the same grid rows and delete confirmation, but a tap
 * opens the image share screen and share sends the image.
 */
public class CreationAdapter extends CreationvidAdapter {
    private final Activity activity;

    public CreationAdapter(Context context, Activity activity, ArrayList<String> paths) {
        super(context, activity, paths);
        this.activity = activity;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The parent builds or reuses the row first. The listeners set below replace any the
        // parent attached to the same views.
        View row = super.getView(i, view, viewGroup);
        row.findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ViraniShare.shareImage(activity, arrayList.get(i));
            }
        });
        row.findViewById(R.id.imgIcon).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Path and tag are stored in Constant before the ad shows, so code that runs after
                // the ad can read which screen and file it came from.
                Constant.ad_b_creationimagepath = arrayList.get(i);
                Constant.IdentifyActivity = "Creationimageadapter";
                Ads_View_ClassJava.showFullscreen(activity);
            }
        });
        return row;
    }
}
