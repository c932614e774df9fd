/*
 * Generic four-argument click callback; RatioAdapter fills it with null, a position, empty text
 * and an activity.
 */
package com.app.squarevidpiceditor.PhotoSquare.listener;

public interface OnClickCallback<T,P,A,V> {

        public void onClickCallBack(T data,P position,A text,V activity);
}
