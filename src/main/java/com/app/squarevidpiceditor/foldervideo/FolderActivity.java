/*
 * Lists the device's video folders. onCreate registers a receiver for package name +
 * ".FolderAdapterclick_event" and shows a small native ad through the static
 * HomePhotoVideoClass.adsClass. initActivity then gets HomeViewModel, attaches observers, and
 * checks storage permission. Folder loads start from homeViewModel.getAllFolder, which is called
 * when permission is granted, on swipe refresh, and on resume once an adapter exists. The folder
 * observer sorts and shows the folders and starts the video query. A tap in FolderListAdaptor
 * stores the folder in Constant fields and shows a full-screen ad. The broadcast then opens
 * VideolistActivity for that folder.
 */
package com.app.squarevidpiceditor.foldervideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FolderActivity extends AppCompatActivity {
    private static final String TAG = "FolderActivity";
    RecyclerView recyclerView;
    TextView noMedia;
    HomeViewModel homeViewModel;
    SwipeRefreshLayout swipeRefresh;
    FolderListAdaptor adaptor;
    public ArrayList<FolderListObject> folderList;
    public ArrayList<VideoListModel> completeList;
    ImageView backarrow;
    int pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.recycler_view);
        noMedia = findViewById(R.id.no_media);
        backarrow = findViewById(R.id.backarrow);
        // The receiver is registered in onCreate and unregistered in onDestroy, so it keeps
        // receiving broadcasts while this screen is in the background.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".FolderAdapterclick_event"));

        LinearLayout adLay = findViewById(R.id.adsLayout);

        // The ad is skipped when offline or when HomePhotoVideoClass has not set its static
        // adsClass.
        if (Ads_View_ClassJava.isConnected(FolderActivity.this) && HomePhotoVideoClass.adsClass != null) {
            HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(adLay);
        }
        initActivity();

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Anything thrown while starting the reload is dropped. The folder observer turns
                // the spinner off when data arrives.
                try {
                    homeViewModel.getAllFolder();
                } catch (Exception e) {

                }
            }
        });
    }

    // Opens the chosen folder once the full-screen ad started from the folder list is done
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                // Acts only when FolderAdapterclick was set by FolderListAdaptor. The marker is
                // cleared afterwards so a repeated broadcast does nothing.
                if (Constant.IdentifyActivity.equals("FolderAdapterclick")) {
                    Intent videolistIntent = new Intent(context, VideolistActivity.class);
                    videolistIntent.putExtra("folderName", "" + Constant.ad_b_folderstr);
                    // Passes the adapter's full folder list together with the tapped folder's
                    // name, both taken from the static fields the adapter set.
                    videolistIntent.putParcelableArrayListExtra("folderList", Constant.ad_b_folderList);

                    context.startActivity(videolistIntent);

                    Constant.IdentifyActivity = "";
                }
            }
        }
    };

    public void initActivity() {
        // ViewModelProviders returns the same HomeViewModel for this activity across configuration
        // changes, so its LiveData survives rotation.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Observers are attached before allowPermission can start a load, so the first folder
        // result has a receiver.
        registerObserver();
        allowPermission();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // adaptor is set only after a non-empty folder list has been shown. The first resume
            // therefore relies on allowPermission for the initial load, and no reload happens
            // while no folders were ever found.
            if (adaptor != null) {
                homeViewModel.getAllFolder();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, such as from a cancelled request, loads nothing. Only the first
        // entry, the write permission, decides whether to load.
        if (grantResults.length <= 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            homeViewModel.getAllFolder();
        }
    }

    public void registerObserver() {
        // Clears observers left from an earlier registration so each emission is not handled
        // twice.
        if (homeViewModel != null && homeViewModel.getMediatorVideoFolderData().hasActiveObservers()) {
            homeViewModel.getMediatorVideoFolderData().removeObservers(this);
        }
        homeViewModel.getMediatorVideoFolderData().observe(this, new Observer<List<FolderListObject>>() {
            @Override
            public void onChanged(@Nullable List<FolderListObject> folderListObjects) {

                // Stops the refresh spinner on every emission, including null.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

                if (folderListObjects != null) {
                    // Each non-null folder list also starts the video query, whose result fills
                    // completeList.
                    homeViewModel.getAllVideo();

                    // This copy is taken before setAdaptor sorts folderListObjects in place, so
                    // folderList keeps the order the repository delivered.
                    folderList = new ArrayList<>();
                    folderList.addAll(folderListObjects);
                    setAdaptor(folderListObjects);

                }
            }
        });
        homeViewModel.getMediatorVideoData().observe(this, new Observer<List<VideoListModel>>() {
            @Override
            public void onChanged(@Nullable List<VideoListModel> videoListModels) {
                // Each emission replaces completeList rather than appending to it.
                completeList = new ArrayList<>();
                completeList.addAll(videoListModels);
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void setAdaptor(List<FolderListObject> folderListObjects) {


        // With no folders, the list is hidden and the no_media text is shown. Any earlier adaptor
        // is kept.
        if (folderListObjects.size() > 0) {
            final Comparator<FolderListObject> alphabetical = new Comparator<FolderListObject>() {
                @Override
                public int compare(FolderListObject object1, FolderListObject object2) {
                    String s1 = object1.getFolderName();
                    String s2 = object2.getFolderName();
                    // String.compareTo is case-sensitive: "Zoom" sorts before "camera" because
                    // uppercase letters order before lowercase.
                    return s1.compareTo(s2);
                }
            };
            if (folderListObjects != null && folderListObjects.size() >= 2) {
                Collections.sort(folderListObjects, alphabetical);
            }
            // The cast depends on the observed list being an ArrayList, which holds because
            // getAllFolder posts the repository's ArrayList as is.
            adaptor = new FolderListAdaptor(FolderActivity.this, (ArrayList<FolderListObject>) folderListObjects);
            recyclerView.setAdapter(adaptor);
            recyclerView.setVisibility(View.VISIBLE);
            noMedia.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noMedia.setVisibility(View.VISIBLE);
        }
    }

    public void allowPermission() {

        // Below API 23, storage permission is granted at install time, so folders load straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                homeViewModel.getAllFolder();
            } else {
                // Both branches send the same request for write and read storage. The answer
                // arrives in onRequestPermissionsResult.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(FolderActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, com.app.squarevidpiceditor.PhotoSquare.utils.Constant.STORAGE_PERMISSION);
                } else {
                    ActivityCompat.requestPermissions(FolderActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, com.app.squarevidpiceditor.PhotoSquare.utils.Constant.STORAGE_PERMISSION);
                }
            }
        } else {
            homeViewModel.getAllFolder();
        }

    }
}
