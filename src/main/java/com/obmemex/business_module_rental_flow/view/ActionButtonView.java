/*
 * Builds a focusable button from a layout holding a label, an optional sub-label, an optional icon
 * and two highlight lines, configured from ActionButtonView styleable attributes. The constructor
 * reads the attributes, inflates the layout, applies the icon, margin and background settings, and
 * attaches the inflated tree as a child. Each focus change posts an animation 100 ms later.
 * Gaining focus scales the whole view up by the configured factor, fades the highlight lines in
 * and swaps the content background; losing focus reverses all three. Setters change text, icon,
 * gravity and background afterwards, and one extra focus listener can be chained in.
 */
package com.obmemex.business_module_rental_flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmemex.business_module_rental_flow.R;
import com.obmemex.common.util.DpCovertToPxUtils;

import javax.inject.Inject;

public class ActionButtonView extends Hilt_ActionButtonView implements View.OnFocusChangeListener {

    /**
     * Extra listener called after the view's own focus handling; it exists because this view
     * registers itself as its own focus listener.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private TextView textView;
    private TextView subTextView;
    private LinearLayout contentLayout;
    private LinearLayout textLayout;
    private View topHighLight, bottomHighLight;
    private ImageView icon;
    /**
     * Target scale while focused, 1.2 by default, so a view 200 px wide appears 240 px wide.
     */
    private float scale;
    private boolean isEnlargeEnable;
    /**
     * Background for contentLayout outside focus; it is shown only when keepBackground is true,
     * otherwise contentLayout has no background.
     */
    private int backRes;
    private boolean keepBackground;

    @Inject
    DpCovertToPxUtils mDpUtils;
    /**
     * When true, focus changes skip the highlight fade and the background swap, and only the scale
     * animation runs, if it is enabled.
     */
    private boolean mIsOnlyTextAnimation = false;

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers have run.
     */
    protected int getLayout() {
        return R.layout.n_rental_action_button;
    }

    public ActionButtonView(Context context) {
        this(context, null);
    }

