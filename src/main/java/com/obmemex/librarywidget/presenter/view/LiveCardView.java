/*
 * Renders a focusable live-channel card for a TV rail. It inflates a layout, caches the child
 * views, loads the item's image through Glide into a reusable target, and writes the title,
 * channel and time text. Callers bind data with updateUi and then updateTimeInfo. Either can run
 * again on the same instance, so each resets what it changes: scale type, badge, live label and
 * the previous image request. Focus shows or hides two highlight bars and is then forwarded to an
 * optional outside listener.
 */
package com.obmemex.librarywidget.presenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.SignatureLongKey;

import javax.inject.Inject;

public class LiveCardView extends Hilt_LiveCardView {

    private View mTopHighLight;
    private View mBottomHighLight;
    private View mContentView;
    private RoundedImageView mMainImageView;
    private ProgressBar mProgressBar;
    private ImageView mPlayButton;
    private TextView mTvRailTitle;
    private TextView mTvRailLive;
    private TextView mTvRailTime;
    private ImageView mSubscribed;
    /**
     * Read from the inflated layout in findViews and restored at every bind, so a CENTER set for
     * one item does not stay on a reused card.
     */
    private ImageView.ScaleType mDefaultScaleType;
    /**
     * Target of the latest image request, kept so that the next bind can clear it before starting
     * a new load.
     */
    private CustomTarget<Drawable> mImageTarget;
    private final String BACK_GROUND_COLOR = "#7F000000";
    private View.OnFocusChangeListener onViewFocusChangeListener;
    /**
     * Field-injected dp-to-px converter. It must be set before updateUi resizes a URL or
     * updateTimeInfo sizes text. It is not private so the members injector can assign it directly.
     */
    @Inject DpCovertToPxUtils mDpUtils;

