/*
 * Shows a grid of color swatches; tapping or long-pressing one makes that color the shared text
 * color and asks the editor to add a text sticker in it to the given sticker view. Each holder
 * sends both kinds of click to an ItemClickListener that is set while binding, passing the adapter
 * position. The listener therefore reads the color from the list at click time rather than at bind
 * time. The activity, list and sticker view come in through the constructor and are passed on to
 * the editor call unchanged.
 */
package com.app.squarevidpiceditor.PhotoSquare.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.PhotoSquare.activity.EditImageActivity;
import com.app.squarevidpiceditor.PhotoSquare.listener.ItemClickListener;
import com.app.squarevidpiceditor.PhotoSquare.model.ColorModel;
import com.app.squarevidpiceditor.PhotoSquare.view.CircleView;
import com.app.squarevidpiceditor.R;
import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;

public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ViewHolder> {
    protected Activity activity;

    /**
     * Sends taps and long presses to one listener, and the boolean tells them apart;
     * setClickListener has to run before the first click, because both handlers call the listener
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        public CircleView imageView;
        private ItemClickListener clickListener;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.image_view_image_select);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        public void onClick(View v) {
            this.clickListener.onClick(v, getPosition(), false);
        }

        public boolean onLongClick(View v) {
            // Returning true marks the long press as consumed, so a plain click does not also fire
            // after it.
            this.clickListener.onClick(v, getPosition(), true);
            return true;
        }
    }

    ArrayList<ColorModel> colorModelArrayList;
    private EditImageActivity imageEditor;
    private StickerView mstickerView;

    public ColorListAdapter(Activity activity, ArrayList<ColorModel> arrayList, StickerView stickerView) {
        this.activity = activity;
        this.colorModelArrayList = arrayList;
        this.mstickerView = stickerView;
        this.imageEditor = new EditImageActivity();
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.mir_color_gridrow, viewGroup, false);
        ViewHolder vh = new ViewHolder(inflate);
        this.imageEditor = new EditImageActivity();
        return vh;
    }

    public void onBindViewHolder(ViewHolder holder, int i) {
        // Binding only paints the swatch for index i; the listener below looks up the color again
        // by the clicked position.
        holder.imageView.setCircleColor(this.colorModelArrayList.get(i).getColor());
        ItemClickListener listener = new ItemClickListener() {
            public void onClick(View view, int position, boolean isLongClick) {
                // The color is written to a static field on EditImageActivity, so it stays the
                // text color after this adapter is gone; FontStyleAdapter passes the same field
                // when it adds a text sticker.
                EditImageActivity.textcolor = ColorListAdapter.this.colorModelArrayList.get(position).getColor();
                ColorListAdapter.this.imageEditor.addTextSticker(EditImageActivity.textcolor, ColorListAdapter.this.activity, ColorListAdapter.this.mstickerView);
            }
        };
        holder.setClickListener(listener);
    }

    /**
     * The count follows the list size, so an empty list shows no swatches.
     */
    public int getItemCount() {
        return this.colorModelArrayList.size();
    }
}
