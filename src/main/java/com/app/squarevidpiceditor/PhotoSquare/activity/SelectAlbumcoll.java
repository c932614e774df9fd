/*
 * Lets the user pick an album, then a photo from it, and hands a prepared copy of that photo to
 * the image editor. One container, Linear_inflate, holds either the album list (albumAdapter) or
 * the image grid (albumImagesAdapter), and imageGridShown records which one is showing. Tapping an
 * image shows a spinner and starts bgProcess, which decodes the file, rotates it by its EXIF tag,
 * resizes it and stores it in the shared Constant.bitmap. On success it saves the path, sets the
 * ads marker and shows a fullscreen ad. The receiver registered in onCreate opens
 * EditImageActivity with that path when the matching broadcast arrives, and onDestroy unregisters
 * it.
 */
package com.app.squarevidpiceditor.PhotoSquare.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.PhotoSquare.adapter.AlbumAdapterById;
import com.app.squarevidpiceditor.PhotoSquare.adapter.ImageByAlbumAdapter;
import com.app.squarevidpiceditor.PhotoSquare.listener.OnItemClickListner;
import com.app.squarevidpiceditor.PhotoSquare.utils.ImageUtils;
import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.app.squarevidpiceditor.model.ImageData;

import java.io.IOException;

public class SelectAlbumcoll extends AppCompatActivity {

