/*
 * Shows the app's saved images in a grid. listAllImages scans the external-storage folder named by
 * Glob.app_name and keeps image files larger than 1024 bytes; setAdapter then sorts them and hands
 * them to CreationAdapter, and onCreateView switches between the grid and a placeholder based on
 * the count. A receiver registered for this package's ".Creationimageadapter_event" action opens
 * ShareImagecreateActivity with the path stored in Constant, but only while
 * Constant.IdentifyActivity holds "Creationimageadapter".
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

import com.app.squarevidpiceditor.PhotoSquare.utils.Glob;
import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoCreationFragment extends Fragment {
    public static final long ACTION_PLAY_FROM_MEDIA_ID = 1 << 10;
    private static final String TAG = "MyCreationClass";
    /**
     * Static, and replaced by a fresh list on every scan, so it holds the result of the latest
     * listAllImages call.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    GridView lstList;
    CreationAdapter galleryAdapter;
    private ImageView noImage;
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // The marker check limits this to paths set for images, and clearing the marker
            // afterwards stops a repeated broadcast from reopening the same share screen.
            if (Constant.IdentifyActivity.equals("Creationimageadapter")) {
                Intent shareIntent = new Intent(getActivity(), ShareImagecreateActivity.class);
                shareIntent.putExtra("path", Constant.ad_b_creationimagepath);
                startActivity(shareIntent);
                Constant.IdentifyActivity = "";
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_photocreation, viewGroup, false);
        lstList = inflate.findViewById(R.id.lstList);
        noImage = inflate.findViewById(R.id.novideoimg);
        // Runs before the count check below, which reads the newly filled IMAGEALLARY. For a
        // missing or unreadable folder the list stays empty and the placeholder is shown.
        listAllImages();
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("" + getActivity().getPackageName() + ".Creationimageadapter_event"));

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
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Glob.app_name);
        listFile = file.listFiles();
        if (listFile != null) {
            // The scan order does not matter because setAdapter sorts the list afterwards.
            for (int i = listFile.length - 1; i >= 0; i--) {
                String path = listFile[i].toString();
                File file1 = new File(path);
                Log.d(file1.length() + "", file1.length() + "");
                // Files of 1024 bytes or less are only logged and left out of the list; they are
                // not deleted.
                if (file1.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (file1.toString().contains(".jpg") || file1.toString().contains(".png") || file1.toString().contains(".jpeg")) {
                    IMAGEALLARY.add(path);
                }
                System.out.println(path);
            }

            setAdapter();
        } else {
            System.out.println("Empty Folder");
        }
    }

    public void setAdapter() {
        // Sorting then reversing gives descending string order, so "IMG_2.jpg" comes before
        // "IMG_10.jpg" because '2' is greater than '1'.
        Collections.sort(IMAGEALLARY);
        Collections.reverse(IMAGEALLARY);
        galleryAdapter = new CreationAdapter(getActivity(), getActivity(), IMAGEALLARY);
        lstList.setAdapter(galleryAdapter);
    }
}
