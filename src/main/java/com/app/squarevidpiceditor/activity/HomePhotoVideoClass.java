/*
 * Home screen that sends the user to the photo album picker, the video folder list or saved
 * creations, passing each route through a fullscreen ad. A button first checks the storage and
 * camera permissions. It then writes its target into Constant.IdentifyActivity and calls
 * showFullscreen. The broadcast receiver, registered for three package-prefixed actions, reads
 * that field when a broadcast arrives, opens the matching screen and resets it to "". The screen
 * also loads a native banner, may show a popup ad when opened with "frommain" true, and on back
 * goes to an app list or exits.
 */
package com.app.squarevidpiceditor.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.squarevidpiceditor.PhotoSquare.activity.SelectAlbumcoll;
import com.app.squarevidpiceditor.PhotoSquare.utils.Glob;
import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.AdsClassnewOne;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.app.squarevidpiceditor.ads.adsnew.BaseActivity;
import com.app.squarevidpiceditor.ads.adsnew.Utils_App;
import com.app.squarevidpiceditor.ads.adsnew.ViraniPrefUtils;
import com.app.squarevidpiceditor.ads.exitnew.AdsAppListActivity;
import com.app.squarevidpiceditor.ads.fbnative.AdsClasssecondOld;
import com.app.squarevidpiceditor.foldervideo.FolderActivity;

public class HomePhotoVideoClass extends BaseActivity {
    RelativeLayout rel_creation, rel_moreapp, rel_rateapp;
    ImageView img_photo, img_video;
    /**
     * All three must be granted before any route button proceeds on Android 6.0 and later.
     */
    String[] PERMISSIONS =
            {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA
            };
    private static final String TAG = "HomePhotoVideoClass";
    /**
     * Static so that MyCreationClass and ShareVideoActivity can load their small native ads
     * through it. It is replaced on every onCreate of this screen and stays null until the first
     * one.
     */
    public static AdsClasssecondOld adsClass;

