/*
 * Renders one rail card: a bound MovieList.Item drives the main image, the subscribed, favorite
 * and rank badges, the left tag, the episode number and the progress overlays. Focus changes
 * toggle the highlight bars and the play controls. updateUi stores the item in mItem, and the
 * focus listener installed by the constructor reads it later, so focus behaviour follows the last
 * item bound. Images load through Glide into a CustomTarget. The requested URL is kept as a tag on
 * the image view, so a late result for an earlier URL is dropped when the card is reused. Episode
 * cards use updateEpisodeUi and updatePlayIcon, and trailer cards use updateTrailerUi.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.exoplayer2.util.Log;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.NpxAssetUtils;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.nowtv.core.session.Environment;

import java.util.Optional;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 所有Rail对应的CardView
 */
@AndroidEntryPoint
public class RailCardView extends Hilt_RailCardView {

    private LinearLayout mRootView;
    private RoundedImageView mMainImageView;
    private View mTopHighLight;
    private View mBottomHighLight;
    private View mContentView;
    private TextView mNumberView;
    private ProgressBar mProgressBar;
    private ImageView mPlayButton, mSubscribed, mViewFg, mFavoriteIcon;
    private ImageView mRankView;
    private TextView mLeftTag;
    private static final String TAG = "RailCardView";
    /**
     * Last item passed to the three-argument updateUi and read by the focus listener; it is null
     * until the first bind, so focus before binding only toggles the highlight bars and forwards
     * the event.
     */
    private MovieList.Item mItem;
    /**
     * Extra listener set through setOnViewFocusChangeListener; the card's own handler occupies the
     * view's OnFocusChangeListener slot, so this one is called from inside that handler.
     */
    private OnFocusChangeListener onViewFocusChangeListener;
    @Inject
    DpCovertToPxUtils mDpUtils;
    @Inject
    Environment mSmartTVEnvironment;
    /**
     * When true, setHighlight never dims the main image, whatever it is passed.
     */
    private boolean mIsNoFilterColor = false;
    private TextView mPlayWatch;

    /**
     * Inflates the card layout into this view and caches the children before setFocus installs the
     * listener that uses them. Clipping of children and padding is turned off so children may draw
     * beyond this view's bounds and padding.
     */
    public RailCardView(Context context, boolean isNoFilterColor) {
        super(context, null, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.n_item_rail_card_view, this);

        // Must be focusable or the focus listener below never fires.
        this.setFocusable(true);
        findViews();
        mIsNoFilterColor = isNoFilterColor;
        setFocus();
        setClipChildren(false);
        setClipToPadding(false);
    }

    public RailCardView(Context context) {
        this(context, false);
    }

