/*
 * Runs a photo editing screen: a shared source bitmap is shown in img1 inside the aspect-ratio
 * frameLayout, and onClick swaps the bottom panels and icons for each editing tool. Blur and
 * saturation redraw img1 from that source, brightness, contrast and hue each replace img1's color
 * filter, and progress 0 on any bar shows the source again. One text sticker is built by
 * addTextSticker or edited by ChangeTextSticker from shared text, color, font, alignment and style
 * fields. Saving renders frameLayout on the UI thread, writes a JPEG on a worker thread and sets a
 * flag that lets a later broadcast open the share screen.
 */
package com.app.squarevidpiceditor.PhotoSquare.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.PhotoSquare.adapter.ColorListAdapter;
import com.app.squarevidpiceditor.PhotoSquare.adapter.EffectAdapter;
import com.app.squarevidpiceditor.PhotoSquare.adapter.EmojiAdapter;
import com.app.squarevidpiceditor.PhotoSquare.adapter.FontStyleAdapter;
import com.app.squarevidpiceditor.PhotoSquare.adapter.FrameAdapter;
import com.app.squarevidpiceditor.PhotoSquare.adapter.OverlayAdapter;
import com.app.squarevidpiceditor.PhotoSquare.adapter.RatioAdapter;
import com.app.squarevidpiceditor.PhotoSquare.listener.OnClickCallback;
import com.app.squarevidpiceditor.PhotoSquare.model.ColorModel;
import com.app.squarevidpiceditor.PhotoSquare.utils.Glob;
import com.app.squarevidpiceditor.PhotoSquare.view.TouchImageView;
import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.ads.Constant;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;
import com.app.squarevidpiceditor.ads.fbnative.AdsClasssecondOld;
import com.takwolf.android.aspectratio.AspectRatioLayout;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.HelloIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Clicks from the tool, sub-tool and text-style buttons wired in findViews all arrive at onClick;
 * the font-style button alone goes to the inner FontStyle listener.
 */
