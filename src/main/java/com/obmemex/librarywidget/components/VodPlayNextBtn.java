/*
 * Draws a focusable button with a label, optional highlight lines above and below, and a
 * horizontal progress bar that can act as a countdown. On focus change it waits 100 ms, then
 * scales the button around its content's center and fades the highlight lines in or out, switching
 * the content background as the fade starts. The countdown uses one static ObjectAnimator shared
 * by all instances, driven by openTimeout, setProgressSmooth and the pause, restart and cancel
 * methods, and it calls the stored listener only when it finishes without being cancelled.
 * Subclasses may supply another layout through getLayout and bind more views through
 * childrenFindView, both called from the constructor.
 */
package com.obmemex.librarywidget.components;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.obmemex.librarywidget.R;

public class VodPlayNextBtn extends FrameLayout implements View.OnFocusChangeListener {

    private ProgressBar mProgressBar;

    private int mContentLayoutHeight;

    private int mContentLayoutWidth;

    /**
     * Static, so starting a countdown on any instance cancels one running on another instance.
     */
    private static ObjectAnimator sAnimation;

    private boolean keepBackground;

    private int backRes;

    private boolean isEnlargeEnable;

    private float scale;

    private String TAG = "VodPlayNextBtn";

    private TextView textView;
    private LinearLayout contentLayout;
    private View topHighLight, bottomHighLight;

    private OnAnimationEndListener mCallback;

    private boolean mIsOnlyTextAnimation = false;

    private View.OnFocusChangeListener mOnFocusChangeListener;


    public VodPlayNextBtn(@NonNull Context context) {
        this(context, null);
    }

