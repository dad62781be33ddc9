/*
 * A focusable button holding an inflated text label; when focus changes it scales about its centre
 * and swaps the label's background, colour and size. Hilt injects the dp-to-pixel converter, and
 * init reads it during construction, so the field must already be set when the superclass
 * constructor returns. Focus changes are handled by onFocusChange, which posts startAnimation
 * after a 100 ms delay.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.R;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MenuButtonView extends Hilt_MenuButtonView implements View.OnFocusChangeListener {

    /**
     * Package-private so that the generated members injector can assign it directly.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    private TextView textView;
    /**
     * Zoom factor for the focused state, read from enlarge_scale with a default of 1.2.
     */
    private float scale;
    private boolean isEnlargeEnable;

    public MenuButtonView(@NonNull Context context) {
        this(context, null);
    }

    public MenuButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MenuButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);

    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuButtonView, defStyleAttr, defStyleRes);
        String text = ta.getString(R.styleable.MenuButtonView_text);
        scale = ta.getFloat(R.styleable.MenuButtonView_enlarge_scale, 1.2f);

        // Inflating with a null root means the layout root's layout_ attributes are ignored, and
        // addView then applies default layout params.
        View v = LayoutInflater.from(context).inflate(getLayout(), null);
        textView = v.findViewById(R.id.textView);
        textView.setBackgroundResource(R.drawable.n_shape_bg_grey);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setText(text);
        // The size is given in pixels, converted from 20 dp, which matches the unfocused size used
        // in startAnimation.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(20));
        addView(v);

        ta.recycle();
    }

    /**
     * Subclasses can return a different layout, but it must contain a TextView with the id
     * textView, or init fails when it calls setBackgroundResource.
     */
    protected int getLayout() {
        return R.layout.n_item_menu_button;
    }

    /**
     * The visibility is also pushed to each direct child, and a redraw of each one is scheduled.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            childAt.setVisibility(visibility);
            childAt.postInvalidate();
        }
    }

    /**
     * A null or empty string is ignored, so the previous text stays.
     */
    public void setText(String text) {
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

    public void setTextTypeface(Typeface tf) {
        textView.setTypeface(tf);
    }


    public void setEnlargeEnable(boolean enlargeEnable) {
        isEnlargeEnable = enlargeEnable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each focus change posts its own delayed runnable that captures hasFocus, so a quick gain
        // then loss runs both animations in the order they were posted.
        v.postDelayed(() -> {
            startAnimation(hasFocus);
        }, 100L);
    }

    private void startAnimation(boolean hasFocus) {
        ScaleAnimation sa;
        if (hasFocus) {
            // The pivot is the centre, using a shift to halve each size (a width of 201 gives
            // 100). Focus grows the view from 1.0 to scale, and losing focus shrinks it back. With
            // fillAfter, the end scale is kept after the 100 ms run.
            sa = new ScaleAnimation(1.0f, this.scale, 1.0f, this.scale, getWidth() >> 1, getHeight() >> 1);

        } else {
            sa = new ScaleAnimation(this.scale, 1.0f, this.scale, 1.0f, getWidth() >> 1, getHeight() >> 1);

        }
        sa.setDuration(100);
        sa.setFillAfter(true);
        sa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The style swap happens at the start of the animation: a white background, a
                // different text colour and 24 dp text on focus, then back to grey, white and 20
                // dp.
                textView.setBackgroundResource(hasFocus ? R.drawable.n_shape_bg_white : R.drawable.n_shape_bg_grey);
                textView.setTextColor(ContextCompat.getColor(getContext(), hasFocus ? R.color.blur_alert_bg : R.color.white));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hasFocus ? mDpUtils.convertDpToPixel(24) : mDpUtils.convertDpToPixel(20));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(sa);
    }

}
