/*
 * Shows a pop-up with a skip-credits button and a keep button, and forwards their clicks to a
 * listener given at show time. Timer, progress and animation calls pass straight through to the
 * skip-credits button; the keep button only gets its click handler here. showVodNextKeepPop makes
 * the pop-up visible, sets the button label from the last-season flag, attaches new click handlers
 * and focuses the skip-credits button. hideVodNextKeepPop makes it invisible.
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

public class VodSkipCreditPop extends FrameLayout {

    private VodPlayNextBtn skipCreditBtn;
    private VodPlayNextBtn keepBtn;

    public VodSkipCreditPop(@NonNull Context context) {
        this(context, null);
    }

    public VodSkipCreditPop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodSkipCreditPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    public VodSkipCreditPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.n_dialog_to_vod_skip_credit, this, true);
        initView();
    }

    private void initView() {
        skipCreditBtn = this.findViewById(R.id.vod_skip_credit_btn);
        keepBtn = this.findViewById(R.id.vod_skip_credit_keep_btn);
    }

    public void setProgressBarMax(int mileSeconds) {
        skipCreditBtn.setProgressBarMax(mileSeconds);
    }

    public void setAnimationReStart() {
        skipCreditBtn.setAnimationReStart();
    }

    public void setAnimationPause() {
        skipCreditBtn.setAnimationPause();
    }

    public void setAnimationCancel() {
        skipCreditBtn.setAnimationCancel();
    }

    public void openTimeOut(VodPlayNextBtn.OnAnimationEndListener listener, int mileSeconds) {
        skipCreditBtn.openTimeout(listener, mileSeconds);
    }

    public void showVodNextKeepPop(onVodSkipCreditClickListener listener, boolean isLastSeason) {
        setVisibility(View.VISIBLE);
        // findViewById on a view returns that view itself when its id matches, so nextBtn is
        // skipCreditBtn; the same holds for keepBtn below.
        VodPlayNextBtn nextBtn = skipCreditBtn.findViewById(R.id.vod_skip_credit_btn);
        if (isLastSeason) {
            nextBtn.setText(getContext().getResources().getString(R.string.player_play_next_season));
        } else {
            nextBtn.setText(getContext().getResources().getString(R.string.player_play_next));
        }
        // Handlers are replaced on every show, so clicks reach the latest listener. That listener
        // must be non-null, since it is called without a check.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNext();
            }
        });

        View viewById = keepBtn.findViewById(R.id.vod_skip_credit_keep_btn);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onKeep();
            }
        });


        skipCreditBtn.requestFocus();
    }

    public void hideVodNextKeepPop() {
        // INVISIBLE, not GONE, so the pop-up keeps its place in the parent's layout while hidden.
        // The button's timer and animation keep their state.
        setVisibility(View.INVISIBLE);
    }

    public interface onVodSkipCreditClickListener {
        void onNext();

        void onKeep();
    }
}
