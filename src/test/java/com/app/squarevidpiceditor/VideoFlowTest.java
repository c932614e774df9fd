package com.app.squarevidpiceditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.activity.SquareVidClass;
import com.app.squarevidpiceditor.activity.SquareVidSaveClass;
import com.app.squarevidpiceditor.foldervideo.FolderActivity;
import com.app.squarevidpiceditor.foldervideo.Utility;
import com.app.squarevidpiceditor.foldervideo.VideolistActivity;
import com.app.squarevidpiceditor.scalablevideoview.ScalableVideoView;
import com.app.squarevidpiceditor.trim.VideoTrimActivity;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/**
 * Folders, the video grid, trim, the square preview and the ffmpeg encode, over a media store
 * holding short videos that ffmpeg made.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFlowTest extends TestSupport {
    /**
     * Gives each test a fresh root, deleted afterwards; the sdcard folder, the script and the
     * command log all live under it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The commands file exists only once the script has run, so its absence shows that no ffmpeg
     * command started.
     */
    private File storage, commands;

    @Before
    public void mediaStore() throws Exception {
        storage = externalStorage(tmp);
        commands = new File(tmp.getRoot(), "commands.txt");
        // "$@" passes the app's arguments through unchanged, so by default the script is ffmpeg
        // plus a log line.
        useFFmpeg("exec ffmpeg \"$@\"");
    }

    /**
     * Points the app's ffmpeg at a script that logs each command, then runs body.
     */
    private void useFFmpeg(String body) throws Exception {
        File script = new File(tmp.getRoot(), "ffmpeg.sh");
        // The script first appends all its arguments ($*) as one line to the log, then runs body;
        // one line is written for each command started.
        Files.write(script.toPath(), ("#!/bin/sh\necho \"$*\" >> " + commands + "\n" + body + "\n").getBytes());
        script.setExecutable(true);
        // FFmpeg.binary() reads this property on every call; since it holds a path separator, the
        // script is used as long as it is executable.
        System.setProperty("ffmpeg.binary", script.getPath());
    }

    @After
    public void stopFFmpeg() throws Exception {
        FFmpeg ffmpeg = FFmpeg.getInstance(app);
        ffmpeg.killRunningProcesses();
        // destroy only signals the process, so wait until it is no longer alive before the next
        // test starts a command.
        waitFor(() -> !ffmpeg.isFFmpegCommandRunning(), 5000);
        System.clearProperty("ffmpeg.binary");
    }

    private File video(String folder, String name) throws Exception {
        // A one-second 320x240 clip with sound, written under DCIM/<folder>/ and then added to the
        // media store with that folder.
        File file = makeVideo(new File(storage, "DCIM/" + folder + "/" + name), 1);
        FakeMedia.addVideo(file.getPath(), folder, 1000);
        return file;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void foldersShowTheirCountsAndOpenTheirVideos() throws Exception {
        // Trips is added first, yet Pets is expected in the first row below.
        video("Trips", "trip.day1.mp4");
        video("Pets", "cat.mp4");
        video("Trips", "trip.day2.mp4");
        ActivityController<FolderActivity> controller = Robolectric.buildActivity(FolderActivity.class).setup();
        FolderActivity folders = controller.get();
        RecyclerView list = folders.findViewById(R.id.recycler_view);
        // Folders load off the main thread; waitFor idles the looper between polls until both rows
        // are bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        View pets = rows(list).get(0);
        View trips = rows(list).get(1);
        assertEquals("Pets", text(pets, R.id.title));
        assertEquals("1", text(pets, R.id.itemcount));
        assertEquals("Trips", text(trips, R.id.title));
        assertEquals("2", text(trips, R.id.itemcount));

        trips.findViewById(R.id.click_handler).performClick();
        idle();
        Intent opened = nextStarted(folders);
        assertEquals(VideolistActivity.class.getName(), opened.getComponent().getClassName());
        // The folder name travels in the "folderName" extra, the key the grid test passes to
        // VideolistActivity.
        assertEquals("Trips", opened.getStringExtra("folderName"));
        // Once gone, the screen no longer listens for the folder event.
        controller.pause().stop().destroy();
        assertEquals(0, receiversOf("FolderAdapterclick"));
    }

    @Test
    public void videoGridShowsDurationsSearchesByNameAndOpensTrim() throws Exception {
        video("Trips", "trip.day1.mp4");
        File day2 = video("Trips", "trip.day2.mp4");
        video("Pets", "cat.mp4");
        // Only the Trips folder is asked for, so Pets' clip must not appear and two rows are
        // expected.
        VideolistActivity grid = Robolectric.buildActivity(VideolistActivity.class,
                new Intent().putExtra("folderName", "Trips")).setup().get();
        // Advances the looper's clock 600 ms so tasks posted with a delay up to that long run;
        // idle() alone runs only tasks already due.
        idleFor(600);
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        // 1000 ms is shown as two-digit hours, minutes and seconds with spaced colons: 00 : 00 :
        // 01.
        assertEquals("00 : 00 : 01", text(rows(list).get(0), R.id.timeduration));

        click(grid, R.id.serachicon);
        ((EditText) grid.findViewById(R.id.searchedit)).setText("DAY2");
        waitFor(() -> list.getAdapter().getItemCount() == 1, 5000);
        rows(list).get(0).findViewById(R.id.clickitemlayout).performClick();
        idle();
        Intent trim = nextStarted(grid);
        assertEquals(VideoTrimActivity.class.getName(), trim.getComponent().getClassName());
        // The trim screen gets the full path in "video" and the file name alone in "videoname".
        assertEquals(day2.getPath(), trim.getStringExtra("video"));
        assertEquals("trip.day2.mp4", trim.getStringExtra("videoname"));
    }

    @Test
    public void grantingStorageOnTheVideoGridLoadsTheFolder() throws Exception {
        video("Trips", "trip.mp4");
        // Only write is taken away; read and camera stay granted from resetAppState.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideolistActivity grid = Robolectric.buildActivity(VideolistActivity.class,
                new Intent().putExtra("folderName", "Trips")).setup().get();
        idleFor(600);
        // The screen's own request is replayed with its code and permissions; the two GRANTED
        // results assume it asked for two permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(grid).getLastRequestedPermission();
        // Granted before the result is delivered, so a recheck of the permission inside the
        // callback sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private VideoTrimActivity trimScreen(File video) throws Exception {
        // Robolectric's retriever has no metadata unless registered, so the trim screen is told
        // the clip lasts 1000 ms.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        return Robolectric.buildActivity(VideoTrimActivity.class, new Intent()
                .putExtra("video", video.getPath()).putExtra("videoname", video.getName())).setup().get();
    }

    @Test
    public void trimDoneCutsTheRangeAndSkipKeepsTheWholeVideo() throws Exception {
        File clip = video("Trips", "trip.mp4");
        VideoTrimActivity trim = trimScreen(clip);
        // Skip runs no ffmpeg: the next screen gets the clip's own path.
        click(trim, R.id.trimskip);
        Intent square = nextStarted(trim);
        assertEquals(SquareVidClass.class.getName(), square.getComponent().getClassName());
        assertEquals(clip.getPath(), square.getStringExtra("video"));
        assertEquals("trip.mp4", square.getStringExtra("videoname"));

        ((SeekBar) trim.findViewById(R.id.trimstart)).setProgress(200);
        ((SeekBar) trim.findViewById(R.id.trimend)).setProgress(800);
        // With start 200 and end 800 of the 1000 ms clip, the cut should last 800 - 200 = 600 ms.
        click(trim, R.id.trimdone);
        // A one-slot array lets the lambda keep the intent, since nextStarted removes it from the
        // queue when it is read.
        Intent[] cut = {null};
        waitFor(() -> (cut[0] = nextStarted(trim)) != null, 20000);
        File trimmed = new File(cut[0].getStringExtra("video"));
        assertTrue(trimmed.length() > 0);
        assertEquals("trip.mp4", cut[0].getStringExtra("videoname"));
        double seconds = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", trimmed.getPath()).trim());
        // Allows 0.15 s either way around the expected 0.6 s.
        assertEquals(0.6, seconds, 0.15);
    }

    @Test
    public void trimRefusesAnEndBeforeTheStart() throws Exception {
        VideoTrimActivity trim = trimScreen(video("Trips", "trip.mp4"));
        ((SeekBar) trim.findViewById(R.id.trimend)).setProgress(300);
        ((SeekBar) trim.findViewById(R.id.trimstart)).setProgress(500);
        // The end (300) was set before the start (500), leaving it earlier.
        click(trim, R.id.trimdone);
        assertEquals("Choose an end after the start", ShadowToast.getTextOfLatestToast());
        assertFalse(FFmpeg.getInstance(app).isFFmpegCommandRunning());
        // The script writes the log before anything else, so a missing file means ffmpeg was never
        // called.
        assertFalse(commands.exists());
    }

    @Test
    public void squarePreviewSaveHandsTheVideoAndBlurOn() throws Exception {
        File clip = video("Trips", "trip.mp4");
        SquareVidClass square = Robolectric.buildActivity(SquareVidClass.class, new Intent()
                .putExtra("video", clip.getPath()).putExtra("videoname", "trip.mp4")).setup().get();
        assertEquals("trip.mp4", ((TextView) square.findViewById(R.id.textvideoname)).getText().toString());
        // The 4:3 video is fitted inside the square view, centred, with room above and below.
        ScalableVideoView view = square.findViewById(R.id.addcutsvideoview);
        // Called directly, with no player, as if a 320x240 video had been reported.
        view.onVideoSizeChanged(null, 320, 240);
        RectF shown = new RectF(0, 0, view.getWidth(), view.getHeight());
        // Mapping the whole view through the current transform gives the rectangle the video is
        // drawn in.
        view.getTransform(null).mapRect(shown);
        // In a square view of side W, a 4:3 video scaled to width W is 3W/4 tall, leaving W/8
        // above and below: top W/8, bottom 7W/8.
        assertEquals(new RectF(0, view.getWidth() / 8f, view.getWidth(), view.getWidth() * 7 / 8f), shown);
        ((SeekBar) square.findViewById(R.id.blurSeekValue)).setProgress(15);
        click(square, R.id.savevideo);
        // Six seconds of looper time let delayed work before the hand-off run.
        idleFor(6000);
        Intent save = nextStarted(square);
        assertEquals(SquareVidSaveClass.class.getName(), save.getComponent().getClassName());
        assertEquals(clip.getPath(), save.getStringExtra("video"));
        // The blur seek bar's 15 reaches the save screen unchanged.
        assertEquals(15, save.getIntExtra("blurradius", 0));
        // Without a half-size copy the source itself was handed on; back leaves it on disk.
        square.onBackPressed();
        assertTrue(clip.exists());
    }

    @Test
    public void anHdClipKeepsItsWholePictureInTheSavedSquare() throws Exception {
        // A 1280x720 clip with a red band along its left edge, over green.
        File clip = new File(storage, "DCIM/Trips/hd.mp4");
        clip.getParentFile().mkdirs();
        // A 1280x720 green clip with a red band 160 pixels wide along its left edge.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=green:s=1280x720:d=1", "-vf",
                "drawbox=x=0:y=0:w=160:h=720:color=red:t=fill", "-c:v", "libx264", clip.getPath());
        // Robolectric's retriever opened by file descriptor finds nothing registered; this maps
        // every descriptor to the clip's path.
        DataSource.setFileDescriptorTransform((fd, offset) -> clip.getPath());
        // A 1280x720 frame registered at time 1, so the screen reads the clip as HD.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
        SquareVidClass square = Robolectric.buildActivity(SquareVidClass.class, new Intent()
                .putExtra("video", clip.getPath()).putExtra("videoname", "hd.mp4")).setup().get();
        click(square, R.id.savevideo);
        Intent[] handed = {null};
        waitFor(() -> (handed[0] = nextStarted(square)) != null, 20000);
        // Starts SquareVidSaveClass from the handed intent, as Android would.
        SquareVidSaveClass save = open(handed[0]);
        click(save, R.id.savevideo);
        waitFor(() -> "Video Sucessfully saved !...".equals(ShadowToast.getTextOfLatestToast()), 30000);

        File saved = new File(storage, "NSquareVideo_App").listFiles()[0];
        // A 1:1 sample aspect ratio means the 720x720 pixels are shown square, not stretched.
        assertEquals("720,720,1:1", run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,sample_aspect_ratio", "-of", "csv=p=0", saved.getPath()).trim());
        // The left edge of the saved picture, half-way down, is the clip's red band.
        File pixel = new File(tmp.getRoot(), "pixel.rgb");
        // A 2x2 crop at x 4, y 360 (half of 720), written as raw RGB; the first three bytes are
        // its top-left pixel. Fitted to width 720, the band is 160 * 720 / 1280 = 90 pixels wide,
        // so x 4 falls inside it.
        run("ffmpeg", "-y", "-v", "error", "-i", saved.getPath(), "-vf", "crop=2:2:4:360", "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", pixel.getPath());
        byte[] rgb = Files.readAllBytes(pixel.toPath());
        // & 0xff reads each signed byte as 0 to 255: red high, green low.
        assertTrue((rgb[0] & 0xff) > 150 && (rgb[1] & 0xff) < 100);
    }

    /**
     * What the square screen hands the save screen for a clip without a half-size copy.
     */
    private static Intent saveIntent(File clip) {
        // With no half-size copy, "video" and "videotemp" are both the source.
        return new Intent().putExtra("video", clip.getPath()).putExtra("videotemp", clip.getPath())
                .putExtra("videoname", clip.getName()).putExtra("blurradius", 15);
    }

    /**
     * The script's loop leaves its last argument, ffmpeg's output path, in out; it writes a
     * partial file there, waits a second and exits 1.
     */
    @Test
    public void aFailedHalfSizeCopyHandsTheSourceOnWhenSaved() throws Exception {
        // The copy writes part of its output, then fails.
        useFFmpeg("for a; do out=$a; done; echo partial > \"$out\"; sleep 1; exit 1");
        File clip = video("Trips", "hd.mp4");
        DataSource.setFileDescriptorTransform((fd, offset) -> clip.getPath());
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
        SquareVidClass square = Robolectric.buildActivity(SquareVidClass.class, new Intent()
                .putExtra("video", clip.getPath()).putExtra("videoname", "hd.mp4")).setup().get();
        // Opening the screen on an HD clip starts the copy by itself; save is pressed only once it
        // runs.
        waitFor(() -> FFmpeg.getInstance(app).isFFmpegCommandRunning(), 5000);
        click(square, R.id.savevideo);
        // The progress dialog is shown while the copy is still running.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Intent[] handed = {null};
        waitFor(() -> (handed[0] = nextStarted(square)) != null, 10000);
        assertFalse(progress.isShowing());
        // After the failed copy, the source path is handed on as "videotemp".
        assertEquals(clip.getPath(), handed[0].getStringExtra("videotemp"));
        // No broken copy is left to be taken up the next time.
        assertEquals(0, new File(app.getExternalFilesDir(null), ".NSquareVideoTemp").list().length);
    }

    @Test
    public void aFailedEncodeSaysSoAndSharesNothing() throws Exception {
        // The encode fails after one second without writing anything.
        useFFmpeg("sleep 1; exit 1");
        File clip = video("Trips", "trip.mp4");
        SquareVidSaveClass save = Robolectric.buildActivity(SquareVidSaveClass.class, saveIntent(clip)).setup().get();
        click(save, R.id.savevideo);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The failure is reported as a toast once the script exits 1.
        waitFor(() -> "Video not saved, please retry".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(progress.isShowing());
        click(save, R.id.savevideo);
        // Share still refuses after the failure and a second save.
        click(save, R.id.rel_moreshare);
        assertEquals("please, save video first...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheSaveScreenPausesItsPreview() throws Exception {
        File clip = video("Trips", "trip.mp4");
        // Robolectric's MediaPlayer needs media info for the source: 1000 ms long, prepared with
        // no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<SquareVidSaveClass> controller = Robolectric.buildActivity(SquareVidSaveClass.class, saveIntent(clip)).setup();
        // Lets the preview's prepare callback run so playback starts.
        idle();
        ScalableVideoView preview = controller.get().findViewById(R.id.addcutsvideoview);
        assertTrue(preview.isPlaying());
        controller.pause();
        assertFalse(preview.isPlaying());
        controller.resume();
        idle();
        assertTrue(preview.isPlaying());
    }

    @Test
    public void saveEncodesA720SquareVideoThenSharesIt() throws Exception {
        File clip = video("Trips", "trip.mp4");
        SquareVidSaveClass save = Robolectric.buildActivity(SquareVidSaveClass.class, saveIntent(clip)).setup().get();
        // Before any save, share refuses with a toast.
        click(save, R.id.rel_moreshare);
        assertEquals("please, save video first...", ShadowToast.getTextOfLatestToast());
        click(save, R.id.savevideo);
        waitFor(() -> "Video Sucessfully saved !...".equals(ShadowToast.getTextOfLatestToast()), 30000);

        String command = new String(Files.readAllBytes(commands.toPath()));
        // Passing command as the message prints the logged arguments if the check fails; they must
        // hold the min(h,w)/45 blur and stereo sound.
        assertTrue(command, command.contains("min(h,w)/45") && command.contains("-ac 2"));
        File[] saved = new File(storage, "NSquareVideo_App").listFiles();
        assertEquals(1, saved.length);
        assertEquals("720,720", run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=p=0", saved[0].getPath()).trim());
        // One codec_type line per stream; "audio" among them shows the sound was kept.
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                saved[0].getPath()).contains("audio"));

        click(save, R.id.rel_moreshare);
        Intent chooser = nextStarted(save);
        // Share opens a chooser; the share intent itself is in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(saved[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
        click(save, R.id.rel_whatsapp);
        // Robolectric's package manager has no WhatsApp, so this toast is expected.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backDuringTheEncodeAsksAndCancelDeletesThePartialFile() throws Exception {
        // An encode that writes part of its output and then takes its time.
        useFFmpeg("for a; do out=$a; done; echo partial > \"$out\"; exec sleep 30");
        File clip = video("Trips", "trip.mp4");
        // The save screen starts its encode on opening: the script's partial file appears in the
        // output folder before save is pressed.
        SquareVidSaveClass save = Robolectric.buildActivity(SquareVidSaveClass.class, saveIntent(clip)).setup().get();
        File folder = new File(storage, "NSquareVideo_App");
        waitFor(() -> folder.listFiles() != null && folder.listFiles().length == 1, 10000);
        File partial = folder.listFiles()[0];
        click(save, R.id.savevideo);
        save.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Back during the encode only asks; the screen keeps running until the choice.
        assertFalse(save.isFinishing());
        ask.findViewById(R.id.conformCancel).performClick();
        assertTrue(save.isFinishing());
        // Confirming the cancel deletes the partial output at once.
        assertFalse(partial.exists());
        waitFor(() -> !FFmpeg.getInstance(app).isFFmpegCommandRunning(), 5000);
        // The killed encode's report doesn't call the cancelled save a failure.
        Thread.sleep(300);
        // The sleep gives the reader thread time to post the killed process's report; idle() then
        // runs it on the main looper.
        idle();
        assertNotEquals("Video not saved, please retry", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondCommandIsRefusedWhileOneRuns() throws Exception {
        // A command that runs for 30 s, long enough for the second click.
        useFFmpeg("exec sleep 30");
        VideoTrimActivity trim = trimScreen(video("Trips", "trip.mp4"));
        click(trim, R.id.trimdone);
        waitFor(() -> FFmpeg.getInstance(app).isFFmpegCommandRunning(), 5000);
        // The second click comes while the first command still runs.
        click(trim, R.id.trimdone);
        assertEquals("Please wait, another video is being processed", ShadowToast.getTextOfLatestToast());
        // A single log line shows the second command never reached the script.
        assertEquals(1, Files.readAllLines(commands.toPath()).size());
    }

    /**
     * Read as milliseconds, 1700000000 would be only about 19.7 days, in January 1970.
     */
    @Test
    public void videoDatesReadSecondsSinceTheEpoch() {
        // 1700000000 s is 14 November 2023 (15 November east of UTC+2).
        assertTrue(Utility.timestampToDate(1700000000L).contains("Nov 2023"));
    }

    @Test
    public void tempNamesKeepAllButTheLastExtension() {
        // Only the last ".mp4" goes; null gives null.
        assertEquals("trip.day1", SquareVidClass.removeExtension("trip.day1.mp4"));
        assertNull(SquareVidClass.removeExtension(null));
    }
}