    /**
     * Inflation must come before findViews, or every findViewById there returns null.
     */
    public LiveCardView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.n_item_rail_live_card_view, this);
        setFocusable(true);

        findViews();
        setFocus();
    }

    private void setFocus() {
        // INVISIBLE rather than GONE keeps the bars' space, so the card does not shift as focus
        // moves.
        setOnFocusChangeListener((v, hasFocus) -> {
            mTopHighLight.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
            mBottomHighLight.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
            if (onViewFocusChangeListener != null) {
                onViewFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });
    }

    /**
     * True removes any color filter. False draws BACK_GROUND_COLOR over the image pixels with
     * SRC_OVER.
     */
    public void setHighlight(boolean isSetHighlight) {
        if (isSetHighlight) {
            mMainImageView.clearColorFilter();
        } else {
            mMainImageView.setColorFilter(Color.parseColor(BACK_GROUND_COLOR), PorterDuff.Mode.SRC_OVER);
        }
    }

    private void findViews() {
        mTopHighLight = findViewById(R.id.rail_top_highlight);
        mBottomHighLight = findViewById(R.id.rail_bottom_highlight);
        mTopHighLight.setBackgroundResource(R.drawable.n_highlight);
        mBottomHighLight.setBackgroundResource(R.drawable.n_highlight);
        mContentView = findViewById(R.id.rail_view_main_content);
        mMainImageView = findViewById(R.id.rail_iv_main);
        mDefaultScaleType = mMainImageView.getScaleType();
        mProgressBar = findViewById(R.id.rail_progress_bar);
        mPlayButton = findViewById(R.id.rail_iv_play);
        mTvRailTitle = findViewById(R.id.rail_title);
        mTvRailLive = findViewById(R.id.rail_live);
        mTvRailTime = findViewById(R.id.rail_time);
        mSubscribed = findViewById(R.id.iv_subscribed);
    }

    public void updateUi(MovieList.Item item) {
        updateUi(item, 0, 0);
    }

    public void updateUi(MovieList.Item item, int width, int height) {
        //加载图片的URL
        String imgURL = item.getImageUrl();
        mMainImageView.setScaleType(mDefaultScaleType);
        // The width and height arguments only gate this branch; their values never enter the URL.
        // The sizes come from the item when both are positive, otherwise from the 335 by 232 dp
        // defaults. For example, item sizes 100 and 50 append "_" + px(100) + "_" + px(50) to the
        // URL.
        if (width>0 && height>0 && item.isNeedResizeImage()) {
            int w = 335;
            int h = 232;
            if (item.getImageResizeWidth()>0 && item.getImageResizeHeight()>0){
                w = item.getImageResizeWidth();
                h = item.getImageResizeHeight();
                // Only this branch switches to CENTER; other items use the layout's scale type.
                mMainImageView.setScaleType(ImageView.ScaleType.CENTER);
            }
            imgURL = imgURL + "_" + mDpUtils.convertDpToPixel(w) + "_" + mDpUtils.convertDpToPixel(h);
        }
        try {
            // The badge shows only when the item is subscribed but not all-subscribed. Otherwise
            // it is GONE and takes no space.
            if(CommonUtils.isTrue(item.getSubscribed()) && !item.isAllSubscribed()){
                mSubscribed.setVisibility(View.VISIBLE);
            }else{
                mSubscribed.setVisibility(View.GONE);
            }
            // Clearing the old request stops a late image from the previous item landing on this
            // reused card.
            if (mImageTarget != null) {
                Glide.with(getContext()).clear(mImageTarget);
            }
            // The placeholder shows until a fifth-size thumbnail or the full image arrives, and
            // dontAnimate swaps images without a fade.
            mImageTarget = Glide.with(getContext())
                    .asDrawable()
                    .signature(new SignatureLongKey())
                    .load(imgURL)
                    .dontAnimate()
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.n_card_view_placeholder)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mMainImageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            PccwLogger.e("LiveCardView", "Canvas: trying to use a recycled bitmap : ");
                            mMainImageView.setImageBitmap(null);
                        }
                    });

        } catch (Exception e) {
            // Failures while starting the load are only printed, so the title below is still set.
            e.printStackTrace();
        }

        mTvRailTitle.setText(item.getName());

    }

    /**
     * Picks the time text and title styling by root type. Start and end times are parsed with
     * Long.parseLong, so a non-numeric value throws NumberFormatException out of this method.
     */
    public void updateTimeInfo(MovieList.Item item, boolean isTodayTab) {
        // Hidden first and shown again only for sport_live, because the card may be rebound.
        mTvRailLive.setVisibility(View.GONE);
        String timeInTodayTab = null;
        String timeInHMa = "";
        if ("sport_live".equals(item.getRootType())) {
            mTvRailLive.setVisibility(View.VISIBLE);
            mTvRailTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(20));
            timeInHMa = PCCWDateUtils.getTimeInHMA(Long.parseLong(item.getStartTime())) + " - " + PCCWDateUtils.getTimeInHMA(Long.parseLong(item.getEndTime()));
            mTvRailTitle.setSingleLine(false);
            mTvRailTitle.setMaxLines(2);
            mTvRailTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTvRailTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(26));
        } else if ("sport_comingup".equals(item.getRootType())) {
            mTvRailTitle.setSingleLine(false);
            mTvRailTitle.setMaxLines(2);
            mTvRailTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTvRailTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(26));
            mTvRailTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(20));
            timeInTodayTab = PCCWDateUtils.getTodayTime(Long.parseLong(item.getStartTime()), "yyyyMMdd", "");
            // A helper result of "0" or "1" becomes the localized today or tomorrow string. Any
            // other value is shown as returned.
            if ("0".equals(timeInTodayTab)) {
                timeInTodayTab = getContext().getResources().getString(R.string.barker_ch_today);
            } else if ("1".equals(timeInTodayTab)) {
                timeInTodayTab = getContext().getResources().getString(R.string.barker_ch_tomorrow);
            }
            timeInHMa = timeInTodayTab + ", " + PCCWDateUtils.getTimeHMA(Long.parseLong(item.getStartTime()));
        }else {
            timeInTodayTab = PCCWDateUtils.getTodayTime(Long.parseLong(item.getStartTime()), "yyyyMMdd", "");
            if ("0".equals(timeInTodayTab)) {
                timeInTodayTab = getContext().getResources().getString(R.string.barker_ch_today);
            } else if ("1".equals(timeInTodayTab)) {
                timeInTodayTab = getContext().getResources().getString(R.string.barker_ch_tomorrow);
            }
            timeInHMa = timeInTodayTab + ", " + PCCWDateUtils.getTimeHMA(Long.parseLong(item.getStartTime()));
            mTvRailTitle.setFocusable(false);
            mTvRailTitle.setFocusableInTouchMode(false);
        }
        // Falls back to the raw channel when there is no channel name, and adds a CH prefix if it
        // is missing, so "12" becomes "CH12".
        String epgChannelName = item.getEpgChannelName() != null? item.getEpgChannelName() : item.getEpgChannel();
        if(!epgChannelName.startsWith("CH")){
            epgChannelName = "CH"+epgChannelName;
        }

        String displayTimeInfo;
        // A name of exactly six characters, such as "CH1234", shows only the time. Other lengths
        // give, for example, "CH12 · " followed by the time.
        if(epgChannelName.length()==6){
            displayTimeInfo = (timeInHMa);
        }else{
            displayTimeInfo = (epgChannelName + " · " + timeInHMa);
        }

        mTvRailTime.setText(displayTimeInfo);
    }

    /**
     * Replaces any earlier listener. The focus lambda reads this field at each focus change, so
     * setting it later still takes effect.
     */
    public void setOnViewFocusChangeListener(OnFocusChangeListener onViewFocusChangeListener) {
        this.onViewFocusChangeListener = onViewFocusChangeListener;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }
    public ImageView getPlayButton() {
        return mPlayButton;
    }

}
