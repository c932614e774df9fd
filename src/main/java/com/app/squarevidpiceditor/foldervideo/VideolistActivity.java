/*
 * Lists the videos of one folder, named by the folderName intent extra, in a three-column grid
 * with search, pull-to-refresh, and a tap that opens the trim screen. onCreate wires the views,
 * registers a broadcast receiver and shows a blocking progress dialog. Half a second later,
 * initActivity gets HomeViewModel, subscribes to its video list and checks storage permission,
 * whose grant starts getAllVideo. Each list the view model publishes is cut down to the folder's
 * videos and put in a new VideoListAdaptor, and the dialog closes. A tap leaves the video in
 * static Constant fields, and the receiver opens VideoTrimActivity with them.
 */
package com.app.squarevidpiceditor.foldervideo;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.app.squarevidpiceditor.trim.VideoTrimActivity;

import java.util.ArrayList;
import java.util.List;

public class VideolistActivity extends AppCompatActivity {

    private static final String TAG = VideolistActivity.class.getSimpleName();
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    HomeViewModel homeViewModel;
    ArrayList<VideoListModel> completeList;
    VideoListModel videoListModel;
    VideoListAdaptor videoListAdaptor;
    ImageView backarrow, serachicon, menuicon, closeserch;
    EditText searchedit;
    TextView videofoldername;
    InputMethodManager imm;
    String folderName;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videolist);
        // Registered here and unregistered in onDestroy, so the receiver listens for the
        // activity's whole life, including while it is stopped.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".Videolistclick_event"));

        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // The native ad loads only with a network connection and an existing shared ads object.
        // Otherwise nothing is loaded into the layout.
        if (Ads_View_ClassJava.isConnected(this) && HomePhotoVideoClass.adsClass != null) {
            HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(adsLayout);
        }


        videofoldername = findViewById(R.id.videofoldername);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.recycler_view);
        backarrow = findViewById(R.id.backarrow);
        searchedit = findViewById(R.id.searchedit);
        serachicon = findViewById(R.id.serachicon);
        closeserch = findViewById(R.id.closeserch);
        menuicon = findViewById(R.id.menuicon);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        searchedit.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The adaptor is null until the first list arrives, so typing before then does
                // nothing. Each change filters by the whole current text.
                if (videoListAdaptor != null) videoListAdaptor.getFilter().filter(s);

            }

            public void afterTextChanged(Editable s) {
            }
        });

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While search is open, back only closes it, and a second press leaves the screen.
                if (searchedit.getVisibility() == View.VISIBLE) {
                    searchedit.setVisibility(View.GONE);
                    closeserch.setVisibility(View.GONE);
                    serachicon.setVisibility(View.VISIBLE);
                    videofoldername.setVisibility(View.VISIBLE);
                } else {
                    onBackPressed();
                }

            }
        });

        closeserch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher with an empty query, which restores the
                // adaptor's full list before the field is hidden.
                searchedit.setText("");
                searchedit.setVisibility(View.GONE);
                closeserch.setVisibility(View.GONE);
                serachicon.setVisibility(View.VISIBLE);
                videofoldername.setVisibility(View.VISIBLE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchedit.getWindowToken(),
                            0);
                }
            }
        });

        // initActivity runs 500 ms later on the main thread. Until then homeViewModel and the
        // adaptor are still null.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initActivity();
            }
        }, 500);

        serachicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serachicon.setVisibility(View.INVISIBLE);
                searchedit.setVisibility(View.VISIBLE);
                closeserch.setVisibility(View.VISIBLE);
                videofoldername.setVisibility(View.INVISIBLE);
                if (imm != null) {
                    imm.showSoftInput(searchedit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The dialog cannot be cancelled and stays until the observer receives its first non-null
        // list.
        progressDialog = new ProgressDialog(VideolistActivity.this);
        progressDialog.setTitle("Please wait.....");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Same reset as the close button, so coming back to this screen shows the unfiltered list
        // with search closed.
        searchedit.setText("");
        searchedit.setVisibility(View.GONE);
        closeserch.setVisibility(View.GONE);
        serachicon.setVisibility(View.VISIBLE);
        videofoldername.setVisibility(View.VISIBLE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchedit.getWindowToken(),
                    0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, so any permission result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // As on the folder screen, a grant of the first, write storage, starts the load.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            homeViewModel.getAllVideo();
        }
    }

    public void initActivity() {
        // If the extra is missing, folderName is null and equalsIgnoreCase never matches, so the
        // grid stays empty.
        folderName = getIntent().getStringExtra("folderName");

        videofoldername.setText(folderName);

        // Scoped to this activity, so the same view model instance outlives configuration changes.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        observeViewModel();
        // This triggers the first load only when storage permission is already granted or on API
        // levels below 23. Otherwise the load starts once the user grants it.
        allowPermission();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Reloads through the view model, and the observer stops the spinner when the
                    // new list arrives. Any exception from the call is dropped.
                    homeViewModel.getAllVideo();
                } catch (Exception e) {
                }
            }
        });
    }

    public void observeViewModel() {

        if (homeViewModel != null) {
            // Removing earlier observers first keeps a single subscription, so each update builds
            // the adaptor only once.
            if (homeViewModel.getMediatorVideoData().hasActiveObservers()) {
                homeViewModel.getMediatorVideoData().removeObservers(this);
            }
        }

        // LiveData calls this on the main thread for every list the view model publishes, whether
        // from the first load, a permission grant or a refresh.
        homeViewModel.getMediatorVideoData().observe(this, new Observer<List<VideoListModel>>() {
            @Override
            public void onChanged(@Nullable List<VideoListModel> listGalleryFiles) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

                if (listGalleryFiles != null) {
                    // completeList keeps an unfiltered copy that spans all folders.
                    completeList = new ArrayList<>();
                    completeList.addAll(listGalleryFiles);

                    // keep only the videos of the selected folder
                    ArrayList<VideoListModel> folderVideos = new ArrayList<>();
                    for (VideoListModel item : listGalleryFiles) {
                        // Matching ignores case, so a video in folder "Camera" matches the name
                        // "camera".
                        if (item.videoFolder.equalsIgnoreCase(folderName)) {
                            folderVideos.add(item);
                        }
                    }
                    // A new adaptor each time also resets the shared display list to this folder
                    // list, so any active search filter is dropped even if text remains in the
                    // field.
                    setVideoListAdaptor(folderVideos);
                    progressDialog.dismiss();
                }
            }
        });
    }


    public void allowPermission() {
        // Below API 23 permissions are granted at install, so loading starts at once. From 23 up
        // it starts here only if write access is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                            , com.app.squarevidpiceditor.PhotoSquare.utils.Constant.STORAGE_PERMISSION);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                            , com.app.squarevidpiceditor.PhotoSquare.utils.Constant.STORAGE_PERMISSION);
                }
            } else {
                homeViewModel.getAllVideo();
            }
        } else {
            homeViewModel.getAllVideo();
        }
    }

    public void setVideoListAdaptor(List<VideoListModel> videoListModels) {

        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The observer passes an ArrayList, so the raw cast holds for that call.
        videoListAdaptor = new VideoListAdaptor(VideolistActivity.this, (ArrayList) videoListModels, homeViewModel);
        recyclerView.setAdapter(videoListAdaptor);
    }




    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Acts only when a tap in the adaptor has set this marker, so a broadcast with no
                // pending tap does nothing.
                if (Constant.IdentifyActivity.equals("Videolistclick")) {
                    try {
                        // Copies the tapped position into the PhotoSquare Constant class and
                        // passes the path and name as the "video" and "videoname" extras.
                        com.app.squarevidpiceditor.PhotoSquare.utils.Constant.customvid_pos = Constant.ad_b_vidpos;
                        Intent i = new Intent(context, VideoTrimActivity.class);
                        i.putExtra("video", Constant.ad_b_videopath);
                        i.putExtra("videoname", Constant.ad_b_videoname);
                        context.startActivity(i);

                    } catch (Exception e) {

                    }
                    // The marker is cleared after the try, even if the launch threw, so a later
                    // broadcast cannot open the same video again.
                    Constant.IdentifyActivity = "";
                }
            }
        }
    };


}
