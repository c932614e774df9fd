/*
 * Shows a folder's videos as grid cells with a thumbnail and a duration, and narrows them by a
 * name search. The constructor stores the full list and points the shared static display list at
 * it. getFilter replaces that display list with the matches, and getItemCount, onBindViewHolder
 * and the click handler all read from it. A tap records the tapped video's position, path and name
 * in static fields of Constant, sets a marker and shows a full-screen ad. VideolistActivity's
 * receiver reads those fields when the marker matches.
 */
package com.app.squarevidpiceditor.foldervideo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VideoListAdaptor extends RecyclerView.Adapter<VideoListAdaptor.MyViewHolder> implements Filterable {

    /**
     * Static, so every instance shares it. It holds the list currently on screen: the full list or
     * the latest filter matches.
     */
    public static ArrayList<VideoListModel> filtrablevideoListModels;
    /**
     * Unfiltered source that the filter always searches, so clearing the query brings back every
     * item.
     */
    public ArrayList<VideoListModel> videoListModels;
    HomeViewModel homeViewModel;
    public Activity context;

    @Override
    public Filter getFilter() {
        // Android runs performFiltering off the main thread and publishResults on it. An empty
        // query gives back the full list. Otherwise a row is kept when its name contains the
        // query, ignoring case, so "cat" keeps "My_Cat.mp4" but not "dog.mp4".
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                if (query.isEmpty()) {
                    filtrablevideoListModels = videoListModels;
                } else {
                    ArrayList<VideoListModel> filteredList = new ArrayList<>();
                    for (VideoListModel row : videoListModels) {
                        if (row.getVideoName().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    filtrablevideoListModels = filteredList;

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtrablevideoListModels;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filtrablevideoListModels = (ArrayList<VideoListModel>) filterResults.values;
                // Refreshes the whole list, since the matches can drop or add rows at any
                // position.
                notifyDataSetChanged();
            }
        };
    }

    public VideoListAdaptor(Activity context, ArrayList<VideoListModel> videoListModels, HomeViewModel homeViewModel) {
        this.videoListModels = videoListModels;
        filtrablevideoListModels = videoListModels;
        this.homeViewModel = homeViewModel;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView duration;
        RelativeLayout clickitemlayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbvideo);
            duration = itemView.findViewById(R.id.timeduration);
            clickitemlayout = itemView.findViewById(R.id.clickitemlayout);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectvideolist_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Position indexes the filtered list, not the full one, so it follows what the user sees.
        String video = filtrablevideoListModels.get(position).getVideoThumbnail();
        String time = filtrablevideoListModels.get(position).getVideoDuration();

        videoImage(holder.thumbnail, video);
        holder.duration.setText(time);

        holder.clickitemlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These fields pass the choice to VideolistActivity's broadcast receiver, which
                // acts only while IdentifyActivity equals this marker.
                Constant.ad_b_vidpos = position;
                Constant.ad_b_videopath = filtrablevideoListModels.get(position).videoPath;
                Constant.ad_b_videoname = filtrablevideoListModels.get(position).videoName;
                Constant.IdentifyActivity = "Videolistclick";
                Ads_View_ClassJava.showFullscreen(context);
            }
        });
    }

    public static void videoImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load("file://" + path).into(imageView);
    }


    @Override
    public int getItemCount() {
        return filtrablevideoListModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
