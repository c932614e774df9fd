/*
 * Shows the trending apps of the first parsed configuration in a three-column grid on a fullscreen
 * window. One button calls finishAffinity and the other closes only this screen.
 */
package com.app.squarevidpiceditor.ads.exitnew;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.adsnew.BaseActivity;
import com.app.squarevidpiceditor.ads.adsnew.Utils_App;
import com.app.squarevidpiceditor.ads.tren.StartAdsListAdapter;

/**
 * Home's back when the configuration lists trending apps: those apps in a grid, a button that
 * quits the app and one that goes back to Home.
 */
public class AdsAppListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_app_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        StartAdsListAdapter adapter = new StartAdsListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Needs a parsed configuration: Utils_App.appManageArrayList must be non-null and hold an
        // entry at index 0 before this screen opens.
        adapter.setData(Utils_App.appManageArrayList.get(0).getTrending_Apps());
        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity also finishes the activities below this one in the task, so this
                // leaves the app instead of returning to Home.
                finishAffinity();
            }
        });
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
