/*
 * Lists filter images as thumbnails; a tap decodes the chosen drawable resource and shows it in
 * the editor's shared filter image view. Every row shows the same base bitmap from Constant behind
 * its own filter image, which Glide loads from the resource id. After a selection,
 * notifyDataSetChanged rebinds the whole list, and that reapplies the base bitmap and the filter
 * images to each visible row.
 */
package com.app.squarevidpiceditor.PhotoSquare.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.PhotoSquare.activity.EditImageActivity;
import com.app.squarevidpiceditor.PhotoSquare.utils.Constant;
import com.app.squarevidpiceditor.R;
import com.bumptech.glide.Glide;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.MyHolder> {
    Context context;
    Drawable df;
    int[] filterImages;
    Bitmap bitmap;



    public EffectAdapter(Context context, int[] filterImages) {
        this.context = context;
        this.filterImages = filterImages;
    }

    
    public EffectAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mirror_item_list, viewGroup, false);
        return new EffectAdapter.MyHolder(inflate);
    }


    public void onBindViewHolder(@NonNull final EffectAdapter.MyHolder myHolder, final int i) {

        // Every row gets the same Constant.bitmap as its thumbnail; only the filter image over it
        // changes with the position.
        myHolder.thumbimage.setImageBitmap(Constant.bitmap);
        Glide.with(context).load(filterImages[i]).into(myHolder.image);
        myHolder.rootview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Sets the row image to the resource Glide already loaded for it, so the row looks
                // the same after the tap.
                myHolder.image.setImageResource(filterImages[i]);
                // Decodes the full resource into a new Bitmap on the click thread, then sets it on
                // the static filterImgView, which replaces any filter shown before.
                Bitmap b = BitmapFactory.decodeResource(context.getResources(),filterImages[i]);
                EditImageActivity.filterImgView.setImageBitmap(b);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * One row per resource id, so an empty array shows no rows.
     */
    public int getItemCount() {
        return filterImages.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootview;
        public ImageView image;
        public ImageView thumbimage;
        public MyHolder(View view) {
            super(view);
            rootview = view.findViewById(R.id.rootview);
            image = view.findViewById(R.id.image);
            thumbimage = view.findViewById(R.id.thumbnail_view);
        }
    }
}
