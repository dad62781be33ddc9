/*
 * A control bar for time-shift playback with an audio/subtitle button and a time-line button, each
 * passing its clicks to one listener. The constructor inflates the layout and wires the clicks.
 * init must then be called to choose the visible buttons for the play mode, set the label, store
 * the listener and snapshot the container's constraints. alignSelectionView later either centres
 * the track-selection view under the audio button or restores that snapshot, depending on how many
 * track types the given list holds.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.BaseAminoPlayer;
import com.obmemex.librarywidget.amino.TrackEntity;

import java.util.ArrayList;

public class TimeShiftPlayerCtrlBtnsRoom extends FrameLayout {

    /**
     * Buttons made visible by the last addViews call; the next call hides them again.
     */
    private ArrayList<View> mViews = new ArrayList<>();

    private PlayerCtrlBtnView mAudioSubs;
    private PlayerCtrlBtnView mTimeLine;

    private OnPlayerCtrlBtnsClickListener mOnPlayerCtrlBtnsClickListener;

    /**
     * Snapshot taken in init after the buttons have their visibility, and restored by
     * alignSelectionView. It holds the container's constraints only once init has run.
     */
    private ConstraintSet mDefaultConstraintSet = new ConstraintSet();

    private boolean mShowNextBtn;

    public TimeShiftPlayerCtrlBtnsRoom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.n_video_player_btns_for_timeshift, this, true);

        initView();
        initOnClick();
    }

    public TimeShiftPlayerCtrlBtnsRoom(@NonNull Context context) {
        this(context, null);
    }

    public TimeShiftPlayerCtrlBtnsRoom(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeShiftPlayerCtrlBtnsRoom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Call after construction and before alignSelectionView. Clicks before init do nothing,
     * because the click lambdas check the listener for null.
     */
    public void init(BaseAminoPlayer.PlayMode playMode, boolean showNextBtn, OnPlayerCtrlBtnsClickListener onPlayerCtrlBtnsClickListener) {
        mShowNextBtn = showNextBtn;

        addViews(playMode);

        updateColumn();

        mOnPlayerCtrlBtnsClickListener = onPlayerCtrlBtnsClickListener;

        ConstraintLayout constraintLayout = findViewById(R.id.container);
        mDefaultConstraintSet.clone(constraintLayout);
    }

    public View getAudioSubBtnView() { return mAudioSubs; }

    private void initView() {
        mAudioSubs = (PlayerCtrlBtnView) findViewById(R.id.audio_subs);
        mTimeLine = (PlayerCtrlBtnView) findViewById(R.id.time_line);
    }

    /**
     * In VOD mode only the audio button is shown. In other modes the list stays empty, so on the
     * first call the button keeps whatever visibility the layout gives it, and on later calls it
     * stays hidden.
     */
    private void addViews(BaseAminoPlayer.PlayMode playMode) {
        for (View view : mViews) {
            view.setVisibility(View.GONE);
        }
        mViews.clear();

        if(playMode == BaseAminoPlayer.PlayMode.VOD) {
            mViews.add(mAudioSubs);
        }

        for (View view : mViews) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void initOnClick() {
        mAudioSubs.setOnClickListener(view -> {
            if(mOnPlayerCtrlBtnsClickListener != null) {
                mOnPlayerCtrlBtnsClickListener.onAudioSubs(view);
            }
        });

        mTimeLine.setOnClickListener(view -> {
            if (mOnPlayerCtrlBtnsClickListener != null ){
                mOnPlayerCtrlBtnsClickListener.onTimeLine();
            }
        });
    }

    public void fastShow() {
        updateColumn();
    }

    /**
     * Sets only the audio button's label; fastShow runs the same step.
     */
    public void updateColumn() {

        mAudioSubs.setText(getContext().getString(R.string.player_btn_text_audio_subtitle));

    }

    public void alignSelectionView(ArrayList<TrackEntity> trackList) {
        int currentViewNum = 0;
        boolean hasAudio = false;
        boolean hasSubtitle = false;
        boolean hasVttThumb = false;
        //統計視頻上有幾種軌道類型, 並相應調整選擇按鈕的位置
        for (TrackEntity trackEntity : trackList) {
            // Each type code counts once, however many tracks share it; tracks of types 1, 1 and 2
            // give currentViewNum 2, and other types are ignored.
            if (trackEntity.getType() == 1) {
                if (!hasAudio) {
                    ++currentViewNum;
                }
                hasAudio = true;
            } else if (trackEntity.getType() == 2) {
                if (!hasSubtitle) {
                    ++currentViewNum;
                }
                hasSubtitle = true;
            } else if (trackEntity.getType() == 6) {
                if (!hasVttThumb) {
                    ++currentViewNum;
                }
                hasVttThumb = true;
            }
        }

        ConstraintLayout constraintLayout = findViewById(R.id.container);

        // With one type or none, and the time-line button not GONE, the selection view's start and
        // end are tied to the audio button's, which centres it over that button. An empty list
        // gives 0 and lands here, as does a list of only type-2 tracks.
        if(currentViewNum <= 1 && mTimeLine.getVisibility() != GONE) {
            ConstraintSet audioCstSet = new ConstraintSet();
            audioCstSet.clone(constraintLayout);
            audioCstSet.connect(R.id.track_selection, ConstraintSet.START, R.id.audio_subs, ConstraintSet.START);
            audioCstSet.connect(R.id.track_selection, ConstraintSet.END, R.id.audio_subs, ConstraintSet.END);
            audioCstSet.applyTo(constraintLayout);
        }else {
            // Two or more types, or a GONE time-line button, restore the layout captured in init.
            mDefaultConstraintSet.applyTo(constraintLayout);
        }
    }

    public interface OnPlayerCtrlBtnsClickListener {

        void onAudioSubs(View v);

        void onTimeLine();
    }
}
