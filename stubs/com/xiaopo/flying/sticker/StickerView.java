/* Replacement for the flying sticker library, which no registry serves. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers over its children. A finger on a sticker drags it; a quick second tap on it
 * is a double tap; the corner icons of the current sticker run their events (delete, zoom, flip).
 */
public class StickerView extends FrameLayout {
    private static final int CENTER = 1;
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Starts empty, so no corner icons appear until setIcons is called; the library's StickerView
     * sets up its default delete, zoom and flip icons itself.
     */
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;
    private boolean locked, constrained, showIcons = true, moved;
    private float downX, downY, lastUpX, lastUpY;
    private long lastUpTime;
    private Sticker lastUpSticker;

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2);
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, CENTER);
    }

    /**
     * Adds the sticker at the centre, shrunk to fit, and makes it the current one. Centre (1) is
     * the only placement.
     */
    public void addSticker(final Sticker sticker, int position) {
        stickers.add(sticker);
        handlingSticker = sticker;
        if (getWidth() > 0) {
            place(sticker);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    place(sticker);
                }
            });
        }
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void place(Sticker sticker) {
        float scale = Math.min(1f, 0.8f * Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        invalidate();
    }

    /**
     * Puts the sticker in the current one's place, keeping its position; false with none current.
     */
    public boolean replace(Sticker sticker) {
        int index = stickers.indexOf(handlingSticker);
        if (index < 0) {
            return false;
        }
        sticker.getMatrix().set(handlingSticker.getMatrix());
        stickers.set(index, sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the current sticker's border and icons until the next touch, so that a captured
     * picture holds the stickers alone. Safe from any thread.
     */
    public void removeicon() {
        showIcons = false;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showIcons && !locked && handlingSticker != null) {
            float[] c = handlingSticker.corners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                icon.getMatrix().setTranslate(c[icon.corner * 2] - icon.getWidth() / 2f, c[icon.corner * 2 + 1] - icon.getHeight() / 2f);
                icon.draw(canvas);
            }
        }
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (handlingSticker == null || !showIcons) {
            return null;
        }
        float[] c = handlingSticker.corners();
        for (BitmapStickerIcon icon : icons) {
            float dx = x - c[icon.corner * 2];
            float dy = y - c[icon.corner * 2 + 1];
            if (dx * dx + dy * dy <= icon.getWidth() * icon.getWidth()) {
                return icon;
            }
        }
        return null;
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = iconAt(x, y);
                showIcons = true;
                if (currentIcon == null) {
                    handlingSticker = stickerAt(x, y);
                    if (handlingSticker == null) {
                        invalidate();
                        return false;
                    }
                }
                downX = x;
                downY = y;
                moved = false;
                downMatrix.set(handlingSticker.getMatrix());
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (handlingSticker != null) {
                    moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postTranslate(x - downX, y - downY);
                    if (constrained) {
                        keepCentreInside(handlingSticker);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionUp(this, event);
                    }
                } else if (handlingSticker != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(handlingSticker);
                    } else if (handlingSticker == lastUpSticker && event.getEventTime() - lastUpTime <= ViewConfiguration.getDoubleTapTimeout()
                            && Math.hypot(x - lastUpX, y - lastUpY) <= ViewConfiguration.get(getContext()).getScaledDoubleTapSlop()) {
                        listener.onStickerDoubleTapped(handlingSticker);
                        lastUpSticker = null;
                        break;
                    } else {
                        listener.onStickerClicked(handlingSticker);
                    }
                    lastUpSticker = moved ? null : handlingSticker;
                    lastUpTime = event.getEventTime();
                    lastUpX = x;
                    lastUpY = y;
                }
                currentIcon = null;
                break;
            // Second-finger events land here and are ignored, so this stub has no two-finger zoom
            // or rotate, unlike the library's StickerView, which scales and turns the current
            // sticker with two fingers.
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void keepCentreInside(Sticker sticker) {
        float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.getMatrix().mapPoints(centre);
        float dx = Math.max(0, Math.min(getWidth(), centre[0])) - centre[0];
        float dy = Math.max(0, Math.min(getHeight(), centre[1])) - centre[1];
        sticker.getMatrix().postTranslate(dx, dy);
    }

    void removeCurrentSticker() {
        Sticker removed = handlingSticker;
        if (removed != null && stickers.remove(removed)) {
            handlingSticker = null;
            if (listener != null) {
                listener.onStickerDeleted(removed);
            }
        }
    }

    void flipCurrentSticker() {
        if (handlingSticker != null) {
            handlingSticker.getMatrix().preScale(-1, 1, handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
            if (listener != null) {
                listener.onStickerFlipped(handlingSticker);
            }
        }
    }

    /**
     * Scales and turns the current sticker about its centre by how the finger moved relative to
     * where it went down.
     */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        float[] centre = {handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f};
        downMatrix.mapPoints(centre);
        double downDistance = Math.hypot(downX - centre[0], downY - centre[1]);
        if (downDistance == 0) {
            return;
        }
        float scale = (float) (Math.hypot(event.getX() - centre[0], event.getY() - centre[1]) / downDistance);
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - centre[1], event.getX() - centre[0])
                - Math.atan2(downY - centre[1], downX - centre[0]));
        handlingSticker.getMatrix().set(downMatrix);
        handlingSticker.getMatrix().postScale(scale, scale, centre[0], centre[1]);
        handlingSticker.getMatrix().postRotate(degrees, centre[0], centre[1]);
    }

    void zoomFinished() {
        if (handlingSticker != null && listener != null) {
            listener.onStickerZoomFinished(handlingSticker);
        }
    }
}
