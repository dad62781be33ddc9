/*
 * Shows an ad pop-up whose skip button is locked for a given number of seconds, with a countdown
 * on its label that updates once a second until the button becomes clickable.
 * showVodTargetVideoKeepPop stores the listener and stops any earlier countdown. It then either
 * starts a Timer plus the button's timeout for the full span, or unlocks at once when the count is
 * zero or less. The click handler from initView passes clicks on only while mBtnCanClick is true.
 * hideVodTargetVideoKeepPop hides the pop-up and cancels the timer.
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

import java.util.Timer;
import java.util.TimerTask;

public class VodTargetVideoPop extends FrameLayout {

    private VodPlayNextBtn mSkipBtn;

    private onVodTargetVideoClickListener mOnVodTargetVideoClickListener;

    /**
     * Holds the seconds left before skipping is allowed; the posted tick decrements it only on the
     * UI thread.
     */
    private int mAdvSkipTime = 0;

    private Timer mTimer;

    /**
     * Read by the click handler; it stays false during a countdown, so clicks are ignored until
     * the countdown ends.
     */
    private boolean mBtnCanClick = false;

    public VodTargetVideoPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.n_dialog_to_vod_target, this, true);
        initView();
    }

    public VodTargetVideoPop(@NonNull Context context) {
        this(context, null);
    }

    public VodTargetVideoPop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodTargetVideoPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private void initView() {
        mSkipBtn = findViewById(R.id.vod_skip_btn);
        mSkipBtn.setOnClickListener(view -> {
            if (mBtnCanClick && mOnVodTargetVideoClickListener != null) {
                mOnVodTargetVideoClickListener.onNext();
            }
        });
    }

    public void setAnimationReStart() {
        mSkipBtn.setAnimationReStart();
    }

    public void openTimeOut(VodPlayNextBtn.OnAnimationEndListener listener, int mileSeconds) {
        mSkipBtn.openTimeout(listener, mileSeconds);
    }

    public void showVodTargetVideoKeepPop(int advSkipTime, onVodTargetVideoClickListener listener) {
        mAdvSkipTime = advSkipTime;
        mOnVodTargetVideoClickListener = listener;
        // A countdown left from an earlier show stops here, so it cannot tick into this one.
        if (mTimer != null) {
            mTimer.cancel();
        }

        this.setVisibility(View.VISIBLE);

        // For example, with advSkipTime 3 the label first shows the count 3. Ticks after 1, 2 and
        // 3 seconds show 2, 1 and then the skip-ad text with the button unlocked, and the button's
        // timeout is opened for 3000 ms.
        if (mAdvSkipTime > 0) {
            String text = String.format(getResources().getString(R.string.player_you_can_skip), String.valueOf(mAdvSkipTime));
            mSkipBtn.setText(text);
            mBtnCanClick = false;

            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ticks come on the timer's thread; the views are changed on the UI thread.
                    post(() -> {
                        mAdvSkipTime--;
                        if (mAdvSkipTime > 0) {
                            String text = String.format(getResources().getString(R.string.player_you_can_skip), String.valueOf(mAdvSkipTime));
                            mSkipBtn.setText(text);
                        } else {
                            mSkipBtn.setText(getResources().getString(R.string.player_skip_ad));
                            mBtnCanClick = true;
                            // Cancels this task as well as the timer and clears the field, so a
                            // later show finds no timer to cancel.
                            cancel();
                            mTimer.cancel();
                            mTimer = null;
                        }
                    });
                }
            }, 1000, 1000);

            // Computed before the first tick at 1000 ms, so it uses the full starting count.
            openTimeOut(null, mAdvSkipTime * 1000);
        } else {
            mSkipBtn.setText(getResources().getString(R.string.player_skip_ad));
            mBtnCanClick = true;
        }

        mSkipBtn.requestFocus();
    }

    public void hideVodTargetVideoKeepPop () {
        this.setVisibility(View.INVISIBLE);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public interface onVodTargetVideoClickListener {
        void onNext ();
    }
}
