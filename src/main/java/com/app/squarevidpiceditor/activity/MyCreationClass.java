/*
 * Shows the user's saved work, with a photo tab and a video tab that swap PhotoCreationFragment
 * and VideoCreationFragment into framelay. The screen opens on the photo tab, and each tab tap
 * replaces the fragment and swaps the two tab icons. It loads a small native ad through the home
 * screen's shared ads object. Back always leaves this screen for a fresh home screen.
 */
package com.app.squarevidpiceditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.fragment.PhotoCreationFragment;
import com.app.squarevidpiceditor.activity.fragment.VideoCreationFragment;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;

public class MyCreationClass extends AppCompatActivity {
    ImageView imgback, photo_creation, video_creation;
    RelativeLayout rel_photo, rel_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rel_photo = findViewById(R.id.rel_photo);
        rel_video = findViewById(R.id.rel_video);
        photo_creation = findViewById(R.id.photo_creation);
        video_creation = findViewById(R.id.video_creation);
        PhotoCreationFragment photoCreationFragment = new PhotoCreationFragment();
        // Each replace, including this first one and every tab tap, is added to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelay, photoCreationFragment, photoCreationFragment.getClass().getSimpleName()).addToBackStack(null).commit();
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rel_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo_creation.setImageResource(R.drawable.n_photo_selected);
                video_creation.setImageResource(R.drawable.n_videot_unselected);
                PhotoCreationFragment photoCreationFragment = new PhotoCreationFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.framelay, photoCreationFragment, photoCreationFragment.getClass().getSimpleName()).addToBackStack(null).commit();

            }
        });

        rel_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo_creation.setImageResource(R.drawable.n_photo_unselected);
                video_creation.setImageResource(R.drawable.n_video_selected);
                VideoCreationFragment videoCreationFragment = new VideoCreationFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.framelay, videoCreationFragment, videoCreationFragment.getClass().getSimpleName()).addToBackStack(null).commit();
            }
        });

        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // HomePhotoVideoClass.adsClass is null until the home screen has been created in this
        // process; in that case no ad loads.
        if (Ads_View_ClassJava.isConnected(MyCreationClass.this) && HomePhotoVideoClass.adsClass != null) {
            HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(adsLayout);
        }

    }

    /**
     * super may only pop a fragment from the back stack, but the code goes on to start home and
     * finish anyway, so one press always leaves this screen. The home screen finished itself when
     * it opened this one, hence the new start; the false extra keeps it from showing its popup ad.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

       Intent intent = new Intent(MyCreationClass.this, HomePhotoVideoClass.class);
        intent.putExtra("frommain", false);
        startActivity(intent);
        finish();
    }
}
