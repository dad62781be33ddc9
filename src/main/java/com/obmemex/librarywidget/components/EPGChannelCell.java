/*
 * A channel-column cell in the programme guide that shows a channel number, a logo loaded with
 * Glide and a favourite star. Focus toggles two highlight lines above and below the content.
 * Whether the cell can take focus comes from CommonConstant at construction. Whether highlights
 * react is gated by a global EPGUtil switch and a per-cell flag, and background calls are
 * redirected to the inner content layout.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.SignatureLongKey;

public class EPGChannelCell extends FrameLayout implements View.OnFocusChangeListener {
    private final ConstraintLayout contentLayout;
    private final TextView tvChannelNumber;
    private final ImageView ivChannelIcon;
    private final ImageView ivFavorite;
    private final View topHighLight;
    private final View bottomHighLight;

    /**
     * Per-cell switch; highlights show only when this flag and the global EPGUtil switch both
     * allow it.
     */
    private boolean highLightVisible = true;
    private boolean isFavorite;

    public EPGChannelCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPGChannelCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EPGChannelCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Read once here, so changing the constant later does not affect cells that already exist.
        setFocusable(CommonConstant.isEpgChannelTitleFocusable());
        setFocusableInTouchMode(CommonConstant.isEpgChannelTitleFocusable());
        setOnFocusChangeListener(this);

        // Inflated without attaching, so the root's layout_ attributes are ignored and addView
        // gives it default frame params.
        View view = LayoutInflater.from(context).inflate(R.layout.n_item_channel_number_cell, null, false);
        this.tvChannelNumber = view.findViewById(R.id.n_tv_channel_number);
        this.ivChannelIcon = view.findViewById(R.id.n_iv_channel_icon);
        this.ivFavorite = view.findViewById(R.id.n_iv_favorite);
        this.contentLayout = view.findViewById(R.id.n_content_layout);
        this.topHighLight = view.findViewById(R.id.top_line);
        this.bottomHighLight = view.findViewById(R.id.bottom_line);
        addView(view);
    }


    /**
     * An empty or null number leaves the previously shown number in place.
     */
    public void setChannelNumber(String channelNumber) {
        if (!TextUtils.isEmpty(channelNumber)) {
            this.tvChannelNumber.setText(channelNumber);
        }
    }

    /**
     * View's constructor can call setBackground for an XML background before contentLayout is
     * assigned, so that early call goes to the frame itself; later calls go to the content layout.
     */
    @Override
    public void setBackground(Drawable background) {
        if (this.contentLayout == null) {
            super.setBackground(background);
            return;
        }
        this.contentLayout.setBackground(background);
    }

    @Override
    public void setBackgroundResource(int resId) {
        this.contentLayout.setBackgroundResource(resId);
    }

    /**
     * Returns the same displayed text as getChannelId.
     */
    public CharSequence getTvChannelNumber() {
        return this.tvChannelNumber.getText();
    }

    /**
     * Loads the URL scaled with fitCenter into the logo view; the SignatureLongKey instance
     * becomes part of Glide's cache key for this request.
     */
    public void setChannelIconRes(String url) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(url).signature(new SignatureLongKey()))
                .fitCenter()).into(this.ivChannelIcon);
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
        this.ivFavorite.setImageResource(favorite ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite_unselected);
    }

    /**
     * INVISIBLE keeps the star's space in the layout, so the number and logo do not shift.
     */
    public void setFavoriteHide(boolean favoriteHide) {
        this.ivFavorite.setVisibility(favoriteHide ? View.INVISIBLE : View.VISIBLE);
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public CharSequence getChannelId() {
        return this.tvChannelNumber.getText();
    }

    /**
     * When the global switch is off, focus changes leave the lines as they are. Otherwise the
     * update is posted with no delay, so it runs after the current focus dispatch.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!EPGUtil.isChannelCellHighlightVisibility()) {
            return;
        }
        v.postDelayed(() -> startAnimation(hasFocus), 0);
    }

    public void setHighLightVisible(Boolean highLightVisible) {
        this.highLightVisible = highLightVisible;
    }

    /**
     * Lines are shown only when the cell is focused and its own flag allows it; every other case
     * hides them but keeps their space.
     */
    private void startAnimation(boolean hasFocus) {
        if (hasFocus && this.highLightVisible){
            this.topHighLight.setVisibility(VISIBLE);
            this.bottomHighLight.setVisibility(VISIBLE);
        } else {
            this.topHighLight.setVisibility(INVISIBLE);
            this.bottomHighLight.setVisibility(INVISIBLE);
        }
    }
}
