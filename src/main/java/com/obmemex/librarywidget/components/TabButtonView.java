/*
 * A focusable tab that shows a title over an indicator strip and animates both when focus changes.
 * The constructor reads the title attribute and inflates the layout into this view. It also
 * registers the view as its own focus listener, so every focus change runs onFocusChange, which
 * tells the optional OnHasFocusListener first and then calls startAnimation. The isSelected flag
 * and the indicator's tag form a two-step skip: after setSelected(true), the next focus change
 * only shows the selected highlight and the one after that only sets the plain background.
 * Animation resumes from the third.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmemex.librarywidget.R;

public class TabButtonView extends FrameLayout implements View.OnFocusChangeListener {

    private TextView tvTitle;
    private View indicator;
    private boolean isSelected;

    /**
     * Optional; when it is null, focus changes still animate but no one is told.
     */
    private OnHasFocusListener onGoBackListener;
    
    public void setOnHasFocusListener(OnHasFocusListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    public TabButtonView(Context context) {
        this(context, null);
    }

    public TabButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TabButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // init self
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabButtonView, defStyleAttr, defStyleRes);
        String title = ta.getString(R.styleable.TabButtonView_title);
        // Clipping is off so the indicator and title can grow past this view's bounds when they
        // are scaled up.
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        // Attaches to this view, so the returned root is this view itself and the lookups below
        // search the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.n_item_tab, this, true);
        // init views
        tvTitle = rootView.findViewById(R.id.title);
        indicator = rootView.findViewById(R.id.view_indicator);
        // set title
        tvTitle.setText(title);
        // Recycled only after the title has been read; the TypedArray must not be used after this.
        ta.recycle();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        indicator.setTag(selected);
    }

    public void setText(String text) {
        tvTitle.setText(text);
    }

    public CharSequence getText() {
        return tvTitle.getText();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (onGoBackListener != null)
            onGoBackListener.onHasFocus(hasFocus);
        startAnimation(hasFocus);
    }

    public void startAnimation(boolean hasFocus) {
        // A pending selection takes the place of the focus animation once: the selected highlight
        // is shown and the flag is cleared, so the next focus change falls through to
        // doFocusAnimation.
        if (isSelected) {
            indicator.setBackgroundResource(R.drawable.n_highlight_selected);
            isSelected = false;
            return;
        }
        doFocusAnimation(hasFocus);

    }

    public void doFocusAnimation(boolean hasFocus) {
        indicator.setBackgroundResource(hasFocus ? R.drawable.n_highlight : R.color.transparent);
        // A true tag, left by setSelected(true), skips the animation once after the background has
        // been set, and is then cleared.
        if (indicator.getTag() != null && (boolean)indicator.getTag()) {
            indicator.setTag(false);
            return;
        }
        // The ratio is 1.2 times the width over the width, so scaleX comes out as 1.2 for any
        // non-zero text width; for example 100 px gives 120 / 100 = 1.2.
        float textWidth = (tvTitle.getPaint().measureText(tvTitle.getText().toString()) * 1f);
        float newTextWidth = 1.2f * textWidth;
        float scaleX = newTextWidth / textWidth;
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setZAdjustment(1);
        // Scales only horizontally, around the indicator's centre in pixels; a 200 x 40 indicator
        // pivots at (100, 20). Gaining focus widens it to scaleX, and losing focus shrinks it
        // back.
        ScaleAnimation sa =
                hasFocus ? new ScaleAnimation(1.0f, scaleX, 1.0f, 1.0f, indicator.getWidth() >> 1, indicator.getHeight() >> 1) :
                        new ScaleAnimation(scaleX, 1.0f, 1.0f, 1.0f, indicator.getWidth() >> 1, indicator.getHeight() >> 1);
        // Fades the indicator in on focus and out on loss over 100 ms; fill-after keeps the final
        // alpha, so an unfocused indicator stays transparent.
        Animation viewaeight = hasFocus ? new AlphaAnimation(0.0f, 1.0f) : new AlphaAnimation(1.0f, 0.0f);
        viewaeight.setDuration(100);
        viewaeight.setFillAfter(true);
        viewaeight.setZAdjustment(1);
        animationSet.addAnimation(viewaeight);
        animationSet.addAnimation(sa);
        // Scales the title by 1.2 on both axes about its own centre, growing on focus and
        // shrinking back on loss; it starts only when the indicator set ends, through the listener
        // below.
        Animation sa12 = hasFocus ? new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, findViewById(R.id.title).getWidth() >> 1, findViewById(R.id.title).getHeight() >> 1) :
                new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, findViewById(R.id.title).getWidth() >> 1, findViewById(R.id.title).getHeight() >> 1);
        sa12.setDuration(100);
        sa12.setFillAfter(true);
        sa12.setZAdjustment(-1);
        sa12.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // scale the title once the indicator animation has finished
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvTitle.startAnimation(sa12);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        indicator.startAnimation(animationSet);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    // 增加左边距
    public void setTvTitlePaddingLeft(int left) {
        // Replaces all four paddings, so any top, right and bottom padding is reset to zero.
        tvTitle.setPadding(left, 0, 0, 0);
    }
    // 增加左右边距
    public void setContentPadding(int padding) {
        // Top and bottom padding are reset to zero.
        tvTitle.setPadding(padding, 0, padding, 0);
    }

    /**
     * Called on every focus change of the tab, before its animation starts.
     */
    public interface OnHasFocusListener {
        void onHasFocus(boolean hasFocus);
    }
}
