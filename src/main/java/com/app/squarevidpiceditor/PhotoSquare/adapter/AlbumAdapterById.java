/*
 * Lists the albums in ApplicationClass's getAllAlbum map, one row per key. Each row shows the
 * first image's folder name, the album's image count and a thumbnail of that first image. The keys
 * are copied once in the constructor, so row order is the map's key order at that moment, while
 * every bind reads the map again for that key's images. A tap stores the key as the selected
 * folder id on ApplicationClass before it passes the first image to the listener, so the listener
 * already sees the new selection.
 */
package com.app.squarevidpiceditor.PhotoSquare.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.PhotoSquare.listener.OnItemClickListner;
import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.ApplicationClass;
import com.app.squarevidpiceditor.model.ImageData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The albums ApplicationClass scanned: name, image count and first image. A tap makes the album
 * the selected folder and reports its first image.
 */
public class AlbumAdapterById extends RecyclerView.Adapter<AlbumAdapterById.Holder> {
    private final Activity activity;
    private final ArrayList<String> albumIds;
    private OnItemClickListner<Object> listener;

    public AlbumAdapterById(Activity activity) {
        this.activity = activity;
        // The key list is fixed here. Notifying the adapter later does not pick up albums added to
        // the map after construction.
        albumIds = new ArrayList<>(ApplicationClass.getMyApplication().getAllAlbum().keySet());
    }

    public void setOnItemClickListner(OnItemClickListner<Object> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final String albumId = albumIds.get(position);
        ArrayList<ImageData> images = ApplicationClass.getMyApplication().getAllAlbum().get(albumId);
        // Each album needs at least one image, because its first entry supplies the title and
        // thumbnail for the whole row.
        final ImageData first = images.get(0);
        holder.title.setText(first.folderName);
        holder.count.setText(String.valueOf(images.size()));
        Glide.with(activity).load(first.imagePath).into(holder.thumbnail);
        holder.clickHandler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the callback runs, so anything that reads getSelectedFolderId, such
                // as ImageByAlbumAdapter, sees this album by the time the listener acts.
                ApplicationClass.getMyApplication().setSelectedFolderId(albumId);
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // reflects moves since binding. The item passed is the album's first image,
                    // not its key.
                    listener.onItemClick(v, holder.getAdapterPosition(), first);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumIds.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title, count;
        final View clickHandler;

        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            title = view.findViewById(R.id.title);
            count = view.findViewById(R.id.itemcount);
            clickHandler = view.findViewById(R.id.click_handler);
        }
    }
}
