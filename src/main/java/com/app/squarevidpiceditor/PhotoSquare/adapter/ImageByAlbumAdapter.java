/*
 * Shows the images of the album whose id ApplicationClass holds as the selected folder, as square
 * cells whose size is set from outside. A tapped image is added to the app-wide selection before
 * it is reported. The adapter keeps no list of its own: each bind and each count asks
 * ApplicationClass again through images(). After the selected folder changes, a
 * notifyDataSetChanged call is therefore enough to show the new album.
 */
package com.app.squarevidpiceditor.PhotoSquare.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.PhotoSquare.listener.OnItemClickListner;
import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.ApplicationClass;
import com.app.squarevidpiceditor.model.ImageData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The images of the selected album in square cells. A tap adds the image to the selection and
 * reports it.
 */
public class ImageByAlbumAdapter extends RecyclerView.Adapter<ImageByAlbumAdapter.Holder> {
    private final Activity activity;
    private OnItemClickListner<Object> listener;
    /**
     * Until setLayoutParams runs, cells take the parent's full width and height.
     */
    private int cellSize = ViewGroup.LayoutParams.MATCH_PARENT;

    public ImageByAlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListner(OnItemClickListner<Object> listener) {
        this.listener = listener;
    }

    /**
     * Width and height of each cell, in pixels.
     */
    public void setLayoutParams(int size) {
        cellSize = size;
        // Rebinds every cell so the visible ones pick up the new size, which onBindViewHolder
        // writes into each item's layout params.
        notifyDataSetChanged();
    }

    /**
     * Looked up fresh on every call, so both the count and the binds follow whichever folder is
     * selected at that moment.
     */
    private ArrayList<ImageData> images() {
        ApplicationClass app = ApplicationClass.getMyApplication();
        return app.getImageByAlbum(app.getSelectedFolderId());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final ImageData image = images().get(position);
        // Both sides get the same value, which keeps cells square. This edits the layout params
        // the inflated item already has.
        holder.itemView.getLayoutParams().width = cellSize;
        holder.itemView.getLayoutParams().height = cellSize;
        Glide.with(activity).load(image.imagePath).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, so the listener sees the
                // image already in it.
                ApplicationClass.getMyApplication().addSelectedImage(image);
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition(), image);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images().size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }
}
