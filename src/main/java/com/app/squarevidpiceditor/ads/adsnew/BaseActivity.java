/*
 * Base activity that gives its subclasses shared helpers for connectivity checks, sharing, opening
 * the store page, and the ad, rating and exit dialogs. Calling getAppManageData starts Unity Ads,
 * writes a default ad sequence into preferences, then runs getPrivateAdsDialog to fetch the JSON
 * ad config. That task parses the config into one AppManage in Utils_App.appManageArrayList,
 * copies several flag values into preferences, and broadcasts "<package>.response". Its
 * onPostExecute then calls loadTurnAds. The static fields set in onCreate are shared by every
 * subclass instance, so static helpers work only after some BaseActivity has been created.
 */
package com.app.squarevidpiceditor.ads.adsnew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.Preferencrate;
import com.app.squarevidpiceditor.ads.exitnew.Ads_priority;
import com.app.squarevidpiceditor.ads.exitnew.Ads_type;
import com.app.squarevidpiceditor.ads.exitnew.AppManage;
import com.app.squarevidpiceditor.ads.exitnew.App_Details;
import com.app.squarevidpiceditor.ads.exitnew.Popup_Ads;
import com.app.squarevidpiceditor.ads.exitnew.Show_rate;
import com.app.squarevidpiceditor.ads.exitnew.Trending_Apps;
import com.bumptech.glide.Glide;
import com.loopj.android.http.HttpGet;
import com.unity3d.ads.UnityAds;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseOldActivity";
    /**
     * Static and reassigned in each onCreate, so every caller sees the instances made by the most
     * recently created activity.
     */
    public static Preferencrate preferenc;
    public static ViraniPrefUtils viraniPrefUtils;
    String URL;
    /**
     * Most recently created instance. onPostExecute passes it to loadTurnAds instead of the task's
     * enclosing activity.
     */
    public static BaseActivity baseActivity;

    public static Random randomGenerator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These assignments must happen before getAppManageData or loadTurnAds run, because both
        // read viraniPrefUtils through the static field.
        baseActivity = this;
        preferenc = new Preferencrate(getApplicationContext());
        viraniPrefUtils = new ViraniPrefUtils(this);
    }

    /**
     * True only when there is an active network and it reports connected; false when there is no
     * active network at all.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }

    public void noInterNetConnection() {
        Toast.makeText(BaseActivity.this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a chooser with Constant.shareText followed by a Play Store link built from this app's
     * package name.
     */
    public void toShare() {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_TEXT, Constant.shareText + "\n https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(i, "Share via"));
    }

    /**
     * Defaults are written before the fetch starts, so a failed or partial fetch still leaves a
     * usable one-entry sequence in preferences.
     */
    public void getAppManageData() {
        Ads_View_ClassJava.UnityAdsListener unityListener = new Ads_View_ClassJava.UnityAdsListener();
        UnityAds.initialize(BaseActivity.this, getResources().getString(R.string.unityGameID), unityListener, Utils_App.Unity_TestMode);
        setDefaultAds();
        new getPrivateAdsDialog().execute();
    }

    /**
     * "firstload" holds the first entry of the server's ads_sequence, or stays unset when only
     * defaults were written. The Facebook full-screen load happens only when that entry equals
     * "f".
     */
    public static void loadTurnAds(Activity activity) {
        if (viraniPrefUtils.getString("firstload").equals("f"))
            Ads_View_ClassJava.loadFacebookFullScreenAds(activity);
    }

    /**
     * Writes the same three keys the parser writes: "AdsType" holds the comma-separated sequence,
     * "AdsPosition" the current index and "AdsTotalPosition" the entry count, giving here a
     * one-entry sequence "f".
     */
    public void setDefaultAds() {
        BaseActivity.viraniPrefUtils.putString("AdsType", "f");
        BaseActivity.viraniPrefUtils.putInt("AdsPosition", 0);
        BaseActivity.viraniPrefUtils.putInt("AdsTotalPosition", 1);

    }

    // Loads the ad configuration from the server and stores it in preferences and Utils_App.
    public class getPrivateAdsDialog extends AsyncTask<String, Void, Void> {
        String Content;
        HttpClient Client = new DefaultHttpClient();

        @Override
        public Void doInBackground(String... params) {
            try {
                // The server receives this app's package name as app_id.
                String URL = Utils_App.adsServer() + "/Ads/Services/app_services.php?app_id=" + getPackageName();
                HttpGet httpGet = new HttpGet(URL);
                BasicResponseHandler handler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws
                // HttpResponseException, a ClientProtocolException, for status codes of 300 and
                // above.
                Content = Client.execute(httpGet, handler);
                // The list is replaced only after a response arrives. A network failure keeps the
                // previous list, while a JSON failure leaves it empty.
                Utils_App.appManageArrayList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(Content);
                    AppManage appManage = new AppManage();
                    // optJSONObject returns null for a missing key, but getString throws
                    // JSONException on a missing field, and that aborts the whole parse and the
                    // broadcast.
                    JSONObject objApp_Details = jsonObject.optJSONObject("App_Details");
                    if (objApp_Details != null) {
                        App_Details app_details = new App_Details();
                        app_details.setApp_id(objApp_Details.getString("app_id"));
                        app_details.setApp_name(objApp_Details.getString("app_name"));
                        appManage.setApp_Details(app_details);
                    }
                    JSONObject objFlags = jsonObject.optJSONObject("Flags");
                    Flags flags = new Flags();

                    // Without a "Flags" object nothing in this block runs, and the defaults
                    // written by getAppManageData remain in preferences.
                    if (objFlags != null) {
                        JSONObject objads_priority = objFlags.optJSONObject("ads_priority");
                        if (objads_priority != null) {
                            Ads_priority ads_priority = new Ads_priority();
                            ads_priority.setSummary(objads_priority.getString("Summary"));
                            ads_priority.setValue(objads_priority.getInt("value"));
                            flags.setAds_priority(ads_priority);
                            viraniPrefUtils.putInt(Utils_App.Priority, ads_priority.getValue());
                        }
                        JSONObject objads_type = objFlags.optJSONObject("ads_type");
                        if (objads_type != null) {
                            Ads_type ads_type = new Ads_type();
                            ads_type.setSummary(objads_type.getString("Summary"));
                            ads_type.setValue(objads_type.getInt("value"));
                            flags.setAds_type(ads_type);

                            viraniPrefUtils.putInt(Utils_App.extraparameter, ads_type.getValue());
                        }

                        JSONObject objshow_rate = objFlags.optJSONObject("show_rate");
                        if (objshow_rate != null) {
                            Show_rate show_rate = new Show_rate();
                            show_rate.setSummary(objshow_rate.getString("Summary"));
                            show_rate.setValue(objshow_rate.getInt("value"));
                            flags.setShow_rate(show_rate);
                        }

                        JSONObject objrate_flag = objFlags.optJSONObject("rate_flag");
                        if (objrate_flag != null) {
                            rate_flag rate_flag = new rate_flag();
                            rate_flag.setSummary(objrate_flag.getString("Summary"));
                            rate_flag.setValue(objrate_flag.getString("value"));
                            flags.setRate_flag(rate_flag);
                            // The value is written to preferences and then read back into
                            // Utils_App.var_rate, so both hold the same string.
                            viraniPrefUtils.putString(Utils_App.rate_screen, rate_flag.getValue());

                            Utils_App.var_rate = viraniPrefUtils.getString(Utils_App.rate_screen);
                            Log.e("rrrrrr1", "rrrr1" + rate_flag.getValue());

                        }

                        JSONObject objlive_user_range = objFlags.optJSONObject("live_user_range");
                        if (objlive_user_range != null) {
                            live_user_rang live_user_rang = new live_user_rang();
                            live_user_rang.setSummary(objlive_user_range.getString("Summary"));
                            live_user_rang.setValue(objlive_user_range.getString("value"));
                            flags.setLive_user_rang(live_user_rang);
                            viraniPrefUtils.putString(Utils_App.show_user, live_user_rang.getValue());
                            Log.e("rrrrrr", "rrrr" + live_user_rang.getValue());

                        }


                        JSONObject objads_sequence = objFlags.optJSONObject("ads_sequence");
                        if (objads_sequence != null) {
                            Ads_sequence ads_sequence = new Ads_sequence();
                            ads_sequence.setSummary(objads_sequence.getString("Summary"));
                            ads_sequence.setValue(objads_sequence.getString("value"));
                            flags.setAds_sequence(ads_sequence);

                            // Example: a value of "f,u,f" gives arr = ["f","u","f"], so firstload
                            // = "f", AdsType = "f,u,f", AdsPosition = 0 and AdsTotalPosition = 3.
                            if (ads_sequence.getValue() != null && !ads_sequence.getValue().equals("")) {
                                String arr[] = ads_sequence.getValue().split(",");
                                Log.e(TAG, "doInBackground1: " + arr[0]);
                                viraniPrefUtils.putString("firstload", arr[0]);
                                if (arr != null && arr.length > 0) {
                                    viraniPrefUtils.putString("AdsType", ads_sequence.getValue());
                                    viraniPrefUtils.putInt("AdsPosition", 0);
                                    viraniPrefUtils.putInt("AdsTotalPosition", arr.length);
                                } else {
                                    setDefaultAds();
                                }
                            } else {
                                setDefaultAds();
                            }

                        }else
                            setDefaultAds();

                        appManage.setFlags(flags);
                    }
                    // A missing array leaves that list null; the entry is still added and the
                    // broadcast below still sent.
                    JSONArray objPopup_Ads = jsonObject.optJSONArray("Popup_Ads");
                    if (objPopup_Ads != null) {
                        ArrayList<Popup_Ads> listPopup_Ads = new ArrayList<>();
                        // Each element must carry all six keys, or getString/getInt throws and the
                        // whole parse stops.
                        for (int i = 0; i < objPopup_Ads.length(); i++) {
                            JSONObject object = objPopup_Ads.getJSONObject(i);
                            Popup_Ads popup_ads = new Popup_Ads();
                            popup_ads.setApp_id(object.getString("app_id"));
                            popup_ads.setApp_name(object.getString("app_name"));
                            popup_ads.setApp_description(object.getString("app_description"));
                            popup_ads.setApp_icon(object.getString("app_icon"));
                            popup_ads.setAds_image(object.getString("ads_image"));
                            popup_ads.setIs_redirect(object.getInt("is_redirect"));
                            listPopup_Ads.add(popup_ads);

                        }
                        appManage.setPopup_Ads(listPopup_Ads);
                    }
                    JSONArray objTrending_Apps = jsonObject.optJSONArray("Trending_Apps");
                    if (objTrending_Apps != null) {
                        ArrayList<Trending_Apps> listTrending_Apps = new ArrayList<>();
                        for (int i = 0; i < objTrending_Apps.length(); i++) {
                            JSONObject object = objTrending_Apps.getJSONObject(i);
                            Trending_Apps app = new Trending_Apps();
                            app.setApp_id(object.getString("app_id"));
                            app.setApp_name(object.getString("app_name"));
                            app.setApp_description(object.getString("app_description"));
                            app.setApp_icon(object.getString("app_icon"));
                            listTrending_Apps.add(app);

                        }
                        appManage.setTrending_Apps(listTrending_Apps);
                    }
                    // Exactly one AppManage is added per successful parse, which is the entry
                    // rateDialog reads with get(0).
                    Utils_App.appManageArrayList.add(appManage);
                    Log.e("BaseOldActivity", "doInBackground:Complate Ads Responce " );
                    // Sent only after the full parse succeeds. Receivers registered for
                    // "<package>.response" can then read Utils_App.appManageArrayList.
                    Intent intent = new Intent(getPackageName() + ".response");
                    sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after every fetch attempt, successful or not.
            loadTurnAds(baseActivity);
        }
    }

    /**
     * The dialog cannot be cancelled by back press or outside touch. When is_redirect is 1 the
     * no-thanks button is hidden, so the only way out goes through rateApp with the ad's app_id.
     */
    public void adsDialog(final Popup_Ads adData) {
        Log.e(TAG, "adsDialog: ");
        final Dialog dialog = new Dialog(BaseActivity.this, R.style.ThemeWithCorners);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ads_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final Button btnFree = dialog.findViewById(R.id.btnFree);
        final ImageView appImg = dialog.findViewById(R.id.imgLogo);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        TextView btnInstall = dialog.findViewById(R.id.btnInstall);
        TextView btnNoThanks = dialog.findViewById(R.id.btnNoThanks);
        LinearLayout mainView = dialog.findViewById(R.id.mainView);
        String imgPath = "";
        // The app icon is preferred over ads_image, and both are prefixed with Utils_App.halfUrl.
        // When neither is set, Glide receives an empty path.
        if (adData != null && adData.getApp_icon() != null && !adData.getApp_icon().equals("")) {
            imgPath = Utils_App.halfUrl + adData.getApp_icon();
        } else if (adData != null && adData.getAds_image() != null && !adData.getAds_image().equals(""))
            imgPath = Utils_App.halfUrl + adData.getAds_image();
        Glide.with(this).load(imgPath).into(appImg);
        txtTitle.setText(adData.getApp_name());
        txtDescription.setText(adData.getApp_description());
        if (adData.getIs_redirect() == 1) {
            btnNoThanks.setVisibility(View.GONE);
        } else {
            btnNoThanks.setVisibility(View.VISIBLE);
        }

        btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniPrefUtils.rateApp(BaseActivity.this, adData.getApp_id());
                dialog.dismiss();
            }
        });
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniPrefUtils.rateApp(BaseActivity.this, adData.getApp_id());
                dialog.dismiss();
            }
        });
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Each call increments Constant.RatePriority, and the dialog shows once the counter reaches
     * show_rate, which resets it to 0. Example: with show_rate 3, calls one and two show nothing
     * and call three shows it. The method needs a fetched AppManage that has flags and show_rate
     * set.
     */
    public void rateDialog() {
        final Dialog dialog = new Dialog(BaseActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rateapp_dialog);
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
        Button btn5StareRate = dialog.findViewById(R.id.btn5StareRate);
        Button btnNoThanks = dialog.findViewById(R.id.btnNoThanks);
        ratingBar.setNumStars(5);
        btn5StareRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViraniPrefUtils.rateApp(BaseActivity.this, getPackageName());
                // The "isRated" preference is set only by this button, not by dismissing the
                // dialog.
                viraniPrefUtils.putInt("isRated", 1);
                dialog.dismiss();
            }
        });
        btnNoThanks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Constant.RatePriority++;
        if (Constant.RatePriority >= Utils_App.appManageArrayList.get(0).getFlags().getShow_rate().getValue()) {
            Constant.RatePriority = 0;
            dialog.show();
        }

    }

    /**
     * The "backpress" button only dismisses the dialog when isfrommainback is true. Otherwise it
     * first calls onBackPressed.
     */
    public void exitApp(final boolean isfrommainback) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_app);
        LinearLayout native_banner_ad_container = dialog.findViewById(R.id.native_banner_ad_container);

        // The native ad loads only when online and HomePhotoVideoClass.adsClass has been set.
        if (Ads_View_ClassJava.isConnected(this) && HomePhotoVideoClass.adsClass != null) {
            HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMediasmall(native_banner_ad_container);
        }
        TextView btnRate = dialog.findViewById(R.id.btnRate);
        final TextView btnYes = dialog.findViewById(R.id.closeApp);
        final TextView backpress = dialog.findViewById(R.id.backpress);
        ImageView btnContinue = dialog.findViewById(R.id.btnContinue);
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes only this activity and then brings the home screen forward in a new
                // task.
                dialog.dismiss();
                finish();
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        backpress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isfrommainback) {
                    dialog.dismiss();
                } else {
                    onBackPressed();
                    dialog.dismiss();
                }
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog stays open after the store page is launched.
                ViraniPrefUtils.rateApp(BaseActivity.this, getPackageName());
            }
        });

        dialog.show();
    }

    /**
     * The store intent is started only when at least one activity resolves the market URI, so
     * startActivity is never called with an unresolvable intent.
     */
    public void toGooglePlay() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));

        PackageManager manager = getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(rateIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos.size() >= 1) {
            startActivity(rateIntent);
        }
    }
}