    /**
     * Intent extra key whose boolean value, defaulting to false, onCreate reads into
     * isSingleEditor.
     */
    public static final String Is_Single_Editor = "is_scrap_book";
    private static final String TAG = "SelectAlbumcoll";
    /**
     * Static, so a new adapter replaces it on each onCreate; orientationBasedUI sets its cell
     * size.
     */
    public static ImageByAlbumAdapter albumImagesAdapter;
    public static SelectAlbumcoll imageList;
    /**
     * Set to the running instance in onCreate.
     */
    public static SelectAlbumcoll selectAlbum;
    LinearLayout Linear_inflate;
    /**
     * Path of the last image that bgProcess prepared. It is set before the ad is shown, and the
     * receiver reads it to open the editor.
     */
    String ad_b_path;
    LinearLayout adsLayout;
    boolean isSingleEditor;
    ProgressDialog progressDialog;
    RecyclerView select_list;
    RelativeLayout selected_view;
    TextView toolbarTitle;
    Boolean imageGridShown = false;
    RecyclerView recyclerView;
    ImageView btnBack;
    private AlbumAdapterById albumAdapter;
    public boolean isFromPreview = false;
    /**
     * Acts only when the shared IdentifyActivity equals "SelectAlbumclick", which bgProcess sets
     * right before the fullscreen ad. Clearing the marker afterwards means a repeated broadcast
     * cannot open a second editor.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            if (intent != null && com.app.squarevidpiceditor.ads.Constant.IdentifyActivity.equals("SelectAlbumclick")) {
                Intent editorIntent = new Intent(SelectAlbumcoll.this, EditImageActivity.class);
                editorIntent.putExtra("defaulttext", "Double Tap To Edit");
                editorIntent.putExtra("path", ad_b_path);
                SelectAlbumcoll.this.startActivity(editorIntent);
                com.app.squarevidpiceditor.ads.Constant.IdentifyActivity = "";
            }
        }
    };
    /**
     * Target size passed to ImageUtils.resizeBitmap for every picked image.
     */
    int targetWidth = 720;
    int targetHeight = 720;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cll_activity_select_album);
        selectAlbum = this;
        // Only broadcasts whose action is the package name plus ".SelectAlbumclick_event" reach
        // the receiver. This registration must be matched by the unregisterReceiver call in
        // onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".SelectAlbumclick_event"));
        // Only the presence of the extra counts, not its value.
        isFromPreview = getIntent().hasExtra(com.app.squarevidpiceditor.PhotoSquare.utils.Constant.EXTRA_FROM_PREVIEW);
        albumAdapter = new AlbumAdapterById(this);
        // Created before orientationBasedUI runs, so that method's null check passes and the cell
        // size gets applied.
        albumImagesAdapter = new ImageByAlbumAdapter(this);
        orientationBasedUI(getResources().getConfiguration().orientation);
        if (getIntent() != null) {
            isSingleEditor = getIntent().getBooleanExtra(Is_Single_Editor, false);
        }
        albumImagesAdapter.setOnItemClickListner(new ImageClickListener());
        albumAdapter.setOnItemClickListner(new AlbumClickListener());
        // Must run after both adapters exist, because it attaches albumAdapter to the list.
        bindView();
        LinearLayout linearLayout = findViewById(R.id.adsLayout);

        // The native ad loads only when there is a connection and the shared ads object from
        // HomePhotoVideoClass has been created.
        if (Ads_View_ClassJava.isConnected(this)) {
            if (HomePhotoVideoClass.adsClass != null) {
                HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(linearLayout);
            }
        }

    }

    private void bindView() {
        btnBack = findViewById(R.id.btnBack);
        Linear_inflate = findViewById(R.id.album_view);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Select Album");
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The view is inflated with no parent and then added by hand. removeAllViews first keeps
        // exactly one child in the container.
        View inflate = layoutInflater.inflate(R.layout.cll_list_view, null);
        Linear_inflate.removeAllViews();
        Linear_inflate.addView(inflate);
        // Looked up on the activity, so it resolves only after the inflated list has been added
        // above.
        recyclerView = findViewById(R.id.image_albums);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(albumAdapter);
    }


    /**
     * Cell width is the screen width divided by the column count, using integer division. For
     * example, 1080 px wide in portrait gives 1080/3 = 360 px per cell, and 2340 px wide in
     * landscape gives 2340/5 = 468. Any orientation other than portrait gets 5 columns.
     */
    private void orientationBasedUI(int orientation) {
        final WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        if (albumImagesAdapter != null) {
            final int numColumns = orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5;
            albumImagesAdapter.setLayoutParams(metrics.widthPixels / numColumns);
        }
    }

    /**
     * Queries contentUri and reads the DATA column of the first row. It returns an empty string
     * when there is no content resolver or the query returns a null cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String result = "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Only the 90, 180 and 270 degree tags cause a rotation. Undefined, normal and flip values all
     * return the bitmap unchanged. If the EXIF data can't be read, the input bitmap is returned as
     * is.
     */
    public Bitmap rotatedExifBitmap(String imagePath, Bitmap bitmap) {
        String TAG = "ImageUtils";
        Log.d(TAG, "Load EXIF");
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "Failed to load EXIF");
            return bitmap;
        }
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateBitmap(bitmap, 180);
                Log.d(TAG, "Rotated 180 degrees");
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateBitmap(bitmap, 90);
                Log.d(TAG, "Rotated 90 degrees");
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateBitmap(bitmap, 270);
                Log.d(TAG, "Rotated 270 degrees");
                break;
            default:
                Log.d(TAG, "Rotated 0 degrees");
                break;
        }
        return bitmap;
    }


    /**
     * Returns a new bitmap. A 90 or 270 degree turn swaps width and height, so 4000x3000 becomes
     * 3000x4000. The true flag filters the result while it is transformed.
     */
    Bitmap rotateBitmap(Bitmap image, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Does nothing until an album has been opened, because selected_view stays null until the
     * image grid is inflated.
     */
    public void hideView() {

        if (selected_view != null) {
            selected_view.setVisibility(View.GONE);
        }
    }

    /**
     * imageGridShown is true while the image grid is shown. Back then rebuilds the album list instead of
     * leaving the screen.
     */
    public void onBackPressed() {
        if (imageGridShown) {
            toolbarTitle.setText("Select Album");
            // Rebuilds the album list the same way bindView does. recyclerView then points at the
            // new view, not the one that was removed.
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View inflate = layoutInflater.inflate(R.layout.cll_list_view, null);
            Linear_inflate.removeAllViews();
            Linear_inflate.addView(inflate);

            recyclerView = findViewById(R.id.image_albums);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(albumAdapter);
            imageGridShown = false;
        } else {
            super.onBackPressed();
            finish();
        }

    }

    /**
     * Replaces the album list with a grid of the album's images, 3 columns in portrait and 5 in
     * landscape. It sets imageGridShown so that back returns to the list.
     */
    class AlbumClickListener implements OnItemClickListner<Object> {
        public void onItemClick(View view, int position, ImageData imageData) {
            // Set before the layout swap, so a back press from now on returns to the album list.
            imageGridShown = true;
            toolbarTitle.setText("Select Photo");
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View inflate = layoutInflater.inflate(R.layout.cll_select_image, null);

            Linear_inflate.removeAllViews();
            Linear_inflate.addView(inflate);

            selected_view = inflate.findViewById(R.id.selected_view);
            select_list = inflate.findViewById(R.id.select_list);
            // As many columns as orientationBasedUI sized the cells for.
            select_list.setLayoutManager(new GridLayoutManager(getApplicationContext(),
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5));
            select_list.setItemAnimator(new DefaultItemAnimator());
            // The same albumImagesAdapter is reused each time an album opens. Its cell width was
            // fixed in onCreate for the orientation at that time.
            select_list.setAdapter(albumImagesAdapter);
        }
    }

    class ImageClickListener implements OnItemClickListner<Object> {
        public void onItemClick(View view, int position, ImageData imageData) {
            runOnUiThread(
                    new Runnable() {

                        public void run() {
                            // The dialog is shown before the task starts, so it covers all of the
                            // background work. Making it non-cancelable keeps it on screen until
                            // onPostExecute dismisses it.
                            progressDialog = new ProgressDialog(SelectAlbumcoll.this);
                            progressDialog.setMessage("Please Wait...");
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // Starts a new task for each tap, using the path of the tapped item.
                            new bgProcess(imageData.imagePath).execute();


                        }

                    });

        }
    }

    /**
     * Ignores its execute arguments and works only on the path given to the constructor. Its
     * result is null once the picture is ready, or the message for a file that doesn't decode.
     */
    public class bgProcess extends AsyncTask<String, Integer, String> {
        String path;

        public bgProcess(String path) {
            this.path = path;
        }

        protected String doInBackground(String... params) {

            // Rotates before resizing, so the resize works on the upright width and height. A file
            // that doesn't decode stays on the album and says so.
            Bitmap decoded = BitmapFactory.decodeFile(path);
            if (decoded == null) {
                return "This image can't be opened";
            }
            // May return a rotated copy, so everything after this line works on the upright image.
            Bitmap bitmap = rotatedExifBitmap(path, decoded);
            String TAG = "ImageUtils";
            Log.d(TAG, "Load EXIF");

            Log.e(SelectAlbumcoll.TAG, "doInBackgroundwid: " + bitmap.getWidth());
            Log.e(SelectAlbumcoll.TAG, "doInBackgroundhei: " + bitmap.getHeight());
            // Stored in the shared static Constant.bitmap, where TextEditorActivity later reads it
            // for its blurred background.
            com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap = ImageUtils.resizeBitmap(bitmap, targetWidth, targetHeight);
            Log.e(SelectAlbumcoll.TAG, "doInBackgroundwid: " + com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap.getWidth());
            Log.e(SelectAlbumcoll.TAG, "doInBackgroundhei: " + com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap.getHeight());


            return null;
        }

        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            // Dismissed on both outcomes, before the result is checked.
            progressDialog.dismiss();
            if (message != null) {
                Toast.makeText(SelectAlbumcoll.this, message, Toast.LENGTH_SHORT).show();
                return;
            }
            // The path and the marker are both set before the ad shows, so the receiver finds them
            // when the broadcast comes.
            ad_b_path = path;
            com.app.squarevidpiceditor.ads.Constant.IdentifyActivity = "SelectAlbumclick";
            Ads_View_ClassJava.showFullscreen(SelectAlbumcoll.this);
        }
    }
}
