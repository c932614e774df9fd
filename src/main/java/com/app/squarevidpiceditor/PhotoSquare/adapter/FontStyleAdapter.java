/*
 * Lists font files from the app's assets, each drawn in its own typeface. A tap makes that
 * typeface the editor's default font, marks the row as selected and asks the editor to add a text
 * sticker in the current shared text color. isSelectedPos holds the single highlighted row.
 * Binding colors that row with the theme color and every other row white. A selection calls
 * notifyDataSetChanged, so the old highlight is repainted white.
 */
package com.app.squarevidpiceditor.PhotoSquare.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.PhotoSquare.activity.EditImageActivity;
import com.app.squarevidpiceditor.PhotoSquare.listener.ItemClickListener;
import com.app.squarevidpiceditor.R;
import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;

public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.FontHolder> {

    /**
     * Sends both tap and long press to one listener with the adapter position; the long press
     * returns true, so it is consumed.
     */
    public class FontHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        public TextView font_item;
        private ItemClickListener clickListener;

        public FontHolder(View v) {
            super(v);
            font_item = v.findViewById(R.id.img_grid_item);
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
            this.clickListener.onClick(v, getPosition(), true);
            return true;
        }
    }
    private Typeface typeface;
    private Activity context;
    private EditImageActivity activity;
    ArrayList<String> fontName ;
    ArrayList<Integer> font;
    private ItemClickListener clickListener;
    private StickerView mstickerView;
    /**
     * As an int field it starts at 0, so the first row is highlighted until a tap or
     * setSelectedItem changes it.
     */
    int isSelectedPos;

    public FontStyleAdapter(EditImageActivity activity, ArrayList<String> fontNames, ArrayList<Integer> fonts, StickerView stickerView) {
        this.context = activity;
        this.fontName = fontNames;
        this.font = fonts;
        this.mstickerView = stickerView;
    }


    public FontStyleAdapter.FontHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mir_listitem_fontstyle, viewGroup, false);
        FontStyleAdapter.FontHolder mViewHolder = new FontStyleAdapter.FontHolder(inflate);
        this.activity = new EditImageActivity();
        return mViewHolder;
    }

    public void onBindViewHolder(@NonNull final FontStyleAdapter.FontHolder holder, final int i) {
        String name = fontName.get(i);

        // Removes the extension only when the last dot comes after the first character:
        // "Roboto.ttf" is shown as "Roboto", while ".hidden" or a name without a dot is shown as
        // it is.
        if (name != null && name.lastIndexOf(".") > 0) {
            // retrieve name upto the . index
            name = name.substring(0, name.lastIndexOf("."));
        }

        holder.font_item.setText(name);

        // Creates a typeface from the "font/" asset folder on every bind, using the full file name
        // with its extension, so scrolling loads the font again for each row that appears.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "font/" + this.fontName.get(i));
        holder.font_item.setTypeface(typeface);

        holder.setClickListener(new ItemClickListener() {
            // This i is the clicked position and hides the bind index, so the font that is picked
            // matches the row's current position.
            public void onClick(View view, int i, boolean isLongClick) {
                typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName.get(i));
                // Kept in a static field on EditImageActivity, so the choice outlives this adapter
                // and the editor can read it.
                EditImageActivity.defaultFont = typeface;


                isSelectedPos = i;
                // Rebinding every row moves the highlight: the new row turns the theme color and
                // the previous one goes white.
                notifyDataSetChanged();
                activity.addTextSticker(EditImageActivity.textcolor, context, mstickerView);
            }
        });
        // Only one position can equal isSelectedPos, so at most one row is highlighted.
        if (isSelectedPos == i) {
            holder.font_item.setTextColor(context.getResources().getColor(R.color.themecolor));
        } else {
            holder.font_item.setTextColor(context.getResources().getColor(R.color.white));

        }
    }

    @Override
    public int getItemCount() {
        return fontName.size();
    }


    public int getSelectedItem() {
        return isSelectedPos;
    }

    /**
     * Does not refresh the list; the caller must notify the adapter for the highlight to move.
     */
    public void setSelectedItem(int selectedItem) {
        this.isSelectedPos = selectedItem;
    }

}
