/*
 * Tests for My creations on a temporary external storage. @Before writes into the photo folder
 * (named by Glob.app_name) two 2 KB "PhtoSquareImage" JPEGs, a 2 KB text file and a 1 KB JPEG, and
 * puts one video in "NSquareVideo_App". Each test opens MyCreationClass and works through its grid
 * adapter. It checks the row count, the share screen and intent a row opens, delete with
 * confirmation, tab receivers after destroy, and back to Home.
 */
package com.app.squarevidpiceditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.VideoView;

import com.app.squarevidpiceditor.PhotoSquare.utils.Glob;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.activity.MyCreationClass;
import com.app.squarevidpiceditor.activity.ShareVideoActivity;
import com.app.squarevidpiceditor.activity.fragment.ShareImagecreateActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

/**
 * My creations: the saved photos and videos, their share screens and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest extends TestSupport {
    /**
     * The folder and everything written into it are deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File photos, videos;

    @Before
    public void savedFiles() throws Exception {
        File storage = externalStorage(tmp);
        photos = new File(storage, Glob.app_name);
        videos = new File(storage, "NSquareVideo_App");
        photos.mkdirs();
        for (String name : new String[]{"PhtoSquareImage-1.jpg", "PhtoSquareImage-2.jpg", "notes.txt"}) {
            // The files are zero-filled; only their names and sizes matter to the listing.
            Files.write(new File(photos, name).toPath(), new byte[2048]);
        }
        Files.write(new File(photos, "PhtoSquareImage-3.jpg").toPath(), new byte[1024]);
        makeVideo(new File(videos, "20261217_10_00_00.mp4"), 1);
    }

    private static GridView grid(MyCreationClass creations) {
        return creations.findViewById(R.id.lstList);
    }

    /**
     * The row is a fresh view from the adapter, not the one on screen, so its clicks run the
     * adapter's listeners on that view.
     */
    private static View row(MyCreationClass creations, int position) {
        ListAdapter adapter = grid(creations).getAdapter();
        return adapter.getView(position, null, grid(creations));
    }

    @Test
    public void photoTabListsSavedJpegsNewestNameFirstAndOpensTheShareScreen() throws Exception {
        MyCreationClass creations = Robolectric.buildActivity(MyCreationClass.class).setup().get();
        // notes.txt and the 1 KB file are left out.
        assertEquals(2, grid(creations).getAdapter().getCount());
        row(creations, 0).findViewById(R.id.imgIcon).performClick();
        idle();
        Intent share = nextStarted(creations);
        assertEquals(ShareImagecreateActivity.class.getName(), share.getComponent().getClassName());
        // Row 0 is "-2", the later name, because the grid lists names in descending order.
        assertEquals(new File(photos, "PhtoSquareImage-2.jpg").getPath(), share.getStringExtra("path"));

        ShareImagecreateActivity screen = open(share);
        click(screen, R.id.rel_moreshare);
        Intent chooser = nextStarted(screen);
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent carries the file URI
        // as EXTRA_STREAM.
        assertEquals(Uri.fromFile(new File(photos, "PhtoSquareImage-2.jpg")),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoTabOpensTheVideoShareScreenWhichPlaysAndShares() throws Exception {
        MyCreationClass creations = Robolectric.buildActivity(MyCreationClass.class).setup().get();
        click(creations, R.id.rel_video);
        assertEquals(1, grid(creations).getAdapter().getCount());
        row(creations, 0).findViewById(R.id.imgIcon).performClick();
        idle();
        Intent share = nextStarted(creations);
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        String path = new File(videos, "20261217_10_00_00.mp4").getPath();
        assertEquals(path, share.getStringExtra("path"));

        ShareVideoActivity screen = open(share);
        VideoView player = screen.findViewById(R.id.addcutsvideoview);
        assertEquals(path, shadowOf(player).getVideoPath());
        // The prepared callback is fired by hand with a null player. START then shows that the
        // callback starts playback.
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
        click(screen, R.id.rel_facebook);
        // No Facebook app is installed in the test environment, so the share falls back to a
        // toast.
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileFromDiskAndGrid() throws Exception {
        MyCreationClass creations = Robolectric.buildActivity(MyCreationClass.class).setup().get();
        File newest = new File(photos, "PhtoSquareImage-2.jpg");
        // The same row view is clicked twice. Cancel keeps the file, and OK deletes it and drops
        // the grid from 2 rows to 1.
        View row = row(creations, 0);
        row.findViewById(R.id.imgDelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.conformCancel).performClick();
        assertTrue(newest.exists());
        row.findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertFalse(newest.exists());
        assertEquals(1, grid(creations).getAdapter().getCount());
    }

    @Test
    public void leavingCreationsLetsGoOfItsTabsReceivers() throws Exception {
        ActivityController<MyCreationClass> controller = Robolectric.buildActivity(MyCreationClass.class).setup();
        click(controller.get(), R.id.rel_video);
        click(controller.get(), R.id.rel_photo);
        // After switching to video and back, the photo tab's receiver is registered once, not
        // twice.
        assertEquals(1, receiversOf("Creationimageadapter"));
        controller.pause().stop().destroy();
        assertEquals(0, receiversOf("Creationimageadapter"));
        assertEquals(0, receiversOf("Creationvideoadapter"));
    }

    @Test
    public void backLeadsToANewHome() throws Exception {
        MyCreationClass creations = Robolectric.buildActivity(MyCreationClass.class).setup().get();
        click(creations, R.id.imgback);
        Intent home = nextStarted(creations);
        assertEquals(HomePhotoVideoClass.class.getName(), home.getComponent().getClassName());
        // Back builds a new Home with "frommain" false, so Home shows no promo dialog.
        assertFalse(home.getBooleanExtra("frommain", true));
        assertTrue(creations.isFinishing());
    }
}
