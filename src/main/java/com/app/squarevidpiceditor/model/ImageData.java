package com.app.squarevidpiceditor.model;

/**
 * One image of the media store, as ApplicationClass scans it.
 */
public class ImageData {
    public String imagePath;
    public int id;
    public int orientation;
    public String folderName;
    /**
     * How many times the image is in the current selection.
     */
    public int imageCount;
}
