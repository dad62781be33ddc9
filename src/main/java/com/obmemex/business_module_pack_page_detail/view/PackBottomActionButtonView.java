/*
 * Builds a focusable bottom button from a fixed layout, styled from ActionButtonView attributes
 * with separate text colours and backgrounds for the normal and focused states. The view listens
 * to its own focus: onFocusChange swaps the colour and background at once, then starts a 100 ms
 * scale between 1 and mScale about the view's centre. Unlike the highlight buttons, it has no
 * forwarding listener, no delay and no keep-background option.
 */
package com.obmemex.business_module_pack_page_detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmemex.librarywidget.R;

public class PackBottomActionButtonView extends FrameLayout implements View.OnFocusChangeListener {
    /**
     * Fixed at 1.2; nothing in this class changes it, so focused buttons always grow by a fifth.
     */
    private float mScale = 1.2f;
    private ConstraintLayout mContentContainer;
    private TextView mContentText;
    private int mTextColor;
    private int mFocusTextColor;
    private int mBackRes;
    private int mFocusBackRes;

    public PackBottomActionButtonView(Context context) {
        this(context, null);
    }

    public PackBottomActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PackBottomActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PackBottomActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);
        String text = typedArray.getString(R.styleable.ActionButtonView_text);
        mBackRes = typedArray.getResourceId(R.styleable.ActionButtonView_backRes, R.drawable.n_shape_round_rectangle_bg);
        // Defaults to the normal background, so without the focus attribute the background does
        // not change on focus.
        mFocusBackRes = typedArray.getResourceId(R.styleable.ActionButtonView_focus_backRes, mBackRes);
        mTextColor = typedArray.getColor(R.styleable.ActionButtonView_textColor, context.getColor(R.color.grey200));
        mFocusTextColor = typedArray.getColor(R.styleable.ActionButtonView_focusTextColor, context.getColor(R.color.now_orange));
        int fontRes = typedArray.getResourceId(R.styleable.ActionButtonView_android_fontFamily, R.font.montserrat_regular);
        float textSize = typedArray.getDimension(R.styleable.ActionButtonView_text_size, 6);
        // Recycled before the views exist, which is fine because every needed value has already
        // been copied into locals or fields.
        typedArray.recycle();

        setClipChildren(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        // The layout and ids come from this module's R, while the attributes and defaults above
        // come from the widget library's R.
        View view = LayoutInflater.from(context).inflate(com.obmemex.business_module_pack_page_detail.R.layout.n_pack_item_bottom_action_button, null);
        addView(view);
        mContentContainer = view.findViewById(com.obmemex.business_module_pack_page_detail.R.id.cl_content);
        mContentText = view.findViewById(com.obmemex.business_module_pack_page_detail.R.id.tv_content);
        mContentText.setText(text);
        mContentText.setTextSize(textSize);
        mContentText.setTextColor(mTextColor);
        // getFont loads the font resource by id; the default applies when the fontFamily attribute
        // is absent.
        mContentText.setTypeface(getResources().getFont(fontRes));
        mContentContainer.setBackgroundResource(mBackRes);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Colour and background switch immediately, in the same call, before the scale animation
        // begins.
        mContentText.setTextColor(hasFocus ? mFocusTextColor : mTextColor);
        mContentContainer.setBackgroundResource(hasFocus ? mFocusBackRes : mBackRes);
        startAnimation(hasFocus);
    }

    private void startAnimation(boolean hasFocus) {
        Animation scaleAnimation;
        if (hasFocus) {
            // RELATIVE_TO_SELF with 0.5 puts the pivot at the view's centre, whatever its size, so
            // it grows evenly on all sides.
            scaleAnimation = new ScaleAnimation(1, mScale, 1, mScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            scaleAnimation = new ScaleAnimation(mScale, 1, mScale, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        Animation animation;
        if (hasFocus) {
            animation = new AlphaAnimation(0, 1);
        } else {
            animation = new AlphaAnimation(1, 0);
        }
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);

        animation.setDuration(100);
        animation.setFillAfter(true);
        // Starts only the scale on this whole frame; fill-after keeps it at 1.2 until focus loss
        // runs the reverse animation.
        startAnimation(scaleAnimation);
    }
}
