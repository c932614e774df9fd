/*
 * Plays the video named by the "video" extra in a VideoView and fits two seek bars to its length,
 * in milliseconds, as read by getDuration. Done hands the chosen range to ffmpeg as a new file
 * under the app's ".NSquareVideoTemp" folder; Skip goes straight to the ad turn. Both paths set
 * the static Constant.IdentifyActivity before the fullscreen ad is shown. When either "_event"
 * broadcast later reaches the receiver, that field alone decides whether SquareVidClass gets the
 * trimmed or the original path, and openSquare clears it again.
 */
package com.app.squarevidpiceditor.trim;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.SquareVidClass;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.app.squarevidpiceditor.foldervideo.Utility;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.File;
import java.util.Locale;

/**
 * Plays the "video" extra and lets the user choose a start and an end. Done cuts that range into
 * a temp file, Skip keeps the whole video; after the ad turn SquareVidClass opens with the result.
 */
public class VideoTrimActivity extends AppCompatActivity {
    VideoView videoView;
    SeekBar startBar, endBar;
    TextView rangeText;
    /**
     * trimmedPath is set by trim() just before ffmpeg starts, and is read only once the done event
     * arrives.
     */
    String videoPath, videoName, trimmedPath;
    ProgressDialog progressDialog;

    /**
     * Both registered filters lead here, and the intent's action is never checked. Any other value
     * of Constant.IdentifyActivity, such as the "" left by openSquare, makes an event do nothing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.IdentifyActivity.equals("Videotrimdoneclick")) {
                openSquare(trimmedPath);
            } else if (Constant.IdentifyActivity.equals("Videotrimskipclick")) {
                openSquare(videoPath);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoPath = getIntent().getStringExtra("video");
        videoName = getIntent().getStringExtra("videoname");
        // The same receiver object is registered under two filters, so the single
        // unregisterReceiver in onDestroy removes both.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".Videotrimdoneclick_event"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".Videotrimskipclick_event"));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait , it may take time...");
        progressDialog.setCancelable(false);

        videoView = findViewById(R.id.trimvideoview);
        rangeText = findViewById(R.id.trimrange);
        startBar = findViewById(R.id.trimstart);
        endBar = findViewById(R.id.trimend);
        // If the length can't be read, both bars get a maximum of 0, and trim() then refuses every
        // range because end <= start.
        int duration = getDuration(videoPath);
        startBar.setMax(duration);
        endBar.setMax(duration);
        // Start stays at 0 and end is set to the full length, so untouched bars select the whole
        // video.
        endBar.setProgress(duration);
        showRange();
        // The same listener serves both bars. Every change updates the range text, but only a drag
        // by the user seeks the player. For example, dragging the end bar to 4000 shows the frame
        // at 4 s.
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(rangeListener);
        endBar.setOnSeekBarChangeListener(rangeListener);

        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.trimskip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before the ad is shown, because the receiver reads it only
                // after the ad turn ends.
                Constant.IdentifyActivity = "Videotrimskipclick";
                Ads_View_ClassJava.showFullscreen(VideoTrimActivity.this);
            }
        });
        findViewById(R.id.trimdone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trim();
            }
        });
    }

    /**
     * The video's length in milliseconds, 0 when it can't be read.
     */
    static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata can return null. parseInt then throws NumberFormatException, which
            // is a RuntimeException, so that case also yields 0.
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // release() declares a checked IOException, which is why it needs a catch of its
                // own.
                retriever.release();
            } catch (Exception e) {
                // nothing left to free
            }
        }
    }

    private void showRange() {
        // Both positions are passed as decimal strings of milliseconds.
        rangeText.setText(Utility.convertDurationToFormat(String.valueOf(startBar.getProgress()))
                + "  -  " + Utility.convertDurationToFormat(String.valueOf(endBar.getProgress())));
    }

    /**
     * The ffmpeg arguments that cut startMs..endMs of input into output.
     */
    static String[] trimCommand(String input, int startMs, int endMs, String output) {
        // "-ss" placed before "-i" seeks the input, and "-t" takes a length, not an end. So start
        // 1500 and end 4000 give "-ss 1.500 -t 2.500". "-y" overwrites the output, and video and
        // audio are re-encoded.
        return new String[]{"-y", "-ss", seconds(startMs), "-i", input, "-t", seconds(endMs - startMs),
                "-c:v", "libx264", "-preset", "ultrafast", "-c:a", "aac", output};
    }

    private static String seconds(int ms) {
        // Locale.US keeps the decimal point as '.', so 2500 becomes "2.500" even in locales that
        // write "2,500".
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }

    private void trim() {
        int start = startBar.getProgress();
        int end = endBar.getProgress();
        // This also rejects equal bars, including the 0..0 range of an unreadable video.
        if (end <= start) {
            Toast.makeText(this, "Choose an end after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        videoView.pause();
        File dir = new File(SquareVidClass.GetFileDir(this), ".NSquareVideoTemp");
        dir.mkdirs();
        // The millisecond timestamp gives each trim its own file name, so earlier results are not
        // overwritten.
        trimmedPath = new File(dir, "trim_" + System.currentTimeMillis() + ".mp4").getPath();
        try {
            // execute returns at once and reports through the handler. onStart shows the blocking
            // dialog, and onFinish dismisses it after success or failure. A command that is
            // already running makes execute throw instead of queueing this one.
            FFmpeg.getInstance(this).execute(trimCommand(videoPath, start, end, trimmedPath), new ExecuteBinaryResponseHandler() {
                @Override
                public void onStart() {
                    progressDialog.show();
                }

                @Override
                public void onSuccess(String message) {
                    // The flag is set only here, so after a failed run the stale trimmedPath is
                    // never opened.
                    Constant.IdentifyActivity = "Videotrimdoneclick";
                    Ads_View_ClassJava.showFullscreen(VideoTrimActivity.this);
                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(VideoTrimActivity.this, "Video could not be trimmed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            Toast.makeText(this, "Please wait, another video is being processed", Toast.LENGTH_SHORT).show();
        }
    }

    private void openSquare(String path) {
        Intent intent = new Intent(this, SquareVidClass.class);
        intent.putExtra("video", path);
        intent.putExtra("videoname", videoName);
        startActivity(intent);
        // Clearing the flag makes a repeated event a no-op. This activity is not finished, so it
        // stays behind SquareVidClass.
        Constant.IdentifyActivity = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }
}
