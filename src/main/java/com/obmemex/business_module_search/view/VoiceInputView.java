/*
 * Image view that scales about its centre to show focus and, while jiggling is allowed, the
 * loudness of voice input. Gaining focus grows it to 1.15 and marks it selected; losing focus
 * returns it to 1.0. onRmsChanged turns a decibel level into a scale at most once per 50 ms.
 * mLastScale carries the end scale of each animation into the next, so focus, level and
 * setCanJiggle animations follow on from each other in any order.
 */
package com.obmemex.business_module_search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

public class VoiceInputView extends AppCompatImageView implements View.OnFocusChangeListener {
    private final float FOUCSED_SCALE = 1.15f;
    private final float MAX_SCALE = 1.5f;
    private final float MAX_DB = 10f;
    /**
     * End scale of the most recent animation, used as the start scale of the next one so the size
     * never jumps. It is set when an animation starts, not when it finishes.
     */
    private float mLastScale = 1.0f;
    private long mLastRmsChangedTime = 0;
    private final long MIN_CHANGE_INTERVAL = 50;

    private boolean mCanJiggle = false;

    public VoiceInputView(Context context) {
        super(context);
        init();
    }

    public VoiceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        startAnimation(hasFocus);
    }

    private void startAnimation(boolean focused) {
        ScaleAnimation animation = focused ? new ScaleAnimation(mLastScale, FOUCSED_SCALE, mLastScale, FOUCSED_SCALE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                : new ScaleAnimation(mLastScale, 1f, mLastScale, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        // Keeps the end scale after the animation finishes; without it the view would snap back to
        // its layout size while mLastScale still records the scaled size.
        animation.setFillAfter(true);
        startAnimation(animation);
        setSelected(focused);
        mLastScale = focused ? FOUCSED_SCALE : 1f;
    }

    public void onRmsChanged(float rmsdB) {
        if (!mCanJiggle) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        // Drops levels arriving within 50 ms of the last accepted one; for example, updates at
        // 1000 and 1030 ms keep only the first.
        if (timestamp - mLastRmsChangedTime < MIN_CHANGE_INTERVAL) {
            return;
        }
        mLastRmsChangedTime = timestamp;
        float targetScale = 1.0f;
        if (rmsdB < 0) {
            targetScale = 1.0f;//do not need to change scale
        } else if (rmsdB >= 0 && rmsdB <= MAX_DB) {
            // Linear map from 0..10 dB onto 1.15..1.5, so 4 dB gives 1.15 + 0.35 * 4 / 10 = 1.29.
            // Negative levels fall back to 1.0, and anything above 10 caps at 1.5.
            targetScale = FOUCSED_SCALE + (MAX_SCALE - FOUCSED_SCALE) * rmsdB / MAX_DB;
        } else {
            targetScale = MAX_SCALE;
        }
        Log.e("VoiceInputView",String.valueOf(targetScale));
        ScaleAnimation animation = new ScaleAnimation(mLastScale, targetScale, mLastScale, targetScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The duration matches the throttle interval, so each step ends about when the next may
        // begin.
        animation.setDuration(MIN_CHANGE_INTERVAL);
        animation.setFillAfter(true);
        startAnimation(animation);
        mLastScale = targetScale;
    }

    public boolean isCanJiggle() {
        return mCanJiggle;
    }

    public void setCanJiggle(boolean canJiggle) {
        mCanJiggle = canJiggle;
        // Disabling settles the view at the focused size whatever its current focus.
        if (!mCanJiggle) {
            ScaleAnimation animation = new ScaleAnimation(mLastScale, FOUCSED_SCALE, mLastScale, FOUCSED_SCALE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(50);
            animation.setFillAfter(true);
            startAnimation(animation);
            mLastScale = FOUCSED_SCALE;
        }
    }
}
