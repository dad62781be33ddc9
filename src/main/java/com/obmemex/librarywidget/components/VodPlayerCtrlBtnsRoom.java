/*
 * Builds a row of player buttons from an inflated layout and forwards their clicks to one
 * listener, logging each click as a selection event first. The constructors inflate the layout,
 * look up the buttons and attach click handlers. init then picks the visible buttons for the play
 * mode, sets their labels, stores the listener and snapshots the container's constraints.
 * alignSelectionView later either restores that snapshot or centres the track selection view on
 * the audio/subtitle button, depending on how many track types it sees. Call initData before init,
 * because the panda flag is read only while init chooses the buttons.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.BaseAminoPlayer;
import com.obmemex.librarywidget.amino.TrackEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VodPlayerCtrlBtnsRoom extends FrameLayout {

    private static final String TAG = "VodPlayerCtrlBtnsRoom";

    private PlayerCtrlBtnView mAudioSubs;
    private PlayerCtrlBtnView mInfo;
    private PlayerCtrlBtnView mRestart;
    private PlayerCtrlBtnView mNext;
    private PlayerCtrlBtnView mTimeLine;
    private PlayerCtrlBtnView mPanda;
    /**
     * Holds the buttons shown by the last addViews call, plus the next button if showNextSeasonBtn
     * added it. The next addViews hides each of them before choosing again.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private boolean mShowNextBtn;
    private boolean isLastEpisode;
    /**
     * Holds the constraints captured at the end of init; alignSelectionView reapplies them when
     * the track list holds more than one type.
     */
    private ConstraintSet mDefaultConstraintSet = new ConstraintSet();
    private boolean isPandaVod;

    private OnPlayerCtrlBtnsClickListener mOnPlayerCtrlBtnsClickListener;

    public VodPlayerCtrlBtnsRoom(@NonNull Context context) {
        this(context, null);
    }

    public VodPlayerCtrlBtnsRoom(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodPlayerCtrlBtnsRoom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VodPlayerCtrlBtnsRoom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.n_video_player_btns_for_live, this, true);

        initView();

        initOnClick();

    }

    public void initData(String pandaId) {
        // A null pandaId just gives false, since equals is called on the literal.
        isPandaVod = "L00438".equals(pandaId);
    }

    public void init(BaseAminoPlayer.PlayMode mode, boolean showNextBtn, boolean isLastEpisode, OnPlayerCtrlBtnsClickListener onClickListener) {
        mShowNextBtn = showNextBtn;
        this.isLastEpisode = isLastEpisode;
        addViews(mode);
        updateColumn();

        mOnPlayerCtrlBtnsClickListener = onClickListener;

        // record default BtnsContainer layout
        mDefaultConstraintSet.clone((ConstraintLayout) findViewById(R.id.container));
    }

    /**
     * for show pop of audio/sub Selection
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public View getAudioSubBtnView() {
        return mAudioSubs;
    }

    private void initView() {
        mAudioSubs = findViewById(R.id.audio_subs);
        mInfo = findViewById(R.id.info);
        mRestart = findViewById(R.id.restart);
        mNext = findViewById(R.id.next);
        mTimeLine = findViewById(R.id.time_line);
        mPanda = findViewById(R.id.panda);
    }

    /**
     * Buttons from the previous call go GONE first. Then, in VOD mode only, the panda button (for
     * panda VOD), audio/subtitle, info and, if enabled, next are listed and made VISIBLE. In any
     * other mode the list stays empty. Restart and time line are never listed, so their visibility
     * comes from the layout and toggleTimeLine.
     */
    private void addViews(BaseAminoPlayer.PlayMode mode) {
        // hide all views
        for (View view : mViews) {
            view.setVisibility(GONE);
        }
        mViews.clear();

        if (mode == BaseAminoPlayer.PlayMode.VOD) {
            if(isPandaVod) mViews.add(mPanda);
            mViews.add(mAudioSubs);
            mViews.add(mInfo);
            if (mShowNextBtn) {
                mViews.add(mNext);
            }
        }

        // show selected views
        for (View view : mViews) {
            view.setVisibility(VISIBLE);
        }
    }

    public void showNextSeasonBtn() {
        // The contains check keeps the button from being listed twice when this is called more
        // than once.
        if (!mViews.contains(mNext)) {
            mViews.add(mNext);
            mNext.setVisibility(VISIBLE);
        }
    }

    private void initOnClick() {
        // Each handler logs inside its own try, so a logging failure goes to the error log and the
        // listener is still called. The listener is null-checked because clicks can arrive before
        // init stores it.
        mAudioSubs.setOnClickListener(view -> {
            try {
                logSelectionAction("audio_subs");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onAudioSubs(view);
            }
        });
        mRestart.setOnClickListener(view -> {
            try {
                logSelectionAction("restart");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onRestart();
            }
        });
        mInfo.setOnClickListener(view -> {
            try {
                logSelectionAction("info");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onInfo();
            }
        });
        mNext.setOnClickListener(view -> {
            try {
                logSelectionAction("next");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onNext();
            }
        });
        mTimeLine.setOnClickListener(view -> {
            try {
                logSelectionAction("time_line");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onTimeLine();
            }
        });
        mPanda.setOnClickListener(view -> {
            try {
                logSelectionAction("panda");
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if (mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onPanda();
            }
        });
    }

    /**
     * Sends a two-entry map to the data log: "rcu" always holds "KEY_SELECT", and "lbl" holds the
     * label passed by the click handler, e.g. "info".
     */
    private void logSelectionAction(String label) {
        HashMap<String, String> actionMap = new HashMap<>();
        actionMap.put("rcu", "KEY_SELECT");
        actionMap.put("lbl", label);

        DataLogging.INSTANCE.logSelection(actionMap);
    }

    public void fastShow() {
        updateColumn();
    }

    /**
     * Reloads each label from string resources; the next button gets the next-season text when
     * init set isLastEpisode, and the plain next text otherwise.
     */
    public void updateColumn() {
        mAudioSubs.setText(getContext().getString(R.string.player_btn_text_audio_subtitle));
        mInfo.setText(getContext().getString(R.string.player_btn_text_more_info));
        mRestart.setText(getContext().getString(R.string.player_btn_text_restart));

        if(isLastEpisode) mNext.setText(getContext().getString(R.string.player_btn_text_next_season));
        else mNext.setText(getContext().getString(R.string.player_btn_text_next));

        mTimeLine.setText(getContext().getString(R.string.player_mini_guide_time_line));
    }

    public void toggleTimeLine(boolean show) {
        mTimeLine.setVisibility(show? VISIBLE : GONE);
    }

    /**
     * Run init first, since the default constraints are captured there. Each type counts once
     * however many tracks share it: types 1, 1 and 6 give showBtns 2 and restore the default
     * layout. Types 1 and 1 give 1, and an empty list gives 0; both centre the track selection
     * view. Tracks of any other type are ignored.
     */
    public void alignSelectionView(List<TrackEntity> trackEntityList) {
        // count the distinct track types (1, 2 and 6) present
        boolean hasAudio = false;
        boolean hasVideo = false;
        boolean hasSub = false;
        for (TrackEntity trackEntity : trackEntityList) {
            if (trackEntity.getType() == 1) {
                hasAudio = true;
            } else if (trackEntity.getType() == 2) {
                hasVideo = true;
            } else if (trackEntity.getType() == 6) {
                hasSub = true;
            }
        }
        int showBtns = 0;
        if (hasAudio) showBtns++;
        if (hasVideo) showBtns++;
        if (hasSub) showBtns++;

        // if more than one button shows, recover layout
        ConstraintLayout constraintLayout = findViewById(R.id.container);
        if (showBtns > 1) {
            mDefaultConstraintSet.applyTo(constraintLayout);
        } else {
            // Starting from a clone of the current constraints keeps every other view in place;
            // only the track selection view's start and end are tied to the audio/subtitle
            // button's, centring it horizontally on that button.
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.track_selection, ConstraintSet.START, R.id.audio_subs, ConstraintSet.START);
            set.connect(R.id.track_selection, ConstraintSet.END, R.id.audio_subs, ConstraintSet.END);
            set.applyTo(constraintLayout);
        }
    }

    public interface OnPlayerCtrlBtnsClickListener {
        void onAudioSubs(View view);
        void onRestart();
        void onInfo();
        void onNext();
        void onTimeLine();
        void onColumnOpen(boolean isOpen);
        void onPanda();
    }
}
