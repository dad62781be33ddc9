/*
 * A focusable menu tab whose indicator is sized to fit its title, and which fades the indicator
 * and scales the title together when focus changes. Setting the text measures the title and writes
 * a new width into the indicator's layout params. Focus goes from onFocusChange to the optional
 * OnHasFocusListener, then through startAnimation and doFocusAnimation. Those two share the
 * selected flag and indicator-tag skip, and setText(String) clears the tag, which cancels a
 * pending skip.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;

public class TabMenuButtonView extends FrameLayout implements View.OnFocusChangeListener {

    /**
     * Extra indicator width in dp added by the one-argument setText.
     */
    private static final int DEFATUL_PADDING = 100;
    /**
     * Used both to widen the indicator relative to the title and to scale the title on focus.
     */
    private static final float W_SCALE = 1.2f;

    private final TextView tvTitle;
    private final View indicator;
    private boolean isSelected;

    private OnHasFocusListener onGoBackListener;
    
    public void setOnHasFocusListener(OnHasFocusListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    public TabMenuButtonView(Context context) {
        this(context, null);
    }

    public TabMenuButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMenuButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TabMenuButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // init self
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabMenuButtonView, defStyleAttr, defStyleRes);
        String title = ta.getString(R.styleable.TabMenuButtonView_title);
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        View rootView = LayoutInflater.from(context).inflate(R.layout.n_item_tab_menu, this, true);
        // init views
        tvTitle = rootView.findViewById(R.id.title);
        indicator = rootView.findViewById(R.id.view_indicator);
        // set title
        setText(title);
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

    public void changeIndicatorStatus(boolean select) {
        // Sets only the background; neither the selected flag nor the tag changes, so the next
        // focus change may replace it.
        if(select) {
            indicator.setBackgroundResource(R.drawable.n_highlight_selected);
        }else {
            indicator.setBackgroundResource(R.color.transparent);
        }
    }

    public void setText(String text) {
        tvTitle.setText(text);
        tvTitle.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: a title measuring 150 px gives 180 px, and the indicator becomes 180 px plus
        // 100 dp converted to pixels.
        float w = tvTitle.getMeasuredWidth() * W_SCALE;
        indicator.getLayoutParams().width = (int) w + Utils.convertDpToPxWithoutCtx(DEFATUL_PADDING);
        // Clears a tag set by setSelected(true), so the next focus change animates instead of
        // being skipped.
        indicator.setTag(false);
    }

    /**
     * @param paddingDP 内容左右边距 单位DP
     */
    public void setText(String text, int paddingDP) {
        tvTitle.setText(text);
        tvTitle.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // No W_SCALE here: the indicator is the measured title width plus paddingDP on each side,
        // e.g. 150 px plus 2 x 20 dp in pixels. The tag is left unchanged.
        float w = tvTitle.getMeasuredWidth();
        indicator.getLayoutParams().width = (int) w + Utils.convertDpToPxWithoutCtx(paddingDP * 2);
        invalidate();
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
        // A pending selection is shown once as the selected highlight, then the flag is cleared.
        if (isSelected) {
            indicator.setBackgroundResource(R.drawable.n_highlight_selected);
            isSelected = false;
            return;
        }
        doFocusAnimation(hasFocus);

    }

    public void doFocusAnimation(boolean hasFocus) {
        indicator.setBackgroundResource(hasFocus ? R.drawable.n_highlight : R.color.transparent);
        // A true tag skips both animations once, after the background has been set.
        if (indicator.getTag() != null && (boolean)indicator.getTag()) {
            indicator.setTag(false);
            return;
        }
        AlphaAnimation animation = hasFocus ? new AlphaAnimation(0.0f, 1.0f) : new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        animation.setZAdjustment(1);
        // The pivot is half the title's own width and height, so the title grows from its centre;
        // the indicator here is only faded, not stretched.
        ScaleAnimation cAnimation = hasFocus ? new ScaleAnimation(1.0f, W_SCALE, 1.0f, W_SCALE, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F) :
                new ScaleAnimation(W_SCALE, 1.0f, W_SCALE, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        cAnimation.setDuration(100);
        cAnimation.setFillAfter(true);
        cAnimation.setZAdjustment(-1);
        // Both start together rather than one after the other; each runs 100 ms, and fill-after
        // keeps its end state.
        indicator.startAnimation(animation);
        tvTitle.startAnimation(cAnimation);
    }

    public interface OnHasFocusListener {
        void onHasFocus(boolean hasFocus);
    }
}
