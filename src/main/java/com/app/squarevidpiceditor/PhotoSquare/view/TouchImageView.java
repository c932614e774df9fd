/*
 * Lets the user move and zoom a picture with the fingers by editing one Matrix in place and
 * pushing it to the view after every change. fit resets that matrix to centre the whole picture
 * whenever a new drawable arrives or the view changes size, which discards any earlier pan and
 * zoom. Each touch goes first to the pinch detector, which scales about the pinch focus. It then
 * goes to the drag code, which moves the picture by the finger's travel since the last event
 * unless a pinch is under way.
 */
package com.app.squarevidpiceditor.PhotoSquare.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its picture fitted and centred; the user drags it with one finger and
 * pinches to zoom it. A new picture is fitted again.
 */
public class TouchImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is what makes setImageMatrix take effect. Any other type would let
        // the view place the picture itself.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale applies on top of the current pan and zoom, so pinches accumulate
                // while the focus point stays fixed on screen.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Re-fits on every new picture, discarding the current pan and zoom.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first real size arrives here, so a picture that was set before layout, when fit
        // returned early, gets fitted now.
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // The super constructor sets a drawable before this class's fields exist.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio. A 2000x1000 picture in a 500x500 view is scaled by 0.25
        // to 500x250 and moved down 125 pixels.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // While a pinch is under way, finger movement is left to the scale detector so the
                // picture is not dragged at the same time.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // Updated even during a pinch so a drag that follows starts from the current
                // finger position instead of jumping.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Claims every touch so the view keeps receiving the rest of the gesture.
        return true;
    }
}