   /**
    * Returns false at the first permission that is not granted. For example, with storage granted
    * and camera denied the result is false. A null context or a null array skips the check and
    * gives true.
    */
   public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Request code 1 is the one the three button handlers use. Only grantResults[0], the
     * write-storage result, decides whether the toast shows. A grant does not resume the flow, so
     * the user taps the button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                } else {
                    Toast.makeText(getApplicationContext(), "You cannot proceed ...Please Allow Permissions", Toast.LENGTH_LONG).show();
                }
                return;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pv_home_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        img_video = findViewById(R.id.img_video);
        img_photo = findViewById(R.id.img_photo);
        rel_moreapp = findViewById(R.id.rel_moreapp);
        rel_creation = findViewById(R.id.rel_creation);
        rel_rateapp = findViewById(R.id.rel_rateapp);

        adsClass = new AdsClasssecondOld(this);
        // MyCreationClass passes false, so returning from creations shows no popup. When the extra
        // is true, online, and the first config entry has popup ads, one entry is chosen by the
        // index that getRandomNumber returns.
        if (getIntent().getBooleanExtra("frommain",false)) {
            if (AdsClassnewOne.isNetworkAvailable(HomePhotoVideoClass.this)) {
                if (Utils_App.appManageArrayList != null && Utils_App.appManageArrayList.size() > 0) {
                    if (Utils_App.appManageArrayList.get(0).getPopup_Ads() != null && Utils_App.appManageArrayList.get(0).getPopup_Ads().size() > 0) {
                        adsDialog(Utils_App.appManageArrayList.get(0).getPopup_Ads().get(ViraniPrefUtils.getRandomNumber(Utils_App.appManageArrayList.get(0).getPopup_Ads().size())));
                    }
                }
            }
        }

        // The same receiver is registered for three actions. onReceive does not look at the
        // action, only at Constant.IdentifyActivity, so any of the three broadcasts dispatches to
        // whichever route was last chosen.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".PVHome_videoclick_event"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".PVHome_photoclick_event"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".PVHome_creationclick_event"));


        if (Ads_View_ClassJava.isConnected(this) && adsClass != null) {
            adsClass.loadFacebookNativeBanner(this);
        }
        img_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android 6.0 permissions are granted at install time, so the route goes
                // straight to the ad.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!HomePhotoVideoClass.hasPermissions(getApplicationContext(), PERMISSIONS)) {
                        ActivityCompat.requestPermissions(HomePhotoVideoClass.this, PERMISSIONS, 1);
                    } else {
                        Constant.IdentifyActivity = "PVHome_videoclick";
                        Ads_View_ClassJava.showFullscreen(HomePhotoVideoClass.this);
                    }
                } else {
                    Constant.IdentifyActivity = "PVHome_videoclick";
                    Ads_View_ClassJava.showFullscreen(HomePhotoVideoClass.this);
                }
            }
        });
        img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the photo editor's shared bitmap before a new photo flow starts.
                com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!HomePhotoVideoClass.hasPermissions(getApplicationContext(), PERMISSIONS)) {
                        ActivityCompat.requestPermissions(HomePhotoVideoClass.this, PERMISSIONS, 1);
                    } else {
                        Constant.IdentifyActivity = "PVHome_photoclick";
                        Ads_View_ClassJava.showFullscreen(HomePhotoVideoClass.this);

                    }
                } else {
                    Constant.IdentifyActivity = "PVHome_photoclick";
                    Ads_View_ClassJava.showFullscreen(HomePhotoVideoClass.this);
                }
            }
        });
        rel_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!HomePhotoVideoClass.hasPermissions(getApplicationContext(), PERMISSIONS)) {
                        ActivityCompat.requestPermissions(HomePhotoVideoClass.this, PERMISSIONS, 1);
                    } else {

                        Constant.IdentifyActivity = "PVHome_creationclick";
                        Ads_View_ClassJava.showFullscreen(HomePhotoVideoClass.this);

                    }
                } else {
                    Constant.IdentifyActivity = "PVHome_creationclick";
                    Ads_View_ClassJava.showFullscreen(HomePhotoVideoClass.this);

                }


            }
        });
        rel_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreApp();
            }
        });

        rel_rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=" + getPackageName()));

                // Starts the store page only if some activity resolves the market: URI, so a
                // device without one just ignores the tap.
                if (!(getPackageManager().queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY).size() < 1)) {
                    startActivity(marketIntent);
                }

            }
        });

    }

    /**
     * Each branch resets IdentifyActivity to "", so a later broadcast with no new tap opens
     * nothing. The creation branch also finishes this screen, and MyCreationClass starts a new one
     * on back. The photo branch rescans the gallery through init and clears the previous selection
     * before opening the album picker in non-scrapbook mode.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Constant.IdentifyActivity.equals("PVHome_videoclick")) {
                    Intent videoIntent = new Intent(HomePhotoVideoClass.this, FolderActivity.class);
                    startActivity(videoIntent);
                    Constant.IdentifyActivity = "";
                } else if (Constant.IdentifyActivity.equals("PVHome_creationclick")) {
                    Intent creationIntent = new Intent(HomePhotoVideoClass.this, MyCreationClass.class);
                    startActivity(creationIntent);
                    finish();
                    Constant.IdentifyActivity = "";
                } else if (Constant.IdentifyActivity.equals("PVHome_photoclick")) {
                    if (ApplicationClass.myApplication != null) {
                        ApplicationClass.myApplication.init();
                        ApplicationClass.myApplication.getSelectedImages().clear();
                    }
                    Intent albumIntent = new Intent(HomePhotoVideoClass.this, SelectAlbumcoll.class);
                    albumIntent.putExtra("is_scrap_book", false);
                    startActivity(albumIntent);
                    Constant.IdentifyActivity = "";
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One call removes the receiver from all three actions.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // The app list opens only when online and the first config entry has trending apps; every
        // other case calls exitApp(true).
        if (AdsClassnewOne.isNetworkAvailable(HomePhotoVideoClass.this)) {
            if (Utils_App.appManageArrayList != null && Utils_App.appManageArrayList.size() > 0) {
                if (Utils_App.appManageArrayList.get(0).getTrending_Apps() != null && Utils_App.appManageArrayList.get(0).getTrending_Apps().size() > 0) {
                    startActivity(new Intent(HomePhotoVideoClass.this, AdsAppListActivity.class));
                } else {
                    exitApp(true);
                }
            } else {
                exitApp(true);
            }
        } else {
            exitApp(true);
        }
    }

    /**
     * Opens Glob.app_link in a separate task that is not kept in history. If no activity accepts
     * that intent, it retries once with a plain view intent; a second failure is not caught.
     */
    private void moreApp() {
        Uri uri = Uri.parse(Glob.app_link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.app_link)));
        }
    }
}
