/*
 * Shows an overlay that offers either playing the next item or staying on the current one, using
 * two VodPlayNextBtn views from an inflated layout. Every progress and countdown call is forwarded
 * to the next button only. showVodNextKeepPop makes the overlay visible, sets the next button's
 * label for a season or an episode, hooks both buttons to the caller's listener and moves focus to
 * the next button; hideVodNextKeepPop only hides it.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.librarywidget.R;

public class VodNextPlayerPop extends FrameLayout {

    private VodPlayNextBtn nextBtn;
    private VodPlayNextBtn keepBtn;

    public VodNextPlayerPop(@NonNull Context context) {
        this(context,null);
    }

    public VodNextPlayerPop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodNextPlayerPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here, so every instance inflates the dialog layout into itself
     * before binding the two buttons.
     */
    public VodNextPlayerPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.n_dialog_to_vod_next, this, true);
        initView();
    }

    private void initView() {
        nextBtn = findViewById(R.id.vod_next_btn);
        keepBtn = findViewById(R.id.vod_keep_btn);
    }

    public void setProgressBarMax(int max) {
        nextBtn.setProgressBarMax(max);
    }

    public void setAnimationReStart() {
        nextBtn.setAnimationReStart();
    }

    public void setAnimationPause() {
        nextBtn.setAnimationPause();
    }

    public void setAnimationCancel() {
        nextBtn.setAnimationCancel();
    }

    /**
     * Starts the next button's countdown: its bar runs from 0 to max over max milliseconds and
     * then calls the listener.
     */
    public void openTimeOut(VodPlayNextBtn.OnAnimationEndListener listener, int max) {
        nextBtn.openTimeout(listener, max);
    }

    /**
     * Each call replaces both click listeners, so only the latest listener gets clicks. The
     * listener is only used when a button is clicked, so a null listener fails at click time, not
     * here.
     */
    public void showVodNextKeepPop(onVodNextClickListener listener, boolean isSeason) {
        setVisibility(VISIBLE);
        if (isSeason) {
            nextBtn.setText(getContext().getResources().getString(R.string.player_play_next_season));
        } else {
            nextBtn.setText(getContext().getResources().getString(R.string.player_play_next));
        }

        nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNext();
            }
        });
        keepBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onKeep();
            }
        });
        // Giving focus to the next button starts its enlarge and highlight animation through its
        // own focus handling.
        nextBtn.requestFocus();
    }

    public void hideVodNextKeepPop() {
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        setVisibility(INVISIBLE);
    }

    public interface onVodNextClickListener {

        void onNext();

        void onKeep();
    }
}
