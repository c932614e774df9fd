/*
 * A colour value for one swatch of the text colour list, plus whether that swatch is the selected
 * one. The two start as 0 and false until set.
 */
package com.app.squarevidpiceditor.PhotoSquare.model;

/**
 * One swatch of the text colour list.
 */
public class ColorModel {
    private int color;
    private boolean selected;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
