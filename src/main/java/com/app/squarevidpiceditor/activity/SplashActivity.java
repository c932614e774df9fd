/*
 * Shows the launch screen while getAppManageData runs. It moves on to StartAdsMainList when a
 * broadcast with the action of the package name plus ".response" arrives, or when WAIT_MS (five
 * seconds) has passed, whichever comes first.
 */
package com.app.squarevidpiceditor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.app.squarevidpiceditor.ads.adsnew.BaseActivity;
import com.app.squarevidpiceditor.ads.tren.StartAdsMainList;

/**
 * The launcher: loads the ad configuration, then opens the start screen once it is parsed, or
 * after WAIT_MS when it never arrives (no network or no server).
 */
public class SplashActivity extends BaseActivity {
    static final long WAIT_MS = 5000;
    private final Handler handler = new Handler();

    private final Runnable openStart = new Runnable() {
        @Override
        public void run() {
            // Cancels the timer so that when the broadcast comes first, the start screen is not
            // opened a second time.
            handler.removeCallbacks(this);
            // After finish has been called, a later run, such as a late broadcast, does nothing.
            if (!isFinishing()) {
                startActivity(new Intent(SplashActivity.this, StartAdsMainList.class));
                finish();
            }
        }
    };

    private final BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openStart.run();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before getAppManageData runs, so a response broadcast sent early is not
        // missed.
        registerReceiver(responseReceiver, new IntentFilter(getPackageName() + ".response"));
        getAppManageData();
        handler.postDelayed(openStart, WAIT_MS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending timer so it cannot fire after the activity is gone.
        handler.removeCallbacks(openStart);
        unregisterReceiver(responseReceiver);
    }
}
