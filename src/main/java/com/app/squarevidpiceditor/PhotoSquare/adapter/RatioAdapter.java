/*
 * Shows one row per ratio label in a RecyclerView and highlights a single selected row. A click
 * stores the row's position, reports it through the callback as null data, the position, empty
 * text and the activity, then rebinds every row. The rebind swaps the highlighted background onto
 * the new row. setItemClickCallback must be called before the first click, because the click
 * handler calls the callback directly.
 */
package com.app.squarevidpiceditor.PhotoSquare.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.PhotoSquare.listener.OnClickCallback;
import com.app.squarevidpiceditor.R;

import java.util.ArrayList;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.MyHolder> {

    Context context;
    Activity activity;
    String[] ratioText;
    /**
     * Position of the highlighted row; starting at 0 means the first ratio shows as selected
     * before any click.
     */
    private int isSelected = 0;
    private OnClickCallback<ArrayList<String>,Integer,String,Activity> mSingleCallback;

    /**
     * The label array is kept by reference, so its length sets the item count.
     */
    public RatioAdapter(Activity activity, String[] ratioText) {
        this.activity = activity;
        this.ratioText = ratioText;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while still taking layout
        // params from the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ratio_list_row, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound.
                isSelected = position;
                mSingleCallback.onClickCallBack(null,position,"",activity);
                // A full rebind is needed so the old row loses its highlight too; choosing 2 after
                // 0 redraws both rows.
                notifyDataSetChanged();
            }
        });

        // Both branches set the same text and colour; only the background drawable differs.
        if (isSelected == position) {
            holder.rootview.setBackground(activity.getResources().getDrawable(R.drawable.buttonshapech));
            holder.title.setText(ratioText[position]);
            holder.title.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.rootview.setBackground(activity.getResources().getDrawable(R.drawable.buttonshape));
            holder.title.setText(ratioText[position]);
            holder.title.setTextColor(activity.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return ratioText.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public FrameLayout rootview;
        TextView title;

        public MyHolder(View view) {
            super(view);
            rootview = view.findViewById(R.id.rootview);
            title = view.findViewById(R.id.title);
        }
    }
    /**
     * Accepts a raw OnClickCallback, which is stored unchecked in the typed field.
     */
    public void setItemClickCallback(OnClickCallback callback) {
        this.mSingleCallback = callback;
    }
}
