/*
 * Custom focusable frame that shows one icon from an inflated layout and scales itself up when it
 * gains focus. The constructors chain down to the four-argument form. That form reads icon and
 * background resource ids from the IconButtonView styleable, inflates the child layout and
 * registers the view as its own focus listener. Each focus change then runs a short scale
 * animation up to 1.2 or back to 1.0 around the centre.
 */
package com.obmemex.business_module_search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmemex.librarywidget.R;

public class ClearInputView extends FrameLayout implements View.OnFocusChangeListener{

    private ImageView mIcon;
    private final float FOUCSED_SCALE = 1.2f;

    public ClearInputView(Context context) {
        this(context, null);
    }

    public ClearInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClearInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Attributes come from the IconButtonView styleable of the widget library, so XML must use
        // that set's icon and backgroundRes names.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconButtonView, defStyleAttr, defStyleRes);

        // A missing icon attribute yields 0, which is still passed to setImageResource below.
        int iconId = ta.getResourceId(R.styleable.IconButtonView_icon, 0);
        int bgId = ta.getResourceId(R.styleable.IconButtonView_backgroundRes, 0);
        ta.recycle();
        // Focusable in touch mode too, so a tap also gives focus and runs the scale animation.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        // Inflating with a null parent drops the root's layout attributes, and addView then gives
        // the child default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(com.obmemex.business_module_search.R.layout.layout_clear_input, null);
        mIcon = view.findViewById(com.obmemex.business_module_search.R.id.icon);
        mIcon.setImageResource(iconId);
        // Only a positive id is applied, so leaving the attribute out keeps whatever background
        // the super constructor set.
        if (bgId > 0) setBackgroundResource(bgId);
        // Let the scaled-up focus animation draw outside the child bounds
        setClipChildren(false);
        addView(view);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each focus change starts a new animation, replacing any one still running on this view.
        startAnimation(hasFocus);
    }

    private void startAnimation(boolean isFocused) {
        Animation animation;
        if (isFocused) {
            // Pivots of 0.5 relative to self scale around the centre, so a 100 by 100 view grows
            // to 120 by 120 with its middle fixed.
            animation = new ScaleAnimation(1.0f, FOUCSED_SCALE, 1.0f, FOUCSED_SCALE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new ScaleAnimation(FOUCSED_SCALE, 1.0f, FOUCSED_SCALE, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(100);
        // Fill-after keeps the end scale drawn once the 100 ms run ends; without it the view would
        // snap back to normal size right after focusing.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the shrink animation is cleared at its end, leaving no transform behind,
                // while the grow animation stays attached so the enlarged look persists.
                if (!isFocused) ClearInputView.this.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        // This calls View.startAnimation taking an Animation, not the private boolean overload of
        // the same name.
        startAnimation(animation);
    }
}
