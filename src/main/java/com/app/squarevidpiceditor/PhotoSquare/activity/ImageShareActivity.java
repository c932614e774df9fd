/*
 * Shows the finished edited picture and lets the user send it to other apps or save a copy on the
 * device. The bitmap and its file path are read from static fields of EditImageActivity, so that
 * screen must set them before this one opens. onCreate sets a full-screen layout, wires every
 * button in bindView, and loads a native ad only when the device is connected and the shared ads
 * object exists. Each share button hands the stored path to a ViraniShare call. The download
 * button encodes the bitmap into a new JPEG and uses a per-instance flag to refuse repeat saves.
 */
package com.app.squarevidpiceditor.PhotoSquare.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.app.squarevidpiceditor.PhotoSquare.utils.Glob;
import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.google.android.material.snackbar.Snackbar;
import com.virani.socialshare.ViraniShare;

import java.io.File;
import java.io.FileOutputStream;

public class ImageShareActivity extends AppCompatActivity {

    private static final String TAG = "ImageShareActivity";
    private ImageView finalimg, btnHome;
    private TextView toolbarTitle;
    private LinearLayout whatsappimg, twitterimg, facebookimg, instagramimg, dwldimg, shareimg;
    private ImageView icBack;
    /**
     * Zero until a save succeeds, then one. It belongs to this activity instance, so a newly
     * opened share screen can save the same picture again.
     */
    private int oneTimeSave = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the preview fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cll_activity_shareimg);
        bindView();
        LinearLayout adContainer = findViewById(R.id.adsLayout);
        // Both checks must pass. With no connection, or no static ads object from the home screen,
        // the ad container is left as the layout defines it.
        if (Ads_View_ClassJava.isConnected(this)) {
            if (HomePhotoVideoClass.adsClass != null) {
                HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(adContainer);

            }
        }

    }

    /**
     * Looks up every view, attaches the click handlers and finally shows the edited bitmap. It
     * relies on setContentView having run first, since findViewById would otherwise find none of
     * these views.
     */
    private void bindView() {
        icBack = findViewById(R.id.btnBack);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        btnHome = findViewById(R.id.btnHome);
        btnHome.setVisibility(View.VISIBLE);
        toolbarTitle.setText("Share");
        finalimg = findViewById(R.id.finalimg);
        whatsappimg = findViewById(R.id.whatsappimg);
        twitterimg = findViewById(R.id.twitterimg);
        facebookimg = findViewById(R.id.facebookimg);
        instagramimg = findViewById(R.id.instagramimg);
        dwldimg = findViewById(R.id.dwldimg);
        shareimg = findViewById(R.id.shareimg);

        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        whatsappimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the file path rather than the bitmap, so the share buttons send whatever
                // file EditImageActivity last stored in imagePath. The download button instead
                // encodes the bitmap again.
                ViraniShare.shareImageToWhatsaApp(ImageShareActivity.this, EditImageActivity.imagePath);

            }
        });
        dwldimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFile(v);
            }
        });
        twitterimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViraniShare.shareImageToTwitter(ImageShareActivity.this, EditImageActivity.imagePath);

            }
        });
        instagramimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniShare.shareImageToInstagram(ImageShareActivity.this, EditImageActivity.imagePath);

            }
        });
        facebookimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniShare.shareImageToFacebook(ImageShareActivity.this, EditImageActivity.imagePath);
            }
        });

        shareimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniShare.shareImage(ImageShareActivity.this, EditImageActivity.imagePath);
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ImageShareActivity.this, HomePhotoVideoClass.class);
                // Passes frommain as false. The finish() call below then removes this screen, so
                // pressing back on the home screen does not return here.
                i.putExtra("frommain", false);
                startActivity(i);
                finish();
            }
        });
        // Shows the in-memory bitmap. If EditImageActivity has not set it, the view is given null
        // and shows no image.
        finalimg.setImageBitmap(EditImageActivity.finalEditedBitmapImage);
    }

    private void saveFile(View v) {
        ProgressBar mProgressBar = new ProgressBar(this);
        mProgressBar.getIndeterminateDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        // Only the first tap on download that writes the file sets the flag, so later taps just
        // report that it is already saved; after a failed write the next tap tries again.
        if (oneTimeSave == 0) {
            if (saveImageToExternalStorage(EditImageActivity.finalEditedBitmapImage)) {
                oneTimeSave = 1;
                Snackbar.make(v, "File Saved", Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(v, "File Not Saved", Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(v, "File Already Saved", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Writes under the external storage root in a folder named by Glob.app_name, creating it if
     * needed. Returns whether the file was written.
     */
    private boolean saveImageToExternalStorage(Bitmap finalBitmap) {

        // Builds the folder path as text: the shared storage root, a slash, then the app name.
        String root = Environment.getExternalStorageDirectory().getPath();
        File dir = new File(root + "/" + Glob.app_name);
        if (!dir.exists())
            dir.mkdirs();

        // The suffix is the time in milliseconds, e.g. "PhtoSquareImage-1765982000000.jpg", so no
        // earlier picture is written over.
        String file_name = "/PhtoSquareImage-" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, file_name); // the File to save to

        // The try-with-resources closes the stream even when compress or flush throws. Any such
        // exception is printed and becomes a false result, so the caller shows "File Not Saved".
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Encodes as JPEG at quality 90 of 100, so the saved file is lossy and can differ
            // slightly from the preview.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Asks the media scanner to index the new file so gallery apps can list it. The scan
        // finishes after this method returns, and its callback only logs the path and the content
        // uri.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
        // True means the bytes were written. It does not wait for the scan to complete.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Only runs the default behaviour, which closes this screen. The toolbar back button also
        // goes through this method.
        super.onBackPressed();
    }
}
