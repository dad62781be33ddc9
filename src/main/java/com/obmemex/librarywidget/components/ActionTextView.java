/*
 * Focusable text button that, on focus, scales up slightly, can turn its text orange and can swap
 * the content background. The constructor reads the ActionButtonView attributes for the text,
 * size, padding, centring and background rules, and getLayout supplies the layout so that
 * subclasses can provide their own. Each focus change starts a scale animation 100 ms later,
 * updates colour and background at once, and is then passed to an optional extra listener.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.obmemex.librarywidget.R;

public class ActionTextView extends FrameLayout implements View.OnFocusChangeListener {

    private TextView textView;
    private OnFocusChangeListener mOnFocusChangeListener;
    private boolean tvAlignCenter;
    private boolean keepBackground;
    private int backRes;
    private boolean focusKeepBackground;
    private int focusBg;
    private LinearLayout contentLayout;
    private float scale;
    private boolean needUpdateFocusColor;
    /**
     * Colour restored on focus loss when needUpdateFocusColor is set; setTextColor keeps it
     * current.
     */
    private int normalTxtColor = Color.WHITE;

    public ActionTextView(@NonNull Context context) {
        this(context, null);
    }

    public ActionTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ActionTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The attributes are read first because the inflated content depends on them; the array is
        // recycled only at the end, after the text size has been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);
        String text = ta.getString(R.styleable.ActionButtonView_text);
        String subText = ta.getString(R.styleable.ActionButtonView_subtext);
        keepBackground = ta.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        focusKeepBackground = ta.getBoolean(R.styleable.ActionButtonView_focus_keep_background, true);
        backRes = ta.getResourceId(R.styleable.ActionButtonView_backRes, R.drawable.n_shape_round_rectangle_bg);
        // Defaults to 0 (Resources.ID_NULL), which turns off every background change in
        // onFocusChange.
        focusBg = ta.getResourceId(R.styleable.ActionButtonView_focus_backRes, 0);
        tvAlignCenter = ta.getBoolean(R.styleable.ActionButtonView_content_center, false);
        needUpdateFocusColor = ta.getBoolean(R.styleable.ActionButtonView_need_update_focus_color, false);
        int padding = ta.getDimensionPixelSize(R.styleable.ActionButtonView_text_padding, 0);
        scale = ta.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.2f);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added as a child below, so the root attributes of the
        // layout file are not used as layout parameters.
        View view = inflater.inflate(getLayout(), null);
        textView = view.findViewById(R.id.tv_text);
        contentLayout = view.findViewById(R.id.ll_content);
        if (tvAlignCenter) {
            textView.setGravity(Gravity.CENTER);
        }
        // Without keepBackground the content has no background until it gains focus.
        contentLayout.setBackgroundResource(keepBackground ? backRes : Resources.ID_NULL);
        if (padding > 0) {
            textView.setPadding(padding, padding, padding, padding);
        }
        addView(view);

        textView.setText(text);
        float textSize = ta.getDimension(R.styleable.ActionButtonView_text_size, 14);
        textView.setTextSize(textSize);
        ta.recycle();
    }

    protected int getLayout() {
        return R.layout.n_item_action_text;
    }

    public void setText(String txt) {
        // Null or empty text is ignored, and the previous text stays shown.
        if (!TextUtils.isEmpty(txt)) {
            textView.setText(txt);
        }
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    public void setTextColor(int color) {
        normalTxtColor = color;
        textView.setTextColor(color);
    }

    public void setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        contentLayout.setPadding(left, top, right, bottom);
    }


    @Override
    public void onFocusChange(final View view, final boolean b) {
        // The animation is posted 100 ms later, while colour and background change at once.
        view.postDelayed(() -> startAnimation(b), 100L);
        checkNeedUpdateColor(b);

        // Only with a focus background set: gaining focus applies it if focusKeepBackground is
        // true, and losing focus restores backRes or no background.
        if (focusBg != Resources.ID_NULL) {
            if (b) {
                if(focusKeepBackground){
                    contentLayout.setBackgroundResource(focusBg);
                }
            } else {
                contentLayout.setBackgroundResource(keepBackground ? backRes : Resources.ID_NULL);
            }
        }

        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, b);
        }
    }

    private void checkNeedUpdateColor(boolean b) {
        if (needUpdateFocusColor) {
            if (b) {
                textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.orange, null));
            } else {
                textView.setTextColor(normalTxtColor);
            }

        }
    }

    /**
     * The whole view grows to 1.03 times its size, or shrinks back, around the centre of the text
     * view; e.g. a 200 by 60 text view gives the pivot (100, 30). Fill-after holds the end size
     * until the next focus change.
     */
    private void startAnimation(boolean hasFocus) {
        scale = 1.03f;
        Animation ani;
        if (hasFocus) {
            ani = new ScaleAnimation(1, scale, 1, scale, textView.getWidth() >> 1, textView.getHeight() >> 1);
        } else {
            ani = new ScaleAnimation(scale, 1, scale, 1, textView.getWidth() >> 1, textView.getHeight() >> 1);
        }
        ani.setDuration(100);
        ani.setFillAfter(true);
        startAnimation(ani);
    }

    public void setOtherOnFocusChange(OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
    }
}
