/*
 * A focusable filter label for a TV-style UI. Sizes and padding are given in dp and converted to
 * pixels by an injected helper. On focus it scales up around its centre with a rounded background
 * and orange text, and on loss it scales back with a transparent background and grey text. It
 * extends the generated Hilt base class, which supplies the injected field.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.R;

import javax.inject.Inject;

/**
 * Field injection for mDpUtils is done through the generated Hilt_FilterTextView base and
 * FilterTextView_MembersInjector.
 */
public class FilterTextView extends Hilt_FilterTextView {

    @Inject
    DpCovertToPxUtils mDpUtils;
    public FilterTextView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public FilterTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);

        setTextColor(getResources().getColor(R.color.grey500, null));
        // The text size is passed in pixels, converted from 28 dp, so it does not follow the
        // user's font scale the way sp would.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(28));
        setPadding(mDpUtils.convertDpToPixel(20), mDpUtils.convertDpToPixel(10),
                mDpUtils.convertDpToPixel(20), mDpUtils.convertDpToPixel(10));
        setCompoundDrawablePadding(mDpUtils.convertDpToPixel(12));

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                FilterTextView.this.startAnimation(hasFocus);
            }
        });
    }

    /**
     * Ignores the argument and always applies the bundled Montserrat regular font, so callers
     * cannot set another typeface this way.
     */
    @Override
    public void setTypeface(@Nullable Typeface tf) {
        super.setTypeface(ResourcesCompat.getFont(getContext(), R.font.montserrat_regular));
    }

    /**
     * The pivot is the view's centre in pixels, for example (100, 30) for a 200×60 view. Scaling
     * is 1.0 to 1.2 on focus and back on loss, and fillAfter holds the end size.
     */
    private void startAnimation(boolean isEnlarge) {
        Animation scaleAnimation;
        float scaleRate = 1.2f;
        if (isEnlarge) {
            scaleAnimation = new ScaleAnimation(1.0f, scaleRate, 1.0f, scaleRate, getWidth() >> 1, getHeight() >> 1);
        } else {
            scaleAnimation = new ScaleAnimation(scaleRate, 1.0f, scaleRate, 1.0f, getWidth() >> 1, getHeight() >> 1);
        }
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        startAnimation(scaleAnimation);
        this.setBackgroundResource(isEnlarge ? R.drawable.n_shape_round_rectangle_bg : R.color.transparent);
        setTextColor(getResources().getColor(isEnlarge ? R.color.orange : R.color.grey500, null));
    }
}
