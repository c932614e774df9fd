/*
 * Binds each FolderListObject into an item_folder_list row showing the folder name and its count
 * text. A tap stores the whole list and the folder name in static Constant fields and sets the
 * FolderAdapterclick marker. It then asks Ads_View_ClassJava to show a full-screen ad.
 * FolderActivity's receiver reads those fields to open the video list.
 */
package com.app.squarevidpiceditor.foldervideo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;

import java.util.ArrayList;

public class FolderListAdaptor extends RecyclerView.Adapter<FolderListAdaptor.MyViewHolder> {
    /**
     * Held by reference. FolderActivity sorts this list before building the adapter, so rows
     * appear in that sorted order.
     */
    private ArrayList<FolderListObject> folderList;
    Activity context;

    public FolderListAdaptor(Activity context, ArrayList<FolderListObject> folderList) {
        this.folderList = folderList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_folder_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final String folderName = folderList.get(i).getFolderName();
        // The count is already a string and is shown unchanged.
        final String count = folderList.get(i).getCount();

        myViewHolder.title.setText(folderName);
        myViewHolder.itemcount.setText(count);
        myViewHolder.click_handler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These fields are set before the ad is shown so the receiver finds them when the
                // broadcast arrives. Tapping another folder before then overwrites them.
                Constant.ad_b_folderList = folderList;
                Constant.ad_b_folderstr = folderName;
                Constant.IdentifyActivity = "FolderAdapterclick";
                Ads_View_ClassJava.showFullscreen(context);

            }
        });

    }

    @Override
    public int getItemCount() {
        // folderList must be non-null; FolderActivity builds this adapter only with a
        // non-empty list.
        return folderList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView itemcount;
        LinearLayout cardContainer;
        LinearLayout click_handler;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
            itemcount = itemView.findViewById(R.id.itemcount);
            cardContainer = itemView.findViewById(R.id.cardContainer);
            click_handler = itemView.findViewById(R.id.click_handler);


        }
    }
}
