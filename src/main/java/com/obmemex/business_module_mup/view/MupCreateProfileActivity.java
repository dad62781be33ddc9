/*
 * Welcome page shown while creating a first profile. The confirm button, focused at start, opens
 * the color page with the taken-color list read in onCreate. The about text, or an INFO or UNKNOWN
 * key release, opens the welcome page with the can-back flag set. The about text's color and icon
 * tint follow its focus. A home-key receiver and an ActivityCollector entry live from onCreate to
 * onDestroy.
 */
package com.obmemex.business_module_mup.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obmemex.business_module_mup.R;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.receiver.Receiver;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.util.ArrayList;

/**
 * Create Profile Welcome Page
 */
@Route(path = "/module_mup/MupCreateProfile")
public class MupCreateProfileActivity extends Hilt_MupCreateProfileActivity {
    private static final String TAG = "MupCreateProfileActivity";

    private Receiver receiver;

    /**
     * Holds the taken colors from the starting intent; it stays null without an intent and is
     * forwarded unchanged to the color page.
     */
    private ArrayList<String> colorList;

    private TextView mAboutMsgTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mup_create_profile);
        receiver = new Receiver();
        //注册home监听广播
        receiver.registerHomeKeyReceiver(this);
        ActivityCollector.addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            colorList = intent.getStringArrayListExtra("key_mup_colored_list");
        }
        initView();
        // event
        PageViewHelper.INSTANCE.logFromIntent(getIntent(), "MUP_03");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the texts are set again each time the page
        // returns to the foreground.
        refreshView();
    }

    private void initView() {
        // Focus goes here so the D-pad starts on this button. The color page gets no dotype, kid
        // flag or entry point, so it takes its non-kid path and each color click routes on to the
        // name page.
        ActionButtonView mConfirmBtn = findViewById(R.id.btn_confirm);
        //默认焦点控件
        mConfirmBtn.requestFocus();
        //set confirm btn click event
        mConfirmBtn.setOnClickListener(v -> {
            // route to colors page
            EasyRouter.getsInstance().build("/module_mup/ColorPage")
                    .withString("key_mup_profile_name", "")
                    .withStringArrayList("key_mup_colored_list", colorList)
                    .navigation();
        });
        mAboutMsgTv = findViewById(R.id.tv_about_msg);
        // The about text starts white; the focus listener below switches the text and icon tint
        // together between orange and white, so they always match.
        mAboutMsgTv.setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.white));
        //set color to drawable
        setTextViewDrawableColor(mAboutMsgTv, getResources().getColor(com.obmemex.librarywidget.R.color.white));
        mAboutMsgTv.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mAboutMsgTv.setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.orange));
                //set color to drawable
                setTextViewDrawableColor(mAboutMsgTv, getResources().getColor(com.obmemex.librarywidget.R.color.orange));
            } else {
                mAboutMsgTv.setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.white));
                //set color to drawable
                setTextViewDrawableColor(mAboutMsgTv, getResources().getColor(com.obmemex.librarywidget.R.color.white));
            }
        });
        //about profile
        mAboutMsgTv.setOnClickListener(v -> gotoWelcomePage());
    }

    /**
     * set textView Drawable Color
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        // getCompoundDrawablesRelative returns the start, top, end and bottom slots, and empty
        // slots are null and skipped. SRC_IN keeps each icon's shape and alpha but paints it
        // entirely in the given color.
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        Log.d("TAG", "dispatchKeyEvent : " + action + "=" + keyCode);
        // Handled on key release only; the event still goes on to the default dispatch afterwards,
        // so it is not consumed here.
        if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_UNKNOWN || keyCode == KeyEvent.KEYCODE_INFO) {
                gotoWelcomePage();
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Balances the receiver registration and ActivityCollector entry made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        receiver.unregisterHomeKeyReceiver(this);
        ActivityCollector.removeActivity(this);
    }

    /**
     * Sends intent_welcome_is_canback as true; the about-text click and the INFO/UNKNOWN key
     * handler both use this method.
     */
    private void gotoWelcomePage() {
        EasyRouter.getsInstance().build("/module_mup/MupWelcome")
                .withBoolean("intent_welcome_is_canback", true)
                .navigation();
    }

    @Override
    public String getScreenId() {
        return "MUP_03";
    }

    private void refreshView() {
        //page title
        ((TextView) findViewById(R.id.tv_mup_about_hello)).setText(R.string.mup_page_top_title);
        //content
        ((TextView) findViewById(R.id.tv_mup_about_firstuser_title)).setText(R.string.mup_about_firstuser1);
        ((TextView) findViewById(R.id.tv_mup_about_firstuser_summary)).setText(R.string.mup_about_firstuser2);
        // I would like to know more
        ((TextView) findViewById(R.id.tv_about_msg)).setText(R.string.mup_about_firstuser3);
        // set up a user button
        ((ActionButtonView) findViewById(R.id.btn_confirm)).setText(getString(R.string.btn_setup_user));
    }
}
