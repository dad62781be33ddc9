/*
 * A focusable circular icon button built from styled attributes: a name, an icon, an optional
 * background and an optional focus tint. It inflates an icon-plus-text layout inside itself and
 * listens to its own focus. On each focus change it scales the inner frame between 100% and 115%,
 * marks it selected and can tint the icon. Only gaining focus is passed on to an extra listener.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmemex.librarywidget.R;

public class ProgramDetailCircleIconButtonView extends FrameLayout implements View.OnFocusChangeListener {

    private Context mContext;
    private TextView text;
    private ImageView icon;
    private FrameLayout frameLayout;

    private OnFocusChangeListener otherFocusChangeListener;

    private boolean applyColorFilter;
    private int focusIconColorFilter;

    public ProgramDetailCircleIconButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramDetailCircleIconButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProgramDetailCircleIconButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;

        // An absent icon or background gives 0, and an absent tint colour also gives 0, so focus
        // then sets the icon filter to colour 0.
        TypedArray iconButtonView = mContext.obtainStyledAttributes(attrs, R.styleable.IconButtonView, defStyleAttr, defStyleRes);
        String name = iconButtonView.getString(R.styleable.IconButtonView_name);
        int iconRes = iconButtonView.getResourceId(R.styleable.IconButtonView_icon, 0);
        int bgRes = iconButtonView.getResourceId(R.styleable.IconButtonView_backgroundRes, 0);
        applyColorFilter = iconButtonView.getBoolean(R.styleable.IconButtonView_applyColorFilter, false);
        focusIconColorFilter = iconButtonView.getColor(R.styleable.IconButtonView_focusIconColorFilter, 0);

        setFocusable(true);
        setFocusableInTouchMode(true);
        // A view holds a single focus listener, so outside code should use
        // setOtherFocusChangeListener, because setOnFocusChangeListener would remove the scaling.
        setOnFocusChangeListener(this);

        // Inflated without a parent, so addView gives the root this FrameLayout's default layout
        // params.
        View root = LayoutInflater.from(context).inflate(R.layout.n_item_program_detail_button_icon, null);
        frameLayout = root.findViewById(R.id.frameLayout);
        text = root.findViewById(R.id.textView);
        icon = root.findViewById(R.id.imageView);
        icon.setVisibility(VISIBLE);

        addView(root);

        text.setText(name);
        icon.setImageResource(iconRes);
        // A missing attribute reads as 0, and then the layout's own background is kept.
        if (bgRes > 0) {
            frameLayout.setBackgroundResource(bgRes);
        }

        iconButtonView.recycle();
    }

    public void setIconRes(int icon) {
        this.icon.setImageResource(icon);
    }

    public void setIconBgRes(int bgRes) {
        this.frameLayout.setBackgroundResource(bgRes);
    }

    public void setText(String str) {
        text.setText(str);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        startAnimation(hasFocus);
        if (hasFocus) {
            if (otherFocusChangeListener != null) {
                otherFocusChangeListener.onFocusChange(this, hasFocus);
            }
        }
    }

    /**
     * Pivots sit at half the frame size in pixels using integer division. A 200x80 frame scales
     * about (100,40), and before layout both are 0. fillAfter keeps the 1.15 scale while focused.
     */
    private void startAnimation(boolean hasFocus) {
        Animation animation;
        if (hasFocus) {
            animation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, frameLayout.getWidth() / 2, frameLayout.getHeight() / 2);
        } else {
            animation = new ScaleAnimation(1.15f, 1f, 1.15f, 1f, frameLayout.getWidth() / 2, frameLayout.getHeight() / 2);
        }
        animation.setDuration(100);
        animation.setFillAfter(true);
        frameLayout.startAnimation(animation);
        frameLayout.setSelected(hasFocus);

        if (applyColorFilter) {
            icon.setColorFilter(hasFocus ? focusIconColorFilter : 0);
        }
    }

    public void setOtherFocusChangeListener(OnFocusChangeListener otherFocusChangeListener) {
        this.otherFocusChangeListener = otherFocusChangeListener;
    }
}
