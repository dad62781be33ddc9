/*
 * Builds a focusable button from an inflated layout and configures it once, in the constructor,
 * from ActionButtonView style attributes: text, an optional sub text, an icon, margins, a
 * background drawable and an enlarge scale. Focus changes reach onFocusChange. It forwards them to
 * an optional second listener at once and, 100 ms later, runs startAnimation, which scales the
 * whole view and fades two highlight views. The content layout's background depends on
 * keepBackground and backRes; the setters re-apply it immediately, and a focus animation switches
 * it when its fade starts. Subclasses can swap the layout through getLayout and find extra views
 * in childrenFindView.
 */
package com.obmemex.business_module_pack_page_detail.view;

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

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.R;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 可以设置背景图片的按钮
 */
@AndroidEntryPoint
public class KeepBgActionButtonView extends Hilt_KeepBgActionButtonView implements View.OnFocusChangeListener {
    private TextView textView;
    private TextView subTextView;
    private LinearLayout contentLayout;
    private LinearLayout textLayout;
    private View topHighLight;
    private View bottomHighLight;
    /**
     * When true, the content layout shows backRes even while unfocused; when false, it shows
     * backRes only while focused.
     */
    private boolean keepBackground;
    private int backRes;
    private ImageView icon;
    private boolean isEnlargeEnable;
    /**
     * Target size of the focus enlargement; it defaults to 1.2, so a 200 px wide button grows to
     * 240 px.
     */
    private float scale;
    @Inject
    DpCovertToPxUtils mDpUtils;
    private OnFocusChangeListener mOnFocusChangeListener;
    /**
     * When true, focus changes skip the highlight fade and the background switch, and only the
     * scale runs.
     */
    private boolean mIsOnlyTextAnimation = false;


    public KeepBgActionButtonView(Context context) {
        this(context, null);
    }

