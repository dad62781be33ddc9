/*
 * Builds a focusable player control button from styled attributes (label, icon, label position,
 * hidden-label mode) and an inflated icon layout. Gaining focus swaps the icon frame's background
 * to the focus drawable, scales the frame to 1.15 over 100 ms, marks it selected and shows the
 * label; losing focus reverses all of these. setTextBgColor replaces the icon with a tinted
 * background showing the first letter of a name.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.librarywidget.R;

public class PlayerCtrlBtnView extends FrameLayout implements View.OnFocusChangeListener {
    private final FrameLayout frameLayout;
    private final ImageView icon;
    private final TextView text;
    private final boolean displayTopText;
    private final boolean textInVisible;
    private final TextView txtBg;
    private final int mVideoPlayerBtnIconBgFocus = R.drawable.n_video_player_btn_icon_bg_focus;
    private final int mVideoPlayerBtnIconBgDef = R.drawable.n_video_player_btn_icon_bg_def;
    private final Context mContext;

    public PlayerCtrlBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerCtrlBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlayerCtrlBtnView(@NonNull Context context,
                             @Nullable AttributeSet attributeSet,
                             int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.PlayerCtrlBtnView, defStyleAttr, defStyleRes);
        String mName = typedArray.getString(R.styleable.PlayerCtrlBtnView_pcb_name);
        int mIcon = typedArray.getResourceId(R.styleable.PlayerCtrlBtnView_pcb_icon, 0);
        displayTopText = typedArray.getBoolean(R.styleable.PlayerCtrlBtnView_pcb_displayTopText, false);
        // Defaults to true: the label keeps its space while hidden and appears on focus; when
        // false it stays GONE in every state.
        textInVisible = typedArray.getBoolean(R.styleable.PlayerCtrlBtnView_pcb_textInVisible, true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        View inflate = LayoutInflater.from(context).inflate(R.layout.n_item_player_ctrl_btn_icon, null);
        frameLayout = inflate.findViewById(R.id.frameLayout);
        // With displayTopText the top text view is used and every label is prefixed with a
        // newline, both here and in setText.
        text = inflate.findViewById(displayTopText ? R.id.top_textView : R.id.textView);
        icon = inflate.findViewById(R.id.imageView);
        txtBg = inflate.findViewById(R.id.tv_user_nickname);
        icon.setVisibility(View.VISIBLE);
        txtBg.setVisibility(View.GONE);
        addView(inflate);
        if (displayTopText) {
            text.setText("\n"+mName);
        } else {
            text.setText(mName);
        }
        icon.setImageResource(mIcon);
        frameLayout.setBackgroundResource(mVideoPlayerBtnIconBgDef);
        if (textInVisible) {
            text.setVisibility(View.INVISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
        typedArray.recycle();

    }

    public void setIconRes(int pcb_icon) {
        icon.setImageResource(pcb_icon);
    }

    public void setIconBgRes(int pcb_icon_bg) {
        frameLayout.setBackgroundResource(pcb_icon_bg);
    }

    public void setText(String text_) {
        if (displayTopText) {
            text.setText("\n"+text_);
        } else {
            text.setText(text_);
        }
    }

    /**
     * Any exception, such as an unparsable colour, a background that is not a GradientDrawable or
     * an empty name, is printed and swallowed after the icon has already been hidden. A name "x1"
     * shows "X".
     */
    public void setTextBgColor(String name, String user_color) {
        try{
            icon.setVisibility(View.GONE);
            txtBg.setVisibility(View.VISIBLE);
            String color_ = MupUtils.getColor(mContext, user_color);
            GradientDrawable gradientDrawable = (GradientDrawable) txtBg.getBackground();
            gradientDrawable.setColor(Color.parseColor(color_));
            txtBg.setText(name.substring(0, 1).toUpperCase());
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onFocusChange(View view, boolean focus) {
        startAnimation(focus);
    }

    private void startAnimation(boolean focus) {
        if (focus) {
            frameLayout.setBackgroundResource(mVideoPlayerBtnIconBgFocus);
        } else {
            frameLayout.setBackgroundResource(mVideoPlayerBtnIconBgDef);
        }
        Animation mScaleAnimation;
        if (focus) {
            // The pivot is half the frame's current size in pixels, e.g. (45, 30) for a 90×60
            // frame, with integer division. Before layout the size is 0, so the pivot falls at the
            // top-left corner.
            mScaleAnimation = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f,
                    frameLayout.getWidth() / 2, frameLayout.getHeight() / 2);
        } else {
            mScaleAnimation = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f,
                    frameLayout.getWidth() / 2, frameLayout.getHeight() / 2);
        }
        mScaleAnimation.setDuration(100);
        // Fill-after keeps the frame at its end scale until the opposite animation runs on the
        // next focus change.
        mScaleAnimation.setFillAfter(true);
        frameLayout.startAnimation(mScaleAnimation);

        // Selected state lets state-based drawables inside the frame follow focus.
        frameLayout.setSelected(focus);
        if (textInVisible) {
            text.setVisibility(focus ? VISIBLE : View.INVISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
    }
}
