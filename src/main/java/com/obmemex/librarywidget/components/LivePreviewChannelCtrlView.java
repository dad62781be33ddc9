/*
 * Shows a preview overlay for a channel: a logo loaded with Glide, a channel number label and a
 * fixed description. showPreviewCtrl fills the views, starts the image load and makes the overlay
 * visible, and hidePreviewCtrl hides it. The shared mPreviewCtrlShowing flag lets the Glide
 * listener change the logo's visibility only while the overlay is meant to be shown. This matters
 * because the listener can fire after the overlay has been hidden.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.SignatureLongKey;

public class LivePreviewChannelCtrlView extends FrameLayout {

    private ImageView mPreviewCpLogo;
    private View mPreviewCpLogoSpaacer;
    private TextView previewChannelName;
    private TextView previewDescription;

    /**
     * Set true on show and false on hide. The load callbacks read it so that results arriving
     * after hide change nothing.
     */
    private boolean mPreviewCtrlShowing;

    /**
     * Both callbacks return false, so Glide still carries out its own handling afterwards,
     * including setting the drawable on success.
     */
    private final RequestListener<Drawable> mRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed load hides both the logo and its container, so no empty slot is left beside
            // the channel name.
            if(mPreviewCtrlShowing){
                mPreviewCpLogo.setVisibility(GONE);
                mPreviewCpLogoSpaacer.setVisibility(GONE);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // A successful load makes the logo and its container visible again, including a
            // container hidden by an earlier failure.
            if(mPreviewCtrlShowing){
                mPreviewCpLogo.setVisibility(VISIBLE);
                mPreviewCpLogoSpaacer.setVisibility(VISIBLE);
            }
            return false;
        }
    };

    public LivePreviewChannelCtrlView(@NonNull Context context) {
        this(context, null);
    }

    public LivePreviewChannelCtrlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePreviewChannelCtrlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LivePreviewChannelCtrlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.n_live_player_preview_ctrl, this, true);
        initView();
    }

    private void initView(){
        mPreviewCpLogo = findViewById(R.id.preview_cp_logo);
        previewChannelName = findViewById(R.id.preview_channel_name);
        previewDescription = findViewById(R.id.preview_description);
        mPreviewCpLogoSpaacer = findViewById(R.id.fl_preview_logo_number_container);
    }

    /**
     * Reports only this view's own visibility flag, not whether its parents are shown.
     */
    public boolean checkIsShow(){
        return getVisibility() == VISIBLE;
    }

    public void showPreviewCtrl(String channelName, String channelNo){

        mPreviewCtrlShowing = true;

        // The logo path is built from the channel number, so each channel requests its own image.
        String url = "https://images.example/shares/channelPreview/img/en_us/color/ch" + channelNo + "_335_232";

        Glide.with(getContext())
                .load(url)
                .signature(new SignatureLongKey())
                .listener(mRequestListener)
                .into(mPreviewCpLogo);

        // The label shows only the number; for example, channelNo "5" gives "CH 5".
        previewChannelName.setText("CH " + channelNo);
        previewDescription.setText(getResources().getString(R.string.preview_title_text));

        setVisibility(VISIBLE);
    }

    public void hidePreviewCtrl(){
        mPreviewCtrlShowing = false;
        // Clearing the flag first means any logo load still in flight will no longer change
        // visibility.
        setVisibility(GONE);
    }
}
