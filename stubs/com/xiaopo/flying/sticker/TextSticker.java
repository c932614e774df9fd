/* Replacement for the flying sticker library, which no registry serves. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text drawn in a typeface, colour, alignment and style. Each style call applies to the typeface
 * last given to setTypeface, so setTypeface clears bold and italic. The layout is rebuilt only
 * after a change that alters the text's size, not on every draw.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Typeface typeface;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        paint.setTextSize(48 * context.getResources().getDisplayMetrics().density);
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return style(Typeface.NORMAL);
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    public Layout.Alignment getTextAlign() {
        return alignment;
    }

    public TextPaint getTextPaint() {
        return paint;
    }

    /**
     * Lays the text out again at the width of its longest line.
     */
    public TextSticker resizeText() {
        layout = null;
        return this;
    }

    public void boldText() {
        style(Typeface.BOLD);
    }

    public void italicText() {
        style(Typeface.ITALIC);
    }

    public void boldItalicText() {
        style(Typeface.BOLD_ITALIC);
    }

    private TextSticker style(int style) {
        paint.setTypeface(style == Typeface.NORMAL ? typeface : Typeface.create(typeface, style));
        layout = null;
        return this;
    }

    public void underLine() {
        paint.setUnderlineText(true);
    }

    public void removeUnderline() {
        paint.setUnderlineText(false);
    }

    private StaticLayout layout() {
        if (layout == null) {
            float width = 1;
            for (String line : text.split("\n")) {
                width = Math.max(width, paint.measureText(line));
            }
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) Math.ceil(width))
                    .setAlignment(alignment).build();
        }
        return layout;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        layout().draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return layout().getWidth();
    }

    @Override
    public int getHeight() {
        return layout().getHeight();
    }
}
