/*
 * Collects a line of text over a blurred copy of the shared Constant.bitmap and returns it to the
 * activity that started this one. onCreate sets the layout and calls findViews, which opens the
 * keyboard, wires both buttons and shows the background. Save returns the text under
 * "editTextValue" with RESULT_OK, but only when the trimmed text is not empty. Close hides the
 * keyboard and goes back without setting a result.
 */
package com.app.squarevidpiceditor.PhotoSquare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.squarevidpiceditor.PhotoSquare.utils.Constant;
import com.app.squarevidpiceditor.PhotoSquare.utils.Glob;
import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.app.squarevidpiceditor.ads.adsnew.Ads_View_ClassJava;

public class TextEditorActivity extends AppCompatActivity implements View.OnClickListener {

    InputMethodManager imm;
    String strEditText;
    FrameLayout frameLayout;
    ImageView picture1;
    private EditText etName;
    private TextView toolbarTitle;
    private ImageView btnSave, btnClose;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mir_activity_edit_text);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViews();
        LinearLayout layout = findViewById(R.id.native_banner_ad_container);
        // Unlike SelectAlbumcoll, this does not check whether HomePhotoVideoClass.adsClass exists
        // before using it.
        if (Ads_View_ClassJava.isConnected(this)) {
            HomePhotoVideoClass.adsClass.loadFacebookNativeAdWithMedia(layout);
        }
    }

    private void findViews() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);


        if (imm != null) {
            // Forces the keyboard open as the screen appears. Save and Close hide it again using
            // etName's window token.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }


        btnClose = findViewById(R.id.btnClose);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        btnSave = findViewById(R.id.btnSave);
        etName = findViewById(R.id.etName);
        picture1 = findViewById(R.id.img1);
        frameLayout = findViewById(R.id.blurLayout);
        btnClose.setOnClickListener(this);
        toolbarTitle.setText("Add Text");
        etName.setGravity(Gravity.CENTER_HORIZONTAL);
        // Only the blurred image stays visible, because the next call replaces this one.
        picture1.setImageBitmap(Constant.bitmap);
        picture1.setImageBitmap(Glob.blur(Constant.bitmap, 1, this));


        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The trimmed check rejects input that is only whitespace. The text returned is
                // the untrimmed input.
                if (etName.getText().toString().trim().length() >= 1) {
                    imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                    strEditText = etName.getText().toString();
                    Intent intent = new Intent();
                    intent.putExtra("editTextValue", strEditText);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(TextEditorActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only btnClose is registered with this listener; Save uses its own anonymous listener.
        if (view.getId() == R.id.btnClose) {
            imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
            onBackPressed();
        }
    }


}
