/*
 * Video counterpart of PhotoCreationFragment. listAllImages lists every entry in the
 * NSquareVideo_App folder on external storage, setAdapter sorts them and binds a
 * CreationvidAdapter to the grid, and onCreateView shows a placeholder instead when nothing was
 * found. A receiver registered for this package's ".Creationvideoadapter_event" action opens
 * ShareVideoActivity with Constant.ad_b_creationvideopath, the path CreationvidAdapter stores on a
 * thumbnail tap, but only while the marker reads "Creationvideoadapter".
 */
package com.app.squarevidpiceditor.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.ShareVideoActivity;
import com.app.squarevidpiceditor.ads.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoCreationFragment extends Fragment {
    public static final long ACTION_PLAY_FROM_MEDIA_ID = 1 << 10;
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // Clearing the marker after the launch keeps a repeated broadcast from opening the
            // share screen twice.
            if (Constant.IdentifyActivity.equals("Creationvideoadapter")) {
                Intent shareIntent = new Intent(getActivity(), ShareVideoActivity.class);
                shareIntent.putExtra("path", Constant.ad_b_creationvideopath);
                startActivity(shareIntent);
                Constant.IdentifyActivity = "";
            }
        }
    };
    /**
     * Separate from PhotoCreationFragment's list of the same name. The adapter built in setAdapter
     * holds this exact list object, so its deletions show up here.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    GridView lstList;
    CreationvidAdapter galleryAdapter;
    private ImageView noImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_photocreation, viewGroup, false);
        lstList = inflate.findViewById(R.id.lstList);
        noImage = inflate.findViewById(R.id.novideoimg);
        listAllImages();
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("" + getActivity().getPackageName() + ".Creationvideoadapter_event"));

        // The size is read once here; deletions made through the adapter shrink the list but do
        // not switch to the placeholder until the view is created again.
        if (IMAGEALLARY.size() <= 0) {
            noImage.setVisibility(View.VISIBLE);
            lstList.setVisibility(View.GONE);
        } else {
            noImage.setVisibility(View.GONE);
            lstList.setVisibility(View.VISIBLE);
        }

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered with the view, so it goes with the view.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    public void listAllImages() {

        IMAGEALLARY = new ArrayList<>();
        File[] listFile;
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/NSquareVideo_App");
        listFile = file.listFiles();
        if (listFile != null) {
            for (int i = listFile.length - 1; i >= 0; i--) {
                String path = listFile[i].toString();
                File file1 = new File(path);
                Log.d(file1.length() + "", file1.length() + "");
                // Unlike the image scan, there is no size or extension filter here, so every entry
                // returned by listFiles is added, including subfolders.
                IMAGEALLARY.add(path);

                System.out.println(path);
            }

            setAdapter();
        } else {
            System.out.println("Empty Folder");
        }
    }

    public void setAdapter() {
        // Descending string order of the full paths, compared character by character, so "v_9.mp4"
        // comes before "v_10.mp4".
        Collections.sort(IMAGEALLARY);
        Collections.reverse(IMAGEALLARY);
        galleryAdapter = new CreationvidAdapter(getActivity(), getActivity(), IMAGEALLARY);
        lstList.setAdapter(galleryAdapter);
    }
}