    private void setFocus() {
        // A later call to setOnFocusChangeListener replaces this whole handler, including the
        // highlight toggling; callers that only need focus events should use
        // setOnViewFocusChangeListener.
        this.setOnFocusChangeListener((v, hasFocus) -> {
            mTopHighLight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            mBottomHighLight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            // Play controls change only when an item is bound and has a VOD product id; otherwise
            // only the highlight bars react.
            Optional.ofNullable(mItem)
                    .map(MovieList.Item::getVodProductId)
                    .ifPresent(vodProductId -> {
                        // A title-art image alone is enough for the play button to follow focus.
                        if (mItem != null && !TextUtils.isEmpty(mItem.getTitleArtImage())) {
                            mPlayButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                        }

                        // The template checks run after the title-art check: one_click_sports
                        // shows the play button on focus, and club_shopping shows the watch label
                        // as well and restyles it.
                        if ("one_click_sports".equals(mItem.getTemplate())) {
                            mPlayButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                        } else if ("club_shopping".equals(mItem.getTemplate())) {
                            mPlayButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                            mPlayWatch.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                            // The cast throws ClassCastException unless the watch label's layout
                            // params are RelativeLayout params. The wrap width, the margins and
                            // the text size are reapplied on every focus change, gained or lost.
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayWatch.getLayoutParams();
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.rightMargin = mDpUtils.convertDpToPixel(10);
                            lp.bottomMargin = mDpUtils.convertDpToPixel(24);
                            // The unit is px because convertDpToPixel has already scaled the 30
                            // dp.
                            mPlayWatch.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(30));
                            mPlayWatch.setLayoutParams(lp);
                        }
                    });

            // Forwarded after the card's own visibility changes, for both gain and loss of focus.
            if (onViewFocusChangeListener != null) onViewFocusChangeListener.onFocusChange(v, hasFocus);
        });
    }

    /**
     * Unhighlighted cards get a black layer at alpha 0x7F of 0xFF (about 50%) drawn over the main
     * image. Highlighted cards, and cards built with isNoFilterColor, show the image unfiltered.
     */
    public void setHighlight(boolean highlight) {
        if (highlight || mIsNoFilterColor) {
            mMainImageView.clearColorFilter();
        } else {
            mMainImageView.setColorFilter(Color.parseColor("#7F000000"), PorterDuff.Mode.SRC_OVER);
        }
    }

    /**
     * Caches the child views once. The highlight bars get their drawable here, and afterwards only
     * their visibility changes.
     */
    private void findViews() {
        mRootView = findViewById(R.id.root_view);
        mTopHighLight = findViewById(R.id.rail_top_highlight);
        mBottomHighLight = findViewById(R.id.rail_bottom_highlight);
        mTopHighLight.setBackgroundResource(R.drawable.n_highlight);
        mBottomHighLight.setBackgroundResource(R.drawable.n_highlight);
        mContentView = findViewById(R.id.rail_view_main_content);
        mMainImageView = findViewById(R.id.rail_iv_main);
        mNumberView = findViewById(R.id.rail_tv_number);
        mProgressBar = findViewById(R.id.rail_progress_bar);
        mPlayButton = findViewById(R.id.rail_iv_play);
        mPlayWatch = findViewById(R.id.rail_iv_watch);
        mSubscribed = findViewById(R.id.rail_iv_subscribed);
        mFavoriteIcon = findViewById(R.id.iv_favorite);
        mLeftTag = findViewById(R.id.rail_left_tag);
        mViewFg = findViewById(R.id.rail_iv_main_fg);
        mRankView = findViewById(R.id.iv_rail_rank_view);
    }

    /**
     * Binds with no resize size, so the image URL is loaded unchanged.
     */
    public void updateUi(MovieList.Item item) {
        updateUi(item, 0, 0);
    }

    /**
     * Also removes the card's own focus handler, so the highlight bars and the forwarded listener
     * stop reacting.
     */
    public void disableFocusable() {
        this.setFocusableInTouchMode(false);
        this.setFocusable(false);
        this.setOnFocusChangeListener(null);
        this.setClickable(false);
    }

    /**
     * The foreground overlay follows onFocus. The play button shows only when focused and when
     * NpxAssetUtils allows it for the item and the device's HEVC support. mItem is neither read
     * nor changed.
     */
    public void updateTrailerUi(MovieList.Item item, boolean onFocus) {
        if (mViewFg != null) {
            mViewFg.setVisibility(onFocus ? View.VISIBLE : View.GONE);
        }
        if (mPlayButton != null) {
            if (onFocus && NpxAssetUtils.INSTANCE.canCtaPlayBtnBeDisplayed(item, mSmartTVEnvironment.isHEVCSupported())) {
                mPlayButton.setVisibility(View.VISIBLE);
            } else {
                mPlayButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The left tag takes the first case that matches: an explicit left tag (coming-up text when
     * getIsNpvrProg is true), then free while unsubscribed, then new episode; otherwise it is
     * hidden.
     */
    public void updateEpisodeUi(MovieList.Item item, boolean updateImageFlag, int imgWidth, int imgHeight) {
        mViewFg.setVisibility(VISIBLE);
        mNumberView.setVisibility(VISIBLE);
        if (item.isShowLeftTag()) {
            mLeftTag.setVisibility(VISIBLE);
            mLeftTag.setText(CommonUtils.isTrue(item.getIsNpvrProg()) ? getContext().getString(R.string.rail_card_coming_up_lefttop_tag) : getContext().getString(R.string.rail_card_lefttop_tag));
        } else if (!item.isSubscribed() && "FREE".equals(item.getPaymentType())) {
            mLeftTag.setVisibility(VISIBLE);
            mLeftTag.setText(getContext().getString(R.string.rail_card_free_episode));
        } else if (item.isNewEpisode()) {
            mLeftTag.setVisibility(VISIBLE);
            mLeftTag.setText(getContext().getString(R.string.rail_card_new_episode));
        } else {
            mLeftTag.setVisibility(GONE);
        }
        // Resets the play icon and progress to the unselected state for this item.
        updatePlayIcon(item, false);
        String episodeNum = item.getEpisodeNum();
        // The literal string "null" counts as missing. Example: episodeNum "5" gives the
        // tv_epg_episode_no text with 5. A missing number on an item that is not PPS/PPV, or that
        // is subscribed or paid, gives the play text. Otherwise the number view is hidden but
        // keeps its space.
        if (!TextUtils.isEmpty(episodeNum) && !"null".equals(episodeNum)) {
            mNumberView.setText(getResources().getString(R.string.tv_epg_episode_no, episodeNum));
        } else if (!ProgramUtils.isPPSOr_PPV(item.getPaymentType()) || item.isSubscribed() || item.isPaid()) {
            mNumberView.setText(getResources().getString(R.string.tv_epg_episode_play));
        } else {
            mNumberView.setVisibility(INVISIBLE);
        }
        // When updateImageFlag is false the image currently shown is left untouched.
        if (updateImageFlag) {
            mMainImageView.setScaleType(ImageView.ScaleType.CENTER);
            // The resize suffix here always uses the fixed 536 x 302 dp size in px; imgWidth and
            // imgHeight only decide whether the suffix is added. Example: with positive sizes and
            // isNeedResizeImage, the URL becomes url_W_H, where W and H are the px values of 536
            // and 302 dp.
            int defaultWidth = mDpUtils.convertDpToPixel(536);
            int defaultHeight = mDpUtils.convertDpToPixel(302);
            String imageUrl = item.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                if (imgWidth <= 0 || imgHeight <= 0 || !item.isNeedResizeImage()) {
                    imageUrl = item.getImageUrl();
                } else {
                    imageUrl += "_" + defaultWidth + "_" + defaultHeight;
                }
                loadImage(imageUrl, mMainImageView);
            } else {
                Log.w(TAG, "Image url is empty. Node id: " + item.getNodeId());
                // Drop the previous item's image, and any late result for its URL.
                mMainImageView.setTag(R.id.image_tag, null);
                mMainImageView.setImageDrawable(null);
            }
        }
    }

    /**
     * Sets the overlay image for items with isAllnullPic, then the progress bar, then the play
     * button for episode rails. Progress 0 hides the bar but keeps its space; any other value is
     * passed to setProgress.
     */
    public void updatePlayIcon(MovieList.Item item, boolean isSelect) {
        if (item.isAllnullPic()) {
            if (isSelect) {
                mViewFg.setImageResource(R.drawable.bg_episode_blo_selected);
            } else {
                mViewFg.setImageResource(R.drawable.bg_episode_blo_normal);
            }
        }
        if (item.getProgress() == 0) {
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(item.getProgress());
        }
        // Cards on other rail types keep whatever play-button state they already had.
        if (item.getRailType() == RailType.episodes) {  //单集卡片播放图标

            if (isSelect) { //选中状态
                if (!item.isFreeOrSubscribedOrPaid()) {  //非免费且未订阅或购买时播放图标不显示
                    mPlayButton.setVisibility(View.INVISIBLE);
                } else if (!item.isShowLeftTag()) {  //无tag标签 正常显示
                    if (NpxAssetUtils.INSTANCE.canCtaPlayBtnBeDisplayed(item, mSmartTVEnvironment.isHEVCSupported())) {
                        mPlayButton.setVisibility(View.VISIBLE);
                    } else {
                        mPlayButton.setVisibility(View.INVISIBLE);
                    }
                } else {  // tag 标签显示时
                    mPlayButton.setVisibility(View.INVISIBLE);
                }
            } else {  // 未选中状态
                mPlayButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Stores the item first, so the focus listener sees this item from now on.
     */
    public void updateUi(MovieList.Item item, int imgWidth, int imgHeight) {
        mItem = item;
        // Set only in this case and not reset when a different item is bound later; the
        // category_search styling below behaves the same way.
        if (item.isSixUp() && !item.isRanked()) {
            mRootView.setPadding(0, mDpUtils.convertDpToPixel(20), 0, mDpUtils.convertDpToPixel(22));
        }
        if (RailType.category_search.equals(item.getRailType())) {
            mMainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mMainImageView.setBackgroundResource(R.drawable.bg_channel_catalog);
            mMainImageView.setBorderColor(0);
        }
        String imageUrl = item.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imgWidth <= 0 || imgHeight <= 0 || !item.isNeedResizeImage()) {
                imageUrl = item.getImageUrl();
            } else {
                // The suffix is the requested dp size converted to px, enlarged by 10% and
                // truncated. Example: if 200 dp converts to 300 px and 100 dp to 150 px, the URL
                // becomes url_330_165.
                imageUrl = imageUrl + "_" + (int) (mDpUtils.convertDpToPixel(imgWidth) * 1.1f) + "_" + (int) (mDpUtils.convertDpToPixel(imgHeight) * 1.1f);
            }
            // Ad banners go through loadAdBannerImage, which turns off both Glide caches.
            if (item.getRailType() == RailType.ad_banner) {
                loadAdBannerImage(imageUrl, mMainImageView);
            } else {
                loadImage(imageUrl, mMainImageView);
            }
        } else {
            Log.w(TAG, "Image url is empty. Node ID: " + item.getNodeId());
            // Drop the previous item's image, and any late result for its URL.
            mMainImageView.setTag(R.id.image_tag, null);
            mMainImageView.setImageDrawable(null);
        }

        // displaySubscribed "1" shows the badge, and any value other than "0" (null included)
        // hides it. Only "0" falls back to the subscribed flag, which shows the badge when
        // subscribed but not all-subscribed.
        if (!"0".equals(item.getDisplaySubscribed())) {
            if ("1".equals(item.getDisplaySubscribed())) {
                mSubscribed.setVisibility(VISIBLE);
            } else {
                mSubscribed.setVisibility(GONE);
            }
        } else if (CommonUtils.isTrue(item.getSubscribed()) && !item.isAllSubscribed()) {
            mSubscribed.setVisibility(VISIBLE);
        } else {
            mSubscribed.setVisibility(GONE);
        }

        // The favorite badge is never shown in guest mode.
        if (CommonUtils.isTrue(item.getFavorite()) && !mSmartTVEnvironment.isGuestMode()) {
            mFavoriteIcon.setVisibility(View.VISIBLE);
        } else {
            mFavoriteIcon.setVisibility(View.GONE);
        }

        // 设置rank
        if (item.isRanked()) {
            mRankView.setVisibility(VISIBLE);
            // Utils picks the rank drawable from the rank number and the rank style.
            int rankResId = Utils.getRankResId(getContext(), item.getRankNumber(), item.getRankStyle());
            mRankView.setImageResource(rankResId);
        } else {
            mRankView.setVisibility(GONE);
        }
    }

    /**
     * Called on each focus change of the card after the card's own handling, until
     * disableFocusable removes that handler.
     */
    public void setOnViewFocusChangeListener(OnFocusChangeListener onViewFocusChangeListener) {
        this.onViewFocusChangeListener = onViewFocusChangeListener;
    }

    /**
     * Sizes are in dp, and zero or negative keeps that side's current size. Example: (0, 200)
     * keeps the width and sets the height to the px value of 200 dp.
     */
    public void setMainContentDimensions(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.width = width <= 0 ? layoutParams.width : mDpUtils.convertDpToPixel(width);
        layoutParams.height = height <= 0 ? layoutParams.height : mDpUtils.convertDpToPixel(height);
        mContentView.setLayoutParams(layoutParams);
    }

    /**
     * Clears Glide for the view, empties it and tags it with the new URL, then loads into a
     * CustomTarget. The target applies a result only while the tag still matches, so a late result
     * for an earlier URL is ignored. Exceptions are caught and printed.
     */
    private void loadImage(final String imgUrl, final ImageView imageView) {
        try {
            // The signature changes once per clock hour (milliseconds divided by 3,600,000), so
            // cached copies are reused within the hour and refetched in the next. Example:
            // 7,200,000 ms and 10,799,999 ms both give key 2.
            long signatureKey = System.currentTimeMillis() / 3600000;
            Log.d(TAG, "imgUrl signature key=" + signatureKey);
            // Glide is used with the application context, so the request is not tied to an
            // activity's lifecycle.
            Glide.with(BaseApplication.getInstance().getApplicationContext()).clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setTag(R.id.image_tag, imgUrl);
            // The memory cache stays on. A thumbnail at 20% of full size is requested along with
            // the full image, and the placeholder shows until one arrives.
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .asDrawable()
                    .signature(new ObjectKey(signatureKey))
                    .skipMemoryCache(false)
                    .load(imgUrl)
                    .dontAnimate()
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.n_card_view_placeholder)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // A null tag means an empty-URL bind has since cleared the card; a
                            // different URL means it was rebound.
                            String url = (String) imageView.getTag(R.id.image_tag);
                            if (url != null && url.equals(imgUrl)) {
                                imageView.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Logged at error level on every clear. The view is emptied only if
                            // its tag still names this URL, so a newer image is not wiped.
                            PccwLogger.e(TAG, "Canvas: trying to use a recycled bitmap : " + imgUrl);
                            String url = (String) imageView.getTag(R.id.image_tag);
                            if (url != null && url.equals(imgUrl)) {
                                imageView.setImageDrawable(null);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same tag-guarded flow as loadImage, but with disk caching and memory caching both
     * disabled, so each bind fetches the banner again.
     */
    private void loadAdBannerImage(final String imgUrl, final ImageView imageView) {
        try {
            long signatureKey = System.currentTimeMillis() / 3600000;
            Log.d(TAG, "imgUrl signature key=" + signatureKey + " url = " + imgUrl);
            Glide.with(BaseApplication.getInstance().getApplicationContext()).clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setTag(R.id.image_tag, imgUrl);
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .asDrawable()
                    .signature(new ObjectKey(signatureKey))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(imgUrl)
                    .dontAnimate()
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.n_card_view_placeholder)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Uses the same URL-tag guard as loadImage, in both callbacks.
                            String url = (String) imageView.getTag(R.id.image_tag);
                            if (url != null && url.equals(imgUrl)) {
                                imageView.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            PccwLogger.e(TAG, "Canvas: trying to use a recycled bitmap : " + imgUrl);
                            String url = (String) imageView.getTag(R.id.image_tag);
                            if (url != null && url.equals(imgUrl)) {
                                imageView.setImageDrawable(null);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Glide to clear the main image view before the usual detach handling runs.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mMainImageView != null) {
            Glide.with(BaseApplication.getInstance().getApplicationContext()).clear(mMainImageView);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the tag label that updateEpisodeUi fills.
     */
    public View getLeftTagView() {
        return mLeftTag;
    }
}
