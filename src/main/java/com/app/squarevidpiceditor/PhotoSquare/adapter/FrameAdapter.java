/*
 * Lists frame images; a tap decodes the chosen drawable resource, shows it in the editor's shared
 * frame image view and makes img1 visible. Binding any row also makes frameImgView visible, so the
 * frame layer appears as soon as the list shows rows. Glide loads each row's preview. A click
 * decodes the full resource at once and then rebinds the whole list.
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

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyHolder> {
    Bitmap bitmap;
    private Context context;
    private Drawable df;
    private int[] frameImg;


    public FrameAdapter(Context context, int[] frameImg) {
        this.context = context;
        this.frameImg = frameImg;
    }


    
    public FrameAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_item_list, viewGroup, false);
        return new FrameAdapter.MyHolder(inflate);
    }


    public void onBindViewHolder(@NonNull final FrameAdapter.MyHolder myHolder, final int i) {
        // Runs on every bind, whether or not a frame has been chosen; with an empty array no row
        // binds, and the view keeps its current visibility.
        EditImageActivity.frameImgView.setVisibility(View.VISIBLE);
        Glide.with(context).load(frameImg[i]).into(myHolder.image);
        myHolder.rootview.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                EditImageActivity.img1.setVisibility(View.VISIBLE);
                myHolder.image.setImageResource(frameImg[i]);
                // The bitmap field is overwritten on each tap and holds the frame chosen last,
                // which is what goes into frameImgView.
                bitmap = BitmapFactory.decodeResource(context.getResources(), frameImg[i]);
                df = new BitmapDrawable(context.getResources(), bitmap);
                EditImageActivity.frameImgView.setImageBitmap(bitmap);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * One row per frame resource id.
     */
    public int getItemCount() {
        return frameImg.length;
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
