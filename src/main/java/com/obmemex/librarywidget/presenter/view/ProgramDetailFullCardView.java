/*
 * Builds a program's full detail card for a focus-driven screen and keeps its action-button row up
 * to date. The constructor inflates the layout, saves child views and the default padding and
 * height, and sets up a horizontal grid backed by one shared ArrayObjectAdapter. updateUi fills
 * the text, badges, images and expiry rows from a MovieList.Item, then calls
 * updateWatchHoriGridBtns, which edits each button entity in place and adds the shown ones to the
 * adapter. updateRatingButton and updateWatchListButton later change single adapter entries. Child
 * focus stays blocked until setChildFocusable(true); previousBtnIndex and needResetFocusIndex
 * carry the last selected button across a layout pass so it can be refocused.
 */
package com.obmemex.librarywidget.presenter.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.TextViewClassification;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RateActionType;
import com.obmemex.librarywidget.presenter.FullViewBtnListAdapter;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnAddWatchListClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnButtonItemClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnLikeAndDisLikeClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnWatchViewClickListener;
import com.obmemex.librarywidget.presenter.rowpresenter.CircleLikeViewHoriGridPresenter;
import com.obmemex.librarywidget.presenter.rowpresenter.CircleViewHoriGridPresenter;
import com.obmemex.librarywidget.presenter.rowpresenter.FullViewHoriGridPresenter;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.librarywidget.utils.SignatureLongKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ProgramDetailFullCardView extends Hilt_ProgramDetailFullCardView {
    /**
     * Context passed to the constructor, used here for string resources; image loading and the
     * validity check use getContext() instead.
     */
    final private Context mContext;
    private static final String TAG = "ProgramDetailFullCardView";
    public ConstraintLayout mFullViewLayout;
    private FullViewBtnListAdapter mFullViewBtnListAdapter;
    public HorizontalGridView mHorizontalGridView;
    private ArrayObjectAdapter mHoriGridBtnsAdapter;
    private ActionButtonView mDescriptionView;
    private TextView mComingSoonTextView;
    /**
     * Adapter position of the most recently selected button, or -1 before any selection; it is
     * updated only while no focus restore is pending.
     */
    private int previousBtnIndex = -1;
    /**
     * Set by resetFocusPosition(true); the layout-completed listener acts on it once and clears
     * it.
     */
    private boolean needResetFocusIndex = false;
    /**
     * Presenters are cached under the keys "Primary", "Rate" and "Circle" and created on first
     * use, so every button of one kind shares one presenter instance instead of getting a new one
     * per item.
     */
    private final HashMap<String, Presenter> presenters = new HashMap<>();

    private RoundedImageView mImageThumbnail;
    private ImageView mChannelLogo;
    private TextView mTitle, mSponsor;
    private TextViewClassification mClassification;
    private ImageView m4K;
    private TextView mDuration, mEdition, mEpisodeCount;
    private LinearLayout mSubtitleAudioLayout;
    private TextView mSubtitleLanguage, mAudioLanguage;
    private ImageView mSubtitleLanguageImg, mAudioLanguageImg;
    private TextView expiryDateTitle, expiryDateContent;
    private TextView mIndirectAdvertising;
    private TextView mAvailableOnTextView;
    private OnLikeAndDisLikeClickListener onLikeAndDisLikeClickListener;
     private ConstraintLayout mRootLayout;
    /**
     * Values read once in the constructor so that updateUi can undo the sport layout's padding and
     * height when a later item does not use it.
     */
    private int mDefaultPaddingLeft, mDefaultPaddingTop, mDefaultPaddingRight, mDefaultPaddingBottom, mDefaultRootHeight;
    /**
     * The last Glide targets are kept so the next updateUi can clear them before starting new
     * loads for the same views.
     */
    private CustomTarget<Drawable> mThumbnailTarget, mLogoTarget;


    /**
     * Read during construction by initHoriGridView, so injection must be finished by the time the
     * super constructor returns.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * Last item passed to updateUi; setDescriptionViewFocusable reads it and treats null (before
     * the first update) as a non-sport item.
     */
    private MovieList.Item mCurrentMovieListItem;
    /**
     * Read when a button is clicked, not when the adapter is built, so a listener set at any time
     * before the first click is the one called.
     */
    private OnButtonItemClickListener mOnButtonItemClickListener;


    public ProgramDetailFullCardView(Context context) {
        super(context, null, 0);
        this.mContext = context;

        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.n_program_detail_full_view, this, true);
        this.setFocusable(false);

        mFullViewLayout = findViewById(R.id.full_view_layout);
        mDescriptionView = findViewById(R.id.tv_program_detail_description);
        mComingSoonTextView = findViewById(R.id.tv_program_detail_coming_soon);
        mDescriptionView.setFocusable(false);
        mDescriptionView.setTextLineSpace(1.2f);

        mImageThumbnail = findViewById(R.id.iv_thumbnail);
        mChannelLogo = findViewById(R.id.iv_channel_logo);

        mTitle = findViewById(R.id.tv_program_detail_title);
        mSponsor = findViewById(R.id.tv_program_sponsor);
        mClassification = findViewById(R.id.tv_program_detail_classification);
        m4K = findViewById(R.id.iv_program_detail_4k);
        mDuration = findViewById(R.id.tv_program_detail_duration);
        mEdition = findViewById(R.id.tv_program_detail_edition);
        mEpisodeCount = findViewById(R.id.tv_program_detail_episode_count);

        mSubtitleAudioLayout = findViewById(R.id.subtitle_audio_layout);
        mSubtitleLanguage = findViewById(R.id.tv_program_detail_subtitle_language);
        mSubtitleLanguageImg = findViewById(R.id.iv_program_detail_subtitle_language);
        mAudioLanguage = findViewById(R.id.tv_tv_program_detail_audio_language);
        mAudioLanguageImg = findViewById(R.id.iv_tv_program_detail_audio_language);

        expiryDateTitle = findViewById(R.id.ab_program_detail_expiry_date_title);
        expiryDateContent = findViewById(R.id.ab_program_detail_expiry_date);
        mIndirectAdvertising = findViewById(R.id.tv_program_detail_indirect_advertising);
        mAvailableOnTextView = findViewById(R.id.tv_program_detail_available_on);
        mRootLayout = findViewById(R.id.pd_root_layout);
        // Paddings and root height are captured before any updateUi call changes them; the
        // non-sport branch of updateUi restores exactly these values.
        mDefaultPaddingLeft = mFullViewLayout.getPaddingLeft();
        mDefaultPaddingTop = mFullViewLayout.getPaddingTop();
        mDefaultPaddingRight = mFullViewLayout.getPaddingRight();
        mDefaultPaddingBottom = mFullViewLayout.getPaddingBottom();
        mDefaultRootHeight = mRootLayout.getLayoutParams().height;
        // The grid is set up first, then all descendants are blocked from focus until a caller
        // opens them with setChildFocusable(true) or requestHgvFocus.
        initHoriGridView();
        setChildFocusable(false);
    }

    private void initHoriGridView() {
        mHorizontalGridView = findViewById(R.id.row_content);
        mHorizontalGridView.setVerticalSpacing(0);
        // Leaves a 40dp gap between buttons, converted to pixels by the injected helper.
        mHorizontalGridView.setHorizontalSpacing(mDpUtils.convertDpToPixel(40));
        setupBtnsAdapter();
        setupBtnItemListener();
    }

    private void setupBtnsAdapter() {
        mHoriGridBtnsAdapter = new ArrayObjectAdapter(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                // Each item in the adapter is cast to WatchBtnEntity, so only such entities may be
                // added to mHoriGridBtnsAdapter.
                MovieList.WatchBtnEntity watchBtnEntity = (MovieList.WatchBtnEntity) item;
                Log.d(TAG, "initHoriGridView,getPresenter:" + watchBtnEntity.isPrimaryButton());
                Presenter presenter;
                // The primary check comes first, so a rate button that is primary uses the primary
                // presenter rather than the like/dislike one.
                if (watchBtnEntity.isPrimaryButton()) {
                    presenter = presenters.get("Primary");
                    if (presenter == null) {
                        presenter = new FullViewHoriGridPresenter();
                        presenters.put("Primary", presenter);
                    }
                } else {
                    if (watchBtnEntity.getActionType().equals(FullViewActionType.rate)) {
                        presenter = presenters.get("Rate");
                        if (presenter == null) {
                            // The listener is passed in when the Rate presenter is first built, so
                            // setOnLikeAndDisLikeClickListener must be called before the first
                            // rate button is presented for the presenter to receive it.
                            presenter = new CircleLikeViewHoriGridPresenter(onLikeAndDisLikeClickListener);
                            presenters.put("Rate", presenter);
                        }
                    } else {
                        presenter = presenters.get("Circle");
                        if (presenter == null) {
                            presenter = new CircleViewHoriGridPresenter();
                            presenters.put("Circle", presenter);
                        }
                    }
                }
                return presenter;
            }
        });

        // Adapter
        mFullViewBtnListAdapter = new FullViewBtnListAdapter(mHoriGridBtnsAdapter) {
            @Override
            public OnItemViewClickedListener getOnItemViewClickedListener() {
                // Click events from any button go to mOnButtonItemClickListener with the view,
                // presenter, holder and entity unchanged.
                return (view, presenter, holder, item)
                        -> mOnButtonItemClickListener.onButtonItemClick(view, presenter, holder, item);
            }

            @Override
            public OnItemFocusChangedListener getOnItemFocusChangedListener() {
                // Focus changes are only logged, and only for the four action types listed; any
                // other type does nothing.
                return (view, holder, obj, hasFocus, position) -> {
                    MovieList.WatchBtnEntity watchBtnEntity = (MovieList.WatchBtnEntity) obj;
                    switch (watchBtnEntity.getActionType()) {
                        case watch_resume: PccwLogger.d(TAG, "watch_resume Focus"); break;
                        case pay_charges: PccwLogger.d(TAG, "pay_charges Focus"); break;
                        case watch_trailer: PccwLogger.d(TAG, "watch_trailer Focus"); break;
                        case add_watchlist:
                            PccwLogger.d(TAG, "add_watchlist Focus");
                            break;
                    }

                };
            }
        };

        mHorizontalGridView.setAdapter(mFullViewBtnListAdapter);

    }

    private void setupBtnItemListener() {
        mHorizontalGridView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                // Position is the adapter position of the newly selected button.
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Remember the previous focused button
                if (!needResetFocusIndex) {
                    // While a restore is pending, selections caused by re-layout do not overwrite
                    // the index that is to be restored.
                    previousBtnIndex = position;
                }
            }
        });

        // Runs after every grid layout pass but returns at once unless resetFocusPosition(true)
        // armed a restore.
        mHorizontalGridView.addOnLayoutCompletedListener(state -> {
            if (!needResetFocusIndex) {
                return;
            }
            // The flag is cleared before focusing, so each armed restore is tried at most once
            // even if the focus request throws.
            needResetFocusIndex = false;

            try {
                // Send focus to the previous button
                if (previousBtnIndex >= 0 && state.getItemCount() >= previousBtnIndex + 1) {
                    mHorizontalGridView.getChildAt(previousBtnIndex).requestFocus();
                }
            } catch (Exception e) {
                // getChildAt returns null when fewer children are attached than the index needs;
                // the resulting exception is caught and only logged.
                PccwLogger.e(TAG, e.getMessage(), new Object[]{e});
            }
        });
    }

    public void setOnDescriptionViewClickListener(View.OnClickListener listener) {
        mDescriptionView.setOnClickListener(listener);
    }

    public void setOnAddWatchListClickListener(OnAddWatchListClickListener listener) {

    }

    public void setOnWatchButtonClickListener(OnWatchViewClickListener listener) {

    }

    public void setOnButtonItemClickListener(OnButtonItemClickListener listener) {
        // Stored here and read by the adapter's click lambda at click time.
        mOnButtonItemClickListener = listener;
    }

    public void updateUi(MovieList.Item movie) {
        // Stored before any other step so that setDescriptionViewFocusable sees the item even when
        // the image and text block below is skipped.
        mCurrentMovieListItem = movie;
        // Sport layout: the thumbnail is hidden, the content gets 80dp top padding and no side or
        // bottom padding, and the root wraps its content instead of keeping its fixed height.
        if (movie.isShowSportRevampLayout()) {
            ViewGroup.LayoutParams params = mRootLayout.getLayoutParams();
            mImageThumbnail.setVisibility(View.GONE);

            int topMargin = mDpUtils.convertDpToPixel(80);
            mFullViewLayout.setPadding(0, topMargin, 0, 0);
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;

        } else {
            mImageThumbnail.setVisibility(View.VISIBLE);
            // Restores the captured defaults, so a card that showed a sport item looks normal
            // again for the next item.
            mFullViewLayout.setPadding(mDefaultPaddingLeft, mDefaultPaddingTop, mDefaultPaddingRight, mDefaultPaddingBottom);
            mRootLayout.getLayoutParams().height = mDefaultRootHeight;
        }
        // A null or empty sponsor hides the sponsor line entirely.
        if (!TextUtils.isEmpty(movie.getSponsor())) {
            mSponsor.setText(movie.getSponsor());
            mSponsor.setVisibility(VISIBLE);
        } else {
            mSponsor.setVisibility(GONE);
        }

        // An empty value or a single "-" counts as no classification; INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (!TextUtils.isEmpty(movie.getItemInfo().getClassification()) && !"-".equals(movie.getItemInfo().getClassification())) {
            mClassification.setVisibility(VISIBLE);
            mClassification.setText(movie.getItemInfo().getClassification());
        } else {
            mClassification.setVisibility(View.INVISIBLE);
        }

        // Add 4K effect
        m4K.setVisibility(movie.isIs4K() ? VISIBLE : GONE);

        if (!TextUtils.isEmpty(movie.getDuration())) {
            mDuration.setText(movie.getDuration());
            mDuration.setVisibility(VISIBLE);
        } else {
            mDuration.setVisibility(GONE);
        }

        // Only a positive count is shown, formatted into the episode string, for example 12
        // episodes; zero or negative hides it.
        if (movie.getEpisodeCount() > 0) {
            mEpisodeCount.setText(mContext.getString(R.string.tv_programme_number_of_episode, movie.getEpisodeCount()));
            mEpisodeCount.setVisibility(VISIBLE);
        } else {
            mEpisodeCount.setVisibility(GONE);
        }

        String edition = movie.getEdition();
        if (!TextUtils.isEmpty(edition)) {
            mEdition.setText(edition);
            mEdition.setVisibility(View.VISIBLE);
        } else {
            mEdition.setVisibility(View.GONE);
        }

        String subTitleLanguage = movie.getSubTitleLanguage();
        if (!TextUtils.isEmpty(subTitleLanguage)) {
            mSubtitleLanguage.setText(subTitleLanguage);
            mSubtitleLanguage.setVisibility(View.VISIBLE);
            mSubtitleLanguageImg.setVisibility(VISIBLE);
        } else {
            mSubtitleLanguage.setVisibility(View.GONE);
            mSubtitleLanguageImg.setVisibility(View.GONE);
        }

        String audioLanguage = movie.getAudioLanguage();
        if (!TextUtils.isEmpty(audioLanguage)) {
            mAudioLanguage.setText(audioLanguage);
            mAudioLanguage.setVisibility(View.VISIBLE);
            mAudioLanguageImg.setVisibility(VISIBLE);
        } else {
            mAudioLanguage.setVisibility(View.GONE);
            mAudioLanguageImg.setVisibility(View.GONE);

        }

        // The row holding both language labels is hidden only when both values are empty.
        if (TextUtils.isEmpty(subTitleLanguage) && TextUtils.isEmpty(audioLanguage)) {
            mSubtitleAudioLayout.setVisibility(View.GONE);
        } else {
            mSubtitleAudioLayout.setVisibility(View.VISIBLE);
        }

        //Indirect advertising
        if ("Y".equals(movie.getProductHasAdv())) {
            // Only the exact value "Y" shows the advertising label; null or any other value hides
            // it.
            mIndirectAdvertising.setVisibility(View.VISIBLE);
        } else {
            mIndirectAdvertising.setVisibility(View.GONE);
        }

        //for Trailer Coming
        if (movie.getIsValidComingSoon() != null && "Y".equals(movie.getIsValidComingSoon())) {
            // With the flag set to "Y", a null date hides the label, an empty date uses the
            // no-date text, and any other date is formatted into the coming-soon string.
            if (movie.getComingSoonDate() == null) {
                mComingSoonTextView.setVisibility(View.GONE);
            } else {
                mComingSoonTextView.setVisibility(View.VISIBLE);
                mComingSoonTextView.setText("".equals(movie.getComingSoonDate()) ? mContext.getResources().getString(R.string.program_coming_soon_no_date) : mContext.getResources().getString(R.string.program_coming_soon, movie.getComingSoonDate()));
            }

        } else {
            mComingSoonTextView.setVisibility(View.GONE);
        }

        final Context context = getContext();
        // Images, title and description are set only when the context resolves to a live Activity
        // on the main thread; otherwise these views keep whatever the previous item put there.
        if (checkIsValidate(context)) {
            int w = mDpUtils.convertDpToPixel(200);
            int h = mDpUtils.convertDpToPixel(300);
            // The requested size is appended to the image URL: if the two conversions give 400 and
            // 600 pixels, the URL becomes the item's image URL plus "_400_600".
            RequestBuilder<Drawable> builder = Glide.with(context).load(movie.getImageUrl() + "_" + w + "_" + h).signature(new SignatureLongKey());
            // Clearing the previous target cancels its request, so a slower earlier load cannot
            // overwrite the new thumbnail.
            Glide.with(context).clear(mThumbnailTarget);
            // The target returned by into() is stored so the next call can clear it.
            mThumbnailTarget = builder.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mImageThumbnail.setImageDrawable(resource);
                }
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    PccwLogger.e(TAG, "Canvas: trying to use a recycled bitmap : " + movie.getImageUrl());
                    mImageThumbnail.setImageDrawable(null);
                }
            });

            String url = movie.getLibraryLogo();
            // The old logo request is cleared and the image emptied before the URL check, so an
            // item without a logo URL shows no logo rather than the previous one.
            Glide.with(context).clear(mLogoTarget);
            mChannelLogo.setImageDrawable(null);
            if (!TextUtils.isEmpty(url)) {
                Log.d(TAG, "libraryLogo" + "=" + url);
                RequestBuilder<Drawable> builder1 = Glide.with(context).load(url).signature(new SignatureLongKey());
                mLogoTarget = builder1.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mChannelLogo.setImageDrawable(resource);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        PccwLogger.e(TAG, "Canvas: trying to use a recycled bitmap : " + url);
                        mChannelLogo.setImageDrawable(null);
                    }
                });
            }

            mTitle.setText(movie.getName());
            // The description typeface is reapplied on each update, before its text is set.
            mDescriptionView.setTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            String desc = movie.getItemInfo().getDescription();
            if (!TextUtils.isEmpty(desc)) {
                mDescriptionView.setVisibility(VISIBLE);
                mDescriptionView.setText(desc);
            } else {
                // INVISIBLE keeps the description's space; it is also made unfocusable so focus
                // cannot land on an empty block.
                mDescriptionView.setVisibility(View.INVISIBLE);
                mDescriptionView.setFocusable(false);

            }

        }

        // For a paid item with an empty expireTime, neither expiry view's visibility is changed
        // here.
        if(movie.isPaid()) {
            String expireTime = movie.getExpireTime();

            if(!TextUtils.isEmpty(expireTime)) {
                String time = PCCWDateUtils.getExpireTimeProgramDetail(expireTime);
                Log.d(TAG, "expireTime = " + expireTime);

                // A char plus a String concatenates, so the formatted time is shown with one
                // leading space, for example " " followed by the date text.
                expiryDateContent.setText(' ' + time);
                expiryDateTitle.setVisibility(View.VISIBLE);
                expiryDateContent.setVisibility(View.VISIBLE);
            }
        } else {
            expiryDateTitle.setVisibility(View.GONE);
            expiryDateContent.setVisibility(View.GONE);
        }

        // Buttons are rebuilt last, after all the label and image work above.
        updateWatchHoriGridBtns(movie);

    }

    /**
     * Rebuilds the button row from movie's watch button list. Each entity is changed in place
     * (visibility, primary flag, title, subtitle and sometimes action type), so these changes stay
     * on the item after the call. Shown entities are added in list order, so adapter positions
     * skip hidden entries.
     */
    public void updateWatchHoriGridBtns(MovieList.Item movie) {

        // The adapter is emptied first; a null or empty button list leaves the row with no
        // buttons.
        mHoriGridBtnsAdapter.clear();

        // Playability comes from the item's two on-air product values and gates the episode
        // buttons below.
        boolean isPlayable = ProgramDetailUtils.INSTANCE.isOttProductPlayable(movie.getProductMBTSOnAirMBTS(), movie.getProductHLSOnAirHLS());

        if (movie.getWatchBtnList() != null && movie.getWatchBtnList().size() > 0) {
            int size = movie.getWatchBtnList().size();
            boolean isPrimaryButtonGet = false;
            for (int i = 0; i < size; i++) {

                MovieList.WatchBtnEntity watchBtnEntity = movie.getWatchBtnList().get(i);

                // DEFAULT: set as secondary button
                watchBtnEntity.setPrimaryButton(false);
                // The action type is captured before the subscribe rewrite below, so the later
                // actionType checks still see subscribe for a rewritten entity, while the series
                // check and the coming-soon check read the current type, watch_resume.
                FullViewActionType actionType = watchBtnEntity.getActionType();

                // Paid items hide pay_charges and show watch_resume and add_watchlist; other types
                // keep their existing visibility at this step.
                if (movie.isPaid()) {
                    if (FullViewActionType.pay_charges.equals(actionType)) {
                        watchBtnEntity.setIsShow(false);
                    } else if (FullViewActionType.watch_resume.equals(actionType)) {
                        watchBtnEntity.setIsShow(true);
                    }  else if (FullViewActionType.add_watchlist.equals(actionType)) {
                        watchBtnEntity.setIsShow(true);
                    }
                }

                // For subscribed items, a subscribe button becomes a watch button and free-episode
                // buttons are hidden.
                if (movie.isSubscribed()) {
                    if (FullViewActionType.subscribe.equals(actionType)) {
                        watchBtnEntity.setActionType(FullViewActionType.watch_resume);
                        if (movie.isInMoovCat()) {
                            watchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_watch_mv));
                        } else {
                            // The title gets an episode suffix only when the episode number is
                            // non-empty.
                            watchBtnEntity.setTitle(mContext.getResources().getString(R.string.program_watch)
                                    + (!TextUtils.isEmpty(movie.getEpisodeNum()) ? mContext.getString(R.string.resume_watch_e_num, movie.getEpisodeNum()) : ""));
                        }
                    } else if (FullViewActionType.watch_free_episode.equals(actionType)) {
                        watchBtnEntity.setIsShow(false);
                    }
                }

                if (movie.isPaid() || movie.isSubscribed()) {
                    if ("series".equals(movie.getType()) && FullViewActionType.watch_resume.equals(watchBtnEntity.getActionType())) {
                        // A series resume button shows only if playable and at least one holds:
                        // not the last episode, the entity asks for it, or the series has one
                        // episode. Example: playable, last episode, both flags false gives hidden.
                        watchBtnEntity.setIsShow((isPlayable && (!movie.isLastEpisode() || watchBtnEntity.isNeedShowWatchResumeBtn() || movie.isOneEpisode())));
                    }

                    if (FullViewActionType.watch_earliest_episode.equals(actionType)) {
                        // The earliest-episode button shows only when playable and on the last
                        // episode.
                        watchBtnEntity.setIsShow(isPlayable && movie.isLastEpisode());
                    } else if (FullViewActionType.watch_latest_episode.equals(actionType)) {
                        if (!movie.isLastEpisode() && isPlayable) {
                            // When not on the last episode and playable, the latest-episode button
                            // is hidden if it points at this same node and shown otherwise; in all
                            // other cases it follows isPlayable.
                            if (watchBtnEntity.getMovieListItem().getNodeId().equals(movie.getNodeId())) {
                                watchBtnEntity.setIsShow(false);
                            } else {
                                watchBtnEntity.setIsShow(true);
                            }
                        } else {
                            watchBtnEntity.setIsShow(isPlayable);
                        }
                    } else if (FullViewActionType.watch_resume.equals(actionType)) {
                        // Runs after the series rule above, so for PPS or PPV payment types a
                        // watch_resume button is shown even if that rule hid it.
                        if (ProgramUtils.isPPSOr_PPV(movie.getPaymentType())) {
                            watchBtnEntity.setIsShow(true);
                        }
                    }
                }
                // Coming-soon items hide every button except subscribe, add_watchlist,
                // exist_watchlist and watch_trailer; because this runs after the rules above, it
                // overrides them.
                if (movie.getIsValidComingSoon() != null && movie.getIsValidComingSoon().equals("Y")) {
                    if (!watchBtnEntity.getActionType().equals(FullViewActionType.subscribe) &&
                            !watchBtnEntity.getActionType().equals(FullViewActionType.add_watchlist)
                            && !watchBtnEntity.getActionType().equals(FullViewActionType.exist_watchlist)
                            && !watchBtnEntity.getActionType().equals(FullViewActionType.watch_trailer)) {
                        watchBtnEntity.setIsShow(false);
                    }
                }
                //Set the primary button which should be display by highlight style
                if (!isPrimaryButtonGet) {
                    // The first shown entity becomes primary and later ones stay secondary; hidden
                    // entities before it stay non-primary. Example: hidden pay, shown resume,
                    // shown trailer makes resume the primary.
                    isPrimaryButtonGet = watchBtnEntity.isShow();
                    watchBtnEntity.setPrimaryButton(isPrimaryButtonGet);
                }

                if (FullViewActionType.watch_latest_episode.equals(actionType)) {
                    // update TV programme watch latest episode title
                    String title;
                   // Sports and news items use the latest-episode strings and append the latest
                   // episode number when present; MOOV items use the MV strings without a number;
                   // any other item keeps its title.
                   if (movie.isInSportsCat() || movie.isInNewsLibrary()) {
                        // get(i) is the same entity as watchBtnEntity, so this reads the primary
                        // flag just set above.
                        if (movie.getWatchBtnList().get(i).isPrimaryButton()) {
                            title = mContext.getResources().getString(R.string.program_watch_latest_episode);
                        } else {
                            title = mContext.getResources().getString(R.string.program_watch_latest_episode_secondary);
                        }
                        if (!TextUtils.isEmpty(movie.getWatchBtnList().get(i).getLatestEpisodeNum())) {
                            title += movie.getWatchBtnList().get(i).getLatestEpisodeNum();
                        }
                        movie.getWatchBtnList().get(i).setTitle(title);
                        // update MOOV watch latest episode title
                    } else if (movie.isInMoovCat()) {
                        if (movie.getWatchBtnList().get(i).isPrimaryButton()) {
                            title = mContext.getResources().getString(R.string.program_watch_latest_mv);
                        } else {
                            title = mContext.getResources().getString(R.string.program_watch_latest_mv_secondary);
                        }
                        movie.getWatchBtnList().get(i).setTitle(title);
                    }
                }
                //pay button
                if (FullViewActionType.pay_charges.equals(actionType)) {
                    // UU free and 0 price should not shown the price at the button.
                    // For the secondary button should follow this
                    // When set, the subtitle should be set as ""
                    if (!watchBtnEntity.isPrimaryButton() && !watchBtnEntity.getPaymentType().equals("FREE") && Double.parseDouble(watchBtnEntity.getPrice()) != 0.0) {
                        // Reached for a secondary pay button that is not FREE and has a non-zero
                        // price. The subtitle is folded into the title on a new line and cleared,
                        // for example "Buy" and "10.00" become "Buy\n 10.00" with an empty
                        // subtitle. The price is parsed only after the FREE check fails, and it
                        // must parse as a double there.
                        if (!TextUtils.isEmpty(watchBtnEntity.getSubTitle())) {
                            watchBtnEntity.setTitle(watchBtnEntity.getTitle() + "\n " + watchBtnEntity.getSubTitle());
                            watchBtnEntity.setSubTitle("");
                        } else {
                            watchBtnEntity.setTitle(watchBtnEntity.getTitle());
                        }
                    } else if (watchBtnEntity.isPrimaryButton() && (watchBtnEntity.getPaymentType().equals("FREE") || Double.parseDouble(watchBtnEntity.getPrice()) == 0.0)) {
                        // A primary pay button that is FREE or has a zero price loses its
                        // subtitle, so no price is shown on it.
                        watchBtnEntity.setSubTitle(null);
                    }
                }

                // update watch list
                if (FullViewActionType.add_watchlist.equals(actionType) && !watchBtnEntity.isPrimaryButton() && movie.isInWatchList()) {
                    // A secondary watchlist button for an item already in the watchlist gets the
                    // secondary on-watchlist title.
                    watchBtnEntity.setTitle(mContext.getResources().getString(R.string.tv_language_on_watchlist_secondary));
                }

                // Only shown entities reach the adapter, in list order.
                if (watchBtnEntity.isShow()) {
                    mHoriGridBtnsAdapter.add(watchBtnEntity);
                }
            }
        }
    }

    /**
     * Updates the rate button in place after a rating change, only when the row already has
     * buttons. For every rate entity in the item's list, the last adapter item is taken as the
     * rate button. A rating of -1, 0 or 1 sets its toggle state and title; any other value leaves
     * it unchanged but still refreshes it.
     */
    public void updateRatingButton(MovieList.Item movie){
        if (mFullViewBtnListAdapter != null && mFullViewBtnListAdapter.getItemCount() > 0) {
            List<MovieList.WatchBtnEntity> watchBtnList = movie.getWatchBtnList();
            if ((watchBtnList != null) && (watchBtnList.size() > 0)) {
                for (MovieList.WatchBtnEntity entity : watchBtnList) {
                    switch (entity.getActionType()) {
                        case rate:
                            PccwLogger.d(TAG, "updateRatingButton rate update");
                            switch (movie.getRating()) {
                                case -1:
                                    ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - 1)).setRateActionType(RateActionType.dislike_toggle_on);
                                    ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - 1)).setTitle(mContext.getResources().getString(R.string.desc_disliked));
                                break;
                                case 0:
                                    ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - 1)).setRateActionType(RateActionType.none);
                                    ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - 1)).setTitle(mContext.getResources().getString(R.string.desc_rate));
                                break;
                                case 1:
                                    ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - 1)).setRateActionType(RateActionType.like_toggle_on);
                                    ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - 1)).setTitle(mContext.getResources().getString(R.string.desc_liked));
                                break;
                            }
                            // Only the last position is refreshed, so the other buttons are not
                            // rebound.
                            mHoriGridBtnsAdapter.notifyItemRangeChanged(mHoriGridBtnsAdapter.size() - 1, 1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Updates the watchlist button in place after an add or remove, only when the row already has
     * buttons. For each add_watchlist entity in the item's list, the matching adapter entry is
     * found by type; the other listed types are only logged.
     */
    public void updateWatchListButton(MovieList.Item movie) {
        if (mFullViewBtnListAdapter != null && mFullViewBtnListAdapter.getItemCount() > 0) {
            List<MovieList.WatchBtnEntity> watchBtnList = movie.getWatchBtnList();
            if ((watchBtnList != null) && (watchBtnList.size() > 0)) {
                for (MovieList.WatchBtnEntity entity : watchBtnList) {
                    switch (entity.getActionType()) {
                        case watch_resume:
                            PccwLogger.d(TAG, "watch_resume update");
                            break;

                        case pay_charges:
                            PccwLogger.d(TAG, "pay_charges update");
                            break;

                        case watch_trailer:
                            PccwLogger.d(TAG, "watch_trailer update");
                            break;

                        case add_watchlist:
                            PccwLogger.d(TAG, "add_watchlist update");
                            // The watchlist button is found by its action type among the shown
                            // buttons, and buttonListIndex holds its offset from the end.
                            int buttonListIndex = 0;
                            for (int j = 0; j < mHoriGridBtnsAdapter.size(); j++) {
                                if (FullViewActionType.add_watchlist.equals(((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(j)).getActionType())) {
                                    // Example: with 4 shown buttons and the watchlist button at
                                    // position 1, buttonListIndex is 3 and size minus 3 gives back
                                    // position 1.
                                    buttonListIndex = mHoriGridBtnsAdapter.size() - j;
                                    break;
                                }
                            }
                            // A found button always gives a value of at least 1, so 0 means no
                            // add_watchlist button is shown and nothing changes.
                            if (buttonListIndex == 0) {
                                break;
                            }
                            // The watchlist flag follows the item; the title chooses the primary
                            // or secondary wording from the primary flag of the entity in the
                            // item's list.
                            if (movie.isInWatchList()) {
                                ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - buttonListIndex)).setIsWatchListIn(true);
                                if(entity.isPrimaryButton()) {
                                    ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - buttonListIndex)).setTitle(mContext.getResources().getString(R.string.tv_language_on_watchlist));
                                } else {
                                    ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - buttonListIndex)).setTitle(mContext.getResources().getString(R.string.tv_language_on_watchlist_secondary));
                                }
                            } else {
                                ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - buttonListIndex)).setIsWatchListIn(false);
                                // add others watchlist button updated after the item is deleted or added
                                ((MovieList.WatchBtnEntity) mHoriGridBtnsAdapter.get(mHoriGridBtnsAdapter.size() - buttonListIndex)).setTitle(mContext.getResources().getString(R.string.desc_watchlist));
                            }
                            // Only the changed position is refreshed.
                            mHoriGridBtnsAdapter.notifyItemRangeChanged(mHoriGridBtnsAdapter.size() - buttonListIndex, 1);
                            break;

                    }

                }
            }
        }
    }

    public void setToggleFocus(boolean focus) {
        // Shows or hides the whole card; the change is posted, so it runs on a later pass of the
        // view's message queue rather than during this call.
        post(() -> setVisibility(focus ? VISIBLE : GONE));
    }

    /**
     * The description takes focus only when it has text, focus is requested, and the current item
     * is not in the sports category. Example: a sports item with text and focus true stays
     * unfocusable; before the first updateUi, the item counts as non-sport.
     */
    public void setDescriptionViewFocusable(boolean focus) {
        // should not make description clickable when it's sport
        int notSportFlag;
        if (mCurrentMovieListItem == null) {
            notSportFlag = 1;
        } else {
            notSportFlag = mCurrentMovieListItem.isInSportsCat() ? 0 : 1;
        }

        if (TextUtils.isEmpty(mDescriptionView.getText()) ) {
            mDescriptionView.setFocusable(false);
        } else {
            mDescriptionView.setFocusable(focus && (notSportFlag == 1));
        }
    }

    public ActionButtonView getDescriptionView() {
        return mDescriptionView;
    }

    /**
     * AFTER_DESCENDANTS lets children such as the grid and description take focus before this
     * view; BLOCK keeps focus off every child.
     */
    public void setChildFocusable(boolean flag) {
        if (flag) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        } else {
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * Opens child focus, then posts so the grid has laid out its buttons before the first one is
     * focused; the description's focusability is set after that in either branch.
     */
    public void requestHgvFocus() {
        setChildFocusable(true);
        if (mHorizontalGridView != null) {
            mHorizontalGridView.post(() -> {
                if (mHorizontalGridView.getChildCount() > 0) {
                    mHorizontalGridView.getChildAt(0).requestFocus();
                }
                setDescriptionViewFocusable(true);
            });
        } else {
            setDescriptionViewFocusable(true);
        }
    }

    /**
     * Focuses the first shown watch_trailer button. The shown entities are rebuilt from the item's
     * list in the same order updateWatchHoriGridBtns added them, so the index matches the adapter
     * position. Example: shown resume, trailer, watchlist gives index 1. With no shown trailer
     * nothing happens, and the focus request is posted so it runs after layout.
     */
    public void requestWatchSubsidiaryTypeFocus(MovieList.Item movie) {
        List<MovieList.WatchBtnEntity> watchBtnEntityList = new ArrayList<>();
        List<MovieList.WatchBtnEntity> watchBtnLists = movie.getWatchBtnList();

        if (watchBtnLists != null && watchBtnLists.size() > 0) {
            for (MovieList.WatchBtnEntity watchBtnEntity : watchBtnLists) {
                if (watchBtnEntity.isShow()) {
                    watchBtnEntityList.add(watchBtnEntity);
                }
            }
        }

        int index = -1;
        if (watchBtnEntityList.size() > 0) {
            for (int i = 0; i < watchBtnEntityList.size(); i++) {
                if (watchBtnEntityList.get(i).getActionType().equals(FullViewActionType.watch_trailer)) {
                    index = i;
                    break;
                }
            }
        }

        if (mHorizontalGridView != null && index >= 0) {
            int finalIndex = index;
            mHorizontalGridView.post(() -> {
                if (mHorizontalGridView.getChildCount() > finalIndex) {
                    mHorizontalGridView.getChildAt(finalIndex).requestFocus();
                }
            });
        }

    }

    /**
     * Returns true only on the main thread and only for a context that is, or unwraps through
     * ContextWrapper to, an Activity that is not destroyed; null and Application return false.
     */
    private boolean checkIsValidate(Context context) {
        if (context == null) {
            return false;
        }
        PccwLogger.d(getClass().getSimpleName() + "---checkIsValidate : " + context.toString());
        // This check uses Glide's main-thread test, so an updateUi call from another thread skips
        // the image, title and description block.
        if (!Util.isOnMainThread()) {
            return false;
        }
        if (context instanceof Application) {
            return false;
        }
        // A destroyed Activity is also a ContextWrapper, so it falls through to the unwrapping
        // step below and the result depends on its base context.
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            return true;
        }
        if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() != null) {
                return checkIsValidate(((ContextWrapper) context).getBaseContext());
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Without back navigation, any pending restore is cancelled and the description may take
     * focus. With back navigation and a recorded button, a restore is armed for the next layout
     * pass and the description is made unfocusable; with back navigation and no recorded button
     * (-1), nothing changes.
     */
    public void resetFocusPosition(boolean isBack) {
        if(!isBack) {
            needResetFocusIndex = false;
            setDescriptionViewFocusable(true);
        } else {
            if(previousBtnIndex >= 0) {
                needResetFocusIndex = true;
                setDescriptionViewFocusable(false);
            }

        }
    }

    public void setOnLikeAndDisLikeClickListener(OnLikeAndDisLikeClickListener listener) {
        // Read only when the Rate presenter is first created in setupBtnsAdapter.
        this.onLikeAndDisLikeClickListener = listener;
    }

    public void disposeAdapterContainer(){
        if(mFullViewBtnListAdapter != null){
            // Passes the call to the button adapter; nothing happens before the adapter exists.
            mFullViewBtnListAdapter.disposeContainer();
        }
    }

    /**
     * Lets a holder give out and replace the card it shows.
     */
    public interface FullCardSupportInterface {
        ProgramDetailFullCardView getFullCardView();

        void setFullCardView(ProgramDetailFullCardView fullCardView);
    }
}
