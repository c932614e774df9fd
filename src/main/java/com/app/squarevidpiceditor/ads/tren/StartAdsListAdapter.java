/*
 * Shows a grid of promoted apps. StartAdsMainList hands it a list of Trending_Apps through
 * setData. Each row inflates splash_trading_grid_row, shows the app name, and loads the icon with
 * Glide from Utils_App.halfUrl joined to the app's icon path. Tapping a row passes that app's id
 * and the hosting activity to ViraniPrefUtils.rateApp.
 */
package com.app.squarevidpiceditor.ads.tren;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.adsnew.Utils_App;
import com.app.squarevidpiceditor.ads.adsnew.ViraniPrefUtils;
import com.app.squarevidpiceditor.ads.exitnew.Trending_Apps;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StartAdsListAdapter extends RecyclerView.Adapter<StartAdsListAdapter.ViewHolder> {
    private static final String TAG = "AdsListAdapter";

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Starts as an empty list so getItemCount returns 0 before setData runs. setData may also
     * store null, which getItemCount treats as 0 as well.
     */
    private ArrayList<Trending_Apps> data = new ArrayList();

    public StartAdsListAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public void setData(ArrayList<Trending_Apps> data) {
        this.data = data;
        // The whole list is swapped at once, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_trading_grid_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Anything thrown while setting the title or starting the icon load is logged and dropped,
        // so the click listener below is still attached.
        try {
            // Concatenating with "" shows a null name as the text "null" instead of throwing.
            holder.txtAppTitle.setText("" + data.get(position).getApp_name());
            holder.txtAppTitle.setSelected(true);
            Glide.with(activity).load(Utils_App.halfUrl + data.get(position).getApp_icon()).into(holder.imgAppLogo);
        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: ");
        }

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, and data is read again when the
                // row is tapped.
                ViraniPrefUtils.rateApp(activity, data.get(position).getApp_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppLogo;
        TextView txtAppTitle;
        RelativeLayout main;
        LinearLayout rowbg;
        TextView txtadhint;

        ViewHolder(View itemView) {
            super(itemView);
            imgAppLogo = itemView.findViewById(R.id.imgAppLogo);
            txtAppTitle = itemView.findViewById(R.id.txtAppTitle);
            main = itemView.findViewById(R.id.main);
            rowbg = itemView.findViewById(R.id.rowbg);
            txtadhint = itemView.findViewById(R.id.txtadhint);
        }
    }
}
