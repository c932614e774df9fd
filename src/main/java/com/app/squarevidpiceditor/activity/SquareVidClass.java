/*
 * Plays a chosen video in a square frame as wide as the screen's shorter side, with a blurred copy
 * of the current frame as the background and a seek bar that sets the blur strength. On create it
 * reads the frame size. A video wider than 720 and at least 720 high is transcoded by FFmpeg to a
 * half-size temp file in app storage, and a temp file from an earlier run is reused as it is. Save
 * pauses playback, then waits for the transcode, a 5 s timer or nothing, depending on the ffmpg,
 * sucessvid and fileexist flags. It then sets Constant.IdentifyActivity and calls showFullscreen,
 * and the broadcast receiver later starts SquareVidSaveClass with the source path, temp path, name
 * and blur radius. Back keeps a finished temp file but kills an unfinished transcode and deletes
 * its output.
 */
package com.app.squarevidpiceditor.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.app.squarevidpiceditor.ads.adsnew.BaseActivity;
import com.app.squarevidpiceditor.ads.adsnew.Utils_App;
import com.app.squarevidpiceditor.scalablevideoview.BlurBuilder;
import com.app.squarevidpiceditor.scalablevideoview.ScalableVideoView;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SquareVidClass extends BaseActivity implements MediaPlayer.OnErrorListener {

    private static final  String TAG= "SquareVidClass";
    /**
     * Shared instance from FFmpeg.getInstance; onCreate loads its binary before AsyncCaller can
     * run a command on it.
     */
    FFmpeg ffmpeg;
    SeekBar blurSeekBar;
    LinearLayout.LayoutParams prm;
    FrameLayout frmVidViewLayout;
    /**
     * progressDialog covers a running transcode after Save; progress_temp covers the fixed 5 s
     * wait when no transcode was started.
     */
    ProgressDialog progressDialog,progress_temp;
    ImageView img_play, img_pause, back;
    public ScalableVideoView videoViewDialog;
    MediaPlayer mplayer;
    RelativeLayout savevideo;
    SeekBar seekbar;
    /**
     * Goes to BlurBuilder.blur and to the save screen. It stays 20 until blurSeekBar moves; the
     * delayed post in displaySelectedVideo sets the bar to 10, which makes it 10 through
     * onProgressChanged when that changes the bar's value.
     */
    public int BLUR_RADIUS = 20;
    /**
     * outputtemp is the path the save screen gets as "videotemp". It starts as the temp file path
     * and is replaced by videopath when the transcode fails or the Save wait finds no temp file.
     */
    String videoname, videopath, outputvideo,outputtemp,blurradius,parenvideofolder;
    TextView textvideoname;
    /**
     * mVideoWidth and mVideoHeight come from the first decoded frame and are 0 if it can't be
     * read; videowidth and videoheight are set only when a transcode starts.
     */
    int mVideoWidth,mVideoHeight,orientation,videowidth,videoheight;
    /**
     * savebuttonclicked lets the transcode callbacks finish a save that began while they ran;
     * fileexist records whether the temp file already existed in onCreate.
     */
    boolean savebuttonclicked=false,fileexist=false;
    /**
     * Registered in onCreate for the package name plus ".VideoSquaresaveclick_event" and
     * unregistered in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {

                // The marker is set only by this screen's save paths, so other broadcasts on this
                // action start nothing. Clearing it afterwards keeps a repeated broadcast from
                // opening a second save screen.
                if (Constant.IdentifyActivity.equals("VideoSquaresaveclick")) {
                    Intent saveIntent = new Intent(SquareVidClass.this, SquareVidSaveClass.class);
                    saveIntent.putExtra("video", videopath);
                    saveIntent.putExtra("videotemp", outputtemp);
                    saveIntent.putExtra("videoname", videoname);
                    saveIntent.putExtra("blurradius", BLUR_RADIUS);
                    startActivity(saveIntent);
                    Constant.IdentifyActivity = "";
                }
            }
        }
    };
    /**
     * ffmpg is set on the worker thread when a transcode starts. sucessvid means it finished
     * before Save was pressed. checkbackpress means a transcode succeeded, so back keeps the file.
     */
    boolean ffmpg=false,sucessvid=false,checkbackpress=false;

        /**
         * Strips only the last dot suffix, e.g. "clip.v2.mp4" becomes "clip.v2". Null or empty
         * input comes back unchanged.
         */
        public static String removeExtension(String s) {

            // Remove the extension.
            if (s != null && s.length() > 0) {
                // A name that is only a suffix loses everything: ".mp4" has its dot at index 0 and
                // becomes "".
                if (s.contains(".")) {
                    s = s.substring(0, s.lastIndexOf('.'));
                }
            }

            return s;
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_square);
        // Runs after setContentView, so the layout already exists when the window goes fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressDialog = new ProgressDialog(this);
        progress_temp = new ProgressDialog(this);
        ffmpeg = FFmpeg.getInstance(this);
        // A failed load is only logged; the execute that comes later is then left to report
        // through the handler's onFailure.
        loadFFMpegBinary();
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".VideoSquaresaveclick_event"));
        final LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // The native ad loads only with a connection and when HomePhotoVideoClass has already
        // created its shared adsClass.
        if (Ads_View_ClassJava.isConnected(SquareVidClass.this) && HomePhotoVideoClass.adsClass != null) {
            HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(adsLayout);
        }
        savevideo = findViewById(R.id.savevideo);
        img_pause = findViewById(R.id.img_pause);
        back = findViewById(R.id.back);
        textvideoname = findViewById(R.id.textvideoname);
        img_play = findViewById(R.id.img_play);
        videoViewDialog = findViewById(R.id.addcutsvideoview);
        frmVidViewLayout = findViewById(R.id.frmLayout);
        blurSeekBar = findViewById(R.id.blurSeekValue);
        seekbar = findViewById(R.id.seekbar);
        // Makes the frame square at the shorter screen side; a 1080x2340 display gives 1080x1080.
        prm = (LinearLayout.LayoutParams) frmVidViewLayout.getLayoutParams();
        prm.width = getDimension();
        prm.height = getDimension();
        frmVidViewLayout.setLayoutParams(prm);
        videopath = getIntent().getStringExtra("video");
        videoname = getIntent().getStringExtra("videoname");
        if (videoname != null) {
            textvideoname.setText(videoname);
        }
        // The rate dialog shows only if the first app-settings entry has a show_rate value of 1 or
        // more and the "isRated" pref is still 0.
        if (Utils_App.appManageArrayList != null && Utils_App.appManageArrayList.size() > 0 && Utils_App.appManageArrayList.get(0).getFlags() != null
                && Utils_App.appManageArrayList.get(0).getFlags().getShow_rate() != null && Utils_App.appManageArrayList.get(0).getFlags().getShow_rate().getValue() >= 1
                && viraniPrefUtils.getInt("isRated", 0) == 0) {
            rateDialog();
        }
        File file=new File(videopath);
        // Each call opens its own retriever and decodes a frame. A 0 result for either side keeps
        // doInBackground from transcoding.
        mVideoWidth=getVideoWidthOrHeight(file,"width");
        mVideoHeight=getVideoWidthOrHeight(file,"height");
        Log.e(TAG, "onCreate_height: "+mVideoHeight );
        Log.e(TAG, "onCreate_width: "+mVideoWidth );

        // Putting the folder name first keeps equal file names from different folders apart:
        // folder "Camera" and name "clip.mp4" give "Cameraclip_temppsquare.mp4".
        String parentvideopath=new File(videopath).getParent();
        parenvideofolder=new File(parentvideopath).getName();
        String baseName=removeExtension(videoname);
        Log.e(TAG, "onCreatestt: "+baseName );
        // The leading dot keeps the folder hidden from most file listings; GetFileDir picks
        // external or internal app storage.
        File tempDir = new File(GetFileDir(getApplicationContext()).getPath() + File.separator + ".NSquareVideoTemp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        outputtemp=tempDir.getPath()+"/"+parenvideofolder+baseName+"_temppsquare"+".mp4";
        File tempFile=new File(outputtemp);
        // The existing file is reused without a check of its contents. No transcode starts, so
        // ffmpg stays false and Save takes the 5 s wait path.
        if (tempFile.exists()){
            fileexist=true;
            outputtemp=tempFile.getAbsolutePath();
            Log.e(TAG, "onCreate_ifexist: "+outputtemp );
        }
        else {
            fileexist=false;
            Log.e(TAG, "onCreate_ifnotexist: "+outputtemp );
            // The transcode decision and the execute call run off the main thread; FFmpeg reports
            // back through executeBinaryResponseHandler.
            new AsyncCaller().execute();
        }

        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                Log.e(TAG, "onStopTrackingTouchblur: "+progress );
                // Progress 0 sets the radius to 1 but doesn't redraw, so the background keeps its
                // last blur until the next tick or seek.
                if (progress > 0) {
                    BLUR_RADIUS = progress;
                    setBlurBg();
                } else {
                    BLUR_RADIUS = 1;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e(TAG, "onStopTrackingTouch: progresschanged" );
                // Seeks only on user drags. The progress set by onEveryTick has fromUser false,
                // so it doesn't seek the video back onto itself.
                if (fromUser) {
                    // Progress is in milliseconds, since displaySelectedVideo sets the bar's max
                    // to the duration.
                    videoViewDialog.seekTo(progress);
                    setBlurBg();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch: onstart" );
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch: onstop" );
            }
        });

        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_play.setVisibility(View.GONE);
                img_pause.setVisibility(View.VISIBLE);
                videoViewDialog.start();
                // Starts the tick loop. It stops itself once the video isn't playing, so pause
                // ends it without a removeCallbacks call.
                seekbar.postDelayed(onEveryTick, 1);
            }
        });


        img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_play.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);
                videoViewDialog.pause();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        savevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pausing first keeps the tick loop and blur redraws from running under the
                // dialogs.
                videoViewDialog.pause();
                img_play.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);
                savebuttonclicked=true;
                Log.e(TAG, "onCreate_ffmpgboolean: "+ffmpg );
                Log.e(TAG, "onCreate_ffmpgsuceesboolean: "+sucessvid );
                // Save has three paths. If the transcode already finished, it goes straight to the
                // ad and handoff. If one is running, it shows the progress dialog and onSuccess (or
                // onFailure, with the source) continues because savebuttonclicked is set.
                // Otherwise it waits 5 s and proceeds.
                if (sucessvid==false) {
                    if (ffmpg ==true) {
                        if (progressDialog != null)
                            progressDialog.show();
                    }
                    else {
                        // A 5000 ms timer with 1000 ms ticks calls onTick about every second. Each
                        // tick shows the same dialog again, and onFinish picks the path to hand
                        // on.
                        new CountDownTimer(5000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                progress_temp.show();
                                progress_temp.setMessage("Please wait , it may take time...");
                                progress_temp.setCanceledOnTouchOutside(false);
                            }
                            public void onFinish() {
                                progress_temp.dismiss();
                                // A temp file reused from an earlier run is handed on as it is;
                                // with no temp file, the source path takes its place.
                                if (fileexist==true){
                                    Constant.IdentifyActivity = "VideoSquaresaveclick";
                                    Ads_View_ClassJava.showFullscreen(SquareVidClass.this);
                                }else {
                                    outputtemp=videopath;
                                    Constant.IdentifyActivity = "VideoSquaresaveclick";
                                    Ads_View_ClassJava.showFullscreen(SquareVidClass.this);
                                }
                            }
                        }.start();
                    }
                } else {
                    Constant.IdentifyActivity = "VideoSquaresaveclick";
                    Ads_View_ClassJava.showFullscreen(SquareVidClass.this);
                }
            }
        });
    }

    /**
     * The binary must be loaded before execute can run a command; an unsupported device is only
     * logged.
     */
    private void loadFFMpegBinary() {
        try {
            ffmpeg.loadBinary(new loadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            Log.e("FFmpegActivity", "loadFFMpegBinary: " + e);
        }
    }

    /**
     * Only doInBackground does work; onPreExecute and onPostExecute just call super.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {

        ProgressDialog pdLoading = new ProgressDialog(SquareVidClass.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Half-size transcode only when width > 720 and height >= 720. For example, 1920x1080
            // becomes 960x540, while 720x1280 is left alone because its width isn't above 720.
            if (mVideoWidth > 720 && mVideoHeight >= 720){
                ffmpg=true;
                videowidth=mVideoWidth/2;
                videoheight=mVideoHeight/2;
                // -y overwrites a leftover temp file; the output is half size at 25 fps with a
                // fixed 5000k video rate, and the audio is re-sampled to 22050 Hz, 2 channels,
                // 48000 bit rate.
                String[] cmd = {"-y", "-i",videopath, "-vf", "scale="+videowidth+":"+videoheight, "-r", "25", "-b:v","5000k","-minrate","5000k","-maxrate","5000k", "-vcodec", "mpeg4",  "-ab", "48000", "-ac",  "2",  "-ar", "22050", "-c:v", "libx264", "-preset", "ultrafast",outputtemp };
                execFFmpegBinary(cmd);
            }else {
                ffmpg=false;
            }
            Log.e(TAG, "onCreate_heightre: "+videoheight );
            Log.e(TAG, "onCreate_widthre: "+videowidth );
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Reads the size from a decoded frame rather than from metadata. Any argument other than
     * "width" gives the height, and every failure, including a null frame through the
     * RuntimeException catch, gives 0.
     */
    public int getVideoWidthOrHeight(File file, String widthOrHeight) {
        MediaMetadataRetriever retriever = null;
        FileInputStream inputStream = null;
        int size;
        try {
            retriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(file.getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());
            Bitmap bitmap = retriever.getFrameAtTime();
            if (widthOrHeight.equals("width")) {
                size = bitmap.getWidth();
            } else {
                size = bitmap.getHeight();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            size = 0;
        } catch ( IOException e) {
            e.printStackTrace();
            size = 0;
        } catch ( RuntimeException e) {
            e.printStackTrace();
            size = 0;
        } finally {
            // Retriever and stream are closed on every path, even when a catch has already set
            // size to 0.
            if (retriever != null) {
                // release() declares IOException from API 29 on.
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

    /**
     * Holds the command only to log it in onStart and onFinish.
     */
    class executeBinaryResponseHandler extends ExecuteBinaryResponseHandler {
        final String[] command;
        executeBinaryResponseHandler(String[] cmd) {
            command = cmd;
        }
        @Override
        public void onFailure(String s) {
            Log.e("FFmpegActivity", "Failure ffmpegCommand : _ffmpeg " + s);
            progressDialog.dismiss();
            // Without the half-size copy, Save hands the source on, as for a small video; the
            // broken copy goes, so no later visit takes it up. A kill from back finished the
            // screen first, and hands nothing on.
            new File(outputtemp).delete();
            ffmpg = false;
            outputtemp = videopath;
            if (savebuttonclicked && !isFinishing()) {
                Constant.IdentifyActivity = "VideoSquaresaveclick";
                Ads_View_ClassJava.showFullscreen(SquareVidClass.this);
            }
        }
        @Override
        public void onProgress(String s) {
            // Every progress line resets the message, but the dialog becomes visible only when
            // Save shows it.
            progressDialog.setMessage("Please wait , it may take time...");
            progressDialog.setCanceledOnTouchOutside(false);
            Log.e("FFmpegActivity", "Progress ffmpegCommand : _ffmpeg " + s);
        }

        @Override
        public void onSuccess(String s) {
            progressDialog.dismiss();
            // With a finished temp file, back leaves it in place for the next visit to reuse.
            checkbackpress=true;
            // A Save that is waiting continues now. Otherwise sucessvid lets the next Save skip
            // both the dialog and the timer.
            if (savebuttonclicked==true) {
                sucessvid=false;
                Constant.IdentifyActivity = "VideoSquaresaveclick";
                Ads_View_ClassJava.showFullscreen(SquareVidClass.this);
            }else {
                sucessvid=true;
            }
            Log.e("FFmpegActivity", "Succes " + s);
        }
        @Override
        public void onStart() {
            Log.d("FFmpegActivity", "Started ffmpegCommand : _ffmpeg " + command);
        }
        @Override
        public void onFinish() {
            Log.d("FFmpegActivity", "Finished ffmpegCommand : _ffmpeg " + command);
        }
    }

    /**
     * If another command is already running, execute throws and the exception is dropped, so this
     * command sends no callbacks.
     */
    private void execFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new executeBinaryResponseHandler(command));
        }catch (FFmpegCommandAlreadyRunningException e){}
    }

    /**
     * Only load failure is handled, and only by logging; success needs no action here.
     */
    class loadBinaryResponseHandler extends LoadBinaryResponseHandler {
        @Override
        public void onFailure() {
            Log.e("FFmpegActivity", "onFailure: ");
        }
    }

    /**
     * Uses the app's external files folder when storage is mounted, else internal app storage;
     * neither needs a storage permission.
     */
    public static File GetFileDir(Context context) {
        String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            return context.getExternalFilesDir(null);
        } else {
            return context.getFilesDir();
        }
    }

    /**
     * Returns the smaller of the display's width and height in pixels, so the frame fits in either
     * orientation.
     */
    private int getDimension() {

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        if (width > height) {
            return height;
        } else {
            return width;
        }
    }

    /**
     * Blurs the frame the video view shows right now. When it has no bitmap yet, such as before
     * the first frame, nothing changes.
     */
    public void setBlurBg() {

        Bitmap bitmap = videoViewDialog.getBitmap();
        if (bitmap != null) {
            frmVidViewLayout.setBackground(new BitmapDrawable(BlurBuilder.blur(SquareVidClass.this, bitmap, BLUR_RADIUS)));
            frmVidViewLayout.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        // Stopping first keeps the video from playing while the screen closes.
        if (videoViewDialog.isPlaying()){
            videoViewDialog.stop();
        }
        Log.e(TAG, "onBackPressed: "+checkbackpress );
        if (checkbackpress){
            Log.e(TAG, "onBackPressed: if" );
            super.onBackPressed();
        }else {

            // Until then, back kills any running ffmpeg command and deletes the temp file,
            // including one reused from an earlier run, but never the source that Save may have
            // handed on in its place.
            if (ffmpeg.isFFmpegCommandRunning()){
                ffmpeg.killRunningProcesses();
                Log.e(TAG, "onBackPressed: else" );
            }

            // outputtemp equals videopath after a failure or the no-file Save path, so the
            // equality check keeps the user's source video.
            File  file = new File(outputtemp);
            if (file.exists() && !outputtemp.equals(videopath)) {
                file.delete();
            }
            super.onBackPressed();
        }
    }

    /**
     * Reposts itself after 1 ms while the video plays, refreshing the seek
     * bar and the blurred background each time.
     */
    private Runnable onEveryTick = new Runnable() {
        @Override
        public void run() {

            if (videoViewDialog != null) {

                if (seekbar != null) {
                    // Position and bar are both in milliseconds; setProgress here has fromUser
                    // false, so it doesn't seek.
                    seekbar.setProgress(videoViewDialog.getCurrentPosition());
                    setBlurBg();
                }

                if (videoViewDialog.isPlaying()) {
                    // A 1 ms delay means the loop runs about as often as the main thread allows
                    // while playing.
                    seekbar.postDelayed(onEveryTick, 1);

                }
            }
        }
    };

    /**
     * Called from every onResume, so returning from the save screen sets the source and prepares
     * again, then plays from the start.
     */
    private void displaySelectedVideo() {
        try {
            videoViewDialog.setDataSource(videopath);
            videoViewDialog.prepare(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    // Autoplay; the isPlaying check makes the play and pause icons match what
                    // actually happened.
                    videoViewDialog.start();
                    if (videoViewDialog.isPlaying()){
                        img_play.setVisibility(View.GONE);
                        img_pause.setVisibility(View.VISIBLE);
                    }else {
                        img_play.setVisibility(View.VISIBLE);
                        img_pause.setVisibility(View.GONE);
                    }
                    // Max in milliseconds, matching getCurrentPosition in onEveryTick and seekTo
                    // in the seek bar listener.
                    seekbar.setMax(videoViewDialog.getDuration());
                    seekbar.postDelayed(onEveryTick, 1);
                    // The 1 s delay gives the view time to render a frame before the first blur;
                    // setProgress(10) sets the radius through the listener.
                    new Handler().postDelayed(new Runnable() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void run() {
                            blurSeekBar.setProgress(10);
                            setBlurBg();
                        }
                    }, 1000);
                }
            });
            // Set after prepare is requested; errors during preparation before this line may reach
            // no listener.
            videoViewDialog.setOnErrorListener(SquareVidClass.this);
        } catch (Exception e) {
            Toast.makeText(SquareVidClass.this, "Video have some problem retry", Toast.LENGTH_LONG).show();
        }
        // Runs before preparation ends, so it usually finds no bitmap and does nothing; the
        // delayed post does the first real blur.
        setBlurBg();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(SquareVidClass.this, "Video have some problem retry", Toast.LENGTH_LONG).show();
        // Returning false tells MediaPlayer the error wasn't handled, so it then calls any
        // completion listener.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        displaySelectedVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also ends the tick loop, which reposts itself only while playing.
        if (videoViewDialog.isPlaying()) {
            videoViewDialog.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; the receiver stays active while the save screen
        // is on top.
        unregisterReceiver(broadcastReceiver);
    }
}
