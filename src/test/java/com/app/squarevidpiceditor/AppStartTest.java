/*
 * Robolectric walk through app start. The launcher activity is found through the package manager,
 * and the test polls until it starts StartAdsMainList; from there the Start button opens Home with
 * "frommain" true. Home's more-apps and rate buttons are then checked, and the Home buttons are
 * checked under denied and granted camera permission. print() writes each screen's visible texts,
 * and those of its latest showing dialog, to standard output.
 */
package com.app.squarevidpiceditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.activity.MyCreationClass;
import com.app.squarevidpiceditor.foldervideo.FolderActivity;
import com.app.squarevidpiceditor.ads.tren.StartAdsMainList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The start, as Android runs it: the manifest's launcher through the package manager, then the
 * start screen and Home. Run alone it is the README's start command and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestSupport {

    static void print(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + " texts="
                + visibleTexts(activity.getWindow().getDecorView()));
        // The latest dialog may be one dismissed earlier, so it is printed only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG texts=" + visibleTexts(dialog.getWindow().getDecorView()));
        }
    }

    @Test
    public void launcherLeadsToStartScreenAndHome() throws Exception {
        // setPackage limits the query to this app's own activities, so exactly one manifest
        // launcher is expected.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        Activity launcher = open(new Intent(main).setClassName(app, launchers.get(0).activityInfo.name));
        print(launcher);

        // With no ads server answering, the launcher goes on after its wait.
        Intent start = null;
        // The loop runs at most 100 rounds, each with a 50 ms real sleep, and stops at the first
        // intent the launcher started.
        for (int i = 0; i < 100 && start == null; i++) {
            Thread.sleep(50);
            idleFor(100);
            start = nextStarted(launcher);
        }
        assertNotNull("launcher opened nothing", start);
        assertEquals(StartAdsMainList.class.getName(), start.getComponent().getClassName());
        StartAdsMainList startScreen = open(start);
        print(startScreen);

        click(startScreen, R.id.start);
        Intent home = nextStarted(startScreen);
        assertEquals(HomePhotoVideoClass.class.getName(), home.getComponent().getClassName());
        // Only this route sets "frommain" true. Back from My creations opens Home with it false.
        assertTrue(home.getBooleanExtra("frommain", false));
        HomePhotoVideoClass homeScreen = open(home);
        print(homeScreen);

        click(homeScreen, R.id.rel_moreapp);
        assertEquals(Uri.parse(com.app.squarevidpiceditor.PhotoSquare.utils.Glob.app_link), nextStarted(homeScreen).getData());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        // Registers an activity that resolves the market URI for this package, so the package
        // manager reports a handler for it before the rate button is pressed.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        click(homeScreen, R.id.rel_rateapp);
        assertEquals(market.getData(), nextStarted(homeScreen).getData());
    }

    @Test
    public void homeButtonsAskForPermissionsThenOpenTheirScreens() throws Exception {
        // With camera denied, the video button starts only the permission request, with request
        // code 1, and no screen, as the null check below shows.
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        ActivityController<HomePhotoVideoClass> controller = Robolectric.buildActivity(HomePhotoVideoClass.class).setup();
        HomePhotoVideoClass home = controller.get();
        click(home, R.id.img_video);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(home).getAction());
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(null, nextStarted(home));

        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        click(home, R.id.img_video);
        assertEquals(FolderActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home, R.id.rel_creation);
        assertEquals(MyCreationClass.class.getName(), nextStarted(home).getComponent().getClassName());
        // Home is finishing once My creations has been opened.
        assertTrue(home.isFinishing());
        // Once gone, Home no longer listens for any of its buttons' events.
        controller.pause().stop().destroy();
        for (String tag : new String[]{"PVHome_videoclick", "PVHome_photoclick", "PVHome_creationclick"}) {
            assertEquals(0, receiversOf(tag));
        }
    }
}
