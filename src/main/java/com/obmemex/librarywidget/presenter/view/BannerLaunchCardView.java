/*
 * A focusable card view that shows an installed application's banner, fetched from the
 * PackageManager using the item's type as the package name and loaded into a rounded image through
 * Glide. The constructor inflates the card layout into this view, finds the child views, and then
 * installs the focus listener. findViews must run before setFocus because the listener reads the
 * highlight views it sets. Focus toggles a top and a bottom highlight and forwards the event to an
 * optional outer listener. setHighlight dims or clears the image, and setMainContentDimensions
 * resizes the content area in dp. The number, progress and play views are only handed out through
 * getters.
 */
package com.obmemex.librarywidget.presenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.SignatureLongKey;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BannerLaunchCardView extends Hilt_BannerLaunchCardView {
    private RoundedImageView mMainImageView;
    private Context mContext;
    private View mTopHighLight;
    private View mBottomHighLight;
    private View.OnFocusChangeListener onViewFocusChangeListener;
    /**
     * Color.parseColor reads this as ARGB: alpha 0x7F (127 of 255) over black, a half-transparent
     * dark veil.
     */
    private final String BACK_GROUND_COLOR = "#7F000000";
    private View mContentView;

    /**
     * Filled by Dagger field injection, and both updateUi and setMainContentDimensions convert dp
     * with it.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    private ImageView mPlayButton;
    private ProgressBar mProgressBar;
    private TextView mNumberView;

    public BannerLaunchCardView(Context context) {
        super(context, null, 0);
        // Kept so that updateUi can reach getPackageManager.
        mContext = context;
        // Inflating with this view as root attaches the layout's views to the card, so the
        // findViewById calls in findViews can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.n_item_rail_card_view, this);
        setFocusable(true);
        findViews();
        setFocus();
    }

    private void setFocus() {
        // b is the new focus state. INVISIBLE rather than GONE keeps the highlights' space, so the
        // card does not shift when focus moves.
        setOnFocusChangeListener((view, b) -> {
            mTopHighLight.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            mBottomHighLight.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            // The outer listener runs after the highlights change and may be null when none was
            // registered.
            if (onViewFocusChangeListener != null) onViewFocusChangeListener.onFocusChange(view, b);
        });
    }

    /**
     * false lays the half-transparent black over the image with SRC_OVER, dimming it. true removes
     * any filter, so the image shows at full brightness.
     */
    public void setHighlight(boolean isHighlighted) {
        if (isHighlighted) {
            mMainImageView.clearColorFilter();
        } else {
            int color = Color.parseColor(BACK_GROUND_COLOR);
            mMainImageView.setColorFilter(color, PorterDuff.Mode.SRC_OVER);
        }
    }

    private void findViews() {
        mTopHighLight = findViewById(R.id.rail_top_highlight);
        mBottomHighLight = findViewById(R.id.rail_bottom_highlight);
        mTopHighLight.setBackgroundResource(R.drawable.n_highlight);
        mBottomHighLight.setBackgroundResource(R.drawable.n_highlight);
        mContentView = findViewById(R.id.rail_view_main_content);

        mMainImageView = findViewById(R.id.rail_iv_main);
        mNumberView = findViewById(R.id.rail_tv_number);
        mProgressBar = findViewById(R.id.rail_progress_bar);
        mPlayButton = findViewById(R.id.rail_iv_play);
    }

    /**
     * Delegates with 0 for both sizes.
     */
    public void updateUi(MovieList.Item item) {
        updateUi(item, 0, 0);
    }

    public void updateUi(MovieList.Item item, int width, int height) {
        try {
            String packageName = item.getType();
            Drawable drawable = mContext.getPackageManager().getApplicationBanner(packageName);
            // The banner is scaled to a fixed 305×172 dp box converted to pixels. thumbnail(0.2f)
            // first shows a copy at a fifth of that size, and the placeholder shows until a result
            // arrives.
            Glide.with(getContext())
                    .asDrawable()
                    .signature(new SignatureLongKey())
                    .load(drawable)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .override(mDpUtils.convertDpToPixel(305), mDpUtils.convertDpToPixel(172))
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.n_card_view_placeholder)
                    .into(mMainImageView);
        } catch (Exception e) {
            // getApplicationBanner throws NameNotFoundException for a package that is not
            // installed; no load is started then, so the card is reset to the placeholder.
            e.printStackTrace();
            // Clearing cancels any earlier request still bound to this image, so a late result
            // cannot overwrite the placeholder set next.
            Glide.with(getContext()).clear(mMainImageView);
            mMainImageView.setImageResource(R.drawable.n_card_view_placeholder);
        }
    }

    /**
     * Stores the callback that the internal focus listener forwards to; null stops the forwarding.
     */
    public void setOnViewFocusChangeListener(View.OnFocusChangeListener onViewFocusChangeListener) {
        this.onViewFocusChangeListener = onViewFocusChangeListener;
    }

    /**
     * Both values are in dp, and 0 or less keeps the current layout value. For example, (305, 0)
     * sets only the width, to 305 dp in pixels, and leaves the height as it was.
     */
    public void setMainContentDimensions(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.width = width <= 0 ? layoutParams.width : mDpUtils.convertDpToPixel(width);
        layoutParams.height = height <= 0 ? layoutParams.height : mDpUtils.convertDpToPixel(height);
        // Setting the params again makes the view lay itself out with the changed sizes.
        mContentView.setLayoutParams(layoutParams);
    }

    /**
     * The number, progress and play getters return raw child views; this class never fills them
     * itself.
     */
    public TextView getNumberView() {
        return mNumberView;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public ImageView getPlayButton() {
        return mPlayButton;
    }
}
