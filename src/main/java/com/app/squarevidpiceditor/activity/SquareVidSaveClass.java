/*
 * Shows a square preview of the chosen video over a blurred copy of its current frame. Meanwhile
 * it re-encodes the temporary video, through the FFmpeg wrapper, into a 720x720 MP4 with the video
 * centred over a blurred background, saved in a folder on external storage. onCreate sizes the
 * preview, builds a path from the current time and starts AsyncCaller, which turns the incoming
 * blur radius into an FFmpeg divisor and submits the command. The response handler and the Save
 * button share a set of flags, so the outcome is the same whichever of the two finishes first, and
 * the share buttons read the result. onResume prepares the preview again each time, and
 * onBackPressed decides whether a running encode is killed, confirmed or left to finish.
 */
package com.app.squarevidpiceditor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.app.squarevidpiceditor.scalablevideoview.BlurBuilder;
import com.app.squarevidpiceditor.scalablevideoview.ScalableVideoView;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.virani.socialshare.ViraniShare;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SquareVidSaveClass extends AppCompatActivity implements MediaPlayer.OnErrorListener {
    String videoname;
    private static final String TAG = "SquareVidClass";
    /**
     * videopath feeds the preview and the size probe, videotemppath is the FFmpeg input, and
     * outputvideo is the encoded file. outputvideo is set in onCreate before AsyncCaller runs, and
     * the share buttons and the back-press cleanup read it.
     */
    String videopath, outputvideo, outputtemp, videotemppath;
    TextView textvideoname;
    public ScalableVideoView videoViewDialog;
    FFmpeg ffmpeg;
    MediaPlayer mplayer;
    ImageView img_play, img_pause;
    SeekBar seekbar;
    FrameLayout frmVidViewLayout;
    LinearLayout.LayoutParams prm;

    RelativeLayout savevideo, rel_whatsapp, rel_twitter, rel_insta, rel_facebook, rel_moreshare;
    /**
     * Gate for the share buttons. It is set by onSuccess when Save came first, by the countdown
     * after a Save that came later, or by a repeat Save click.
     */
    boolean isvideosaved = false;
    /**
     * Records that Save was pressed while the encode was still running, so onSuccess reports the
     * save directly.
     */
    boolean isvideosavedclicked = false;
    /**
     * issucessffm is true only when the encode finished before any Save click, and onSuccess
     * clears it again if Save came first. isbtnsaveclicked decides whether back asks for
     * confirmation or cancels the encode silently.
     */
    boolean issucessffm = false, isbtnsaveclicked = false;
    int count = 0;
    /**
     * Set only in onSuccess. The Save handler reads it so that repeat clicks after a good encode
     * mark the video saved.
     */
    boolean checkbackpress = false;
    ImageView back;
    /**
     * progressDialog waits for a running encode and is dismissed by the response handler.
     * progress_temp is used only for the five-second countdown after an encode that is already
     * done.
     */
    ProgressDialog progressDialog, progress_temp;
    /**
     * BLUR_RADIUS drives the preview blur directly and is mapped to the FFmpeg divisor held in
     * blurradius.
     */
    public int BLUR_RADIUS;
    String blurradius;
    /**
     * Repeats every 1 ms, and only while the video plays. Once playback
     * stops it does not reschedule itself, so the play button must post it again.
     */
    private Runnable onEveryTick = new Runnable() {
        public void run() {
            if (SquareVidSaveClass.this.videoViewDialog != null) {
                if (SquareVidSaveClass.this.seekbar != null) {
                    SquareVidSaveClass.this.seekbar.setProgress(SquareVidSaveClass.this.videoViewDialog.getCurrentPosition());
                    SquareVidSaveClass.this.setBlurBg();
                }
                if (SquareVidSaveClass.this.videoViewDialog.isPlaying()) {
                    SquareVidSaveClass.this.seekbar.postDelayed(SquareVidSaveClass.this.onEveryTick, 1);
                }
            }
        }
    };
    /**
     * Read from a decoded frame of videopath in onCreate. Each is 0 when decoding fails.
     */
    int mVideoHeight;
    int mVideoWidth;
    int orientation;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);
        // The window runs without the status bar for the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.progressDialog = new ProgressDialog(this);
        this.progress_temp = new ProgressDialog(this);
        // The binary load is requested here, before AsyncCaller submits the command further down
        // in onCreate.
        this.ffmpeg = FFmpeg.getInstance(this);
        loadFFMpegBinary();
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // The native ad loads only with a network connection and only when the shared ads object
        // exists.
        if (Ads_View_ClassJava.isConnected(this) && HomePhotoVideoClass.adsClass != null) {
            HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(adsLayout);
        }
        this.savevideo = findViewById(R.id.savevideo);
        this.rel_whatsapp = findViewById(R.id.rel_whatsapp);
        this.rel_insta = findViewById(R.id.rel_instagram);
        this.rel_twitter = findViewById(R.id.rel_twitter);
        this.rel_facebook = findViewById(R.id.rel_facebook);
        this.rel_moreshare = findViewById(R.id.rel_moreshare);
        this.img_pause = findViewById(R.id.img_pause);
        this.back = findViewById(R.id.back);
        this.textvideoname = findViewById(R.id.textvideoname);
        this.img_play = findViewById(R.id.img_play);
        this.videoViewDialog = findViewById(R.id.addcutsvideoview);
        this.frmVidViewLayout = findViewById(R.id.frmLayout);
        this.seekbar = findViewById(R.id.seekbar);
        // The preview frame becomes a square whose side is the shorter screen edge. For example, a
        // 1080x2340 screen gives a 1080x1080 frame.
        this.prm = (LinearLayout.LayoutParams) this.frmVidViewLayout.getLayoutParams();
        this.prm.width = DimensionGet();
        this.prm.height = DimensionGet();
        this.frmVidViewLayout.setLayoutParams(this.prm);
        // A missing "video" extra leaves videopath null, and new File(null) below throws
        // NullPointerException. A missing blur radius defaults to 22.
        this.videopath = getIntent().getStringExtra("video");
        this.videotemppath = getIntent().getStringExtra("videotemp");
        this.videoname = getIntent().getStringExtra("videoname");
        this.BLUR_RADIUS = getIntent().getIntExtra("blurradius", 22);
        if (this.videoname != null) {
            this.textvideoname.setText(this.videoname);
        }
        File videofile = new File(this.videopath);
        // Both calls decode the same file separately, and each yields 0 if the probe fails.
        this.mVideoWidth = getVideoWidthOrHeight(videofile, "width");
        this.mVideoHeight = getVideoWidthOrHeight(videofile, "height");
        Log.e(TAG, "onCreate_height: " + this.mVideoHeight);
        Log.e(TAG, "onCreate_width: " + this.mVideoWidth);
        this.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e(SquareVidSaveClass.TAG, "onStopTrackingTouch: onstop");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e(SquareVidSaveClass.TAG, "onStopTrackingTouch: onstart");
            }

            // Only drags by the user seek. The setProgress calls from onEveryTick arrive with
            // fromUser false, so they do not seek back into the video.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e(SquareVidSaveClass.TAG, "onStopTrackingTouch: progresschanged");
                if (fromUser) {
                    SquareVidSaveClass.this.videoViewDialog.seekTo(progress);
                    SquareVidSaveClass.this.setBlurBg();
                }
            }
        });
        // The ticker must be posted again here because it stops once playback stops.
        this.img_play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SquareVidSaveClass.this.img_play.setVisibility(View.GONE);
                SquareVidSaveClass.this.img_pause.setVisibility(View.VISIBLE);
                SquareVidSaveClass.this.videoViewDialog.start();
                SquareVidSaveClass.this.seekbar.postDelayed(SquareVidSaveClass.this.onEveryTick, 1);
            }
        });
        // Pausing only stops the video. On its next run the ticker sees that nothing is playing
        // and does not reschedule.
        this.img_pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SquareVidSaveClass.this.img_play.setVisibility(View.VISIBLE);
                SquareVidSaveClass.this.img_pause.setVisibility(View.GONE);
                SquareVidSaveClass.this.videoViewDialog.pause();
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SquareVidSaveClass.this.onBackPressed();
            }
        });
        // The file name comes from the local time to the second. The folder sits at the root of
        // external storage and is created when missing.
        String output = "/" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date()) + ".mp4";
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "NSquareVideo_App");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File outputpath = new File(mediaStorageDir, output);
        Log.e(TAG, "output: " + outputpath.getPath());
        this.outputvideo = outputpath.getPath();
        // The encode starts as soon as the screen opens, before any Save click. Save only decides
        // how the finished result is announced.
        new AsyncCaller().execute();
        this.savevideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SquareVidSaveClass.this.isbtnsaveclicked = true;
                SquareVidSaveClass.this.videoViewDialog.pause();
                SquareVidSaveClass.this.img_play.setVisibility(View.VISIBLE);
                SquareVidSaveClass.this.img_pause.setVisibility(View.GONE);
                // count makes only the first click start the save flow. Later clicks, once the
                // encode has succeeded, just mark the video saved and show a toast.
                if (SquareVidSaveClass.this.count == 0) {
                    SquareVidSaveClass.this.isvideosavedclicked = true;
                    SquareVidSaveClass.this.count = 1;
                    // If the encode is already done, a five-second wait dialog runs and then marks
                    // the video saved. Otherwise the progress dialog stays up until onSuccess,
                    // which marks the video saved because isvideosavedclicked is now true.
                    if (SquareVidSaveClass.this.issucessffm) {
                        new CountDownTimer(5000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                SquareVidSaveClass.this.progress_temp.show();
                                SquareVidSaveClass.this.progress_temp.setMessage("Please wait , it may take time...");
                                SquareVidSaveClass.this.progress_temp.setCanceledOnTouchOutside(false);
                            }

                            public void onFinish() {
                                SquareVidSaveClass.this.progress_temp.dismiss();
                                SquareVidSaveClass.this.isvideosaved = true;
                                Toast.makeText(SquareVidSaveClass.this, "Video Sucessfully saved !...", Toast.LENGTH_SHORT).show();
                            }
                        }.start();
                    } else if (SquareVidSaveClass.this.progressDialog != null) {
                        SquareVidSaveClass.this.progressDialog.show();
                    }
                } else if (SquareVidSaveClass.this.checkbackpress) {
                    SquareVidSaveClass.this.isvideosaved = true;
                    Toast.makeText(SquareVidSaveClass.this, "video is already saved !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.rel_moreshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every share target is blocked until isvideosaved is true. That happens through
                // onSuccess, the countdown, or a repeat Save click after a successful encode.
                if (!SquareVidSaveClass.this.isvideosaved) {
                    Toast.makeText(SquareVidSaveClass.this, "please, save video first...", Toast.LENGTH_SHORT).show();
                } else if (SquareVidSaveClass.this.outputvideo != null) {
                    ViraniShare.shareVideo(SquareVidSaveClass.this, SquareVidSaveClass.this.outputvideo);
                }
            }
        });
        this.rel_facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!SquareVidSaveClass.this.isvideosaved) {
                    Toast.makeText(SquareVidSaveClass.this, "please, save video first...", Toast.LENGTH_SHORT).show();
                } else if (SquareVidSaveClass.this.outputvideo != null) {
                    ViraniShare.shareVideoToFacebook(SquareVidSaveClass.this, SquareVidSaveClass.this.outputvideo);
                }
            }
        });
        this.rel_insta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!SquareVidSaveClass.this.isvideosaved) {
                    Toast.makeText(SquareVidSaveClass.this, "please, save video first...", Toast.LENGTH_SHORT).show();
                } else if (SquareVidSaveClass.this.outputvideo != null) {
                    ViraniShare.shareVideoToInstagram(SquareVidSaveClass.this, SquareVidSaveClass.this.outputvideo);
                }
            }
        });
        this.rel_twitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!SquareVidSaveClass.this.isvideosaved) {
                    Toast.makeText(SquareVidSaveClass.this, "please, save video first...", Toast.LENGTH_SHORT).show();
                } else if (SquareVidSaveClass.this.outputvideo != null) {
                    ViraniShare.shareVideoToTwitter(SquareVidSaveClass.this, SquareVidSaveClass.this.outputvideo);
                }
            }
        });
        this.rel_whatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!SquareVidSaveClass.this.isvideosaved) {
                    Toast.makeText(SquareVidSaveClass.this, "please, save video first...", Toast.LENGTH_SHORT).show();
                } else if (SquareVidSaveClass.this.outputvideo != null) {
                    ViraniShare.shareVideoToWhatsApp(SquareVidSaveClass.this, SquareVidSaveClass.this.outputvideo);
                }
            }
        });
    }

    public void onBackPressed() {
        // Playback stops before any exit path, so the preview does not keep running behind the
        // dialog.
        if (this.videoViewDialog.isPlaying()) {
            this.videoViewDialog.stop();
            this.img_play.setVisibility(View.VISIBLE);
            this.img_pause.setVisibility(View.GONE);
        }
        // With no encode running, the screen closes normally and any finished output stays in
        // place.
        if (!this.ffmpeg.isFFmpegCommandRunning()) {
            super.onBackPressed();
        } else if (this.isbtnsaveclicked) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.save_confomation_dialog);
            dialog.setCanceledOnTouchOutside(true);
            // Because the dialog cannot be cancelled, the back key does not close it. Only the two
            // buttons do.
            dialog.setCancelable(false);
            Button btncontinue = dialog.findViewById(R.id.btncontinue);
            dialog.findViewById(R.id.conformCancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SquareVidSaveClass.this.ffmpeg.isFFmpegCommandRunning()) {
                        SquareVidSaveClass.this.ffmpeg.killRunningProcesses();
                        Log.e(SquareVidSaveClass.TAG, "onBackPressed: else");
                    }
                    File output = new File(SquareVidSaveClass.this.outputvideo);
                    if (output.exists()) {
                        output.delete();
                    }
                    dialog.dismiss();
                    SquareVidSaveClass.this.finish();
                }
            });
            btncontinue.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    SquareVidSaveClass.this.progressDialog.show();
                }
            });
            dialog.show();
        } else {
            if (this.ffmpeg.isFFmpegCommandRunning()) {
                this.ffmpeg.killRunningProcesses();
                Log.e(TAG, "onBackPressed: else");
            }
            File output = new File(this.outputvideo);
            if (output.exists()) {
                output.delete();
            }
            super.onBackPressed();
        }
    }

    class loadBinaryResponseHandler extends LoadBinaryResponseHandler {
        /**
         * A failed binary load is only logged, and the user is not told.
         */
        public void onFailure() {
            Log.e("FFmpegActivity", "onFailure: ");
        }
    }

    private void loadFFMpegBinary() {
        try {
            this.ffmpeg.loadBinary(new loadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            Log.e("FFmpegActivity", "loadFFMpegBinary: " + e);
        }
    }

    /**
     * Opens the file, has MediaMetadataRetriever decode a representative frame, and returns that
     * bitmap's width when asked for "width" and its height for any other string. A missing file,
     * an I/O error or a runtime failure returns 0. A null frame counts as a runtime failure,
     * because the NullPointerException it raises is caught there. Every path releases the
     * retriever and closes the stream.
     */
    public int getVideoWidthOrHeight(File videoFile, String widthorheight) {
        FileInputStream inputStream = null;
        MediaMetadataRetriever retriever = null;
        int result;
        try {
            retriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(videoFile.getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());
            Bitmap thumb = retriever.getFrameAtTime();
            result = widthorheight.equals("width") ? thumb.getWidth() : thumb.getHeight();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (retriever != null) {
                release(retriever);
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                    return 0;
                } catch (IOException closeFailure) {
                    closeFailure.printStackTrace();
                    return 0;
                }
            } else {
                return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (retriever != null) {
                release(retriever);
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                    return 0;
                } catch (IOException closeFailure) {
                    closeFailure.printStackTrace();
                    return 0;
                }
            } else {
                return 0;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (retriever != null) {
                release(retriever);
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                    return 0;
                } catch (IOException closeFailure) {
                    closeFailure.printStackTrace();
                    return 0;
                }
            } else {
                return 0;
            }
        } catch (Throwable th) {
            if (retriever != null) {
                release(retriever);
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeFailure) {
                    closeFailure.printStackTrace();
                }
            }
            throw th;
        }
        // Cleanup on the success path, which the catch blocks never reach.
        release(retriever);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * release() declares IOException from API 29 on.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This task only builds and submits the command. The submit call hands the work to the FFmpeg
     * wrapper, and its results arrive through executeBinaryResponseHandler.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading;

        private AsyncCaller() {
            this.pdLoading = new ProgressDialog(SquareVidSaveClass.this);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {
            // The radius becomes a divisor of 720, so a larger divisor means a lighter blur. 1
            // gives 150, a blur of about 5 pixels. 2 to 9 add 135, so 5 gives 140. 10 to 20 add
            // 30, so 15 gives 45, about 16 pixels. 21 to 25 are looked up, and 25 gives 10, a blur
            // of 72 pixels. Values outside 1 to 25 match no branch and leave blurradius as it was,
            // null on the first run.
            if (SquareVidSaveClass.this.BLUR_RADIUS == 1) {
                SquareVidSaveClass.this.blurradius = "150";
            } else if (SquareVidSaveClass.this.BLUR_RADIUS > 1 && SquareVidSaveClass.this.BLUR_RADIUS <= 9) {
                SquareVidSaveClass.this.blurradius = String.valueOf(SquareVidSaveClass.this.BLUR_RADIUS + 135);
            } else if (SquareVidSaveClass.this.BLUR_RADIUS > 9 && SquareVidSaveClass.this.BLUR_RADIUS <= 20) {
                SquareVidSaveClass.this.blurradius = String.valueOf(SquareVidSaveClass.this.BLUR_RADIUS + 30);
            } else if (SquareVidSaveClass.this.BLUR_RADIUS > 20 && SquareVidSaveClass.this.BLUR_RADIUS <= 25) {
                if (SquareVidSaveClass.this.BLUR_RADIUS == 25) {
                    SquareVidSaveClass.this.blurradius = "10";
                } else if (SquareVidSaveClass.this.BLUR_RADIUS == 24) {
                    SquareVidSaveClass.this.blurradius = "14";
                } else if (SquareVidSaveClass.this.BLUR_RADIUS == 23) {
                    SquareVidSaveClass.this.blurradius = "18";
                } else if (SquareVidSaveClass.this.BLUR_RADIUS == 22) {
                    SquareVidSaveClass.this.blurradius = "21";
                } else if (SquareVidSaveClass.this.BLUR_RADIUS == 21) {
                    SquareVidSaveClass.this.blurradius = "25";
                }
            }
            // Both branches scale to 720x720, so min(h,w) is 720 and the default divisor 21 gives
            // a blur radius of about 34. The foreground keeps its aspect ratio inside 720x720 and
            // is centred over the blurred copy. For example, 1280x720 becomes 720x405, placed
            // about 157 pixels from the top. setsar=1 makes players show the file as that square.
            // "-y" overwrites an existing output, and "0:a?" lets inputs without audio still encode.
            String[] cmd = {"-y", "-i", SquareVidSaveClass.this.videotemppath, "-filter_complex", "[0:v]scale=720:720,boxblur=luma_radius='min(h,w)/" + SquareVidSaveClass.this.blurradius + "':luma_power=1:chroma_radius='min(cw,ch)/" + SquareVidSaveClass.this.blurradius + "':chroma_power=1[bg];[0:v]scale=720:720:force_original_aspect_ratio=decrease[fg];[bg][fg]overlay=(W-w)/2:(H-h)/2,setsar=1[outv]", "-map", "[outv]", "-map", "0:a?", "-r", "25", "-b:v", "5000k", "-minrate", "5000k", "-maxrate", "5000k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2", "-ar", "22050", "-c:v", "libx264", "-preset", "ultrafast", SquareVidSaveClass.this.outputvideo};
            // The call hands the command to the wrapper, and the task ends without waiting for the
            // encode.
            SquareVidSaveClass.this.execFFmpegBinary(cmd);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * If another command is already running, the exception is swallowed and this command never
     * runs, so no handler callback fires for it.
     */
    private void execFFmpegBinary(String[] command) {
        try {
            this.ffmpeg.execute(command, new executeBinaryResponseHandler(command));
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }

    class executeBinaryResponseHandler extends ExecuteBinaryResponseHandler {
        final String[] command;

        executeBinaryResponseHandler(String[] command) {
            this.command = command;
        }

        public void onFailure(String s) {
            Log.e("FFmpegActivity", "Failure ffmpegCommand : _ffmpeg " + s);
            // The dialog is dismissed on failure too, so a waiting user is never left behind an
            // open progress dialog.
            SquareVidSaveClass.this.progressDialog.dismiss();
            // A kill from back or Cancel finished the screen first, and needs no word.
            if (!SquareVidSaveClass.this.isFinishing()) {
                Toast.makeText(SquareVidSaveClass.this, "Video not saved, please retry", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * If Save came first, the encode result is reported at once. If not, issucessffm is stored
         * so that a later Save shows the short countdown. Either way, the media-scanner broadcast
         * adds the new file to the device's media index.
         */
        public void onSuccess(String s) {
            SquareVidSaveClass.this.progressDialog.dismiss();
            SquareVidSaveClass.this.checkbackpress = true;
            if (SquareVidSaveClass.this.isvideosavedclicked) {
                SquareVidSaveClass.this.isvideosaved = true;
                SquareVidSaveClass.this.issucessffm = false;
                Toast.makeText(SquareVidSaveClass.this, "Video Sucessfully saved !...", Toast.LENGTH_SHORT).show();
            } else {
                SquareVidSaveClass.this.isvideosaved = false;
                SquareVidSaveClass.this.issucessffm = true;
            }
            SquareVidSaveClass.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(SquareVidSaveClass.this.outputvideo))));
            Log.e("FFmpegActivity", "Succes " + s);
        }

        /**
         * Runs for each line of progress FFmpeg reports, setting the wait message and blocking
         * outside touches on the dialog.
         */
        public void onProgress(String s) {
            SquareVidSaveClass.this.progressDialog.setMessage("Please wait , it may take time...");
            SquareVidSaveClass.this.progressDialog.setCanceledOnTouchOutside(false);
            Log.e("FFmpegActivity", "Progress ffmpegCommand : _ffmpeg " + s);
        }

        public void onStart() {
            Log.d("FFmpegActivity", "Started ffmpegCommand : _ffmpeg " + this.command);
        }

        public void onFinish() {
            Log.d("FFmpegActivity", "Finished ffmpegCommand : _ffmpeg " + this.command);
        }
    }

    /**
     * Returns the app's own external files folder when external storage is mounted, and the
     * internal files folder when it is not.
     */
    public static File GetFileDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalFilesDir(null);
        }
        return context.getFilesDir();
    }

    /**
     * Picking the shorter edge keeps the square preview inside the screen in either orientation.
     */
    private int DimensionGet() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenheight = displaymetrics.heightPixels;
        int screenwidth = displaymetrics.widthPixels;
        return screenwidth > screenheight ? screenheight : screenwidth;
    }

    /**
     * Blurs the frame the video view is showing, using BLUR_RADIUS, and makes the result the
     * background behind the preview. When the view has no frame yet, the background stays as it
     * was.
     */
    public void setBlurBg() {
        Bitmap bitmap = this.videoViewDialog.getBitmap();
        if (bitmap != null) {
            this.frmVidViewLayout.setBackground(new BitmapDrawable(BlurBuilder.blur(this, bitmap, this.BLUR_RADIUS)));
            this.frmVidViewLayout.invalidate();
        }
    }

    /**
     * This runs on every resume, so the data source is set and prepared again each time. A setup
     * failure leaves the preview empty and says so.
     */
    private void videoselecteddisplay() {
        try {
            this.videoViewDialog.setDataSource(this.videopath);
            this.videoViewDialog.prepare(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Playback starts as soon as the video is prepared, and the play and pause
                    // buttons are then set to match whether it really started.
                    SquareVidSaveClass.this.videoViewDialog.start();
                    if (SquareVidSaveClass.this.videoViewDialog.isPlaying()) {
                        SquareVidSaveClass.this.img_play.setVisibility(View.GONE);
                        SquareVidSaveClass.this.img_pause.setVisibility(View.VISIBLE);
                    } else {
                        SquareVidSaveClass.this.img_play.setVisibility(View.VISIBLE);
                        SquareVidSaveClass.this.img_pause.setVisibility(View.GONE);
                    }
                    // The seekbar runs in the same milliseconds as the video position, so
                    // onEveryTick can pass getCurrentPosition straight to setProgress.
                    SquareVidSaveClass.this.seekbar.setMax(SquareVidSaveClass.this.videoViewDialog.getDuration());
                    SquareVidSaveClass.this.seekbar.postDelayed(SquareVidSaveClass.this.onEveryTick, 1);
                    // A second blur attempt runs one second later, when a frame has most likely
                    // been drawn.
                    new Handler().postDelayed(new Runnable() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        public void run() {
                            SquareVidSaveClass.this.setBlurBg();
                        }
                    }, 1000);
                }
            });
            this.videoViewDialog.setOnErrorListener(this);
        } catch (Exception e) {
            Toast.makeText(this, "Video have some problem retry", Toast.LENGTH_LONG).show();
        }
        // This immediate attempt leaves the background unchanged when the view has no frame yet.
        setBlurBg();
    }

    /**
     * Only a toast is shown here. Returning false tells MediaPlayer that the error was not
     * handled.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(this, "Video have some problem retry", Toast.LENGTH_LONG).show();
        return false;
    }

    protected void onResume() {
        super.onResume();
        videoselecteddisplay();
    }

    /**
     * Leaving the screen pauses the preview; onResume starts it again.
     */
    protected void onPause() {
        super.onPause();
        if (this.videoViewDialog.isPlaying()) {
            this.videoViewDialog.pause();
        }
    }
}
