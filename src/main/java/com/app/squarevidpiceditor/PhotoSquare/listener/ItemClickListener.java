/*
 * Reports a click at a list position, with a flag that tells a long press from a plain click.
 */
package com.app.squarevidpiceditor.PhotoSquare.listener;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view, int position, boolean isLongClick);

}
