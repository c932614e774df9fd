/*
 * Holds one video's metadata as strings plus a selection flag, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the eight strings and then the flag. The Parcel
 * constructor reads them back in that exact order, so the two must change together. CREATOR is the
 * entry point Parcel uses to rebuild single instances and arrays.
 */
package com.app.squarevidpiceditor.foldervideo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoListModel implements Parcelable {

    /**
     * Travels in the parcel as a single byte: 1 for true, 0 for false.
     */
    public boolean isselected;
    /**
     * Size, duration and the per-bucket count are kept as text. The adaptor shows videoDuration
     * exactly as stored, and the activity compares videoFolder with the chosen folder name.
     */
    public String videoPath, videoThumbnail, videoName, videoSize, videoDuration, videoFolder, videoCountPerBucket,
            createdDate;


    public VideoListModel() {
    }

    /**
     * Reads the fields in writeToParcel's order. createdDate comes fourth, before videoSize, not
     * last as in the field declaration.
     */
    protected VideoListModel(Parcel in) {
        videoPath = in.readString();
        videoThumbnail = in.readString();
        videoName = in.readString();
        createdDate = in.readString();
        videoSize = in.readString();
        videoDuration = in.readString();
        videoCountPerBucket = in.readString();
        videoFolder = in.readString();
        // Any nonzero byte reads as true.
        isselected = in.readByte() != 0;
    }

    public static final Creator<VideoListModel> CREATOR = new Creator<VideoListModel>() {
        @Override
        public VideoListModel createFromParcel(Parcel in) {
            return new VideoListModel(in);
        }

        @Override
        public VideoListModel[] newArray(int size) {
            return new VideoListModel[size];
        }
    };

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoFolder() {
        return videoFolder;
    }

    public void setVideoFolder(String videoFolder) {
        this.videoFolder = videoFolder;
    }

    public String getVideoCountPerBucket() {
        return videoCountPerBucket;
    }

    public void setVideoCountPerBucket(String videoCountPerBucket) {
        this.videoCountPerBucket = videoCountPerBucket;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
        dest.writeString(videoThumbnail);
        dest.writeString(videoName);
        dest.writeString(createdDate);
        dest.writeString(videoSize);
        dest.writeString(videoDuration);
        dest.writeString(videoCountPerBucket);
        dest.writeString(videoFolder);
        dest.writeByte((byte) (isselected ? 1 : 0));
    }
}
