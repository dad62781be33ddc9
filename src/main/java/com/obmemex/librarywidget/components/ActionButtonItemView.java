/*
 * Builds a focusable button from styled attributes: a text line, an optional sub-text line, an
 * optional icon and two highlight lines over a content panel whose background depends on
 * keepBackground and backRes. Subclasses may supply another layout through getLayout and look up
 * extra views in childrenFindView, both called during construction. On focus change the view waits
 * 100 ms, then fades the highlights, swaps the panel background and, if enlarging is on, scales
 * the whole view. An extra listener set with setOtherOnFocusChange is told at once. mDpUtils is
 * filled by dependency injection and read in the constructor.
 */
package com.obmemex.librarywidget.components;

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

public class ActionButtonItemView extends Hilt_ActionButtonItemView implements View.OnFocusChangeListener {

    private TextView textView, subTextView;
    private boolean isEnlargeEnable, keepBackground;
    private LinearLayout contentLayout;
    private View topHighLight, bottomHighLight;
    private float scale;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private LinearLayout textLayout;
    private ImageView icon;
    private int backRes;

    /**
     * Read in the constructor right after super returns, so it must already hold a value by then;
     * the members injector assigns it.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    public ActionButtonItemView(Context context) {
        this(context, null);
    }

    public ActionButtonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButtonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ActionButtonItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A margin end, icon margin or icon size of -1 leaves the layout's value alone, and an
        // icon resource of 0 hides the icon.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);
        String textString = array.getString(R.styleable.ActionButtonView_text);
        String subTextString = array.getString(R.styleable.ActionButtonView_subtext);
        boolean isContentCenter = array.getBoolean(R.styleable.ActionButtonView_content_center, true);
        keepBackground = array.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        backRes = array.getResourceId(R.styleable.ActionButtonView_backRes, R.drawable.n_shape_round_rectangle_button_bg);
        float textSize = array.getDimension(R.styleable.ActionButtonView_text_size, 14f);
        isEnlargeEnable = array.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        float textMarginStart = array.getDimension(R.styleable.ActionButtonView_text_marginStart, 0);
        float textMarginEnd = array.getDimension(R.styleable.ActionButtonView_text_marginEnd, -1);
        // Read but not applied to the layout
        array.getDimension(R.styleable.ActionButtonView_text_marginTopBottom, mDpUtils.convertDpToPixel(10));
        int iconResource = array.getResourceId(R.styleable.ActionButtonView_icon_resource, 0);
        float iconMarginStart = array.getDimension(R.styleable.ActionButtonView_icon_marginStart, -1f);
        float iconSize = array.getDimension(R.styleable.ActionButtonView_icon_size, -1f);
        scale = array.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.2f);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        // getLayout is an overridable call made from the constructor, so an override runs before
        // the subclass's own field initialisers and must not rely on them.
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        textView = view.findViewById(R.id.tv_text);
        textView.setTextColor(getResources().getColor(R.color.button_def_text_color));
        subTextView = view.findViewById(R.id.tv_sub_text);

        contentLayout = view.findViewById(R.id.ll_content);
        textLayout = view.findViewById(R.id.ll_text);
        topHighLight = view.findViewById(R.id.top_line);
        bottomHighLight = view.findViewById(R.id.bottom_line);
        icon = view.findViewById(R.id.iv_icon);


        // Hook for subclasses, called after the base views are found and before any attribute is
        // applied.
        childrenFindView(view);

        icon.setImageResource(iconResource);
        // A resource id of 0 goes to setImageResource and the icon is then hidden with GONE.
        icon.setVisibility(iconResource > 0 ? VISIBLE : GONE);
        if (iconMarginStart > 0) {
            // The cast assumes the icon's parent in the layout is a LinearLayout.
            LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) icon.getLayoutParams();
            iconLp.leftMargin = (int) iconMarginStart;
            icon.setLayoutParams(iconLp);
        }

        if (iconSize > 0) {
            LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) icon.getLayoutParams();
            iconLp.height = (int) iconSize;
            iconLp.width = (int) iconSize;
            icon.setLayoutParams(iconLp);
        }

        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
        // CENTER centres content on both axes; CENTER_VERTICAL leaves it start-aligned.
        contentLayout.setGravity(isContentCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        textView.setText(textString);
        textView.setTextSize(textSize);
        // A missing subtext attribute yields null, which hides the sub-text line.
        setSubText(subTextString);

        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
        textParams.leftMargin = (int) textMarginStart;
        // The start margin is always applied, so 0 clears any layout margin, while the end margin
        // changes only for a positive value.
        if (textMarginEnd > 0) {
            textParams.rightMargin = (int) textMarginEnd;
        }
        textLayout.setLayoutParams(textParams);
        addView(view);
        array.recycle();
    }

    protected void childrenFindView(View view) {
    }

    protected int getLayout() {
        return R.layout.n_item_action_button_list;
    }

    public void setText(String text) {
        // Null or empty text is ignored and the previous text stays, unlike setSubText, which
        // clears and hides its line.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public void setSubText(String text) {
        if (!TextUtils.isEmpty(text)) {
            subTextView.setText(text);
            subTextView.setVisibility(VISIBLE);
        } else {
            subTextView.setText("");
            subTextView.setVisibility(GONE);
        }
    }

    public void setTextSize(int unit, float textSize) {
        textView.setTextSize(unit, textSize);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setEnlargeEnable(boolean enable) {
        this.isEnlargeEnable = enable;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Runs 100 ms after the change; the extra listener below is called before that.
        view.postDelayed(() -> startAnimation(b), 100);

        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, b);
        }
    }

    private void startAnimation(final boolean enlarge) {
        Animation ani;
        float scaleXY = scale;
        if (enlarge) {
            // Uniform scale around the centre; with the default 1.2, a 100 by 40 px view grows to
            // 120 by 48 px, and the blur animation reverses it.
            ani = new ScaleAnimation(1.0f, scaleXY, 1.0f, scaleXY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            ani = new ScaleAnimation(scaleXY, 1.0f, scaleXY, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        Animation ani2;
        if (enlarge) {
            ani2 = new AlphaAnimation(0f, 1f);
        } else {
            ani2 = new AlphaAnimation(1f, 0f);
        }

        ani.setDuration(100);
        // fillAfter holds the enlarged size and visible highlights until the opposite animation
        // replaces them.
        ani.setFillAfter(true);
        ani2.setDuration(100);
        ani2.setFillAfter(true);

        ani2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // On focus the panel takes the focus drawable; on blur it returns to backRes only
                // when keepBackground is true, else it has no background.
                contentLayout.setBackgroundResource(enlarge ? R.drawable.n_shape_round_rectangle_button_focus_bg : (keepBackground ? backRes : 0));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Highlights fade and the background swaps even when enlarging is disabled.
        topHighLight.startAnimation(ani2);
        bottomHighLight.startAnimation(ani2);

        if (isEnlargeEnable) {
            // Animates this whole view, so text, icon and highlights scale together.
            this.startAnimation(ani);
        }
    }

    public CharSequence getText() {
        return textView.getText();
    }

    private void setMarginStart(boolean needMargin) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
            // The margin is a fifth of half the width, halved in integers first: a width of 301
            // gives 150, then 30 px; needMargin false gives 0.
            margins.leftMargin = needMargin ? (int) ((getWidth() / 2) * 0.2) : 0;
            this.setLayoutParams(layoutParams);
        }
    }

    public void setIconResource(int drawableId) {
        icon.setImageResource(drawableId);
    }

    public void setIconVisible(int visibility) {
        icon.setVisibility(visibility);
    }

    public void setContentCenter(boolean isContentCenter) {
        contentLayout.setGravity(isContentCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
    }

    public void setKeepBackground(boolean keepBackground) {
        this.keepBackground = keepBackground;
        // Applies at once, replacing any focus drawable until the next focus animation.
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }

    public void setBackRes(int backRes) {
        this.backRes = backRes;
        // A new id shows only if keepBackground is true; otherwise the panel stays without
        // background until the next focus.
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }

    /**
     * This view is already its own focus listener and a View holds one such listener, so outside
     * code must register here, not with setOnFocusChangeListener, to keep the animations.
     */
    public void setOtherOnFocusChange(View.OnFocusChangeListener onFocusChange) {
        this.mOnFocusChangeListener = onFocusChange;
    }

    public void setActionButtonSize(int width, int height) {
        if (null != contentLayout) {
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            if (layoutParams == null) {
                // With no params yet, new LinearLayout params carry the size; otherwise the
                // existing object is edited and set again so a new layout pass is requested.
                layoutParams = new LinearLayout.LayoutParams(width, height);
            } else {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            contentLayout.setLayoutParams(layoutParams);
        }
    }
}
