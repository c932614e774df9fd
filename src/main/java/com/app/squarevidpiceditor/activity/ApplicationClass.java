/*
 * Scans the device's images into albums and holds the app-wide state of the image picker. onCreate
 * stores the instance and the application context in static fields, so any screen can reach them
 * through getMyApplication, getInstance or getContext. init runs getFolderList, which rebuilds
 * allAlbum (bucket id to its images, newest first) and clears reversedAlbums. getImageByAlbum then
 * flips each album to oldest-first the first time it is asked for. addSelectedImage and
 * removeSelectedImage keep the shared selection list and each ImageData's imageCount counter in
 * step.
 */
package com.app.squarevidpiceditor.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.app.squarevidpiceditor.model.ImageData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class ApplicationClass extends MultiDexApplication {
    public static ApplicationClass myApplication;
    private static Context context;
    public HashMap<String, ArrayList<ImageData>> allAlbum;
    private ArrayList<String> allFolder;
    private final ArrayList<ImageData> selectedImages = new ArrayList<>();
    public int min_pos = Integer.MAX_VALUE;
    /**
     * Holds the ids of albums whose list getImageByAlbum has already reversed since the last scan;
     * getFolderList empties it, so a fresh scan is reversed again on first request.
     */
    private final HashSet<String> reversedAlbums = new HashSet<>();
    /**
     * getFolderList sets this to the bucket id of the first cursor row, which is the most recently
     * modified image.
     */
    private String selectedFolderId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        myApplication = this;
        MultiDex.install(this);
        // A VmPolicy builder with no detections enabled, so installing it replaces the VM policy
        // with one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

    }


    public void init() {
        getFolderList();
    }

    public static ApplicationClass getMyApplication() {
        return myApplication;
    }


    /**
     * An index at or past the end is ignored; a negative index is not guarded and ArrayList.remove
     * throws. The decrement undoes addSelectedImage's increment: an image added twice has
     * imageCount 2, and removing one copy leaves 1.
     */
    public void removeSelectedImage(int index) {
        ImageData imageData;

        if (index < this.selectedImages.size()) {
            imageData = selectedImages.remove(index);
            imageData.imageCount--;
        }
    }

    public HashMap<String, ArrayList<ImageData>> getAllAlbum() {
        return this.allAlbum;
    }

    public String getSelectedFolderId() {
        return this.selectedFolderId;
    }

    /**
     * Returns the map's own list, not a copy. The first request for an album after a scan reverses
     * that list in place, which turns the scan's newest-first order into oldest-first; later ones
     * get it as it is. An unknown id gives a new empty list.
     */
    public ArrayList<ImageData> getImageByAlbum(String albumId) {
        ArrayList<ImageData> arrayList = new ArrayList<>();
        if (reversedAlbums.contains(albumId)) {


            arrayList = getAllAlbum().get(albumId);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
        } else {
            reversedAlbums.add(albumId);
            arrayList = getAllAlbum().get(albumId);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            } else {
                Collections.reverse(arrayList);
            }

        }
        return arrayList;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized ApplicationClass getInstance() {
        return myApplication;
    }


    public final void getFolderList() {
        this.allFolder = new ArrayList<>();
        this.allAlbum = new HashMap<>();
        this.reversedAlbums.clear();
        // Rows come back sorted by date_modified descending, so each album list is built newest
        // first. The selection text is spliced into the query's WHERE clause and carries a GROUP
        // BY over the first two projected columns.
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.Media.DATA}, "1) GROUP BY 1,(2", null, "date_modified DESC");
        // On an empty cursor allFolder and allAlbum stay empty and selectedFolderId keeps its old
        // value.
        if (query.moveToFirst()) {
            int folderNameColumn = query.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int bucketIdColumn = query.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            int idColumn = query.getColumnIndex("_id");
            int orientationColumn = query.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
            setSelectedFolderId(query.getString(bucketIdColumn));
            do {
                ImageData imageData = new ImageData();
                imageData.imagePath = query.getString(query.getColumnIndex(MediaStore.Images.Media.DATA));

                // Files whose path ends in ".gif" are left out of both the folder list and the
                // albums.
                if (!imageData.imagePath.endsWith(".gif")) {

                    int id = query.getInt(idColumn);
                    int orientation = query.getInt(orientationColumn);
                    String folderName = query.getString(folderNameColumn);
                    String bucketId = query.getString(bucketIdColumn);
                    // Each bucket id goes in once, in order of first appearance, which follows its
                    // newest image.
                    if (!this.allFolder.contains(bucketId)) {
                        this.allFolder.add(bucketId);
                    }
                    ArrayList<ImageData> album = this.allAlbum.get(bucketId);
                    if (album == null) {
                        album = new ArrayList<>();
                    }
                    imageData.id = id;
                    imageData.orientation = orientation;
                    imageData.folderName = folderName;


                    album.add(imageData);
                    // Putting the same list back on every row is a no-op after the first put, but
                    // it also stores a list just created for a new bucket.
                    this.allAlbum.put(bucketId, album);


                }
            } while (query.moveToNext());
        }
        query.close();
    }

    public ArrayList<ImageData> getSelectedImages() {
        return selectedImages;
    }

    /**
     * The same ImageData may be added more than once; imageCount counts how many times it is in
     * the list.
     */
    public void addSelectedImage(ImageData image) {
        selectedImages.add(image);
        image.imageCount++;


    }

    public void setSelectedFolderId(String id) {
        this.selectedFolderId = id;
    }
}
