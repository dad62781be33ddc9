/*
 * Builds a focusable action button with two texts and a right-hand icon, inflated from a fixed
 * layout and configured from XML attributes. The constructor reads the texts, the enlarge switch,
 * the scale factor and the start offsets of both texts, turning the 80 dp default offsets into
 * pixels with the injected converter. On a focus change it notifies a ViewOnFocus callback at once
 * and, 100 ms later, runs startAnimation. That method fades the highlight lines and, when
 * enlarging is enabled, scales the content row, each text from its left edge and the icon from its
 * right edge. The public methods let callers change texts, margins, alignment and highlight
 * drawables after construction.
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
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.R;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ActionButtonBothView extends Hilt_ActionButtonBothView implements View.OnFocusChangeListener {

    private TextView textViewLeft;
    private TextView textViewRight;
    private ImageView ivIconRight;

    private LinearLayout contentLayout;
    private View contentBg;
    private View topHighLight;
    private View bottomHighLight;

    private String text;
    private String subtext;
    /**
     * Set true in the constructor; while true, losing focus keeps the round rectangle background
     * instead of clearing it.
     */
    private boolean keepBackground;
    /**
     * Gates all scaling in startAnimation; takes effect the next time focus changes.
     */
    private boolean isEnlargeEnable;
    /**
     * Enlarged factor for the content row's width and for both texts and the icon, 1.2 by default.
     */
    private float scale;

    /**
     * Package-visible so the injector can assign it directly.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    public ActionButtonBothView(@NonNull Context context) {
        this(context, null);
    }

    public ActionButtonBothView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButtonBothView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ActionButtonBothView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ActionButtonBothView, defStyleAttr, defStyleRes);

        text = typedArray.getString(R.styleable.ActionButtonBothView_text);
        subtext = typedArray.getString(R.styleable.ActionButtonBothView_subtext);
        keepBackground = true;
        isEnlargeEnable = typedArray.getBoolean(R.styleable.ActionButtonBothView_enlarge_enable, true);
        scale = typedArray.getFloat(R.styleable.ActionButtonBothView_enlarge_scale, 1.2f);
        // getDimension returns pixels, so both attribute values and the converted defaults are
        // pixel values, cast to int when applied.
        float leftTextStart = typedArray.getDimension(R.styleable.ActionButtonBothView_textViewLeft, mDpUtils.convertDpToPixel(80));
        float rightTextEnd = typedArray.getDimension(R.styleable.ActionButtonBothView_textViewRight, mDpUtils.convertDpToPixel(80));

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        View contentView = LayoutInflater.from(context).inflate(R.layout.n_row_item_action_button_both_view, null);

        this.textViewLeft = contentView.findViewById(R.id.tv_text_left);
        this.textViewRight = contentView.findViewById(R.id.tv_text_right);
        this.contentLayout = contentView.findViewById(R.id.ll_content);
        this.contentBg = contentView.findViewById(R.id.ll_content_bg);
        this.topHighLight = contentView.findViewById(R.id.top_line);
        this.bottomHighLight = contentView.findViewById(R.id.bottom_line);
        this.ivIconRight = contentView.findViewById(R.id.iv_icon_right);

        contentBg.setBackgroundResource(R.drawable.n_shape_round_rectangle_bg);

        textViewLeft.setText(text);
        textViewRight.setText(subtext);

        // Both calls set a start margin, the second one on the right text.
        setLeftTextStart((int) leftTextStart);

        setRightTextEnd((int) rightTextEnd);

        addView(contentView);

        typedArray.recycle();
    }

    public void setEnlargeEnable(boolean enlargeEnable) {
        isEnlargeEnable = enlargeEnable;
    }

    /**
     * The callback sees the focus change immediately; the animation follows 100 ms later on the
     * view that changed focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Runnable runnable = () -> {
            startAnimation(hasFocus);
        };

        view.postDelayed(runnable, 100);


        if (null != mViewOnFocus) {
            mViewOnFocus.onFocusChange(view, hasFocus);
        }
    }

    /**
     * The content row scales horizontally to scale but vertically only to 1.05, around its centre.
     * With scale 1.2, a 300 by 100 px row shows as 360 by 105 px, and losing focus starts from
     * those values back to 1.0.
     */
    private void startAnimation(boolean isEnlarge) {
        Animation scaleAnimation;
        if (isEnlarge) {
            scaleAnimation = new ScaleAnimation(
                    1.00f,
                    scale,
                    1.00f,
                    1.05f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
        } else {
            scaleAnimation = new ScaleAnimation(
                    scale,
                    1.00f,
                    1.05f,
                    1.00f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
        }

        Animation alphaAnimation;
        if (isEnlarge) {
            alphaAnimation = new AlphaAnimation(0f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0f);
        }

        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);

        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);

        // With keepBackground true, the condition yields the round rectangle in both directions;
        // only when it is false and focus is lost does 0 clear the background.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                contentBg.setBackgroundResource(
                        isEnlarge || keepBackground ? R.drawable.n_shape_round_rectangle_bg : 0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The text pivot sits at the left edge (x 0) and the icon pivot at the right edge (x 1),
        // both at the vertical centre. The left text therefore grows rightward and the icon
        // leftward: with scale 1.2, a 50 px icon becomes 60 px, growing 10 px to the left.
        Animation scaleTextAnimation;
        if (isEnlarge) {
            scaleTextAnimation = new ScaleAnimation(
                    1.00f,
                    scale,
                    1.00f,
                    scale,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, .5f);
        } else {
            scaleTextAnimation = new ScaleAnimation(
                    scale,
                    1.00f,
                    scale,
                    1.00f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, .5f);
        }

        Animation scaleIconAnimation;
        if (isEnlarge) {
            scaleIconAnimation = new ScaleAnimation(
                    1.00f,
                    scale,
                    1.00f,
                    scale,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, .5f);
        } else {
            scaleIconAnimation = new ScaleAnimation(
                    scale,
                    1.00f,
                    scale,
                    1.00f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, .5f);
        }

        scaleTextAnimation.setDuration(100);
        scaleTextAnimation.setFillAfter(true);

        AnimationSet contentAnimation = new AnimationSet(false);
        contentAnimation.addAnimation(alphaAnimation);
        contentAnimation.addAnimation(scaleAnimation);
        contentAnimation.setFillAfter(true);

        scaleIconAnimation.setFillAfter(true);

        // With enlarging disabled, only the highlight fade and the background update run.
        if (isEnlargeEnable) {
            contentLayout.startAnimation(scaleAnimation);
            textViewLeft.startAnimation(scaleTextAnimation);
            textViewRight.startAnimation(scaleTextAnimation);
            ivIconRight.startAnimation(scaleIconAnimation);
        }


        // A shared alpha animation fades both highlight lines in on focus and out on blur;
        // fill-after holds the final alpha.
        topHighLight.startAnimation(alphaAnimation);
        bottomHighLight.startAnimation(alphaAnimation);
    }

    /**
     * Sets the left margin to a fifth of half the current width when enlarging, else 0. Width 300
     * gives (300 / 2) * 0.2 = 30 px, and integer division makes width 301 give 30 as well.
     */
    private void setMarginStart(boolean isEnlarge) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (null != layoutParams && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).leftMargin = isEnlarge ? (int) ((getWidth() / 2) * 0.2) : 0;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Switches both highlight lines between the selected and normal drawables; nothing in this
     * view's focus handling calls it.
     */
    public void setHighLightSelected(boolean isVisible) {
        if (isVisible) {
            topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
            bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
        } else {
            topHighLight.setBackgroundResource(R.drawable.n_highlight);
            bottomHighLight.setBackgroundResource(R.drawable.n_highlight);
        }
    }

    public TextView getTextViewLeft() {
        return textViewLeft;
    }

    public TextView getTextViewRight() {
        return textViewRight;
    }

    public void setLeftText(String text) {
        textViewLeft.setText(text);
    }

    public void setRightText(String text) {
        textViewRight.setText(text);
    }

    /**
     * The cast assumes textViewLeft's params are this class's LayoutParams type. Both leftMargin
     * and the start margin are written so the offset holds whether margins resolve by absolute
     * side or by layout direction.
     */
    public void setLeftTextStart(int marginStart) {
        LayoutParams layoutParams = (LayoutParams) textViewLeft.getLayoutParams();
        layoutParams.leftMargin = marginStart;
        layoutParams.setMarginStart(marginStart);
        textViewLeft.setLayoutParams(layoutParams);
    }

    /**
     * The value is applied to the right text as a left and start margin, not as an end margin.
     */
    public void setRightTextEnd(int marginEnd) {
        LayoutParams layoutParams = (LayoutParams) textViewRight.getLayoutParams();
        layoutParams.leftMargin = marginEnd;
        layoutParams.setMarginStart(marginEnd);
        textViewRight.setLayoutParams(layoutParams);
    }

    /**
     * 設置文本向右對齊
     * @param marginEnd 右側文本的結束外邊距
     */
    public void setRightTextEndWithAlignRight(int marginEnd) {
        // Constraints are cloned from cl_root, edited and applied back, so the other children keep
        // their current constraints.
        ConstraintLayout constraintLayout = findViewById(R.id.cl_root);
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        // 先清除右側文本的起始約束，才能設置文本向右對齊
        set.clear(R.id.tv_text_right, ConstraintSet.START);
        // 目標 id 為 0 代表將文本的結束側約束到父布局的結束側
        set.connect(R.id.tv_text_right, ConstraintSet.END, 0, ConstraintSet.END, 0);
        set.applyTo(constraintLayout);
        // Margins are written after applyTo because applyTo rewrites the child's layout params,
        // margins included, from the cloned set.
        LayoutParams layoutParams = (LayoutParams) textViewRight.getLayoutParams();
        layoutParams.rightMargin = marginEnd;
        layoutParams.setMarginEnd(marginEnd);
        textViewRight.setLayoutParams(layoutParams);
    }

    /**
     * 設置文本向左對齊
     * @param marginStart 右側文本的起始外邊距
     */
    public void setRightTextEndWithAlignLeft(int marginStart) {
        ConstraintLayout constraintLayout = findViewById(R.id.cl_root);
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        // 先清除右側文本的起始約束，再重新約束到父布局的起始側
        set.clear(R.id.tv_text_right, ConstraintSet.START);
        set.connect(R.id.tv_text_right, ConstraintSet.START, 0, ConstraintSet.START, 0);
        set.applyTo(constraintLayout);
        // Set after applyTo for the same reason as in the right-aligned variant; the start margin
        // then offsets the text from the parent's start.
        LayoutParams layoutParams = (LayoutParams) textViewRight.getLayoutParams();
        layoutParams.leftMargin = marginStart;
        layoutParams.setMarginStart(marginStart);
        textViewRight.setLayoutParams(layoutParams);
    }

    /**
     * Optional focus callback; null means no one is notified.
     */
    private ViewOnFocus mViewOnFocus;


    public void setViewOnFocus(ViewOnFocus viewOnFocus) {
        mViewOnFocus = viewOnFocus;
    }

    /**
     * Same shape as View.OnFocusChangeListener, called synchronously from onFocusChange before the
     * delayed animation.
     */
    public interface ViewOnFocus {
        public void onFocusChange(View view, boolean hasFocus);
    }

    /**
     * Callers can change the icon's image, but the focus animation still scales it from its right
     * edge.
     */
    public ImageView getIvIconRight() {
        return ivIconRight;
    }

}
