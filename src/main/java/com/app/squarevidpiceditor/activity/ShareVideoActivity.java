/*
 * Plays a finished video and shares it. The file path comes from the "path" intent extra. Five
 * buttons pass that path to ViraniShare, four aimed at named apps and one as a general share, and
 * each button does nothing when the extra was missing. The video is loaded in onResume and starts
 * once prepared. A small native ad is loaded through the home screen's shared ads object, when
 * that object exists and the device is online.
 */
package com.app.squarevidpiceditor.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.virani.socialshare.ViraniShare;

public class ShareVideoActivity extends AppCompatActivity {

    RelativeLayout rel_whatsapp,
            rel_insta,
            rel_twitter,
            rel_facebook,
            rel_moreshare;
    ImageView back;
    VideoView videoview;
    /**
     * Null when the launching intent had no "path" extra.
     */
    String outputvideo;
    private static final String TAG = "ShareVideoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_videocreat);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoview = findViewById(R.id.addcutsvideoview);
        outputvideo = getIntent().getStringExtra("path");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rel_whatsapp = findViewById(R.id.rel_whatsapp);
        rel_insta = findViewById(R.id.rel_instagram);
        rel_twitter = findViewById(R.id.rel_twitter);
        rel_facebook = findViewById(R.id.rel_facebook);
        rel_moreshare = findViewById(R.id.rel_moreshare);
        rel_moreshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outputvideo != null) {
                    ViraniShare.shareVideo(ShareVideoActivity.this,outputvideo);
                }
            }
        });
        rel_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outputvideo != null) {
                    ViraniShare.shareVideoToFacebook(ShareVideoActivity.this, outputvideo);
                }
            }
        });
        rel_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outputvideo != null) {
                    ViraniShare.shareVideoToInstagram(ShareVideoActivity.this, outputvideo);
                }
            }
        });
        rel_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outputvideo != null) {
                    ViraniShare.shareVideoToTwitter(ShareVideoActivity.this, outputvideo);
                }
            }
        });
        rel_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outputvideo != null) {
                    ViraniShare.shareVideoToWhatsApp(ShareVideoActivity.this, outputvideo);
                }
            }
        });
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // Same condition as on the creations screen: online and the home screen's ads object
        // already created.
        if (Ads_View_ClassJava.isConnected(ShareVideoActivity.this) && HomePhotoVideoClass.adsClass != null) {
            HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(adsLayout);
        }
    }

    /**
     * The path is set again on each resume, so after coming back from a share target the video
     * loads and plays from the start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoview.setVideoPath(outputvideo);
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts once the player is prepared; nothing restarts it when it ends.
                videoview.start();
            }
        });


    }

    }
