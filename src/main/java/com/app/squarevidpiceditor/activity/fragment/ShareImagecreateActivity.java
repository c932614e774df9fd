/*
 * Displays one image and offers share actions for it. onCreate reads the path from the "path"
 * extra into outputvideo, loads it into the view with Glide, and wires five share buttons that
 * each pass that path to a different ViraniShare method. Every share handler does nothing when the
 * extra was absent. A small native ad is loaded into adsLayout only when a connection is present
 * and HomePhotoVideoClass.adsClass has been set.
 */
package com.app.squarevidpiceditor.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.bumptech.glide.Glide;
import com.virani.socialshare.ViraniShare;

public class ShareImagecreateActivity extends AppCompatActivity {
    private static final String TAG = "MyCreationClass";
    ImageView back;
    RelativeLayout rel_whatsapp, rel_insta, rel_twitter, rel_facebook, rel_moreshare;
    ImageView videoview;
    String outputvideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_imagecreat);
        // Hides the status bar for this screen by setting the fullscreen window flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoview = findViewById(R.id.addcutsvideoview);
        // This is null if the launching intent carried no "path" extra; PhotoCreationFragment's
        // receiver supplies it.
        outputvideo = getIntent().getStringExtra("path");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Behaves like the system back key, which by default finishes this screen.
                onBackPressed();
            }
        });
        rel_whatsapp = findViewById(R.id.rel_whatsapp);
        rel_insta = findViewById(R.id.rel_instagram);
        rel_twitter = findViewById(R.id.rel_twitter);
        rel_facebook = findViewById(R.id.rel_facebook);
        rel_moreshare = findViewById(R.id.rel_moreshare);
        // asBitmap decodes the file as a single still bitmap before showing it.
        Glide.with(this).asBitmap().load(outputvideo).into(videoview);
        rel_moreshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The same null guard is repeated in each handler below; without a path the
                // buttons stay clickable but do nothing.
                if (outputvideo != null) {
                    ViraniShare.shareImage(ShareImagecreateActivity.this, outputvideo);
                }
            }
        });
        rel_facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (outputvideo != null) {
                    ViraniShare.shareImageToFacebook(ShareImagecreateActivity.this, outputvideo);
                }
            }
        });
        rel_insta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (outputvideo != null) {
                    ViraniShare.shareImageToInstagram(ShareImagecreateActivity.this, outputvideo);
                }
            }
        });
        rel_twitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (outputvideo != null) {
                    ViraniShare.shareImageToTwitter(ShareImagecreateActivity.this, outputvideo);
                }
            }
        });
        rel_whatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (outputvideo != null) {
                    ViraniShare.shareImageToWhatsaApp(ShareImagecreateActivity.this, outputvideo);
                }
            }
        });
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // Both checks are needed: adsClass is static and may not be set yet, and the ad needs a
        // connection. If either fails, adsLayout stays empty.
        if (Ads_View_ClassJava.isConnected(this) && HomePhotoVideoClass.adsClass != null)
            HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(adsLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
