/*
 * Backs a grid of saved video paths: each cell shows a Glide-loaded thumbnail with share and
 * delete buttons, and tapping the thumbnail stores the path and the marker "Creationvideoadapter"
 * in Constant before calling Ads_View_ClassJava.showFullscreen. Rows are recycled through
 * ViewHolder, whose position field is rewritten on every bind, so the share and delete listeners,
 * attached once per row, act on the item currently shown. The path list is held by reference, so a
 * delete also removes the entry from the caller's list.
 */
package com.app.squarevidpiceditor.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.virani.socialshare.ViraniShare;

import java.io.File;
import java.util.ArrayList;

public class CreationvidAdapter extends BaseAdapter {
    LinearLayout linerlayoutsinglecard;
    Context context;
    SparseBooleanArray arraylist;
    ArrayList<String> arrayList = new ArrayList<>();
    private Activity activity;

    /**
     * paths is assigned as is, not copied, and VideoCreationFragment passes its static IMAGEALLARY
     * here, so the adapter and the fragment see the same removals.
     */
    public CreationvidAdapter(Context context, Activity activity, ArrayList<String> paths) {
        this.context = context;
        this.activity = activity;
        this.arrayList = paths;
        arraylist = new SparseBooleanArray(paths.size());
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Returns the index itself rather than the path, so the path can only be read from arrayList.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means there is no recycled row, so the layout is inflated and its share and
        // delete listeners are wired once; recycled rows get them back through the tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_gallaryvid, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.imgIcon = view.findViewById(R.id.imgIcon);
            viewHolder.delete = view.findViewById(R.id.imgDelete);
            viewHolder.share = view.findViewById(R.id.imgShare);
            viewHolder.share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Reads viewHolder.position at click time rather than i, because this listener
                    // stays on the row after it is rebound to another item.
                    ViraniShare.shareVideo(activity, arrayList.get(viewHolder.position));
                }
            });
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.cll_confomation_dialog);
                    dialog.setCanceledOnTouchOutside(true);
                    // Because this call comes last, the back key does not dismiss the dialog, so
                    // it closes through its two buttons.
                    dialog.setCancelable(false);

                    TextView text = dialog.findViewById(R.id.text);
                    text.setText(R.string.delete_confirm);

                    Button btnOk = dialog.findViewById(R.id.btnOk);
                    btnOk.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The File is built before the list entry is removed because the scan
                            // broadcast below still needs it. A file that is already gone is
                            // simply dropped from the list.
                            File fileDelete = new File(arrayList.get(viewHolder.position));
                            if (fileDelete.exists()) {
                                fileDelete.delete();
                            }
                            arrayList.remove(viewHolder.position);
                            // Asks the media scanner to rescan the deleted path, so the system
                            // media index stops listing it.
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(fileDelete)));
                            // Redraws the grid from the shortened list, so getCount drops by one.
                            notifyDataSetChanged();
                            dialog.dismiss();

                        }
                    });
                    Button btnCancel = dialog.findViewById(R.id.conformCancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Rebound on every call, including for recycled rows; the share and delete listeners
        // attached above depend on this.
        viewHolder.position = i;

        Glide.with(context).load(arrayList.get(i)).into(viewHolder.imgIcon);
        // Unlike share and delete, this listener is replaced on each bind and captures i directly.
        // The path and marker it stores are the values VideoCreationFragment's receiver checks
        // when its event broadcast arrives.
        viewHolder.imgIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Constant.ad_b_creationvideopath = arrayList.get(i);
                Constant.IdentifyActivity = "Creationvideoadapter";
                Ads_View_ClassJava.showFullscreen(activity);
            }
        });

        System.gc();

        return view;
    }

    static class ViewHolder {
        ImageView delete, share;
        RoundedImageView imgIcon;
        // position currently bound to this (possibly recycled) row
        int position;

    }
}
