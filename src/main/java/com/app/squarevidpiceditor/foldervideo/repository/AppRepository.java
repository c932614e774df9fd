/*
 * Scans the media store for videos, newest first, and serves them through LiveData either as a
 * flat list or grouped by folder. Each getter starts a new thread on every call and returns at
 * once with the same LiveData object it always returns. That object receives the result later
 * through postValue, so observers get the new list on the main thread, and a second call just
 * posts a newer scan to them. groupByFolder is a static function over the flat list and is the
 * only step between the scan and the folder LiveData.
 */
package com.app.squarevidpiceditor.foldervideo.repository;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.squarevidpiceditor.foldervideo.FolderListObject;
import com.app.squarevidpiceditor.foldervideo.Utility;
import com.app.squarevidpiceditor.foldervideo.VideoListModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the media store's videos on a background thread. Each call posts a fresh scan into the
 * same LiveData it handed back before.
 */
public class AppRepository {
    private final Application application;
    private final MutableLiveData<ArrayList<FolderListObject>> folderList = new MutableLiveData<>();
    private final MutableLiveData<List<VideoListModel>> videoList = new MutableLiveData<>();

    public AppRepository(Application application) {
        this.application = application;
    }

    public LiveData<ArrayList<FolderListObject>> getFolderList() {
        // There is no lock or cancellation. Two calls close together run two scans, and whichever
        // posts last sets the value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // postValue is used because this runs off the main thread, where setValue would
                // throw.
                folderList.postValue(groupByFolder(queryVideos()));
            }
        }).start();
        // Returned before the scan finishes, so it holds the previous result, or none, until the
        // new one is posted.
        return folderList;
    }

    public LiveData<List<VideoListModel>> getVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                videoList.postValue(queryVideos());
            }
        }).start();
        return videoList;
    }

    /**
     * One entry per folder, in the order the folders first appear, each with its videos and their
     * count as text.
     */
    static ArrayList<FolderListObject> groupByFolder(List<VideoListModel> videos) {
        // LinkedHashMap keeps insertion order, so folders appear in the order of their first
        // video. With the date-descending query, the folder holding the newest video comes first.
        LinkedHashMap<String, FolderListObject> folders = new LinkedHashMap<>();
        for (VideoListModel video : videos) {
            // A null folder name forms its own group, since LinkedHashMap accepts a null key.
            FolderListObject folder = folders.get(video.videoFolder);
            if (folder == null) {
                folder = new FolderListObject();
                folder.setFolderName(video.videoFolder);
                folder.setVideoList(new ArrayList<VideoListModel>());
                folders.put(video.videoFolder, folder);
            }
            folder.getVideoList().add(video);
            // Rewritten after each add so the text count always equals the list size: folder A
            // with videos a1 and a2 ends with count "2".
            folder.setCount(String.valueOf(folder.getVideoList().size()));
        }
        return new ArrayList<>(folders.values());
    }

    private List<VideoListModel> queryVideos() {
        List<VideoListModel> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
        Cursor cursor = application.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // ContentResolver.query can return null; the caller then gets an empty list.
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            VideoListModel video = new VideoListModel();
            // Columns are read by index, so these reads must follow the projection order: 0 DATA,
            // 1 DISPLAY_NAME, 2 BUCKET_DISPLAY_NAME, 3 SIZE, 4 DURATION, 5 DATE_ADDED.
            video.videoPath = cursor.getString(0);
            // The file path also serves as the thumbnail source.
            video.videoThumbnail = video.videoPath;
            video.videoName = cursor.getString(1);
            video.videoFolder = cursor.getString(2);
            video.videoSize = Utility.convertVideoLength(String.valueOf(cursor.getLong(3)));
            video.videoDuration = Utility.convertDurationToFormat(cursor.getString(4));
            video.createdDate = Utility.timestampToDate(cursor.getLong(5));
            videos.add(video);
        }
        cursor.close();
        return videos;
    }
}
