/*
 * Reports a click on a list item, passing the view, its position and its ImageData.
 */
package com.app.squarevidpiceditor.PhotoSquare.listener;

import android.view.View;

import com.app.squarevidpiceditor.model.ImageData;

public interface OnItemClickListner<T> {
    void onItemClick(View v, int pos,ImageData imageData);
}