    public KeepBgActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeepBgActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    public KeepBgActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);
        String text = typedArray.getString(R.styleable.ActionButtonView_text);
        String subText = typedArray.getString(R.styleable.ActionButtonView_subtext);
        boolean contentCenter = typedArray.getBoolean(R.styleable.ActionButtonView_content_center, false);
        keepBackground = typedArray.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        backRes = typedArray.getResourceId(R.styleable.ActionButtonView_backRes, R.drawable.n_shape_round_rectangle_bg);
        float textSize = typedArray.getDimension(R.styleable.ActionButtonView_text_size, 14);
        isEnlargeEnable = typedArray.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        float text_marginStart = typedArray.getDimension(R.styleable.ActionButtonView_text_marginStart, 0);
        float text_marginEnd = typedArray.getDimension(R.styleable.ActionButtonView_text_marginEnd, -1);
        // Uses mDpUtils, so it relies on Hilt having injected the field during the super
        // constructor call.
        float text_marginTopBottom = typedArray.getDimension(R.styleable.ActionButtonView_text_marginTopBottom, mDpUtils.convertDpToPixel(20));
        int icon_resource = typedArray.getResourceId(R.styleable.ActionButtonView_icon_resource, 0);
        float icon_marginstart = typedArray.getDimension(R.styleable.ActionButtonView_icon_marginStart, -1);
        float icon_size = typedArray.getDimension(R.styleable.ActionButtonView_icon_size, -1);
        scale = typedArray.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.2f);

        setClipChildren(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The view listens to its own focus; a caller that replaces this listener through
        // setOnFocusChangeListener stops the animations, so outside listeners go through
        // setOtherOnFocusChange.
        setOnFocusChangeListener(this);
        // With a null root, the layout attributes on the inflated root are not applied, and
        // addView below gives it default layout params.
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        textView = view.findViewById(R.id.tv_text);
        subTextView = view.findViewById(R.id.tv_sub_text);
        contentLayout = view.findViewById(R.id.ll_content);
        textLayout = view.findViewById(R.id.ll_text);
        topHighLight = view.findViewById(R.id.top_line);
        bottomHighLight = view.findViewById(R.id.bottom_line);
        icon = view.findViewById(R.id.iv_icon);

        // Runs after the standard views are found and before any of them is configured, so an
        // override can look up extra ids in the same inflated tree.
        childrenFindView(view);

        icon.setImageResource(icon_resource);
        // A resource id of 0 (the default) hides the icon with GONE, so it takes no space in the
        // row.
        icon.setVisibility(icon_resource > 0 ? View.VISIBLE : View.GONE);
        // The default of -1 keeps the margin from the layout XML; only a positive attribute value
        // overrides it.
        if (icon_marginstart > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            layoutParams.leftMargin = (int) icon_marginstart;
            icon.setLayoutParams(layoutParams);
        }

        if (icon_size > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) icon_size;
            icon.setLayoutParams(layoutParams);
        }

        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
        contentLayout.setGravity(contentCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        // The cast requires the text block's parent in the layout to be a LinearLayout; the icon
        // casts above need the same.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
        // The start margin defaults to 0 and is always written, unlike the end margin, which is
        // written only when positive.
        layoutParams.leftMargin = (int) text_marginStart;
        layoutParams.topMargin = layoutParams.bottomMargin = (int) text_marginTopBottom;
        if (text_marginEnd > 0) {
            layoutParams.rightMargin = (int) text_marginEnd;
        }
        layoutParams.topMargin = layoutParams.bottomMargin = (int) text_marginTopBottom;
        textLayout.setLayoutParams(layoutParams);
        addView(view);
        textView.setText(text);
        textView.setTextSize(textSize);
        setSubText(subText);
        typedArray.recycle();
    }

    /**
     * A layout returned by an override must still contain every id looked up in the constructor,
     * or the later calls fail on a null view.
     */
    protected int getLayout() {
        return R.layout.n_item_action_button;
    }

    protected void childrenFindView(View view) {

    }

    public void setText(String text) {
        // Null or empty text is ignored, so this cannot clear the label.
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
    }

    public void setSubText(String subText) {
        // Empty input leaves the sub text and its visibility unchanged; a sub text that has been
        // shown is not hidden again here.
        if (!TextUtils.isEmpty(subText)) {
            subTextView.setText(subText);
            subTextView.setVisibility(View.VISIBLE);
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

    public void setEnlargeEnable(boolean enlargeEnable) {
        this.isEnlargeEnable = enlargeEnable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The lambda captures hasFocus, so a quick gain and loss of focus queues both animations
        // in that order.
        v.postDelayed(() -> {
            startAnimation(hasFocus);
        }, 100);
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    private void startAnimation(boolean hasFocus) {
        Animation scaleAnimation;
        if (hasFocus) {
            // Pivot is the centre of the content layout in pixels; for a 200 by 60 layout, width
            // and height shifted right by one give (100, 30).
            scaleAnimation = new ScaleAnimation(1, scale, 1, scale, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        } else {
            scaleAnimation = new ScaleAnimation(scale, 1, scale, 1, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        }
        Animation animation;
        if (hasFocus) {
            animation = new AlphaAnimation(0, 1);
        } else {
            animation = new AlphaAnimation(1, 0);
        }
        scaleAnimation.setDuration(100);
        // Fill-after keeps the enlarged size after the 100 ms run; the reverse animation on focus
        // loss brings it back to 1.
        scaleAnimation.setFillAfter(true);

        animation.setDuration(100);
        animation.setFillAfter(true);
        if (!mIsOnlyTextAnimation){
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The background changes when the fade starts: focused, or keepBackground set,
                    // shows backRes; otherwise the background is removed.
                    contentLayout.setBackgroundResource(hasFocus || keepBackground ? backRes : 0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            // The same animation instance drives both highlight lines, so they fade in step.
            topHighLight.startAnimation(animation);
            bottomHighLight.startAnimation(animation);
        }

        if (isEnlargeEnable)
            startAnimation(scaleAnimation);
    }

    public CharSequence getText() {
        return textView.getText();
    }


    private void setMarginStart(boolean hasFocus) {

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null)
            return;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Focused, the margin is a tenth of the width: width 201 gives 201 / 2 = 100 by
            // integer division, then 100 * 0.2 = 20 px.
            marginLayoutParams.leftMargin = hasFocus ? (int) (((getWidth() / 2) * 0.2)) : 0;
            setLayoutParams(layoutParams);
        }
    }

    public void setIconResource(int res) {
        icon.setImageResource(res);
    }

    public void setIconVisible(int visible) {
        icon.setVisibility(visible);
    }

    public void setContentCenter(boolean contentCenter) {
        contentLayout.setGravity(contentCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
    }

    public void setKeepBackground(boolean keepBackground) {
        this.keepBackground = keepBackground;
        // Applies at once, whatever the focus state; the next focus animation then uses the new
        // flag.
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }

    public void setBackRes(int backRes) {
        this.backRes = backRes;
        // The new drawable shows now only when keepBackground is set; otherwise it first appears
        // on the next focus gain.
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }

    public void setOtherOnFocusChange(OnFocusChangeListener mListener) {
        this.mOnFocusChangeListener = mListener;
    }

    public void setOnlyTextAnimation(boolean onlyTextAnimation) {
        this.mIsOnlyTextAnimation = onlyTextAnimation;
    }
}
