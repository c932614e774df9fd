/*
 * Start screen shown full screen. It records Google as the ad type, loads a native ad when online,
 * and fills a three-column grid with trending apps. The start button sets
 * Constant.IdentifyActivity to "MainTrandinad" and asks Ads_View_ClassJava to show a full-screen
 * ad. A broadcast with action package name + ".MainTrandinad_event" then opens HomePhotoVideoClass
 * and closes this screen, but only while that marker is set. The receiver is registered in
 * onResume and unregistered in onDestroy.
 */
package com.app.squarevidpiceditor.ads.tren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.ConstantVar;
import com.app.squarevidpiceditor.ads.PrefrenceADS;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.app.squarevidpiceditor.ads.adsnew.Utils_App;
import com.app.squarevidpiceditor.ads.fbnative.AdsClasssecondOld;

public class StartAdsMainList extends AppCompatActivity {
    AdsClasssecondOld adsClass;
    private RelativeLayout btnGetStarted;
    private RecyclerView recyclerView;
    private StartAdsListAdapter tradingAppAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_maiiiin);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Stores the ad type before any ad object is created on this screen.
        new PrefrenceADS(getApplicationContext()).save_STRING(ConstantVar.ADS_TYPE_LOAD, ConstantVar.ADS_GOOGLE_LOAD);

        adsClass = new AdsClasssecondOld(StartAdsMainList.this);


        LinearLayout adLay = findViewById(R.id.native_banner_ad_container);

        // When offline, no native ad is requested and the container keeps its layout content.
        if (Ads_View_ClassJava.isConnected(this)) {
            adsClass.loadFacebookNativeAdWithMedia(adLay);
        }
        recyclerView = findViewById(R.id.recyclerView);
        btnGetStarted = findViewById(R.id.start);

        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiver compares against this exact string, so both places must change
                // together.
                Constant.IdentifyActivity = "MainTrandinad";

                Ads_View_ClassJava.showFullscreen(StartAdsMainList.this);

            }
        });


        setAppListAdapter();


    }


    public void setAppListAdapter() {

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tradingAppAdapter = new StartAdsListAdapter(this);
        recyclerView.setAdapter(tradingAppAdapter);

        // Only the first entry's trending list is shown. If the shared list is null or empty, the
        // grid stays empty.
        if (Utils_App.appManageArrayList != null && Utils_App.appManageArrayList.size() > 0) {
            tradingAppAdapter.setData(Utils_App.appManageArrayList.get(0).getTrending_Apps());
        }
    }


    // Opens the home screen once the full-screen ad started from the start button is done
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Broadcasts that arrive while another flow's marker is set are ignored. Clearing
                // the marker afterwards stops a repeated broadcast from opening the home screen
                // twice.
                if (Constant.IdentifyActivity.equals("MainTrandinad")) {
                    Intent iMain = new Intent(getApplicationContext(), HomePhotoVideoClass.class);
                    iMain.putExtra("frommain", true);
                    startActivity(iMain);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    Constant.IdentifyActivity = "";
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".MainTrandinad_event"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Returns false at the first permission that is not granted. It returns true below API 23,
     * when context or permissions is null, or when no permissions are passed. For example, with
     * two permissions where only the second is denied, both are checked and the result is false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
