/*
 * Lists sticker images; a tap adds the chosen image as a new sticker on the editor's shared
 * sticker view. Glide loads each row's preview from a drawable resource id. A tap decodes the same
 * resource to a Bitmap, wraps it in a BitmapDrawable and hands it to the StickerView as a
 * DrawableSticker. Each tap adds another sticker, so tapping the same item twice gives two
 * stickers.
 */
package com.app.squarevidpiceditor.PhotoSquare.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.PhotoSquare.activity.EditImageActivity;
import com.app.squarevidpiceditor.R;
import com.bumptech.glide.Glide;
import com.xiaopo.flying.sticker.DrawableSticker;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.MyHolder> {
    Context context;
    Bitmap bitmap;
    Drawable df;
    int[] threedImages;


    public EmojiAdapter(Context context, int[] threedImages) {
        this.context = context;
        this.threedImages = threedImages;
    }


    
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mir_emoji_menu, viewGroup, false);
        return new MyHolder(inflate);
    }


    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int i) {

        Glide.with(context).load(threedImages[i]).into(myHolder.image);
        myHolder.rootview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                myHolder.image.setImageResource(threedImages[i]);
                // bitmap and df are adapter fields that each tap overwrites, so they only hold the
                // image chosen last.
                bitmap = BitmapFactory.decodeResource(context.getResources(),threedImages[i]);
                df = new BitmapDrawable(context.getResources(),bitmap);
                EditImageActivity.stickerViewImg.addSticker(new DrawableSticker(df), 1);
                // Rebinds every row, so Glide loads each visible preview again.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * One row per resource id in threedImages.
     */
    public int getItemCount() {
        return threedImages.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootview;
        public ImageView image;

        public MyHolder(View view) {
            super(view);
            rootview = view.findViewById(R.id.rootview);
            image = view.findViewById(R.id.image);
        }
    }
}
