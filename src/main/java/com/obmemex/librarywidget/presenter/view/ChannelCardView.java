/*
 * A focusable channel card that loads a channel logo from the item's image URL, marks favorite and
 * subscribed states with icons, and shows a channel number on watchlist and history rails.
 * Construction inflates the layout into this view, finds the children, and then installs the focus
 * listener. That listener toggles the top and bottom highlights and forwards to an optional outer
 * listener. updateUi may add a size suffix to the URL when the item asks for resized images, and
 * it reads the guest flag from the injected SmartTVEnvironment. Callers can set the logo's
 * margins, scale type and bounds adjustment, and the content size in dp.
 */
package com.obmemex.librarywidget.presenter.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.util.Log;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ChannelCardView extends Hilt_ChannelCardView {
    private static final String TAG = "ChannelCardView";
    private RoundedImageView mMainForegroundView;
    private RoundedImageView mMainBackgroundView;
    private ImageView mChannelLogoView;
    private ImageView mIvFavorite;
    private ImageView mIvSubscribed;
    private View mTopHighLight;
    private View mBottomHighLight;
    private View.OnFocusChangeListener onViewFocusChangeListener;
    /**
     * Half-transparent black (alpha 0x7F of 0xFF) drawn as the foreground layer's background when
     * the card is not highlighted.
     */
    private final String BACK_GROUND_COLOR = "#7F000000";
    private View mContentView;
    private TextView mChannelNumber;
    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * Read in updateUi: guest mode hides the favorite mark.
     */
    @Inject
    SmartTVEnvironment mSmartTVEnvironment;

    public ChannelCardView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.n_item_channel_card_view, this);
        setFocusable(true);
        findViews();
        setFocus();
    }

    private void setFocus() {
        setOnFocusChangeListener((view, b) -> {
            mTopHighLight.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            mBottomHighLight.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            if (onViewFocusChangeListener != null) onViewFocusChangeListener.onFocusChange(view, b);
        });
    }

    /**
     * This sets the background colour of a foreground image layer rather than a colour filter. 0
     * is fully transparent, so the layers below show through.
     */
    public void setHighlight(boolean isHighlighted) {
        if (isHighlighted) {
            mMainForegroundView.setBackgroundColor(0);
        } else {
            int color = Color.parseColor(BACK_GROUND_COLOR);
            mMainForegroundView.setBackgroundColor(color);
        }
    }

    private void findViews() {
        mTopHighLight = findViewById(R.id.rail_top_highlight);
        mBottomHighLight = findViewById(R.id.rail_bottom_highlight);
        mTopHighLight.setBackgroundResource(R.drawable.n_highlight);
        mBottomHighLight.setBackgroundResource(R.drawable.n_highlight);
        mContentView = findViewById(R.id.rail_view_main_content);

        mMainBackgroundView = findViewById(R.id.rail_iv_main);
        mMainForegroundView = findViewById(R.id.rail_iv_main_fg);
        mChannelLogoView = findViewById(R.id.iv_channel_logo);
        mIvFavorite = findViewById(R.id.iv_favorite);
        mIvSubscribed = findViewById(R.id.iv_subscribed);
        mChannelNumber = findViewById(R.id.tv_channel_number);
    }

    /**
     * Delegates with 0 for both sizes, which skips the URL suffix.
     */
    public void updateUi(MovieList.Item item) {
        updateUi(item, 0, 0);
    }

    public void updateUi(MovieList.Item item, int width, int height) {
        int imgWidth;
        int imgHeight;
        String imgUrl = item.getImageUrl();
        // The URL gets a "_width_height" suffix only when both sizes are positive and the item
        // asks for resized images.
        if (width > 0 && height > 0 && item.isNeedResizeImage()) {
            // A width of 207 maps to a fixed 110×80. Any other width is converted from dp to
            // pixels and scaled, width by 1.1 and height by 1.35. For example, if the converter
            // gives 2 px per dp, (100, 60) becomes 220 and 162, and the URL ends in "_220_162".
            if (width == 207) {
                imgWidth = 110;
                imgHeight = 80;
            } else {
                imgWidth = (int) (mDpUtils.convertDpToPixel(width) * 1.1f);
                imgHeight = (int) (mDpUtils.convertDpToPixel(height) * 1.35f);
            }
            imgUrl += ("_" + imgWidth + "_" + imgHeight);
        } else {
            // Otherwise the arguments go to override unchanged, and the URL keeps no suffix.
            imgWidth = width;
            imgHeight = height;
        }

        Log.d(TAG, "imgUrl=" + imgUrl);

        Glide.with(getContext())
                .asDrawable()
                .signature(new SignatureLongKey())
                .load(imgUrl)
                .override(imgWidth, imgHeight)
                .dontAnimate()
                .thumbnail(0.2f)
                .into(mChannelLogoView);

        // The favorite icon needs exactly "Y" and a session that is not in guest mode. Any other
        // value, null included, hides it.
        if ("Y".equals(item.getFavorite()) && !mSmartTVEnvironment.isGuestMode()) {
            mIvFavorite.setVisibility(VISIBLE);
        } else {
            mIvFavorite.setVisibility(GONE);
        }

        // The subscribed icon shows for "Y" only when the item is not flagged as all subscribed.
        if ("Y".equals(item.getSubscribed()) && !item.isAllSubscribed()) {
            mIvSubscribed.setVisibility(VISIBLE);
        } else {
            mIvSubscribed.setVisibility(GONE);
        }

        RailType railType = item.getRailType();
        // A null rail type makes this switch throw NullPointerException, so every item needs one.
        switch (railType) {
            case my_now_watchlist_channel:
            case my_now_history_channel:
                // Watchlist and history channel rails show "CH " followed by the EPG channel.
                // Other rails use INVISIBLE, which keeps the number's space reserved.
                mChannelNumber.setVisibility(VISIBLE);
                mChannelNumber.setText("CH " + item.getEpgChannel());
                break;
            default:
                mChannelNumber.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The arguments are dp, converted to pixels. The cast requires the logo's parent to be a
     * ConstraintLayout.
     */
    public void setLogoMargin(int left, int top, int right, int bottom) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mChannelLogoView.getLayoutParams();
        layoutParams.setMargins(mDpUtils.convertDpToPixel(left), mDpUtils.convertDpToPixel(top), mDpUtils.convertDpToPixel(right), mDpUtils.convertDpToPixel(bottom));
        mChannelLogoView.setLayoutParams(layoutParams);
    }

    public void setLogoScaleType(ImageView.ScaleType scaleType) {
        mChannelLogoView.setScaleType(scaleType);
    }

    public void setLogoAdjust(boolean adjust) {
        mChannelLogoView.setAdjustViewBounds(adjust);
    }

    public void setOnViewFocusChangeListener(View.OnFocusChangeListener onViewFocusChangeListener) {
        this.onViewFocusChangeListener = onViewFocusChangeListener;
    }

    /**
     * Both values are in dp, and 0 or less keeps the current layout value for that side.
     */
    public void setMainContentDimensions(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.width = width <= 0 ? layoutParams.width : mDpUtils.convertDpToPixel(width);
        layoutParams.height = height <= 0 ? layoutParams.height : mDpUtils.convertDpToPixel(height);
        mContentView.setLayoutParams(layoutParams);
    }
}
