/*
 * Shows a column of player control buttons whose set depends on the play mode and the program, and
 * opens or closes it from the "more" button. init stores the program, rebuilds mViews through
 * addViews, starts the column closed and then stores the listener. A button click first logs a
 * selection event and then forwards to the listener. updateColumn switches the "more" button
 * between its more and less look and shows or hides the listed buttons, animated only when the
 * "more" button was clicked. The watchlist label reads the item id held by the WatchListUtils
 * singleton, which init fills from the program id.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.BaseAminoPlayer;
import com.obmemex.librarywidget.utils.WatchListUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerCtrlBtnsRoom extends FrameLayout {
    private static final String TAG = "PlayerCtrlBtnsRoom";

    private PlayerCtrlBtnView mComingUp;
    private PlayerCtrlBtnView watchOnDemand;
    private PlayerCtrlBtnView moreOnDemand;
    private PlayerCtrlBtnView mWatchlist;
    private PlayerCtrlBtnView mAudioSubs;
    private PlayerCtrlBtnView mInfo;

    private PlayerCtrlBtnView mRestart;

    private PlayerCtrlBtnView mOtherTimes;
    private PlayerCtrlBtnView mNext;
    private PlayerCtrlBtnView mMore;

    /**
     * True while the listed buttons are shown. A "more" click flips it; init and closeColumn clear
     * it and fastShow sets it.
     */
    private boolean mIsOpen;
    private OnPlayerCtrlBtnsClickListener mOnPlayerCtrlBtnsClickListener;
    /**
     * Buttons for the current play mode, in the order they were added. Show, hide and the
     * column-size check work only on this list, and the "more" button is never in it.
     */
    private ArrayList<View> mViews = new ArrayList<>();

    /**
     * Built on first use and shared by every listed view, so a change to one set affects all
     * buttons.
     */
    private AnimationSet mShowAnimationSet;
    private AnimationSet mGoneAnimationSet;

    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;
    private String currWatchItemId;

    public PlayerCtrlBtnsRoom(Context context) {
        this(context, null);
    }

    public PlayerCtrlBtnsRoom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerCtrlBtnsRoom(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlayerCtrlBtnsRoom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout is attached into this view, so initView has to run after it to find the
        // buttons.
        LayoutInflater.from(context).inflate(R.layout.n_video_player_btns_for_live, this, true);
        initView();
        initOnClick();
    }

    public void init(BaseAminoPlayer.PlayMode playMode, EPGProgramDetailResponse.EpgProgramDTO programsDTO, OnPlayerCtrlBtnsClickListener onClickListener) {
        mProgramsDTO = programsDTO;
        addViews(playMode);
        mIsOpen = false;
        // The column starts closed without animation.
        updateColumn(false);

        // The listener is stored after updateColumn, so any closing notice sent during this init
        // reaches the listener from an earlier init, or no one on first use.
        mOnPlayerCtrlBtnsClickListener = onClickListener;
        if (mProgramsDTO != null) {
            // Any program id is turned into a string and set as the singleton's current item,
            // which updateWatchListState reads.
            WatchListUtils.getInstance().setPlayerItemId(mProgramsDTO.getProgramId() + "");
        }
        updateWatchListState();
    }

    public View getAudioSubBtnView() {
        return mAudioSubs;
    }

    /**
     * Shows "on watchlist" or "add to watchlist" for the id last stored in WatchListUtils, which
     * need not be this view's program.
     */
    public void updateWatchListState() {
        String playerItemId = WatchListUtils.getInstance().getPlayerItemId();
        boolean onWatchList = WatchListUtils.getInstance().checkIdInWatchList(playerItemId);
        if (!onWatchList) {
            mWatchlist.setText(getContext().getResources().getString(R.string.desc_add_to_watchlist));
            mWatchlist.setIconRes(R.drawable.ic_video_controls_add_to_watchlist);
        } else {
            mWatchlist.setText(getContext().getResources().getString(R.string.tv_language_on_watchlist));
            mWatchlist.setIconRes(R.drawable.ic_video_controls_on_watchlist);
        }
    }

    private void initView() {
        mComingUp = findViewById(R.id.coming_up);
        watchOnDemand = findViewById(R.id.watchOnDemand);
        moreOnDemand = findViewById(R.id.moreOnDemand);
        mWatchlist = findViewById(R.id.watchlist);
        mAudioSubs = findViewById(R.id.audio_subs);
        mInfo = findViewById(R.id.info);
        mRestart = findViewById(R.id.restart);
        mNext = findViewById(R.id.next);
        mOtherTimes = findViewById(R.id.other_times);
        mMore = findViewById(R.id.more);
    }

    /**
     * Only the listed views are toggled. Buttons of the previous list are hidden first; buttons
     * never added keep whatever visibility they already have.
     */
    private void addViews(BaseAminoPlayer.PlayMode playMode) {
        for (View v : mViews) {
            v.setAlpha(0f);
            v.setVisibility(GONE);
        }
        mViews.clear();
        // LIVE mode reads the genre, the restart flag and the VOD ids straight from the program,
        // so a program must be supplied in this mode.
        if (playMode == BaseAminoPlayer.PlayMode.LIVE) {
            updateWatchListState();
            mViews.add(mComingUp);
            mViews.add(mAudioSubs);
            // An exact, case-sensitive match on "Adult" leaves the watchlist button out. A null
            // genre does not match, so the button is kept.
            if(!"Adult".equals(mProgramsDTO.getGenre())) {
                mViews.add(mWatchlist);
            }
            if (mProgramsDTO.getIsRestartOtt()) {
                mViews.add(mRestart);
            }
            if (mProgramsDTO != null && mProgramsDTO.getHasOtherTime()) {
                mViews.add(mOtherTimes);
            }
            if (mProgramsDTO != null && mProgramsDTO.getIsRestartOtt() && !mViews.contains(mRestart)) {
                mViews.add(mRestart);
            }
            // With product "P" and node "N", only watch-on-demand is added. With product "P" and
            // no node, it is also watch-on-demand. With no product and node "N", more-on-demand is
            // added. Both buttons never appear together.
            if (!TextUtils.isEmpty(mProgramsDTO.getVodProductId()) && !TextUtils.isEmpty(mProgramsDTO.getVodNodeId())) {
                mViews.add(watchOnDemand);
            } else {
                if (!TextUtils.isEmpty(mProgramsDTO.getVodProductId())) {
                    mViews.add(watchOnDemand);
                }
                if (!TextUtils.isEmpty(mProgramsDTO.getVodNodeId())) {
                    mViews.add(moreOnDemand);
                }
            }
        } else if (playMode == BaseAminoPlayer.PlayMode.VOD) {
            mViews.add(mAudioSubs);
            mViews.add(mInfo);
            mViews.add(mNext);
        } else if (playMode == BaseAminoPlayer.PlayMode.SUBSCRIBE) {
            mViews.add(mAudioSubs);
        }

        // The "more" button is enabled again each time the button list is rebuilt.
        setMoreBtnEnable(true);
    }

    /**
     * Each handler logs first inside its own try/catch, so a failed log is only written to the
     * error log and the listener call still runs.
     */
    private void initOnClick() {

        mComingUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    logSelectionAction("coming_up");
                } catch (Exception e) {
                    PccwLogger.e(TAG, e.getMessage(), e);
                }
                if (mOnPlayerCtrlBtnsClickListener != null) {
                    mOnPlayerCtrlBtnsClickListener.onComingUp();
                }
            }
        });

        watchOnDemand.setOnClickListener(v -> {

            try {
                logSelectionAction("watchOnDemand");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }

            if (mOnPlayerCtrlBtnsClickListener != null) {
                // The program's VOD product id is passed, read at click time.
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
                // The VOD node id is passed, even though the interface names this parameter
                // productId.
                mOnPlayerCtrlBtnsClickListener.onMoreOnDemand(mProgramsDTO.getVodNodeId());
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

        mRestart.setOnClickListener(v -> {

            try {
                logSelectionAction("restart");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onRestart();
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

        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    logSelectionAction("more");
                } catch (Exception e) {
                    PccwLogger.e(TAG, e.getMessage(), e);
                }

                // Flipping the flag before updateColumn makes it show or hide to match the new
                // state, with animation.
                mIsOpen = !mIsOpen;
                updateColumn(true);
            }
        });
    }

    /**
     * While this is empty, logSelectionAction logs nothing.
     */
    private String mCurrentScreenId = "";

    public void setCurrentScreenId(String screenId) {
        mCurrentScreenId = screenId;
    }

    /**
     * Sends a selection event tagged with the screen id, the select key and the button label.
     */
    private void logSelectionAction(String label) {
        if (TextUtils.isEmpty(mCurrentScreenId)) {
            return;
        }
        HashMap<String, String> logData = new HashMap<>();
        logData.put("scr", mCurrentScreenId);
        logData.put("rcu", "KEY_SELECT");
        logData.put("lbl", label);
        DataLogging.INSTANCE.logSelection(logData);
    }

    public void setMoreBtnEnable(boolean enable) {
        mMore.setEnabled(enable);
    }

    /**
     * Hides the listed buttons at once and resets the "more" look. Unlike the closing path in
     * updateColumn, it neither notifies the listener nor refreshes the other labels.
     */
    public void closeColumn() {
        mIsOpen = false;
        mMore.setText(getContext().getString(R.string.player_btn_text_more));
        mMore.setIconRes(R.drawable.ic_video_controls_play_more);
        for (View v : mViews) {
            v.setAlpha(0f);
            v.setVisibility(GONE);
        }
    }

    /**
     * Opens without animation, and the listener is told about it as with any show.
     */
    public void fastShow() {
        mIsOpen = true;
        updateColumn(false);
    }

    /**
     * Also sets every button label again from resources and refreshes the watchlist state, whether
     * the column is opening or closing.
     */
    private void updateColumn(boolean needAnimation) {
        if (mIsOpen) {
            mMore.setText(getContext().getString(R.string.player_btn_text_less));
            mMore.setIconRes(R.drawable.ic_video_controls_play_less);
            setShowColumn(needAnimation);
        } else {
            mMore.setText(getContext().getString(R.string.player_btn_text_more));
            mMore.setIconRes(R.drawable.ic_video_controls_play_more);
            setGoneColumn(needAnimation);
        }
        mComingUp.setText(getContext().getString(R.string.player_btn_text_comming_up));

        watchOnDemand.setText(getContext().getString(R.string.player_btn_text_watch_on_demand));
        moreOnDemand.setText(getContext().getString(R.string.player_btn_text_more_on_demand));

        updateWatchListState();
        mAudioSubs.setText(getContext().getString(R.string.player_btn_text_audio_subtitle));
        mInfo.setText(getContext().getString(R.string.player_btn_text_more_info));
        mRestart.setText(getContext().getString(R.string.player_btn_text_restart));
        mNext.setText(getContext().getString(R.string.player_btn_text_next));
        mOtherTimes.setText(getContext().getString(R.string.player_btn_text_other_time));
    }

    /**
     * The listener hears about an opening before the views become visible, while a closing is
     * reported only after they are hidden.
     */
    private void setShowColumn(boolean needAnimation) {
        sendColumnStateChange();
        if (needAnimation) {
            for (View v : mViews) {
                v.setAlpha(1f);
                v.setVisibility(VISIBLE);
                v.startAnimation(getShowAnimationSet());
            }
        } else {
            for (View v : mViews) {
                v.setAlpha(1f);
                v.setVisibility(VISIBLE);
            }
        }
    }

    private void sendColumnStateChange() {
        // The listener is told only when the list has four or more buttons. With three, 3+1=4 is
        // not above 4, so VOD mode (three buttons) and SUBSCRIBE mode (one) never send it.
        if (mOnPlayerCtrlBtnsClickListener != null && mViews != null && mViews.size() + 1 > 4) {
            mOnPlayerCtrlBtnsClickListener.onColumnOpen(mIsOpen);
        }
    }

    private AnimationSet getShowAnimationSet() {
        if (mShowAnimationSet != null) {
            return mShowAnimationSet;
        }
        mShowAnimationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // X slides from 10% of the parent width to 0 while Y stays at 0, so buttons slide in from
        // the right as they fade in over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.1f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        mShowAnimationSet.addAnimation(alphaAnimation);
        mShowAnimationSet.addAnimation(translateAnimation);
        mShowAnimationSet.setDuration(500);
        mShowAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mShowAnimationSet.setFillAfter(true);
        return mShowAnimationSet;
    }

    /**
     * Makes sure the shared hide animation hides the column once, even though its end event fires
     * once per view.
     */
    private boolean isRepeated = false;

    private void setGoneColumn(boolean needAnimation) {
        isRepeated = false;
        // The views stay VISIBLE here, and fillAfter keeps them faded until the listener in
        // getGoneAnimationSet hides them. With an empty list no animation starts, so that step
        // never runs.
        if (needAnimation) {
            for (View v : mViews) {
                v.startAnimation(getGoneAnimationSet());
            }
        } else {
            // Set beforehand so a late end event from an earlier animated hide does not hide the
            // column or notify the listener a second time.
            isRepeated = true;
            for (View v : mViews) {
                v.setAlpha(0f);
                v.setVisibility(GONE);
            }
            sendColumnStateChange();
        }
    }

    private AnimationSet getGoneAnimationSet() {
        if (mGoneAnimationSet != null) {
            return mGoneAnimationSet;
        }
        mGoneAnimationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        // The reverse of the show slide: from 0 to 10% of the parent width to the right, fading
        // out.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0.1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        mGoneAnimationSet.addAnimation(alphaAnimation);
        mGoneAnimationSet.addAnimation(translateAnimation);
        mGoneAnimationSet.setDuration(500);
        mGoneAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mGoneAnimationSet.setFillAfter(true);

        mGoneAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The shared animation ends once per view; hide the column only once.
                if (!isRepeated) {
                    isRepeated = true;

                    for (View v : mViews) {
                        v.setAlpha(0f);
                        v.setVisibility(GONE);
                    }

                    sendColumnStateChange();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return mGoneAnimationSet;
    }

    /**
     * Click callbacks that the buttons forward to, plus onColumnOpen, which reports the state of
     * mIsOpen when the column changes.
     */
    public interface OnPlayerCtrlBtnsClickListener {
        void onComingUp();

        void onWatchlist();

        void onAudioSubs(View view);

        void onInfo();

        void onRestart();

        void onOtherTimes();

        void onNext();

        void onColumnOpen(boolean isOpen);

        void onWatchOnDemand(String productId);

        void onAddtoWatchlist();

        void onMoreOnDemand(String productId);
    }
}
