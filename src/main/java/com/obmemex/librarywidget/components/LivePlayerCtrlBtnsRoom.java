/*
 * Builds the row of player control buttons, decides which ones appear for a given play mode and
 * program, and passes their clicks to one listener. init stores the program and calls addViews.
 * addViews sorts buttons into a resident list, shown at once, and a hidden list, shown only once
 * the "more" column is opened, and applies one of two constraint sets. The open flag mIsOpen is
 * shared by fadeInHiddenViews, fadeOutHiddenViews, updateColumn, fastShow and closeColumn, and
 * sendColumnStateChange reports it to the listener. The watchlist label comes from the
 * WatchListUtils singleton, keyed by the player item id that init sets.
 */
package com.obmemex.librarywidget.components;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.BaseAminoPlayer;
import com.obmemex.librarywidget.amino.TrackEntity;
import com.obmemex.librarywidget.utils.WatchListUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LivePlayerCtrlBtnsRoom extends FrameLayout {
    private static final String TAG = "LivePlayerCtrlBtnsRoom";

    private PlayerCtrlBtnView liveChat;

    private PlayerCtrlBtnView mComingUp;
    private PlayerCtrlBtnView mAudioSubs;
    private PlayerCtrlBtnView mInfo;
    private PlayerCtrlBtnView mWatchlist;
    private PlayerCtrlBtnView mNext;
    private PlayerCtrlBtnView mOtherTimes;
    private PlayerCtrlBtnView mRestart;
    private PlayerCtrlBtnView mMore;
    private PlayerCtrlBtnView mTimeLine;

    private PlayerCtrlBtnView moreCams;
    private PlayerCtrlBtnView watchOnDemand;
    private PlayerCtrlBtnView moreOnDemand;
    private PlayerCtrlBtnView morePandaVideos;

    private MediaTrackSelectionView mTrackSelectionView;

    /**
     * Buttons shown directly in the row. Index 0 is the default focus target. addViews and
     * onlyShowAudioBtn rebuild the list from scratch.
     */
    private final ArrayList<View> mResidentViews = new ArrayList<>();
    /**
     * Buttons revealed only while the column is open, i.e. mIsOpen is true. addViews fills it only
     * in LIVE mode.
     */
    private final ArrayList<View> mHiddenViews = new ArrayList<>();

    /**
     * Both sets are cloned from layout resources in the constructor. This one is applied for LIVE
     * mode; singleAudioSubConstraintSet is applied for SUBSCRIBE, NO_EPG_DETAIL and the audio-only
     * row.
     */
    private final ConstraintSet defaultConstraintSet = new ConstraintSet();
    private final ConstraintSet singleAudioSubConstraintSet = new ConstraintSet();
    /**
     * An empty id turns off selection logging in logSelectionAction.
     */
    private String mCurrentScreenId = "";

    public LivePlayerCtrlBtnsRoom(Context context) {
        this(context, null);
    }

    public LivePlayerCtrlBtnsRoom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayerCtrlBtnsRoom(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflation must come before initView, because findViewById only finds the inflated children,
     * and initView must come before initOnClick, which attaches handlers to the fields it sets.
     */
    public LivePlayerCtrlBtnsRoom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.n_live_player_btns_room, this, true);
        defaultConstraintSet.clone(getContext(), R.layout.n_live_player_btns_room);
        singleAudioSubConstraintSet.clone(getContext(), R.layout.n_live_player_btns_as_room);
        initView();
        initOnClick();
    }

    private OnPlayerCtrlBtnsClickListener mOnPlayerCtrlBtnsClickListener;
    public interface OnPlayerCtrlBtnsClickListener {
        void onLiveChatClicked();
        void onMoreCamsClicked();
        void onMorePandaVideosClicked();
        void onComingUp();
        void onAudioSubs(View view);
        void onAddtoWatchlist();
        void onOtherTimes();
        void onWatchOnDemand(String productId);
        void onMoreOnDemand(String ondemandKey);
        void onInfo();
        void onNext();
        void onRestart();
        void onColumnOpen(boolean isOpen);
        void onTimeLine();
    }

    /**
     * Starts false, so addViews keeps the audio/subtitle button GONE until
     * changeAudioSubBtnVisibility(View.VISIBLE) has run while that button was resident.
     */
    private boolean mIsAudioShow;
    private boolean mIsOpen;
    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;

    public void init(BaseAminoPlayer.PlayMode playMode, EPGProgramDetailResponse.EpgProgramDTO programsDTO, OnPlayerCtrlBtnsClickListener onPlayerCtrlBtnsClickListener) {
        this.init(playMode, programsDTO, onPlayerCtrlBtnsClickListener, false, false);
    }

    /**
     * mProgramsDTO is assigned before addViews because addViews reads it. In LIVE mode addViews
     * refreshes the watchlist state before the new player item id is stored, so the final
     * updateWatchListState call is what makes the label match this program.
     */
    public void init(BaseAminoPlayer.PlayMode playMode, EPGProgramDetailResponse.EpgProgramDTO programsDTO, OnPlayerCtrlBtnsClickListener onPlayerCtrlBtnsClickListener, boolean isMoreCamsBtnShow,boolean isRestart) {
        mProgramsDTO = programsDTO;
        addViews(playMode, isMoreCamsBtnShow, isRestart);
        mOnPlayerCtrlBtnsClickListener = onPlayerCtrlBtnsClickListener;
        if (mProgramsDTO != null) {
            // The long program id is turned into a string and becomes the key that WatchListUtils
            // uses for watchlist lookups; any exception is only logged, leaving the previous id in
            // place.
            try {
                long playerItemID_i = mProgramsDTO.getProgramId();
                String playerItemID = String.valueOf(playerItemID_i);
                WatchListUtils.getInstance().setPlayerItemId(playerItemID);
            } catch (Exception e) {
                Log.w(TAG, "Failed to parse program ID.");
            }
        }
        updateWatchListState();
    }

    public View getAudioSubBtnView() {
        return mAudioSubs;
    }

    /**
     * Acts only when mAudioSubs is in the current resident list; otherwise neither the flag nor
     * the view changes. The flag is recorded at once, but the visibility change is posted, so it
     * lands on a later pass of the UI message loop.
     */
    public void changeAudioSubBtnVisibility(int visible) {
        if (mAudioSubs != null) {
            for (View btnView : mResidentViews) {
                if (btnView == mAudioSubs) {
                    mIsAudioShow = visible == View.VISIBLE;
                    btnView.post(() -> mAudioSubs.setVisibility(visible));

                }
            }
        }
    }

    /**
     * Picks the "add" or "on watchlist" text and icon by checking whether the id last stored by
     * init is in the watchlist.
     */
    public void updateWatchListState() {
        if (!WatchListUtils.getInstance().checkIdInWatchList(WatchListUtils.getInstance().getPlayerItemId())) {
            mWatchlist.setText(getContext().getResources().getString(R.string.player_btn_text_add_to_watchlist));
            mWatchlist.setIconRes(R.drawable.ic_video_controls_add_to_watchlist);
        } else {
            mWatchlist.setText(getContext().getResources().getString(R.string.tv_language_on_watchlist));
            mWatchlist.setIconRes(R.drawable.ic_video_controls_on_watchlist);
        }
    }

    private void initView() {
        liveChat = findViewById(R.id.live_chat);
        moreCams = findViewById(R.id.more_cams);
        morePandaVideos = findViewById(R.id.more_panda_videos);
        mComingUp = findViewById(R.id.coming_up);
        watchOnDemand = findViewById(R.id.watchOnDemand);
        moreOnDemand = findViewById(R.id.moreOnDemand);

        mWatchlist = findViewById(R.id.watchlist);
        mAudioSubs = findViewById(R.id.audio_subs);
        mInfo = findViewById(R.id.info);
        mNext = findViewById(R.id.next);
        mOtherTimes = findViewById(R.id.other_times);
        mRestart = findViewById(R.id.restart);
        mMore = findViewById(R.id.more);
        mTrackSelectionView = findViewById(R.id.track_selection);
        mTimeLine = findViewById(R.id.time_line);
    }

    /**
     * Every view from the previous call is hidden before both lists are cleared; after clearing,
     * those references are gone and stale buttons would stay visible. A play mode other than the
     * three handled leaves both lists empty, so every listed button stays hidden.
     */
    private void addViews(BaseAminoPlayer.PlayMode playMode, boolean isMoreCamsBtnShow, boolean isRestart) {
        PccwLogger.ii("addViews : " + isMoreCamsBtnShow + "---" + isRestart);
        for (View btnView : mResidentViews) {
            btnView.setVisibility(View.GONE);
        }
        for (View btnView : mHiddenViews) {
            btnView.setVisibility(View.GONE);
        }
        mResidentViews.clear();
        mHiddenViews.clear();
        mTrackSelectionView.setVisibility(GONE);
        if (playMode == BaseAminoPlayer.PlayMode.LIVE) {
            // LIVE resident order: more cams and panda videos if requested, live chat if KOL is
            // ready, coming up, audio/subs, then watch-on-demand or more-on-demand, then restart.
            // For example, a program with both a VOD product id and a node id gets only
            // watchOnDemand, since the product id is checked first.
            defaultConstraintSet.applyTo(findViewById(R.id.mainLayout));
            updateWatchListState();
            if (isMoreCamsBtnShow) {
                mResidentViews.add(moreCams);
                mResidentViews.add(morePandaVideos);
            } else {
                moreCams.setVisibility(View.GONE);
                morePandaVideos.setVisibility(View.GONE);
            }

            if (mProgramsDTO != null && mProgramsDTO.isKolReady()) {
                mResidentViews.add(liveChat);
                PccwLogger.d("KOL_Live_Chat: add live chat btn in miniguide");
            }
            mResidentViews.add(mComingUp);
            // Marks the coming-up data source in the shared WatchListUtils state whenever LIVE
            // mode is set up.
            WatchListUtils.getInstance().setCurrentComingUpDataType("iptv");
            mResidentViews.add(mAudioSubs);

            if (mProgramsDTO != null) {
                // The on-demand buttons are added only when mProgramsDTO is non-null, so their
                // click handlers always find a program to read the id from.
                if (!TextUtils.isEmpty(mProgramsDTO.getVodProductId())) {
                    mResidentViews.add(watchOnDemand);
                } else if (!TextUtils.isEmpty(mProgramsDTO.getVodNodeId())) {
                    mResidentViews.add(moreOnDemand);
                }
                // Hide watch list button :
                // - is adult content
                // - is guest mode
                if (!"Adult".equals(mProgramsDTO.getGenre()) && !CommonConstant.isGuestMode()) {
                    mHiddenViews.add(mWatchlist);
                }
                if (mProgramsDTO.getHasOtherTime()) {
                    mHiddenViews.add(mOtherTimes);
                }

                if (mProgramsDTO.getIsRestartOtt()) {
                    mResidentViews.add(mRestart);
                }
            }

            // Only LIVE mode enables and shows "more"; the other branch disables and hides it,
            // which also stops closeColumn and updateColumn from bringing it back.
            setMoreBtnEnable(true);
            mMore.setVisibility(View.VISIBLE);
        } else if (playMode == BaseAminoPlayer.PlayMode.SUBSCRIBE
                || playMode == BaseAminoPlayer.PlayMode.NO_EPG_DETAIL) {
            singleAudioSubConstraintSet.applyTo(findViewById(R.id.mainLayout));
            if (isMoreCamsBtnShow) {
                mResidentViews.add(moreCams);
                mResidentViews.add(morePandaVideos);
            } else {
                moreCams.setVisibility(View.GONE);
                morePandaVideos.setVisibility(View.GONE);
            }
            if (isRestart) {
                mResidentViews.add(mRestart);
            }
            // SUBSCRIBE mode leaves out the audio/subs button, while NO_EPG_DETAIL includes it.
            if (BaseAminoPlayer.PlayMode.SUBSCRIBE != playMode) {
                mResidentViews.add(mAudioSubs);
            }
            mMore.setVisibility(View.GONE);
            setMoreBtnEnable(false);
        }

        // The audio/subs button stays GONE unless mIsAudioShow is true and the more-cams buttons
        // are not requested. For example, mIsAudioShow true with isMoreCamsBtnShow true still
        // hides it. Info, next and timeline are never listed, so this method does not touch their
        // visibility.
        for (View btnView : mResidentViews) {
            if (btnView == mAudioSubs && !mIsAudioShow) {
                btnView.setVisibility(View.GONE);
            } else if (btnView == mAudioSubs && isMoreCamsBtnShow) {
                btnView.setVisibility(View.GONE);
            } else {
                btnView.setVisibility(View.VISIBLE);
            }
        }
        for (View btnView : mHiddenViews) {
            btnView.setVisibility(View.GONE);
        }
    }

    /**
     * Each handler logs first inside its own try/catch, so a logging failure cannot stop the
     * listener call. Restart skips logging, and "more" opens the column locally instead of calling
     * the listener.
     */
    private void initOnClick() {
        liveChat.setOnClickListener(v -> {
            try {
                logSelectionAction("liveChat");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onLiveChatClicked();
            }
        });

        moreCams.setOnClickListener(v -> {
            try {
                logSelectionAction("moreCams");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onMoreCamsClicked();
            }
        });

        morePandaVideos.setOnClickListener(v -> {
            try {
                logSelectionAction("morePandaVideos");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onMorePandaVideosClicked();
            }
        });


        mComingUp.setOnClickListener(v -> {
            try {
                logSelectionAction("coming_up");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onComingUp();
            }
        });

        mAudioSubs.setOnClickListener(v -> {
            try {
                logSelectionAction("audio_subs");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onAudioSubs(v);
            }
        });

        mWatchlist.setOnClickListener(v -> {
            try {
                logSelectionAction("watchlist");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onAddtoWatchlist();
            }
        });
        mOtherTimes.setOnClickListener(v -> {
            try {
                logSelectionAction("other_times");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onOtherTimes();
            }
        });

        watchOnDemand.setOnClickListener(v -> {
            try {
                logSelectionAction("watchOnDemand");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onWatchOnDemand(mProgramsDTO.getVodProductId());
            }
        });

        moreOnDemand.setOnClickListener(v -> {
            try {
                logSelectionAction("moreOnDemand");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onMoreOnDemand(mProgramsDTO.getVodNodeId());
            }
        });

        mInfo.setOnClickListener(v -> {
            try {
                logSelectionAction("info");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onInfo();
            }
        });
        mNext.setOnClickListener(v -> {
            try {
                logSelectionAction("next");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onNext();
            }
        });

        mMore.setOnClickListener(v -> {
            try {
                logSelectionAction("more");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            // The flag is set here as well as in fadeInHiddenViews, so isOpen() already reads true
            // while the fade is running.
            mIsOpen = true;
            fadeInHiddenViews();
        });

        mRestart.setOnClickListener(v -> {
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onRestart();
            }

        });

        mTimeLine.setOnClickListener(v -> {
            try {
                logSelectionAction("time_line");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onTimeLine();
            }
        });

    }

    public void setCurrentScreenId(String id) {
        mCurrentScreenId = id;
    }

    /**
     * Sends screen id, key name and button label as one selection event; nothing is sent while
     * mCurrentScreenId is empty.
     */
    private void logSelectionAction(String lbl) {
        if (!TextUtils.isEmpty(mCurrentScreenId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("scr", mCurrentScreenId);
            params.put("rcu", "KEY_SELECT");
            params.put("lbl", lbl);
            DataLogging.INSTANCE.logSelection(params);
        }
    }

    /**
     * Returns null when no button is resident, for example after an unhandled play mode.
     */
    public View findFirstView() {
        return mResidentViews.isEmpty() ? null : mResidentViews.get(0);
    }

    public void setMoreBtnEnable(boolean isBenable) {
        mMore.setEnabled(isBenable);
    }

    /**
     * Closes the column at once, with no animation and no onColumnOpen callback. Alpha is reset to
     * 1 because an interrupted fade can leave the views transparent. The "more" button comes back
     * only if it is enabled.
     */
    public void closeColumn() {
        mIsOpen = false;
        mMore.setText(getContext().getString(R.string.player_btn_text_more));
        mMore.setIconRes(R.drawable.ic_video_controls_play_more);
        if (mMore.isEnabled()) {
            mMore.setAlpha(1f);
            mMore.setVisibility(View.VISIBLE);
        }
        for (View hiddenView : mHiddenViews) {
            hiddenView.setAlpha(1f);
            hiddenView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the column without animation by setting the flag and letting updateColumn apply it.
     */
    public void fastShow() {
        mIsOpen = true;
        updateColumn();
    }

    /**
     * The break limits this to the first resident view; an empty list does nothing.
     */
    public void requestFirstFocus() {
        for (View residentView : mResidentViews) {
            residentView.requestFocus();
            break;
        }
    }
    /**
     * Applies mIsOpen to the views at once and reports it through sendColumnStateChange. When
     * open, focus moves to the first hidden button. Every label is then reloaded from the string
     * resources, and the watchlist label and icon are rechecked.
     */
    public void updateColumn() {
        mMore.setText(getContext().getString(R.string.player_btn_text_more));
        mMore.setIconRes(R.drawable.ic_video_controls_play_more);
        if (mIsOpen) {
            mMore.setVisibility(View.GONE);
            for (View hiddenView : mHiddenViews) {
                hiddenView.setVisibility(View.VISIBLE);
            }
            if(mHiddenViews.size() > 0) {
                mHiddenViews.get(0).requestFocus();
            }
            sendColumnStateChange();
        } else {
            if (mMore.isEnabled()) {
                mMore.setVisibility(VISIBLE);
            }
            for (View hiddenView : mHiddenViews) {
                hiddenView.setVisibility(View.GONE);
            }
            sendColumnStateChange();
        }
        liveChat.setText(getContext().getString(R.string.player_btn_text_live_chat));

        mComingUp.setText(getContext().getString(R.string.player_btn_text_comming_up));

        watchOnDemand.setText(getContext().getString(R.string.player_btn_text_watch_on_demand));
        moreOnDemand.setText(getContext().getString(R.string.player_btn_text_more_on_demand));

        updateWatchListState();
        mAudioSubs.setText(getContext().getString(R.string.player_btn_text_audio_subtitle));
        mInfo.setText(getContext().getString(R.string.player_btn_text_more_info));
        mNext.setText(getContext().getString(R.string.player_btn_text_next));
        mOtherTimes.setText(getContext().getString(R.string.player_btn_text_other_time));

        mTimeLine.setText(getContext().getString(R.string.player_mini_guide_time_line));
    }

    /**
     * Fades the resident views and "more" to 0 over 200 ms. When the "more" fade ends, waits
     * another 100 ms, hides "more", shows the hidden views, fades everything back to 1 and focuses
     * the first hidden button, so they appear about 300 ms after the call.
     */
    public void fadeInHiddenViews() {
        mIsOpen = true;
        sendColumnStateChange();
        updateWatchListState();
        for (View residentView : mResidentViews) {
            residentView.animate().alpha(0f).setDuration(200).start();
        }
        mMore.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Runs on the thread that delivers the animation callback, which is the UI thread
                // for view animations, so the Handler posts there.
                new Handler().postDelayed(() -> {
                    // Clearing the listener keeps later animations on mMore, such as the fade back
                    // in fadeOutHiddenViews, from running this reveal callback again.
                    mMore.animate().alpha(0f).setListener(null);
                    mMore.setVisibility(View.GONE);
                    for (View hiddenView : mHiddenViews) {
                        hiddenView.setVisibility(View.VISIBLE);
                    }
                    for (View residentView : mResidentViews) {
                        residentView.animate().alpha(1f).setDuration(200).start();
                    }
                    for (View hiddenView : mHiddenViews) {
                        hiddenView.animate().alpha(1f).setDuration(200).start();
                    }
                    if (mHiddenViews.size() > 0) {
                        mHiddenViews.get(0).requestFocus();
                    }
                }, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Mirrors fadeInHiddenViews: fades all buttons out, then 100 ms after resident index 0
     * finishes, fades the residents and "more" back in, focuses "more" and hides the hidden views.
     * With an empty resident list no end callback is attached, so the hidden views stay VISIBLE at
     * alpha 0 and "more" is not restored.
     */
    public void fadeOutHiddenViews() {
        mIsOpen = false;
        sendColumnStateChange();
        updateWatchListState();
        for (View residentView : mResidentViews) {
            residentView.animate().alpha(0f).setDuration(200).start();
        }
        for (View hiddenView : mHiddenViews) {
            hiddenView.animate().alpha(0f).setDuration(200).start();
        }

        if (mResidentViews.size() > 0) {
            mResidentViews.get(0).animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    new Handler().postDelayed(() -> {
                        // Removes this listener from the resident view, so later animations on
                        // that view do not run the restore step again.
                        mResidentViews.get(0).animate().alpha(0f).setListener(null);

                        for (View residentView : mResidentViews) {
                            residentView.animate().alpha(1f).setDuration(200).start();
                        }
                        mMore.animate().alpha(1f).setDuration(200).start();
                        if (mMore.isEnabled()) {
                            mMore.setVisibility(VISIBLE);
                        }
                        mMore.requestFocus();
                        Log.e("mMore", "fadeOutHiddenViews");
                        for (View hiddenView : mHiddenViews) {
                            hiddenView.setVisibility(View.GONE);
                        }
                    }, 100);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * Counts only listed buttons; info, next and timeline are not included.
     */
    public int getTotalBtnSize() {
        return mResidentViews.size() + mHiddenViews.size();
    }

    /**
     * Notifies only when more than four buttons are listed. For example, 3 resident plus 2 hidden
     * is 5 and notifies; 3 plus 1 is 4 and does not.
     */
    private void sendColumnStateChange() {
        if (mOnPlayerCtrlBtnsClickListener != null) {
            if (mResidentViews != null && mHiddenViews != null
                    && mResidentViews.size() + mHiddenViews.size()>4) {
                mOnPlayerCtrlBtnsClickListener.onColumnOpen(mIsOpen);
            }
        }
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Replaces the row with the audio/subs button, preceded by the more-cams buttons if requested.
     * Unlike addViews, it shows audio/subs regardless of mIsAudioShow. Focus goes to moreCams when
     * it is shown, otherwise to audio/subs.
     */
    public void onlyShowAudioBtn(boolean isShowWatchMoreCam) {
        for (View btnView : mResidentViews) {
            btnView.setVisibility(View.GONE);
        }
        for (View btnView : mHiddenViews) {
            btnView.setVisibility(View.GONE);
        }

        mResidentViews.clear();
        mHiddenViews.clear();

        if (isShowWatchMoreCam) {
            mResidentViews.add(moreCams);
            mResidentViews.add(morePandaVideos);
        }

        singleAudioSubConstraintSet.applyTo(findViewById(R.id.mainLayout));
        mResidentViews.add(mAudioSubs);
        mMore.setVisibility(View.GONE);
        setMoreBtnEnable(false);

        for (View btnView : mResidentViews) {
            btnView.setVisibility(VISIBLE);
        }
        for (View btnView : mHiddenViews) {
            btnView.setVisibility(View.GONE);
        }

        for (View residentView : mResidentViews) {
            residentView.requestFocus();
            break;
        }
    }

    public void toggleTimeLineVisibility(boolean isLiveProgramType) {
        if (isLiveProgramType) {
            mTimeLine.setVisibility(VISIBLE);
        } else {
            mTimeLine.setVisibility(GONE);
        }
    }

    /**
     * Counts how many of the type codes 1, 2 and 6 appear at least once, so optionNum ranges from
     * 0 to 3 whatever the number of tracks. For example, types [1, 1, 2] give 2.
     */
    public void alignSelectionView(ArrayList<TrackEntity> mTracks) {
        int optionNum = 0;
        boolean isAudio = false;
        boolean isSubtitle = false;
        boolean isHasSi = false;
        for (TrackEntity trackEntity : mTracks) {
            if (trackEntity.getType() == 1) {
                if(!isAudio){
                    optionNum++;
                }
                isAudio = true;
            } else if (trackEntity.getType() == 2) {
                if(!isSubtitle){
                    optionNum++;
                }
                isSubtitle = true;
            } else if (trackEntity.getType() == 6) {
                if(!isHasSi){
                    optionNum++;
                }
                isHasSi = true;
            }
        }
        ConstraintLayout mContainer = findViewById(R.id.mainLayout);
        ConstraintSet constraintSet = new ConstraintSet();
        // With at most one option and the timeline not GONE, the selection view is centred under
        // the audio/subs button by joining both of its edges to that button. Otherwise its start
        // constraint is cleared and its end is pinned to the container's end. Cloning from the
        // live container keeps every other constraint as it is.
        if (optionNum <= 1 && mTimeLine.getVisibility() != GONE) {
            constraintSet.clone(mContainer);
            constraintSet.connect(R.id.track_selection, ConstraintSet.START,
                    R.id.audio_subs, ConstraintSet.START);
            constraintSet.connect(R.id.track_selection, ConstraintSet.END,
                    R.id.audio_subs, ConstraintSet.END);
            constraintSet.applyTo(mContainer);
        } else {
            constraintSet.clone(mContainer);
            constraintSet.clear(R.id.track_selection, ConstraintSet.START);
            constraintSet.connect(R.id.track_selection, ConstraintSet.END,
                    R.id.mainLayout, ConstraintSet.END);
            constraintSet.applyTo(mContainer);
        }
    }

}