    public ActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);
        String mText = typedArray.getString(R.styleable.ActionButtonView_text);
        String mSubText = typedArray.getString(R.styleable.ActionButtonView_subtext);
        boolean mCenter = typedArray.getBoolean(R.styleable.ActionButtonView_content_center, false);
        keepBackground = typedArray.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        backRes = typedArray.getResourceId(R.styleable.ActionButtonView_backRes, com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_bg);

        float mTextSize = typedArray.getDimension(R.styleable.ActionButtonView_text_size, 14);
        isEnlargeEnable = typedArray.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        float marginStart = typedArray.getDimension(R.styleable.ActionButtonView_text_marginStart, 0.0f);
        // -1 marks the attribute as absent; only a positive value is applied below, so otherwise
        // the layout's own right margin stays.
        float marginEnd = typedArray.getDimension(R.styleable.ActionButtonView_text_marginEnd, -1.0f);
        // The 20 dp default is converted eagerly, so mDpUtils must be non-null here even when the
        // attribute is given.
        float marginTB = typedArray.getDimension(R.styleable.ActionButtonView_text_marginTopBottom, mDpUtils.convertDpToPixel(20));
        int icon_res = typedArray.getResourceId(R.styleable.ActionButtonView_icon_resource, 0);
        float icon_marginStart = typedArray.getDimension(R.styleable.ActionButtonView_icon_marginStart, -1);
        float icon_size = typedArray.getDimension(R.styleable.ActionButtonView_icon_size, -1);
        scale = typedArray.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.2f);

        setFocusable(true);
        setFocusableInTouchMode(true);
        // Only one focus listener can be set, so replacing this one with setOnFocusChangeListener
        // would stop the animations; extra listeners go through setOtherOnFocusChange.
        setOnFocusChangeListener(this);

        //添加LayoutView
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        // The layout was inflated without a parent, so its root's XML layout params are dropped
        // and addView below gives it this view's default params.
        textView = view.findViewById(R.id.tv_text);
        subTextView = view.findViewById(R.id.tv_sub_text);
        contentLayout = view.findViewById(R.id.ll_content);
        textLayout = view.findViewById(R.id.ll_text);
        topHighLight = view.findViewById(R.id.top_line);
        bottomHighLight = view.findViewById(R.id.bottom_line);
        icon = view.findViewById(R.id.iv_icon);

        // Hook for subclasses to find extra children in the inflated tree, before attributes are
        // applied and before the tree is attached.
        childrenFindView(view);

        icon.setImageResource(icon_res);
        // With no icon attribute the id is 0, which clears the image and hides the icon so it
        // takes no space.
        icon.setVisibility(icon_res > 0 ? VISIBLE : GONE);

        // The -1 default keeps the layout's margin; the cast requires the icon's parent in the
        // layout to be a LinearLayout.
        if (icon_marginStart > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            layoutParams.leftMargin = (int) icon_marginStart;
            icon.setLayoutParams(layoutParams);
        }

        if (icon_size > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) icon_size;
            icon.setLayoutParams(layoutParams);
        }


        // Outside focus the content shows backRes only when keepBackground is set, and no
        // background otherwise.
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
        contentLayout.setGravity(mCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
        // Unlike the end margin, the start margin is always written, so the 0 default overrides
        // any start margin from the layout.
        textLayoutParams.leftMargin = (int) marginStart;
        textLayoutParams.topMargin = (int) marginTB;
        textLayoutParams.bottomMargin = (int) marginTB;
        if (marginEnd > 0) {
            textLayoutParams.rightMargin = (int) marginEnd;
        }
        textLayoutParams.topMargin = (int) marginTB;
        textLayoutParams.bottomMargin = (int) marginTB;
        textLayout.setLayoutParams(textLayoutParams);

        addView(view);

        textView.setText(mText);
        textView.setTextSize(mTextSize);
        // Goes through setSubText, so a missing or empty sub text leaves the sub text view as the
        // layout defines it.
        setSubText(mSubText);

        typedArray.recycle();
    }

    protected void childrenFindView(View view) {}

    /**
     * Null or empty text is ignored, so the label keeps its previous text and cannot be cleared
     * this way.
     */
    public void setText(String mText) {
        if (!TextUtils.isEmpty(mText)) {
            textView.setText(mText);
        }
    }

    /**
     * Shows the sub text only for non-empty input and never hides it, so an empty value leaves an
     * earlier sub text visible.
     */
    public void setSubText(String mSubText) {
        if (!TextUtils.isEmpty(mSubText)) {
            subTextView.setText(mSubText);
            subTextView.setVisibility(VISIBLE);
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

    /**
     * Read at each focus change; it decides only whether the scale animation is started there.
     */
    public void setEnlargeEnable(boolean mEnable) {
        isEnlargeEnable = mEnable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The animation runs 100 ms after the focus change, but the extra listener is called at
        // once, before it.
        v.postDelayed(() -> startAnimation(hasFocus), 100);

        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 控件的放大和缩小动画
     */
    private void startAnimation(final boolean isEnlarge) {
        Animation scaleAnimation;
        if (isEnlarge) {
            // Pivot is half of contentLayout's size in this view's coordinates; e.g. 300x80 gives
            // (150, 40) and scales about the centre.
            scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        } else {
            scaleAnimation = new ScaleAnimation(scale, 1.0f, scale, 1.0f, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        }
        Animation alphaAnimation;
        if (isEnlarge) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        scaleAnimation.setDuration(100);
        // fillAfter keeps the end state, so the view stays enlarged and the lines stay visible
        // until the next focus change reverses them.
        scaleAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);

        if (!mIsOnlyTextAnimation) {

            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    // Focus always shows the library round-rectangle drawable, not backRes; losing
                    // focus restores backRes or no background, depending on keepBackground.
                    contentLayout.setBackgroundResource(isEnlarge ? com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_bg : keepBackground ? backRes : 0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

            // Both lines share one Animation instance, so they fade in step and the listener's
            // background swap happens once per start.
            topHighLight.startAnimation(alphaAnimation);
            bottomHighLight.startAnimation(alphaAnimation);
        }

        if(isEnlargeEnable){
            // This is View.startAnimation(Animation) on the whole button, not a recursive call of
            // the private overload.
            startAnimation(scaleAnimation);
        }
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * When true, the left margin becomes a tenth of the current width; e.g. width 300 gives (150 *
     * 0.2) = 30 px, and when false it becomes 0.
     */
    private void setMarginStart(boolean marginStart) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = (marginStart ? (int) ((getWidth() / 2) * 0.2) : 0);
            setLayoutParams(layoutParams);
        }
    }

    public void setIconResource(int iconRes) {
        icon.setImageResource(iconRes);
    }

    public void setIconVisible(int visible) {
        icon.setVisibility(visible);
    }

    public void setContentCenter(boolean isCenter) {
        contentLayout.setGravity(isCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
    }

    public void setKeepBackground(boolean keepBackground) {
        this.keepBackground = keepBackground;
        // Applies at once whatever the focus state; a focused view's background is replaced again
        // by the next focus animation.
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }
    public void setBackRes(int backRes) {
        this.backRes = backRes;
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }

    public void setOtherOnFocusChange(View.OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    public void setOnlyTextAnimation(boolean onlyTextAnimation) {
        mIsOnlyTextAnimation = onlyTextAnimation;
    }
}
