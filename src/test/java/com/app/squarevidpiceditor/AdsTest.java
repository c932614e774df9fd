/*
 * Robolectric tests for the app's ad layer. serve() starts a local HTTP server on a free port and
 * publishes its address through the "ads.server" system property; the @After method clears it and
 * stops the server. The tests drive real screens (SplashActivity, HomePhotoVideoClass,
 * StartAdsMainList, SquareVidClass) and check the shared state they leave behind: the static
 * Utils_App.appManageArrayList, Constant.IdentifyActivity and the ViraniPrefUtils preferences.
 * config() installs a hand-built configuration directly, so the dialog tests need no server.
 */
package com.app.squarevidpiceditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.activity.SplashActivity;
import com.app.squarevidpiceditor.activity.SquareVidClass;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.app.squarevidpiceditor.ads.adsnew.Flags;
import com.app.squarevidpiceditor.ads.adsnew.Utils_App;
import com.app.squarevidpiceditor.ads.adsnew.ViraniPrefUtils;
import com.app.squarevidpiceditor.ads.exitnew.AdsAppListActivity;
import com.app.squarevidpiceditor.ads.exitnew.AppManage;
import com.app.squarevidpiceditor.ads.exitnew.Popup_Ads;
import com.app.squarevidpiceditor.ads.exitnew.Show_rate;
import com.app.squarevidpiceditor.ads.exitnew.Trending_Apps;
import com.app.squarevidpiceditor.ads.tren.StartAdsMainList;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Ad configuration, ad turns and the promo, rate and exit dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends TestSupport {
    /**
     * The server is null until serve() runs, and a test may replace it by calling stopServer() and
     * serve() again.
     */
    private HttpServer server;

    /**
     * Serves body with status on 127.0.0.1 at the configuration path, and points the app at it.
     */
    private void serve(int status, String body) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Ads/Services/app_services.php", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count, so non-ASCII
            // bodies are not cut short.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("ads.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static String standInConfig() throws Exception {
        // This relative path resolves against the working directory, so the test must run from the
        // module folder that holds "stubs".
        return new String(Files.readAllBytes(Paths.get("stubs/ads-server/Ads/Services/app_services.php")), StandardCharsets.UTF_8);
    }

    @After
    public void stopServer() {
        // Clearing the property first keeps later tests from being pointed at a port that is
        // already closed.
        System.clearProperty("ads.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private ViraniPrefUtils prefs() {
        return new ViraniPrefUtils(app);
    }

    @Test
    public void configurationIsParsedIntoUtilsAppAndPreferences() throws Exception {
        serve(200, standInConfig());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Fetching happens off the test thread, so the test polls for up to 10000 ms for a
        // non-empty list.
        waitFor(() -> Utils_App.appManageArrayList != null && !Utils_App.appManageArrayList.isEmpty(), 10000);

        AppManage config = Utils_App.appManageArrayList.get(0);
        assertEquals("com.app.squarevidpiceditor", config.getApp_Details().getApp_id());
        assertEquals(2, config.getPopup_Ads().size());
        assertEquals(3, config.getTrending_Apps().size());
        assertEquals(2, config.getFlags().getShow_rate().getValue());
        assertEquals(2, prefs().getInt(Utils_App.Priority, 0));
        assertEquals(1, prefs().getInt(Utils_App.extraparameter, 0));
        assertEquals("1", Utils_App.var_rate);
        assertEquals("1000-5000", prefs().getString(Utils_App.show_user));
        // The sequence "f,u,f" has three entries, matching AdsTotalPosition 3, and "firstload"
        // holds its first entry.
        assertEquals("f,u,f", prefs().getString("AdsType"));
        assertEquals(3, prefs().getInt("AdsTotalPosition", 0));
        assertEquals("f", prefs().getString("firstload"));

        // The "<package>.response" broadcast opens the start screen without the launcher's wait.
        Intent[] started = {null};
        // The lambda stores its result in a one-element array so the intent it finds can be used
        // after waitFor returns.
        waitFor(() -> (started[0] = nextStarted(splash)) != null, 3000);
        assertEquals(StartAdsMainList.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void parserErrorPaths() throws Exception {
        // No Popup_Ads or Trending_Apps: the flags are stored, and the entry without them is added
        // and announced.
        String config = standInConfig();
        // The body is cut just before the "Popup_Ads" key. The regex drops a trailing comma and
        // any whitespace at the end, and one "}" is appended, so the JSON stays well-formed but
        // has neither that list nor anything after it.
        serve(200, config.substring(0, config.indexOf("\"Popup_Ads\"")).replaceAll(",\\s*$", "") + "}");
        HomePhotoVideoClass home = Robolectric.buildActivity(HomePhotoVideoClass.class).setup().get();
        int[] responses = {0};
        // This receiver counts "<package>.response" broadcasts so the test can assert that exactly
        // one was sent.
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                responses[0]++;
            }
        }, new android.content.IntentFilter(app.getPackageName() + ".response"));
        // doInBackground is called directly on the test thread. idle() then delivers the broadcast
        // it sent.
        home.new getPrivateAdsDialog().doInBackground();
        idle();
        assertEquals(1, Utils_App.appManageArrayList.size());
        assertNull(Utils_App.appManageArrayList.get(0).getPopup_Ads());
        assertEquals(2, Utils_App.appManageArrayList.get(0).getFlags().getShow_rate().getValue());
        assertEquals("f,u,f", prefs().getString("AdsType"));
        assertEquals(1, responses[0]);
        // Stopping the server also clears the property; serve() below sets it again with the new
        // port.
        stopServer();

        // A failed fetch keeps the list as it was and the one-entry default sequence.
        Utils_App.appManageArrayList = null;
        serve(500, "down");
        home.setDefaultAds();
        home.new getPrivateAdsDialog().doInBackground();
        assertNull(Utils_App.appManageArrayList);
        assertEquals("f", prefs().getString("AdsType"));
        assertEquals(1, prefs().getInt("AdsTotalPosition", 0));
    }

    @Test
    public void turnsWalkTheSequenceAndTheFlowGoesOn() throws Exception {
        // A two-entry sequence starts at position 0, with Priority 2.
        prefs().putString("AdsType", "f,u");
        prefs().putInt("AdsPosition", 0);
        prefs().putInt("AdsTotalPosition", 2);
        prefs().putInt(Utils_App.Priority, 2);
        StartAdsMainList start = Robolectric.buildActivity(StartAdsMainList.class).setup().get();
        // Priority 2: turns 1 and 3 try an ad (f, then u), turns 2 and 4 don't; every one goes on.
        int[] positions = {1, 1, 0, 0};
        for (int position : positions) {
            // The flag is set again on each turn because the flow resets it to "", as the
            // assertion below checks.
            Constant.IdentifyActivity = "MainTrandinad";
            Ads_View_ClassJava.showFullscreen(start);
            idle();
            assertEquals(HomePhotoVideoClass.class.getName(), nextStarted(start).getComponent().getClassName());
            assertEquals("", Constant.IdentifyActivity);
            assertEquals(position, prefs().getInt("AdsPosition", -1));
        }
        // Both calls return "f" at position 0, so reading the next ad type does not advance the
        // position.
        assertEquals("f", Utils_App.getNextLoadAds(start));
        assertEquals("f", Utils_App.getNextLoadAds(start));
    }

    /**
     * Builds one configuration with a single popup app, the given redirect value and rate
     * interval, and trendingApps numbered entries. It then installs that configuration as the only
     * element of the static list.
     */
    private static AppManage config(int popupRedirect, int showRate, int trendingApps) {
        AppManage config = new AppManage();
        Popup_Ads popup = new Popup_Ads();
        popup.setApp_id("com.example.collage");
        popup.setApp_name("Photo Collage");
        popup.setApp_description("Make collages");
        popup.setIs_redirect(popupRedirect);
        config.setPopup_Ads(new ArrayList<>(java.util.Collections.singletonList(popup)));
        ArrayList<Trending_Apps> trending = new ArrayList<>();
        for (int i = 0; i < trendingApps; i++) {
            Trending_Apps trendingApp = new Trending_Apps();
            trendingApp.setApp_id("com.example.app" + i);
            trendingApp.setApp_name("App " + i);
            trending.add(trendingApp);
        }
        config.setTrending_Apps(trending);
        Flags flags = new Flags();
        Show_rate rate = new Show_rate();
        rate.setValue(showRate);
        flags.setShow_rate(rate);
        config.setFlags(flags);
        Utils_App.appManageArrayList = new ArrayList<>(java.util.Collections.singletonList(config));
        return config;
    }

    @Test
    public void homeFromTheStartScreenShowsThePromoDialog() throws Exception {
        config(1, 3, 0);
        HomePhotoVideoClass home = Robolectric.buildActivity(HomePhotoVideoClass.class,
                new Intent().putExtra("frommain", true)).setup().get();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals("Photo Collage", ((TextView) promo.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.GONE, promo.findViewById(R.id.btnNoThanks).getVisibility());
        promo.findViewById(R.id.btnFree).performClick();
        assertFalse(promo.isShowing());
        assertEquals("market://details?id=com.example.collage", nextStarted(home).getDataString());

        // The reset clears the first Home's dialog, so the null check applies only to the Home
        // opened with frommain false.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomePhotoVideoClass.class, new Intent().putExtra("frommain", false)).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogShowsOnEveryNthSquareVideoScreenUntilRated() throws Exception {
        config(0, 2, 0);
        // The file does not exist; the test only needs SquareVidClass to start.
        Intent intent = new Intent().putExtra("video", "/nowhere/clip.mp4").putExtra("videoname", "clip.mp4");
        Robolectric.buildActivity(SquareVidClass.class, intent).setup();
        // With interval 2, the first screen shows no dialog and the second does.
        assertNull(ShadowDialog.getLatestDialog());
        SquareVidClass second = Robolectric.buildActivity(SquareVidClass.class, intent).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn5StareRate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted(second).getDataString());
        // These are screens 3 and 4. Screen 4 is again a multiple of 2, so its missing dialog
        // shows that rating stopped the prompt.
        for (int i = 0; i < 2; i++) {
            ShadowDialog.reset();
            Robolectric.buildActivity(SquareVidClass.class, intent).setup();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void homeBackOpensTheExitDialogOrTheTrendingApps() throws Exception {
        // This Home runs without a config() call in this test.
        HomePhotoVideoClass home = Robolectric.buildActivity(HomePhotoVideoClass.class).setup().get();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.closeApp).performClick();
        assertTrue(home.isFinishing());
        // Closing the app ends Home and launches the launcher home screen through CATEGORY_HOME.
        assertEquals(Intent.CATEGORY_HOME, nextStarted(home).getCategories().iterator().next());

        // With three trending apps, back opens the app list instead of the dialog, and the grid
        // shows all three.
        config(0, 3, 3);
        home = Robolectric.buildActivity(HomePhotoVideoClass.class).setup().get();
        home.onBackPressed();
        Intent list = nextStarted(home);
        assertEquals(AdsAppListActivity.class.getName(), list.getComponent().getClassName());
        AdsAppListActivity apps = open(list);
        RecyclerView grid = apps.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        click(apps, R.id.btnExit);
        assertTrue(apps.isFinishing());

        // An empty configuration list, as a response that isn't JSON leaves it, gets the exit dialog.
        Utils_App.appManageArrayList = new ArrayList<>();
        ShadowDialog.reset();
        Robolectric.buildActivity(HomePhotoVideoClass.class).setup().get().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
