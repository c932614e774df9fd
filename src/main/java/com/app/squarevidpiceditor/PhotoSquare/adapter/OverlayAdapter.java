/*
 * Lists overlay images; a tap decodes the chosen resource and shows it in the editor's shared
 * overlay image view. Rows reuse the frame row layout, and Glide loads each preview. Binding any
 * row makes overlayImgView visible, and a tap replaces the overlay bitmap and then rebinds all
 * rows.
 */
package com.app.squarevidpiceditor.PhotoSquare.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.MyHolder> {
    Bitmap bitmap;
    private Context context;
    private int[] overlayImg;

    public OverlayAdapter(Context context, int[] overlayImg) {
        this.context = context;
        this.overlayImg = overlayImg;
    }

    
    public OverlayAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_item_list, viewGroup, false);
        return new OverlayAdapter.MyHolder(inflate);
    }


    public void onBindViewHolder(@NonNull final OverlayAdapter.MyHolder myHolder, final int i) {
        // Runs on every bind, so the overlay layer becomes visible once any row is shown, even
        // before a choice is made.
        EditImageActivity.overlayImgView.setVisibility(View.VISIBLE);
        Glide.with(context).load(overlayImg[i]).into(myHolder.image);
        myHolder.rootview.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                myHolder.image.setImageResource(overlayImg[i]);
                // Decoded at once on the click; the field is overwritten each time and holds only
                // the overlay chosen last.
                bitmap = BitmapFactory.decodeResource(context.getResources(), overlayImg[i]);
                EditImageActivity.overlayImgView.setImageBitmap(bitmap);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * One row per overlay resource id, so an empty array shows nothing.
     */
    public int getItemCount() {
        return overlayImg.length;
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
