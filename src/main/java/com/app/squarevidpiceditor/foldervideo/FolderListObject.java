/*
 * A Parcelable holder for a folder's name, its count text, and its videos. It lets a folder list
 * travel as an Intent extra, as FolderActivity's receiver does when opening VideolistActivity.
 */
package com.app.squarevidpiceditor.foldervideo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FolderListObject implements Parcelable {
    String folderName,count;
    ArrayList<VideoListModel>videoList;

    public FolderListObject(){}

    /**
     * The read order must match writeToParcel exactly: name, count, then the video list. Changing
     * one side alone makes the fields read wrongly.
     */
    protected FolderListObject(Parcel in) {
        folderName = in.readString();
        count = in.readString();
        // A null video list written by writeTypedList is read back as null.
        videoList = in.createTypedArrayList(VideoListModel.CREATOR);
    }

    public static final Creator<FolderListObject> CREATOR = new Creator<FolderListObject>() {
        @Override
        public FolderListObject createFromParcel(Parcel in) {
            return new FolderListObject(in);
        }

        @Override
        public FolderListObject[] newArray(int size) {
            return new FolderListObject[size];
        }
    };

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public ArrayList<VideoListModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<VideoListModel> videoList) {
        this.videoList = videoList;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderName);
        dest.writeString(count);
        dest.writeTypedList(videoList);
    }
}
