/*
 * Holds two MediatorLiveData objects that FolderActivity observes, one for folders and one for
 * videos. getAllFolder and getAllVideo attach the matching AppRepository LiveData as a source and
 * repost each value it emits. Because this is an AndroidViewModel, the data outlives the activity
 * across configuration changes.
 */
package com.app.squarevidpiceditor.foldervideo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.app.squarevidpiceditor.foldervideo.repository.AppRepository;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends AndroidViewModel {
    AppRepository appRepository;
    MediatorLiveData<List<VideoListModel>> mediatorVideoData;
    MediatorLiveData<List<FolderListObject>> mediatorVideoFolderData;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        mediatorVideoData = new MediatorLiveData<>();
        mediatorVideoFolderData = new MediatorLiveData<>();
        appRepository = new AppRepository(application);
    }

    public MediatorLiveData<List<VideoListModel>> getMediatorVideoData() {
        return mediatorVideoData;
    }


    public MediatorLiveData<List<FolderListObject>> getMediatorVideoFolderData() {
        return mediatorVideoFolderData;
    }


    public void getAllVideo() {
        try {
            // Same pattern as getAllFolder. The try/catch drops anything thrown while attaching,
            // including the exception MediatorLiveData raises when a source already added is added
            // again with a different observer.
            mediatorVideoData.addSource(appRepository.getVideo(), new Observer<List<VideoListModel>>() {
                @Override
                public void onChanged(@Nullable List<VideoListModel> videoListModels) {
                    // postValue can be called from any thread. When several values are posted
                    // before the main thread runs, only the last one reaches observers.
                    mediatorVideoData.postValue(videoListModels);
                }
            });
        } catch (Exception e) {

        }
    }

    public void getAllFolder() {
        try {
            mediatorVideoFolderData.addSource(appRepository.getFolderList(), new Observer<ArrayList<FolderListObject>>() {
                @Override
                public void onChanged(@Nullable ArrayList<FolderListObject> folderListObjects) {
                    mediatorVideoFolderData.postValue(folderListObjects);
                }
            });
        } catch (Exception e) {

        }
    }
}