public class EditImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so values outlive this instance and are visible to other classes: defaultText starts
     * from the "defaulttext" intent extra and is replaced by the text editor result or re-cased by
     * the capital button, and imagePath receives the path saveImage builds for each JPEG.
     */
    public static String filePath, defaultText, imagePath;
    /**
     * Written on the UI thread in the Save case before the worker thread starts, and Thread.start
     * guarantees the worker then sees it. It is null when cropTransparentBorders finds no visible
     * pixel; saveImage then fails inside its try and reports the save as not done.
     */
    public static Bitmap finalEditedBitmapImage;
    private static final String TAG = "EditImageActivity";
    /**
     * These public static view fields let other classes reach the editor's views directly;
     * findViews overwrites them on every onCreate, so they point at the views of the most recently
     * created activity.
     */
    public static TouchImageView img1;
    public static ImageView frameImgView, shapeImgView, filterImgView, overlayImgView, blurImgView;
    public static AspectRatioLayout frameLayout;
    public static LinearLayout ll_img1, ll_shapeImg;
    public static EditText etName;
    private ImageView btnBack, text, fontStyle, btnSave, color, ratio, emoji, filter, frame, mirror, shape, adjust, leftAlign, rightAlign, centerAlign, bold, italic, capital, underline, frame_none_img, overlay_none_img, mirror_none_img;
    ImageView editText;
    /**
     * Alignment used by both sticker builders. The left, center and right buttons set
     * ALIGN_NORMAL, ALIGN_CENTER and ALIGN_OPPOSITE, and a tap on lytext sets center again.
     */
    private Layout.Alignment defaultAlignment = Layout.Alignment.ALIGN_CENTER;
    /**
     * defaultFont and textcolor are read each time a sticker is built or changed; textcolor is
     * reset to white in onCreate.
     */
    public static Typeface defaultFont;
    public static int textcolor;
    /**
     * Rebuilt from R.array.colorNumberList on every color-tab tap, with each entry unselected.
     */
    public static ArrayList<ColorModel> colorList;
    ColorListAdapter colorListAdapter;
    FontStyleAdapter fontStyleAdapter;
    private RecyclerView fontView;
    private RecyclerView colorView, emojiView, frameView, effectView, ratioView, overlayView, mirrorView, shapeView;
    private LinearLayout lyfontstyle, lycolor, lytext, textStyle, lycolorlist, lyfontlist, llBottom, llframe, llmirror, llsticker, llshape, lyeffect, lyratiolist, textLayout;
    private GestureDetector mGestureDetector;
    private TextView toolbarTitle;
    public static ImageView ratioImgView;
    /**
     * Style toggles flipped by the bold, italic and underline buttons; both sticker builders read
     * them, so they survive alignment changes and full sticker rebuilds.
     */
    boolean italicfont = false;
    boolean boldfont = false;
    boolean underlinefont = false;
    private ProgressDialog progressDilog;
    /**
     * Holds 0 or 1: 1 after the capital button upper-cased defaultText, 0 at start and after it
     * lower-cased it.
     */
    private int capitalFlage;
    ImageView iv_blur, iv_britness, iv_contrast, iv_saturation, iv_color_adjust, iv_overlay;
    /**
     * Only height is assigned in this class, by the text tab's one-shot layout listener.
     */
    int display_width, height, width;
    SeekBar seekbar, contrastSeekbar, SaturationSeekbar, blurSeekbar, colorSeekbar;
    LinearLayout lycontrastseekbar, lysaturationseekbar, lyblurseekbar, lycolorseekbar, lyoverlaylist;
    private LinearLayout lybritnesseekbar;
    private LinearLayout adsLayout;

    private ColorMatrix colorMatrix;
    private Paint cmPaint;
    private ColorMatrixColorFilter cmFilter;

    ArrayList<String> fontName;
    ArrayList<Integer> font;

    EffectAdapter effectAdapter;
    FrameAdapter frameAdapter;
    RatioAdapter ratioAdapter;
    EmojiAdapter emojiAdapter;
    OverlayAdapter overlayAdapter;
    /**
     * The text sticker last created by addTextSticker; ChangeTextSticker modifies this same
     * object, so before the first addTextSticker it is null and a style change throws, which that
     * method catches and logs.
     */
    private TextSticker sticker;
    /**
     * ColorListAdapter and FontStyleAdapter receive this view as an argument, and removeicon is
     * called on it just before the save capture.
     */
    public static StickerView stickerViewImg;     //sticker_view
    /**
     * Only colorContrast has an initializer, so brightness and contrast start at 0. The contrast
     * bar sets contrast, and brightness is the per-channel offset that getContrastBrightnessFilter
     * adds.
     */
    float brightness, contrast, colorContrast = 3f;
    LinearLayout adjustLayout;

    /**
     * Drawable ids handed to EmojiAdapter, which lists them in this order in a two-row horizontal
     * grid.
     */
    int[] emojiImages = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10, R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16, R.drawable.s17, R.drawable.s18, R.drawable.s19, R.drawable.s20, R.drawable.s21, R.drawable.s22, R.drawable.s23, R.drawable.s24, R.drawable.s25, R.drawable.s26, R.drawable.s27, R.drawable.s28, R.drawable.s28, R.drawable.s29, R.drawable.s30, R.drawable.s31, R.drawable.s32};

    /**
     * Frame drawables for FrameAdapter; the frame tool builds a new adapter over this array on
     * each tap.
     */
    int[] frameImg = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame16, R.drawable.frame17, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20, R.drawable.frame21, R.drawable.frame22, R.drawable.frame23, R.drawable.frame24, R.drawable.frame25, R.drawable.frame26, R.drawable.frame27, R.drawable.frame28, R.drawable.frame29};

    /**
     * Drawables for EffectAdapter, bound when the filter tool is opened.
     */
    int[] filterImages = {R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4, R.drawable.image5, R.drawable.image7, R.drawable.image8, R.drawable.image9, R.drawable.image16, R.drawable.image111, R.drawable.image222};

    /**
     * Ratio labels for RatioAdapter. The switch in setAdapter maps the tapped position to numbers,
     * so this order must match it: position 3, "3:2", gives setAspectRatio(3f, 2f).
     */
    String[] ratioText = {"1:1", "2:1", "1:2", "3:2", "2:3", "4:3", "5:7"};

    /**
     * Overlay drawables for OverlayAdapter, bound both by the adjust tool and by the overlay
     * sub-tab.
     */
    int[] overlayImg = {R.drawable.os2, R.drawable.os3, R.drawable.os4, R.drawable.os5, R.drawable.os5, R.drawable.os6, R.drawable.os7, R.drawable.os7, R.drawable.os8, R.drawable.os9, R.drawable.os10, R.drawable.os11, R.drawable.os13, R.drawable.os15, R.drawable.os1};

    /**
     * Inflates the layout before any view lookup, reads the starting sticker text, registers the
     * share receiver, then binds views and listeners; init runs at the end of findViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mir_activity_image_editor);
        // Hides the status bar so the editor uses the full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        textcolor = Color.WHITE;
        // defaultText is the starting text of every text sticker; the capital button requires it
        // to be non-null.
        if (getIntent() != null)
            defaultText = getIntent().getStringExtra("defaulttext");

        // The action is the package name plus a fixed suffix, so only broadcasts with that exact
        // action reach broadcastReceiver; onDestroy must unregister it.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".PhotoEditorclick_event"));

        // bgProcess's worker thread only posts a runnable to the UI thread. That runnable cannot
        // run until onCreate returns, by which point findViews below has assigned blurSeekbar, so
        // the listener it installs finds the bar.
        new bgProcess().execute();
        findViews();


        // The native banner is loaded only with a network connection and when
        // HomePhotoVideoClass.adsClass is non-null.
        if (Ads_View_ClassJava.isConnected(this)) {
            if (HomePhotoVideoClass.adsClass != null)
                AdsClasssecondOld.loadFacebookNativeBanner(this);
        }


    }

    /**
     * AsyncTask whose doInBackground returns null and which has no onPostExecute; its sole effect
     * is installing the blur bar listener on the UI thread.
     */
    public class bgProcess extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Views may only be touched from the UI thread, so the listener setup is handed over
            // to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    blurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Progress 0 shows the untouched source. Each step passes the source
                            // bitmap, not img1's current image, to Glob.blur together with the
                            // progress value.
                            if (progress == 0) {
                                img1.setImageBitmap(com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap);
                            } else {
                                // Only 1 to 24 produce a new image; from 25 up the last image
                                // shown stays, e.g. a drag from 20 to 40 keeps the image made at
                                // the last value below 25.
                                if (progress < 25) {

                                    Bitmap bitmap = Glob.blur(com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap, progress, EditImageActivity.this);
                                    img1.setImageBitmap(bitmap);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }
            });
            return null;
        }
    }

    /**
     * Lists the font assets for the text tab and gives the font and color lists two-row horizontal
     * grids; their adapters are attached later by setupSticker and the color tab.
     */
    private void init() {
        toolbarTitle.setText("PhotoSquare Editor");
        btnSave.setVisibility(View.VISIBLE);
        // img1 starts with the untouched source bitmap, the same one every adjustment bar returns
        // to at progress 0.
        img1.setImageBitmap(com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap);

        fontView = findViewById(R.id.fontRecyclearView);
        // Copies getAllFont's file names; font is an empty companion list that FontStyleAdapter
        // receives alongside them.
        fontName = new ArrayList<>(getAllFont("font"));
        font = new ArrayList<>();

        GridLayoutManager fontGrid = new GridLayoutManager(EditImageActivity.this, 2, LinearLayoutManager.HORIZONTAL, false);
        fontView.setLayoutManager(fontGrid);

        colorView = findViewById(R.id.colorView);
        GridLayoutManager colorGrid = new GridLayoutManager(EditImageActivity.this, 2, LinearLayoutManager.HORIZONTAL, false);
        colorView.setLayoutManager(colorGrid);
    }

    /**
     * Lists the asset entries directly under location, keeping the order AssetManager.list
     * returns.
     */
    public ArrayList<String> getAllFont(String location) {
        AssetManager assets = getAssets();

        String[] files = null;
        try {
            files = assets.list(location);
            // An empty folder and an I/O failure both give null, not an empty list.
            if (files.length == 0) {
                return null;
            } else {
                ArrayList<String> fonts = new ArrayList<>();

                for (int i = 0; i < files.length; i++)
                    fonts.add(files[i]);

                return fonts;
            }
        } catch (IOException e) {
            Log.e("tag", "I/O Exception", e);
        }
        return null;
    }

    /**
     * Binds every view, routes clicks to onClick, installs the brightness, contrast, hue and color
     * bar listeners, and finishes with init, so it must run after setContentView.
     */
    private void findViews() {
        btnBack = findViewById(R.id.btnBack);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        btnSave = findViewById(R.id.btnSave);
        frameLayout = findViewById(R.id.frameLayout);
        img1 = findViewById(R.id.img1);
        ll_img1 = findViewById(R.id.ll_img1);
        frameImgView = findViewById(R.id.frameImgView);
        shapeImgView = findViewById(R.id.shapeImgView);
        stickerViewImg = findViewById(R.id.sticker_view);
        filterImgView = findViewById(R.id.filterImageView);
        overlayImgView = findViewById(R.id.overlayImgView);
        llBottom = findViewById(R.id.ll_bottom);
        mirror = findViewById(R.id.mirror);
        shape = findViewById(R.id.shape);
        frame = findViewById(R.id.frame);
        emoji = findViewById(R.id.emoji);
        filter = findViewById(R.id.filter);
        text = findViewById(R.id.text);
        adjust = findViewById(R.id.adjust);
        ratio = findViewById(R.id.ratio);
        llmirror = findViewById(R.id.llmirror);
        mirrorView = findViewById(R.id.mirror_view);
        llframe = findViewById(R.id.llframe);
        frame_none_img = findViewById(R.id.frame_none_img);
        frameView = findViewById(R.id.frame_view);
        llsticker = findViewById(R.id.llstiker);
        emojiView = findViewById(R.id.emoji_view);
        textLayout = findViewById(R.id.textLayout);
        lyfontstyle = findViewById(R.id.lyfontstyle);
        lycolor = findViewById(R.id.lycolor);
        lytext = findViewById(R.id.lytext);
        lycolorlist = findViewById(R.id.lycolorlist);
        colorView = findViewById(R.id.colorView);
        textStyle = findViewById(R.id.textStyle);
        fontStyle = findViewById(R.id.iv_fontstyle);
        leftAlign = findViewById(R.id.btn_left_text);
        rightAlign = findViewById(R.id.btn_right_text);
        centerAlign = findViewById(R.id.btn_center_text);
        bold = findViewById(R.id.btn_bold);
        italic = findViewById(R.id.btn_italic);
        capital = findViewById(R.id.btn_cap_text);
        underline = findViewById(R.id.btn_underline);
        lyfontlist = findViewById(R.id.lyfontlist);
        fontView = findViewById(R.id.fontRecyclearView);
        llshape = findViewById(R.id.llshape);
        shapeView = findViewById(R.id.shape_view);
        color = findViewById(R.id.iv_color);
        editText = findViewById(R.id.ivtext);
        lyeffect = findViewById(R.id.lyeffect);
        effectView = findViewById(R.id.effectRecyclearView);
        lyratiolist = findViewById(R.id.lyratiolist);
        ratioView = findViewById(R.id.ratioView);
        ratioImgView = findViewById(R.id.ratioImgView);

        adjustLayout = findViewById(R.id.adjustLayout);
        iv_overlay = findViewById(R.id.iv_overlay);
        iv_britness = findViewById(R.id.iv_britness);
        iv_contrast = findViewById(R.id.iv_contrast);
        iv_saturation = findViewById(R.id.iv_saturation);
        iv_blur = findViewById(R.id.iv_blur);
        iv_color_adjust = findViewById(R.id.iv_color_adjust);
        overlayView = findViewById(R.id.overlayView);
        overlay_none_img = findViewById(R.id.overlay_none_img);
        lyoverlaylist = findViewById(R.id.lyoverlaylist);
        lybritnesseekbar = findViewById(R.id.lybritnesseekbar);
        seekbar = findViewById(R.id.seekbar);
        lycontrastseekbar = findViewById(R.id.lycontrastseekbar);
        contrastSeekbar = findViewById(R.id.ContrastSeekbar);
        lysaturationseekbar = findViewById(R.id.lysaturationseekbar);
        SaturationSeekbar = findViewById(R.id.SaturationSeekbar);
        blurSeekbar = findViewById(R.id.blurSeekbar);
        lyblurseekbar = findViewById(R.id.lyblurseekbar);
        colorSeekbar = findViewById(R.id.colorSeekbar);
        lycolorseekbar = findViewById(R.id.lycolorseekbar);
        blurImgView = findViewById(R.id.blurImgView);

        mirror.setOnClickListener(this);
        shape.setOnClickListener(this);
        frame.setOnClickListener(this);
        emoji.setOnClickListener(this);
        filter.setOnClickListener(this);
        text.setOnClickListener(this);
        adjust.setOnClickListener(this);
        ratio.setOnClickListener(this);
        lyratiolist.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        frame_none_img.setOnClickListener(this);
        // The font-style icon gets its own listener, so there is no onClick case for it.
        fontStyle.setOnClickListener(new FontStyle(this));
        lyfontstyle.setOnClickListener(this);
        lycolor.setOnClickListener(this);
        color.setOnClickListener(this);
        lytext.setOnClickListener(this);
        leftAlign.setOnClickListener(this);
        centerAlign.setOnClickListener(this);
        rightAlign.setOnClickListener(this);
        bold.setOnClickListener(this);
        italic.setOnClickListener(this);
        underline.setOnClickListener(this);
        capital.setOnClickListener(this);

        iv_overlay.setOnClickListener(this);
        overlay_none_img.setOnClickListener(this);
        iv_britness.setOnClickListener(this);
        iv_contrast.setOnClickListener(this);
        iv_saturation.setOnClickListener(this);
        iv_blur.setOnClickListener(this);
        iv_color_adjust.setOnClickListener(this);

        // Brightness bar: setBrightness maps progress to a translucent white or black tint over
        // img1, e.g. 100 leaves the image unchanged.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // At 0 the source is shown again and any color filter, including one from the
                // contrast or hue bar, is removed.
                if (progress == 0) {
                    img1.setImageBitmap(com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap);
                    img1.clearColorFilter();
                } else {
                    img1.setColorFilter(setBrightness(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Contrast bar: each channel is scaled by progress / 100 and shifted by the brightness
        // field.
        contrastSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    img1.setImageBitmap(com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap);
                    img1.clearColorFilter();
                } else {
                    // For progress 150, contrast is 1.5, so a red value of 100 becomes 150 plus
                    // the offset; results above 255 are clamped by the color matrix. Progress 50
                    // halves each channel.
                    contrast = progress / 100f;

                    img1.setColorFilter(getContrastBrightnessFilter(contrast, brightness));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        colorMatrix = new ColorMatrix();
        cmFilter = new ColorMatrixColorFilter(colorMatrix);
        cmPaint = new Paint();
        cmPaint.setColorFilter(cmFilter);

        // adjustHue clamps its angle to 180, so every progress from 180 up gives the same
        // 180-degree rotation.
        SaturationSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    img1.setImageBitmap(com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap);
                    img1.clearColorFilter();
                } else {
                    // Any progress above 0 rotates the hue by that many degrees. Progress 0
                    // restores the source bitmap.
                    img1.setColorFilter(adjustHue(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Color bar: progress 0 restores the source image; any other value redraws it through
        // updateSat, without clearing a color filter left by another bar.
        colorSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    img1.setImageBitmap(com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap);
                } else {
                    loadBitmapSat();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // init must come after the lookups above because it writes to toolbarTitle, btnSave and
        // img1.
        init();
    }

    /**
     * One dispatcher for all wired buttons. Tool cases show one panel, hide the others and the
     * seek-bar rows, and swap the tool icons so just the chosen one shows as selected; the
     * sub-tool and text-style cases only touch their own rows and icons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tool cases follow one pattern: set the toolbar title, make their panel VISIBLE, set
            // every other panel and seek-bar row GONE, and pick the selected icon for this tool
            // and unselected ones for the rest. A new panel added to the layout has to be hidden
            // in each case.
            case R.id.mirror:
                toolbarTitle.setText("Mirror");
                llmirror.setVisibility(View.VISIBLE);

                llsticker.setVisibility(View.GONE);
                llframe.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                llshape.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);

                lyfontlist.setVisibility(View.GONE);
                lyeffect.setVisibility(View.GONE);
                lyratiolist.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);
                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);

                mirror.setImageResource(R.drawable.ic_mirror_selected);
                shape.setImageResource(R.drawable.ic_shape_unselected_copy);
                frame.setImageResource(R.drawable.ic_frame_unselected_copy);
                emoji.setImageResource(R.drawable.ic_sticker_unselected_copy);
                filter.setImageResource(R.drawable.ic_filter_unselected_copy);
                text.setImageResource(R.drawable.ic_edit_unselected_copy);
                adjust.setImageResource(R.drawable.ic_edjust_unselected_copy);
                ratio.setImageResource(R.drawable.ic_ratio_unselected_copy);
                break;
            case R.id.shape:
                toolbarTitle.setText("Shape");
                llshape.setVisibility(View.VISIBLE);

                llmirror.setVisibility(View.GONE);
                llsticker.setVisibility(View.GONE);
                llframe.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);


                lyfontlist.setVisibility(View.GONE);
                lyeffect.setVisibility(View.GONE);
                lyratiolist.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);

                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);


                shape.setImageResource(R.drawable.ic_shape_selected);
                mirror.setImageResource(R.drawable.ic_mirror_unselected_copy);
                frame.setImageResource(R.drawable.ic_frame_unselected_copy);
                emoji.setImageResource(R.drawable.ic_sticker_unselected_copy);
                filter.setImageResource(R.drawable.ic_filter_unselected_copy);
                text.setImageResource(R.drawable.ic_edit_unselected_copy);
                adjust.setImageResource(R.drawable.ic_edjust_unselected_copy);
                ratio.setImageResource(R.drawable.ic_ratio_unselected_copy);

                shapeView.setHasFixedSize(true);
                break;
            case R.id.frame:
                toolbarTitle.setText("Frame");
                llframe.setVisibility(View.VISIBLE);

                llmirror.setVisibility(View.GONE);
                llsticker.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                llshape.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);


                lyfontlist.setVisibility(View.GONE);
                lyeffect.setVisibility(View.GONE);
                lyratiolist.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);

                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);


                frame.setImageResource(R.drawable.ic_frame_selected);
                mirror.setImageResource(R.drawable.ic_mirror_unselected_copy);
                shape.setImageResource(R.drawable.ic_shape_unselected_copy);
                emoji.setImageResource(R.drawable.ic_sticker_unselected_copy);
                filter.setImageResource(R.drawable.ic_filter_unselected_copy);
                text.setImageResource(R.drawable.ic_edit_unselected_copy);
                adjust.setImageResource(R.drawable.ic_edjust_unselected_copy);
                ratio.setImageResource(R.drawable.ic_ratio_unselected_copy);

                // A new FrameAdapter and horizontal linear list are created on every tap of the
                // frame tool.
                frameView.setHasFixedSize(true);
                frameAdapter = new FrameAdapter(EditImageActivity.this, frameImg);
                frameView.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
                frameView.setAdapter(frameAdapter);

                break;
            case R.id.emoji:
                toolbarTitle.setText("Sticker");
                llsticker.setVisibility(View.VISIBLE);

                llmirror.setVisibility(View.GONE);
                llframe.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                llshape.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);


                lyfontlist.setVisibility(View.GONE);
                lyeffect.setVisibility(View.GONE);
                lyratiolist.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);

                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);


                emoji.setImageResource(R.drawable.ic_sticker_selected);
                mirror.setImageResource(R.drawable.ic_mirror_unselected_copy);
                shape.setImageResource(R.drawable.ic_shape_unselected_copy);
                frame.setImageResource(R.drawable.ic_frame_unselected_copy);
                filter.setImageResource(R.drawable.ic_filter_unselected_copy);
                text.setImageResource(R.drawable.ic_edit_unselected_copy);
                adjust.setImageResource(R.drawable.ic_edjust_unselected_copy);
                ratio.setImageResource(R.drawable.ic_ratio_unselected_copy);

                // Stickers are shown in a two-row horizontal grid, rebuilt with a new EmojiAdapter
                // on each tap.
                emojiView.setHasFixedSize(true);
                emojiAdapter = new EmojiAdapter(EditImageActivity.this, emojiImages);
                emojiView.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 2, LinearLayoutManager.HORIZONTAL, false));
                emojiView.setAdapter(emojiAdapter);
                break;
            case R.id.filter:
                toolbarTitle.setText("Filter");
                llmirror.setVisibility(View.GONE);
                llframe.setVisibility(View.GONE);
                llsticker.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                llshape.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);

                lyfontlist.setVisibility(View.GONE);
                lyeffect.setVisibility(View.VISIBLE);
                lyratiolist.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);
                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);

                filter.setImageResource(R.drawable.ic_filter_selected);
                mirror.setImageResource(R.drawable.ic_mirror_unselected_copy);
                shape.setImageResource(R.drawable.ic_shape_unselected_copy);
                frame.setImageResource(R.drawable.ic_frame_unselected_copy);
                emoji.setImageResource(R.drawable.ic_sticker_unselected_copy);
                text.setImageResource(R.drawable.ic_edit_unselected_copy);
                adjust.setImageResource(R.drawable.ic_edjust_unselected_copy);
                ratio.setImageResource(R.drawable.ic_ratio_unselected_copy);

                // Effects get a new single-row horizontal list and adapter on every tap.
                effectView.setHasFixedSize(true);
                effectAdapter = new EffectAdapter(EditImageActivity.this, filterImages);
                effectView.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
                effectView.setAdapter(effectAdapter);


                break;
            // Besides showing the text panel with the font list open, this case resizes
            // frameLayout and, half a second later, rebuilds the text sticker via setupSticker.
            case R.id.text:
                toolbarTitle.setText("Text");
                llmirror.setVisibility(View.GONE);
                llsticker.setVisibility(View.GONE);
                llframe.setVisibility(View.GONE);
                llshape.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);

                textLayout.setVisibility(View.VISIBLE);
                lyfontlist.setVisibility(View.VISIBLE);
                lyeffect.setVisibility(View.GONE);
                lyratiolist.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);

                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);

                fontStyle.setImageResource(R.drawable.ic_text_selected);
                text.setImageResource(R.drawable.ic_edit_selected1);
                mirror.setImageResource(R.drawable.ic_mirror_unselected_copy);
                shape.setImageResource(R.drawable.ic_shape_unselected_copy);
                frame.setImageResource(R.drawable.ic_frame_unselected_copy);
                emoji.setImageResource(R.drawable.ic_sticker_unselected_copy);
                filter.setImageResource(R.drawable.ic_filter_unselected_copy);
                adjust.setImageResource(R.drawable.ic_edjust_unselected_copy);
                ratio.setImageResource(R.drawable.ic_ratio_unselected_copy);

                // The listener removes itself on its first call, so height holds frameLayout's
                // measured height from the next layout pass only; the setLayoutParams call below
                // requests that pass.
                ViewTreeObserver vto = frameLayout.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        height = frameLayout.getMeasuredHeight();
                    }
                });
                // Replaces frameLayout's parameters with full width, content height and centered
                // gravity; these are LinearLayout parameters, so frameLayout's parent must be a
                // LinearLayout.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.gravity = Gravity.CENTER;

                frameLayout.setLayoutParams(linearParams);

                // Posted on the UI thread's looper; every tap on Text schedules another
                // setupSticker, and each run clears the sticker view and adds a fresh text
                // sticker.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupSticker();
                    }
                }, 500);
                break;
            // Ratio tool: besides the panel and icons, it rebuilds the ratio list and its click
            // callback through setAdapter.
            case R.id.ratio:
                toolbarTitle.setText("Ratio");
                llmirror.setVisibility(View.GONE);
                llsticker.setVisibility(View.GONE);
                llframe.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                llshape.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);

                lyfontlist.setVisibility(View.GONE);
                lyeffect.setVisibility(View.GONE);
                lyratiolist.setVisibility(View.VISIBLE);
                adjustLayout.setVisibility(View.GONE);
                lycontrastseekbar.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);


                adjust.setImageResource(R.drawable.ic_edjust_unselected_copy);
                mirror.setImageResource(R.drawable.ic_mirror_unselected_copy);
                shape.setImageResource(R.drawable.ic_shape_unselected_copy);
                frame.setImageResource(R.drawable.ic_frame_unselected_copy);
                emoji.setImageResource(R.drawable.ic_sticker_unselected_copy);
                filter.setImageResource(R.drawable.ic_filter_unselected_copy);
                text.setImageResource(R.drawable.ic_edit_unselected_copy);
                ratio.setImageResource(R.drawable.ic_ratio_selected);

                setAdapter();
                break;
            // Hides the frame image; the frame panel stays open.
            case R.id.frame_none_img:
                frameImgView.setVisibility(View.GONE);
                break;
            // Hides the overlay image view; the overlay list stays visible.
            case R.id.overlay_none_img:
                overlayImgView.setVisibility(View.GONE);
                break;
            case R.id.btnSave:
                // The dialog shown here is dismissed by createSaveImage on the worker thread,
                // whether the write succeeds or fails.
                progressDilog = new ProgressDialog(EditImageActivity.this);
                progressDilog.setMessage("Loading...");
                progressDilog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDilog.show();
                // The icons go and the picture is drawn here, on the thread that owns the views;
                // the worker only writes the file.
                stickerViewImg.removeicon(); //Here Icon are remove Before Save Image
                // If frameLayout has not been laid out, its width or height is 0 and
                // Bitmap.createBitmap throws here on the UI thread, before the worker starts.
                finalEditedBitmapImage = getMainFrameBitmap(frameLayout);
                // The worker runs createSaveImage; any exception that escapes it is printed and
                // the thread ends.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            createSaveImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                t.start();
                break;
            // Closes the editor; onDestroy then unregisters the share receiver.
            case R.id.btnBack:
                finish();
                break;
            // Color tab inside the text panel: shows the color list, hides fonts and style
            // buttons, and swaps the three text-tab icons.
            case R.id.iv_color:
                textLayout.setVisibility(View.VISIBLE);
                lycolorlist.setVisibility(View.VISIBLE);
                lyfontlist.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);

                color.setImageResource(R.drawable.ic_color_selected);
                editText.setImageResource(R.drawable.ic_edit_unselected);
                fontStyle.setImageResource(R.drawable.ic_text_unselected);

                // Every tap rebuilds colorList from the colorNumberList array, one unselected
                // ColorModel per entry, e.g. an array of 20 colors gives 20 models.
                int[] colorsList = getResources().getIntArray(R.array.colorNumberList);
                colorList = new ArrayList<>();

                for (int i = 0; i < colorsList.length; i++) {
                    ColorModel colorModel = new ColorModel();
                    colorModel.setColor(colorsList[i]);
                    colorModel.setSelected(false);
                    colorList.add(colorModel);
                }
                // colorListAdapter is cleared first, so the null branch runs on every tap and a
                // new ColorListAdapter, given stickerViewImg, replaces the old one.
                colorListAdapter = null;
                if (colorListAdapter == null) {
                    colorListAdapter = new ColorListAdapter(this, colorList, stickerViewImg);
                    colorView.setAdapter(colorListAdapter);
                } else {
                    colorListAdapter.notifyDataSetChanged();
                }
                break;
            // Text-style tab: shows the alignment and style buttons, marks center alignment and
            // rebuilds the sticker with it through addTextSticker, which removes all current
            // stickers first.
            case R.id.lytext:
                lycolorlist.setVisibility(View.GONE);
                lyfontlist.setVisibility(View.GONE);
                textStyle.setVisibility(View.VISIBLE);

                color.setImageResource(R.drawable.ic_color_unselected);
                editText.setImageResource(R.drawable.ic_edit_selected);
                fontStyle.setImageResource(R.drawable.ic_text_unselected);

                centerAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_center_selected));
                defaultAlignment = Layout.Alignment.ALIGN_CENTER;
                addTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
                break;
            // Each alignment button sets defaultAlignment and calls addTextSticker, which discards
            // every sticker in the view and adds a new text sticker; the bold, italic and
            // underline flags keep their values.
            case R.id.btn_left_text:
                leftAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_left_selected));
                centerAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_center_unselected));
                rightAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_unselected));
                bold.setImageDrawable(getResources().getDrawable(R.drawable.ic_bold_unselected));
                italic.setImageDrawable(getResources().getDrawable(R.drawable.ic_italic_unselected));
                capital.setImageDrawable(getResources().getDrawable(R.drawable.aa));
                defaultAlignment = Layout.Alignment.ALIGN_NORMAL;
                addTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
                break;
            case R.id.btn_center_text:
                leftAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_left_unselected));
                centerAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_center_selected));
                rightAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_unselected));
                bold.setImageDrawable(getResources().getDrawable(R.drawable.ic_bold_unselected));
                italic.setImageDrawable(getResources().getDrawable(R.drawable.ic_italic_unselected));
                capital.setImageDrawable(getResources().getDrawable(R.drawable.aa));
                defaultAlignment = Layout.Alignment.ALIGN_CENTER;
                addTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
                break;
            case R.id.btn_right_text:
                leftAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_left_unselected));
                centerAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_center_unselected));
                rightAlign.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_selected));
                bold.setImageDrawable(getResources().getDrawable(R.drawable.ic_bold_unselected));
                italic.setImageDrawable(getResources().getDrawable(R.drawable.ic_italic_unselected));
                capital.setImageDrawable(getResources().getDrawable(R.drawable.aa));
                defaultAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                addTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
                break;
            // Bold, italic and underline each toggle a flag, update their icon and restyle the
            // existing sticker in place with ChangeTextSticker, so other stickers stay.
            case R.id.btn_bold:
                boldfont = !boldfont;
                bold.setImageDrawable(ContextCompat.getDrawable(EditImageActivity.this, boldfont ? R.drawable.ic_bold_selected : R.drawable.ic_bold_unselected));
                ChangeTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
                break;
            case R.id.btn_italic:
                italicfont = !italicfont;
                italic.setImageDrawable(ContextCompat.getDrawable(EditImageActivity.this, italicfont ? R.drawable.ic_italic_selected : R.drawable.ic_italic_unselected));
                ChangeTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
                break;
            case R.id.btn_underline:
                underlinefont = !underlinefont;
                underline.setImageDrawable(ContextCompat.getDrawable(EditImageActivity.this, underlinefont ? R.drawable.ic_underline_selected : R.drawable.ic_underline_unselected));
                ChangeTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
                break;
            // Changes the case of defaultText itself, so the original mix is lost: "Hi There"
            // becomes "HI THERE", then "hi there" on the next tap. defaultText must be non-null
            // here, since this runs outside any try.
            case R.id.btn_cap_text:
                if (capitalFlage == 0) {
                    capital.setImageDrawable(getResources().getDrawable(R.drawable.aa_select));
                    capitalFlage = 1;
                    defaultText = defaultText.toUpperCase();
                    ChangeTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
                } else {
                    capital.setImageDrawable(getResources().getDrawable(R.drawable.aa));
                    capitalFlage = 0;
                    defaultText = defaultText.toLowerCase();
                    ChangeTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
                }
                break;
            // Overlay sub-tab of the adjust panel: shows the overlay list, hides every seek-bar
            // row and binds a new OverlayAdapter.
            case R.id.iv_overlay:
                lybritnesseekbar.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.VISIBLE);
                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);

                iv_overlay.setImageResource(R.drawable.ic_overlay_selected);
                iv_britness.setImageResource(R.drawable.ic_brightness_unselected);
                iv_contrast.setImageResource(R.drawable.ic_contrast_unselected);
                iv_saturation.setImageResource(R.drawable.ic_saturation_unselected);
                iv_blur.setImageResource(R.drawable.ic_blur_unselected);
                iv_color_adjust.setImageResource(R.drawable.ic_color_adjust_unselected);

                overlayView.setHasFixedSize(true);
                overlayAdapter = new OverlayAdapter(EditImageActivity.this, overlayImg);
                overlayView.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
                overlayView.setAdapter(overlayAdapter);
                break;
            // The brightness, contrast, saturation, blur and color sub-tabs each show just their
            // own seek-bar row and selected icon; the bars keep their progress while hidden.
            case R.id.iv_britness:
                lybritnesseekbar.setVisibility(View.VISIBLE);
                lyoverlaylist.setVisibility(View.GONE);
                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);

                iv_britness.setImageResource(R.drawable.ic_brightness_selected);
                iv_overlay.setImageResource(R.drawable.ic_overlay_unselected);
                iv_contrast.setImageResource(R.drawable.ic_contrast_unselected);
                iv_saturation.setImageResource(R.drawable.ic_saturation_unselected);
                iv_blur.setImageResource(R.drawable.ic_blur_unselected);
                iv_color_adjust.setImageResource(R.drawable.ic_color_adjust_unselected);
                break;
            case R.id.iv_contrast:
                lyoverlaylist.setVisibility(View.GONE);
                lycontrastseekbar.setVisibility(View.VISIBLE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lybritnesseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);

                iv_contrast.setImageResource(R.drawable.ic_contrast_selected);
                iv_overlay.setImageResource(R.drawable.ic_overlay_unselected);
                iv_britness.setImageResource(R.drawable.ic_brightness_unselected);
                iv_saturation.setImageResource(R.drawable.ic_saturation_unselected);
                iv_blur.setImageResource(R.drawable.ic_blur_unselected);
                iv_color_adjust.setImageResource(R.drawable.ic_color_adjust_unselected);
                break;
            case R.id.iv_saturation:
                lybritnesseekbar.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);
                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.VISIBLE);
                lycolorseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);

                iv_saturation.setImageResource(R.drawable.ic_saturation_selected);
                iv_overlay.setImageResource(R.drawable.ic_overlay_unselected);
                iv_britness.setImageResource(R.drawable.ic_brightness_unselected);
                iv_contrast.setImageResource(R.drawable.ic_contrast_unselected);
                iv_blur.setImageResource(R.drawable.ic_blur_unselected);
                iv_color_adjust.setImageResource(R.drawable.ic_color_adjust_unselected);
                break;
            case R.id.iv_blur:
                lybritnesseekbar.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);
                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.VISIBLE);
                lycolorseekbar.setVisibility(View.GONE);

                iv_blur.setImageResource(R.drawable.ic_blur_selected);
                iv_overlay.setImageResource(R.drawable.ic_overlay_unselected);
                iv_britness.setImageResource(R.drawable.ic_brightness_unselected);
                iv_contrast.setImageResource(R.drawable.ic_contrast_unselected);
                iv_saturation.setImageResource(R.drawable.ic_saturation_unselected);
                iv_color_adjust.setImageResource(R.drawable.ic_color_adjust_unselected);
                break;
            case R.id.iv_color_adjust:
                lybritnesseekbar.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.GONE);
                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.VISIBLE);

                iv_color_adjust.setImageResource(R.drawable.ic_color_adjust_selected);
                iv_overlay.setImageResource(R.drawable.ic_overlay_unselected);
                iv_britness.setImageResource(R.drawable.ic_brightness_unselected);
                iv_contrast.setImageResource(R.drawable.ic_contrast_unselected);
                iv_saturation.setImageResource(R.drawable.ic_saturation_unselected);
                iv_blur.setImageResource(R.drawable.ic_blur_unselected);
                break;

            // Adjust tool: opens adjustLayout with the overlay sub-tab preselected, building the
            // same list and adapter as the overlay case.
            case R.id.adjust:
                toolbarTitle.setText("Adjust");
                adjustLayout.setVisibility(View.VISIBLE);

                llmirror.setVisibility(View.GONE);
                llsticker.setVisibility(View.GONE);
                llframe.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                llshape.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);
                lyfontlist.setVisibility(View.GONE);
                lyeffect.setVisibility(View.GONE);
                lyratiolist.setVisibility(View.GONE);
                lyoverlaylist.setVisibility(View.VISIBLE);
                lycontrastseekbar.setVisibility(View.GONE);
                lysaturationseekbar.setVisibility(View.GONE);
                lyblurseekbar.setVisibility(View.GONE);
                lycolorseekbar.setVisibility(View.GONE);

                adjust.setImageResource(R.drawable.ic_edjust_selected);
                iv_overlay.setImageResource(R.drawable.ic_overlay_selected);
                mirror.setImageResource(R.drawable.ic_mirror_unselected_copy);
                shape.setImageResource(R.drawable.ic_shape_unselected_copy);
                frame.setImageResource(R.drawable.ic_frame_unselected_copy);
                emoji.setImageResource(R.drawable.ic_sticker_unselected_copy);
                filter.setImageResource(R.drawable.ic_filter_unselected_copy);
                text.setImageResource(R.drawable.ic_edit_unselected_copy);
                ratio.setImageResource(R.drawable.ic_ratio_unselected_copy);

                overlayView.setHasFixedSize(true);
                overlayAdapter = new OverlayAdapter(EditImageActivity.this, overlayImg);
                overlayView.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
                overlayView.setAdapter(overlayAdapter);
                break;
        }
    }

    /**
     * Rebuilds the ratio list, adapter and click callback on every ratio tap.
     */
    private void setAdapter() {
        ratioView.setHasFixedSize(true);
        ratioView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ratioAdapter = new RatioAdapter(this, ratioText);
        ratioView.setAdapter(ratioAdapter);
        ratioAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer position, String value, Activity activity) {
                // Positions follow ratioText; e.g. position 6, "5:7", sets a 5 by 7 aspect ratio.
                // Any other position changes nothing.
                switch (position) {
                    case 0:
                        frameLayout.setAspectRatio(1f, 1f);
                        break;
                    case 1:
                        frameLayout.setAspectRatio(2f, 1f);
                        break;
                    case 2:
                        frameLayout.setAspectRatio(1f, 2f);
                        break;
                    case 3:
                        frameLayout.setAspectRatio(3f, 2f);
                        break;
                    case 4:
                        frameLayout.setAspectRatio(2f, 3f);
                        break;
                    case 5:
                        frameLayout.setAspectRatio(4f, 3f);
                        break;
                    case 6:
                        frameLayout.setAspectRatio(5f, 7f);
                        break;


                }
            }
        });
    }

    /**
     * Installs corner handles and an operation listener on the sticker view, adds a fresh text
     * sticker, then binds the font list to that view. It runs after each tap on the text tool, so
     * handles and listener are installed again every time.
     */
    private void setupSticker() {
        Drawable deleteDrawable = ContextCompat.getDrawable(EditImageActivity.this, R.drawable.sticker_ic_close_white_18dp);
        // The second BitmapStickerIcon argument chooses the corner the handle is drawn at.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(deleteDrawable, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Drawable zoomDrawable = ContextCompat.getDrawable(EditImageActivity.this, R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(zoomDrawable, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        Drawable flipDrawable = ContextCompat.getDrawable(EditImageActivity.this, R.drawable.sticker_ic_flip_white_18dp);
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(flipDrawable, 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        Drawable heartDrawable = ContextCompat.getDrawable(EditImageActivity.this, R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon heartIcon = new BitmapStickerIcon(heartDrawable, 2);
        heartIcon.setIconEvent(new HelloIconEvent());

        // These become the handles drawn on the selected sticker; removeicon strips them before
        // the save capture.
        stickerViewImg.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerViewImg.setLocked(false);
        stickerViewImg.setConstrained(true);

        stickerViewImg.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            // Apart from the double tap, each callback here only logs.
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            // A double tap on a text sticker opens TextEditorActivity with request code 1;
            // onActivityResult takes the new text from it. Other sticker types only log.
            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                if (sticker instanceof TextSticker) {
                    Intent intent = new Intent(EditImageActivity.this, TextEditorActivity.class);
                    startActivityForResult(intent, 1);

                }
            }
        });
        // FontStyleAdapter gets the font names, the companion list and stickerViewImg; it is
        // attached to fontView only here.
        addTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
        fontStyleAdapter = new FontStyleAdapter(EditImageActivity.this, fontName, font, stickerViewImg);
        fontView.setAdapter(fontStyleAdapter);
    }

    /**
     * Discards every sticker in stickerView and adds one new text sticker from the shared
     * defaultText, defaultFont, colorcode, alignment and style flags. Any exception is caught and
     * logged.
     */
    public void addTextSticker(int colorcode, Activity activity, StickerView stickerView) {
        try {
            // A null stickerView skips the clear, but addSticker below then throws and the
            // exception is logged.
            if (stickerView != null)
                stickerView.removeAllStickers();
            // A new TextSticker on each call, so styling applied to the previous object is not
            // carried over.
            sticker = new TextSticker(activity);
            sticker.setText(defaultText);
            sticker.setTypeface(defaultFont);
            sticker.setTextColor(colorcode);
            sticker.setTextAlign(defaultAlignment);
            // resizeText runs before the style calls, on text, font and alignment only.
            sticker.resizeText();

            if (boldfont && italicfont) {  //Applying BoldItalic font when both tag is true
                // BoldItalic Text
                sticker.boldItalicText();
            } else if (boldfont == true) {  //Applying Bold font when boldfont is true
                // Bold Text
                sticker.boldText();
            } else if (italicfont == true) { //Applying Italic font when italicfont is true
                // Italic Text
                sticker.italicText();
            }
            if (underlinefont == true) // Applying Underline font when underlinefont is true
                // UnderLined Text
                sticker.underLine();
            else
                sticker.removeUnderline();
            stickerView.addSticker(sticker);
        } catch (Exception e) {
            Log.e(TAG, "addTextSticker: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Restyles the sticker field in place instead of creating a new one, so other stickers in the
     * view are kept. Requires addTextSticker to have run once; otherwise the first call on sticker
     * throws and is logged.
     */
    public void ChangeTextSticker(int colorcode, Activity activity, StickerView stickerView) {
        try {
            sticker.setText(defaultText);
            sticker.setTextColor(colorcode);
            sticker.setTextAlign(defaultAlignment);
            sticker.resizeText();
            // defaultFont is set again on each change, before the bold and italic branch; when
            // neither flag is set no style call follows.
            sticker.setTypeface(defaultFont);
            if (boldfont && italicfont) {  //Applying BoldItalic font when both tag is true
                // BoldItalic Text
                sticker.boldItalicText();
            } else if (boldfont == true) {  //Applying Bold font when boldfont is true
                // Bold Text
                sticker.boldText();
            } else if (italicfont == true) { //Applying Italic font when italicfont is true
                // Italic Text
                sticker.italicText();
            }
            if (underlinefont == true) // Applying Underline font when underlinefont is true
                // UnderLined Text
                sticker.underLine();
            else
                sticker.removeUnderline();
            // The modified sticker object is passed back to stickerView.replace so the view takes
            // the new settings.
            stickerView.replace(sticker);
        } catch (Exception e) {
            Log.e(TAG, "addTextSticker: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Undoes the registration made in onCreate, so the receiver cannot outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Handles request code 1 from the double-tap editor: on RESULT_OK the returned "editTextValue"
     * replaces defaultText and the text sticker is rebuilt, which also removes other stickers. Any
     * other result leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                defaultText = data.getStringExtra("editTextValue");
                Log.d("TextName", defaultText);
                addTextSticker(textcolor, EditImageActivity.this, stickerViewImg);
            }
        }
    }

    /**
     * Reacts to the package-specific action registered in onCreate. It opens ImageShareActivity
     * only while the flag equals "PhotoEditorclick", then clears it, so one successful save opens
     * the share screen at most once.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This Constant is the ads package class imported above, not
            // PhotoSquare.utils.Constant, which holds the source bitmap.
            if (intent != null && Constant.IdentifyActivity.equals("PhotoEditorclick")) {
                Intent shareIntent = new Intent(EditImageActivity.this, ImageShareActivity.class);
                startActivity(shareIntent);
                Constant.IdentifyActivity = "";
            }
        }
    };

    /**
     * Runs on the save worker thread. The dialog is dismissed on both paths, but only a successful
     * write sets the share flag and calls showFullscreen.
     */
    private void createSaveImage() {
        Log.v("Tag", "Save Image In Cache is Called");
        // The Save click captured the picture after removeicon(), so the delete, zoom and flip
        // handles are not baked into the image; getMainFrameBitmap cropped away fully transparent
        // borders. A failed write stays on the editor.
        if (!saveImage(finalEditedBitmapImage)) {
            progressDilog.dismiss();
            return;
        }
        progressDilog.dismiss();
        // The flag must already hold this value when a broadcast that should open the share screen
        // arrives.
        Constant.IdentifyActivity = "PhotoEditorclick";
        Ads_View_ClassJava.showFullscreen(EditImageActivity.this);
    }

    /**
     * Draws the view and its children into a new ARGB_8888 bitmap of its current size and crops
     * away fully transparent edges. A width or height of 0 makes createBitmap throw, so the view
     * must already be laid out.
     */
    private Bitmap getMainFrameBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return cropTransparentBorders(bitmap);
    }

    /**
     * Writes bitmap as a quality-100 JPEG into a hidden .tempmirror folder at the external storage
     * root, records the path in imagePath, asks the media scanner to index the file and toasts the
     * outcome on the UI thread. Returns false only when the try block throws.
     */
    private boolean saveImage(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");

        File myDir = Environment.getExternalStorageDirectory();

        myDir = new File(myDir.getAbsolutePath() + "/.tempmirror");

        // If the folder cannot be made, opening the FileOutputStream below throws and the method
        // returns false.
        myDir.mkdirs();

        // The name is the current time to the second plus .jpeg; uri and imagePath repeat the same
        // folder and name.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";

        File file = new File(myDir, fname);

        String uri = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/.tempmirror/" + fname;
        imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.tempmirror/" + fname;

        Log.d("cache uri=", uri);
        // try-with-resources closes the stream again after the explicit close, which has no
        // further effect.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Asks the media scanner to index the new file so it can show up in media queries.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // saving runs on a worker thread, so the toast is posted to the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(EditImageActivity.this, "Image Saved...", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(EditImageActivity.this, "Image Not Saved...", Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Finds the bounding box of pixels with non-zero alpha and returns a copy cut to it, calling
     * getPixel once per pixel. For a 100 by 80 bitmap whose visible pixels span x 10 to 89 and y 5
     * to 74, the result is the 80 by 70 region starting at (10, 5).
     */
    Bitmap cropTransparentBorders(Bitmap inputBitmap) {
        int minX = inputBitmap.getWidth();
        int minY = inputBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < inputBitmap.getHeight(); y++) {
            for (int x = 0; x < inputBitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 leaves the alpha byte, 0
                // to 255.
                int alpha = (inputBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {   // pixel is not 100% transparent
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // maxX and maxY start at -1 and minX, minY at the size, so the bounds stay crossed only
        // when no pixel was visible; otherwise the width is maxX - minX + 1, e.g. 89 - 10 + 1 =
        // 80.
        if ((maxX < minX) || (maxY < minY)) {
            return null; // Bitmap is entirely transparent
        }
        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(inputBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Maps progress to a tint filter with 100 as the neutral point: above it white is blended over
     * the whole image with SRC_OVER, below it black is drawn with SRC_ATOP only where the image
     * has alpha.
     */
    public static PorterDuffColorFilter setBrightness(int progress) {
        // Progress 150 gives alpha 50 * 255 / 100 = 127 of white; progress 40 gives alpha 60 * 255
        // / 100 = 153 of black; progress 100 gives alpha 0, so no visible change. Integer division
        // drops the fraction.
        if (progress >= 100) {
            int value = (progress - 100) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);

        } else {
            int value = (100 - progress) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Builds a matrix that multiplies R, G and B by contrast and adds brightness to each, leaving
     * alpha unchanged; the fifth column holds the offsets on the 0 to 255 scale.
     */
    ColorMatrixColorFilter getContrastBrightnessFilter(float contrast, float brightness) {
        ColorMatrix cm = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Applies the hue rotation to a fresh identity ColorMatrix; degrees 0 yields the identity, so
     * the filter leaves colors as they are.
     */
    public static ColorFilter adjustHue(float degrees) {
        ColorMatrix cm = new ColorMatrix();
        adjustHue(cm, degrees);
        return new ColorMatrixColorFilter(cm);
    }

    // Rotates the hue by the given angle in degrees, clamped to [-180, 180]
    public static void adjustHue(ColorMatrix cm, float degrees) {
        // Clamps to plus or minus 180 and converts to radians, e.g. 90 degrees gives 90 / 180 * pi
        // = pi / 2.
        float angle = cleanValue(degrees, 180.0F) / 180.0F * (float) Math.PI;
        // A zero angle leaves cm untouched.
        if (angle == 0.0F) {
            return;
        }
        float cosVal = (float) Math.cos(angle);
        float sinVal = (float) Math.sin(angle);
        float lumR = 0.3086F;
        float lumG = 0.6094F;
        float lumB = 0.082F;
        // Each row mixes R, G and B using the weights lumR, lumG and lumB with the cosine and sine
        // of the angle. At pi / 2, cosVal is 0 and sinVal is 1, so the first entry becomes lumR -
        // lumR = 0.
        ColorMatrix mat = new ColorMatrix(new float[]{
                lumR + cosVal * (1.0F - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1.0F - lumB), 0.0F, 0.0F,
                lumR + cosVal * (-lumR) + sinVal * 0.143F, lumG + cosVal * (1.0F - lumG) + sinVal * 0.14F, lumB + cosVal * (-lumB) + sinVal * (-0.283F), 0.0F, 0.0F,
                lumR + cosVal * (-lumR) + sinVal * (-(1.0F - lumR)), lumG + cosVal * (-lumG) + sinVal * lumG, lumB + cosVal * (1.0F - lumB) + sinVal * lumB, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 1.0F});
        // postConcat applies this rotation after whatever cm already held.
        cm.postConcat(mat);
    }

    /**
     * Limits p_val to [-p_limit, p_limit], e.g. cleanValue(250, 180) is 180 and cleanValue(-200,
     * 180) is -180.
     */
    protected static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }

    /**
     * Reads the color bar's current progress and divides by 256, e.g. 128 gives saturation 0.5.
     */
    private void loadBitmapSat() {
        img1.setImageBitmap(updateSat(com.app.squarevidpiceditor.PhotoSquare.utils.Constant.bitmap, colorSeekbar.getProgress() / 256f));
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with bitmap drawn through a saturation
     * matrix; the input is drawn from, not changed. value 0 gives grayscale, 1 the original colors
     * and values above 1 stronger colors.
     */
    private Bitmap updateSat(Bitmap bitmap, float value) {
        Bitmap bmpResult = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bmpResult);
        Paint paint = new Paint();

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(value);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(f);
        canvasResult.drawBitmap(bitmap, 0, 0, paint);

        return bmpResult;
    }

    /**
     * Click listener for the font-style icon in the text panel: shows the font list, hides the
     * color list and style buttons and marks the font icon selected, working on the outer
     * activity's fields.
     */
    class FontStyle implements View.OnClickListener {
        final EditImageActivity imageEdit;

        FontStyle(EditImageActivity imageEdit) {
            this.imageEdit = imageEdit;
        }

        @Override
        public void onClick(View v) {
            lyfontlist.setVisibility(View.VISIBLE);
            lycolorlist.setVisibility(View.GONE);
            textStyle.setVisibility(View.GONE);

            fontStyle.setImageResource(R.drawable.ic_text_selected);
            color.setImageResource(R.drawable.ic_color_unselected);
            editText.setImageResource(R.drawable.ic_edit_unselected);
        }
    }
}