    public VodPlayNextBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodPlayNextBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Attribute defaults: background kept, enlarge enabled with a 1.2 scale, progress bar shown,
     * content centered vertically only.
     */
    public VodPlayNextBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VodPlayNextBtn, defStyleAttr, defStyleRes);
        String str = typedArray.getString(R.styleable.VodPlayNextBtn_text);
        boolean center = typedArray.getBoolean(R.styleable.VodPlayNextBtn_content_center, false);
        keepBackground = typedArray.getBoolean(R.styleable.VodPlayNextBtn_keep_background, true);
        backRes = typedArray.getResourceId(R.styleable.VodPlayNextBtn_text_backRes, R.drawable.n_shape_vod_next_round_def_bg);
        isEnlargeEnable = typedArray.getBoolean(R.styleable.VodPlayNextBtn_enlarge_enable, true);
        scale = typedArray.getFloat(R.styleable.VodPlayNextBtn_enlarge_scale, 1.2F);
        boolean needProgress = typedArray.getBoolean(R.styleable.VodPlayNextBtn_need_progress, true);

        setFocusable(true);
        setFocusableInTouchMode(true);
        // The view listens to its own focus changes, so outside listeners are passed in through
        // setOtherOnFocusChange and are called from onFocusChange.
        setOnFocusChangeListener(this);

        // Inflated without a parent, so the layout root's own layout_ attributes are not applied;
        // addView below gives it default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(getLayout(), null);

        textView = view.findViewById(R.id.tv_text);
        contentLayout = view.findViewById(R.id.ll_content);
        topHighLight = view.findViewById(R.id.top_line);
        bottomHighLight = view.findViewById(R.id.bottom_line);
        mProgressBar = view.findViewById(R.id.progress_bar_h);
        mProgressBar.setVisibility(needProgress ? VISIBLE : GONE);
        // Subclass hook, run inside this constructor before subclass field initializers have run.
        childrenFindView(view);

        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
        contentLayout.setGravity(center ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        // Read before any layout pass, so both are 0 at this point.
        mContentLayoutHeight = contentLayout.getHeight();
        mContentLayoutWidth = contentLayout.getWidth();
        addView(view);
        textView.setText(str);
        typedArray.recycle();
    }

    protected void childrenFindView(View view) {
    }

    protected int getLayout() {
        return R.layout.n_item_vod_play_next_btn;
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the previous label stays.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setEnlargeEnable(boolean isEnlargeEnable) {
        this.isEnlargeEnable = isEnlargeEnable;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The animation runs 100 ms after the focus change, while the outside listener below is
        // called at once.
        v.postDelayed(() -> {
            startAnimation(hasFocus);
        }, 100);
        if (mOnFocusChangeListener != null)
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
    }

    public void setProgressBarMax(int max) {
        mProgressBar.setMax(max);
    }

    /**
     * Progress is reset to 0 before animating, so each countdown starts from an empty bar; for
     * example max 5000 fills the bar over 5000 ms.
     */
    public void openTimeout(OnAnimationEndListener listener, int max) {
        mProgressBar.setProgress(0);
        setProgressBarMax(max);
        setProgressSmooth(listener, mProgressBar, mProgressBar.getMax());
    }


    public void enableAnimationDrawable(boolean isEnable) {
        Drawable drawable = isEnable ?
                ResourcesCompat.getDrawable(getResources(), R.drawable.n_vod_play_next_progress, null)
                : new BitmapDrawable();
        mProgressBar.setProgressDrawable(drawable);
    }

    // Animates the bar up to the given progress, using the same value as duration in ms
    public void setProgressSmooth(OnAnimationEndListener listener, ProgressBar progressBar, int time) {
        if (sAnimation != null) sAnimation.cancel();
        mProgress = time;
        mCallback = listener;
        sAnimation = ObjectAnimator.ofInt(progressBar, "progress", time);
        sAnimation.setDuration(mProgress);
        sAnimation.setInterpolator(new LinearInterpolator());
        sAnimation.addListener(new Animator.AnimatorListener() {
            private boolean isCancel = false;

            @Override
            public void onAnimationStart(Animator animator) {
                Log.d(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clears the shared field only when it still points to this animator, so a newer
                // countdown is not dropped.
                if (sAnimation == animator) {
                    sAnimation = null;
                }
                // isCancel belongs to each listener, so only the animator that was cancelled skips
                // the callback.
                if (!isCancel && mCallback != null) {
                    mCallback.onAnimationEnd();
                }
                Log.d(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isCancel = true;
                Log.d(TAG, "onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Log.d(TAG, "onAnimationRepeat");
            }
        });
        sAnimation.start();
    }

    public void setAnimationCancel() {
        if (sAnimation != null) sAnimation.cancel();
    }

    public void setAnimationReStart() {
        // Runs from the bar's current progress back up to mProgress over the full mProgress
        // duration; for example a countdown paused at 3000 of 5000 goes 3000 to 5000 over 5000 ms.
        setProgressSmooth(mCallback, mProgressBar, mProgress);
    }

    public void setAnimationPause() {
        // Keeps the shared animator and its state; setAnimationReStart replaces it with a new one.
        if (sAnimation != null) sAnimation.pause();
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Pivot is the content's center, from half its width and height (>> 1). fillAfter keeps the
     * end state, so a focused button stays at scale and an unfocused one returns to 1. The scale
     * is applied to this whole view, while the fade applies only to the two highlight lines.
     */
    private void startAnimation(boolean isEnlarge) {
        Animation animSize;
        if (isEnlarge) {
            animSize = new ScaleAnimation(1, scale, 1, scale, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        } else {
            animSize = new ScaleAnimation(scale, 1, scale, 1, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        }
        Animation animAlpha;
        if (isEnlarge) {
            animAlpha = new AlphaAnimation(0f, 1f);
        } else {
            animAlpha = new AlphaAnimation(1f, 0f);
        }

        animSize.setDuration(100);
        animSize.setFillAfter(true);
        if (isEnlargeEnable) {
            startAnimation(animSize);
        }
        animAlpha.setDuration(100);
        animAlpha.setFillAfter(true);

        if (!mIsOnlyTextAnimation) {
            animAlpha.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // On gaining focus the rounded-rectangle background is used; on losing it the
                    // content returns to backRes, or to no background when keepBackground is
                    // false.
                    contentLayout.setBackgroundResource(isEnlarge ? R.drawable.n_shape_vod_next_round_rectangle_bg : keepBackground ? backRes : 0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            topHighLight.startAnimation(animAlpha);
            bottomHighLight.startAnimation(animAlpha);
        }
    }

    /**
     * Target progress of the last countdown, which is also its duration in ms; setAnimationReStart
     * reuses it.
     */
    private int mProgress = 0;

    public CharSequence getText() {
        return textView.getText();
    }

    private void setMarginStart(boolean needMarginStart) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null || !(lp instanceof ViewGroup.MarginLayoutParams)) return;
        ((ViewGroup.MarginLayoutParams) lp).leftMargin = needMarginStart ? (int) ((getWidth() / 2) * 0.2) : 0;
        setLayoutParams(lp);
    }

    public void setContentCenter(boolean center) {
        contentLayout.setGravity(center ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
    }


    public void setKeepBackground(boolean keepBackground) {
        this.keepBackground = keepBackground;
        // Applied right away so the new setting shows without waiting for a focus change.
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }

    public void setBackRes(int backRes) {
        this.backRes = backRes;
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }

    public void setOtherOnFocusChange(View.OnFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    /**
     * When true, focus changes skip the highlight fade and the background swap; the scale
     * animation still follows isEnlargeEnable.
     */
    public void setOnlyTextAnimation(boolean state) {
        this.mIsOnlyTextAnimation = state;
    }

}
