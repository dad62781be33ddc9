/*
 * Builds a focusable icon button for a TV-style UI from XML attributes: the constructor inflates a
 * layout holding a framed icon, a text label and a letter badge, then applies the icon, optional
 * background, label text and optional icon size. The view listens to its own focus changes: each
 * change scales the inner frame between 1.0 and 1.15 about its centre, mirrors focus into the
 * frame's selected state, shows or hides the label and can tint the icon. Only gaining focus is
 * passed on to the StateChangedListener. setMupInfo can later swap the icon for a letter avatar
 * built from profile data.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.statelistener.StateChangedListener;
import com.obmemex.librarywidget.utils.Utils;

public class IconButtonView extends FrameLayout implements
        View.OnFocusChangeListener {

    private final FrameLayout frameLayout;

    private final TextView text;
    private final ImageView icon;
    private final TextView txtBg;
    /**
     * When true (the attribute default), the unfocused label is INVISIBLE and keeps its layout
     * space; when false it is GONE and collapses. The constructor and startAnimation both branch
     * on it.
     */
    private final boolean textInVisible;
    private final boolean applyColorFilter;
    /**
     * Colour applied to the icon on focus, and only when applyColorFilter is set; it is 0 if the
     * attribute is absent.
     */
    private final int focusIconColorFilter;
    private final Context mContext;
    /**
     * Null until setStateChangedListener is called; onFocusChange checks for null before using it.
     */
    private StateChangedListener stateChangedListener;

    public IconButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconButtonView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * The TypedArray stays open while the layout is inflated and configured, and is recycled only
     * after its last value has been read.
     */
    public IconButtonView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mContext = context;

        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.IconButtonView, defStyle, defStyleRes);

        String buttonText = ta.getString(R.styleable.IconButtonView_name);
        @DrawableRes int iconRes = ta.getResourceId(R.styleable.IconButtonView_icon, 0);
        boolean isTopLabel = ta.getBoolean(R.styleable.IconButtonView_displayTopText, false);
        @DrawableRes int bgIconRes = ta.getResourceId(R.styleable.IconButtonView_backgroundRes, 0);
        float textWidth = ta.getDimension(R.styleable.IconButtonView_icon_width, 0);
        float textHeight = ta.getDimension(R.styleable.IconButtonView_icon_height, 0);
        textInVisible = ta.getBoolean(R.styleable.IconButtonView_textInVisible, true);
        applyColorFilter = ta.getBoolean(R.styleable.IconButtonView_applyColorFilter, false);
        focusIconColorFilter = ta.getColor(R.styleable.IconButtonView_focusIconColorFilter, 0);

        // Registering the view as its own focus listener makes onFocusChange, and so
        // startAnimation, run on every focus gain and loss.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        // Inflating with a null parent drops the root's XML layout params, so addView gives the
        // content FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.n_item_button_icon, null);

        frameLayout = view.findViewById(R.id.frameLayout);
        // displayTopText chooses which of the two TextViews becomes the label; the other one is
        // never changed by this class.
        text = view.findViewById(isTopLabel ? R.id.top_textView : R.id.textView);
        icon = view.findViewById(R.id.imageView);
        txtBg = view.findViewById(R.id.tv_user_nickname);

        // The icon starts visible and the letter badge hidden; setMupInfo may swap them.
        icon.setVisibility(VISIBLE);
        txtBg.setVisibility(GONE);

        addView(view);

        text.setText(buttonText);

        icon.setImageResource(iconRes);

        // A resource id of 0 means the attribute was not set, and the frame then keeps its layout
        // background.
        if (bgIconRes > 0) {
            frameLayout.setBackgroundResource(bgIconRes);
        }

        // This matches the unfocused state startAnimation(false) produces, so the label looks the
        // same before and after the first focus change.
        if (textInVisible) {
            text.setVisibility(INVISIBLE);
        } else {
            text.setVisibility(GONE);
        }

        setSpecifiedLayoutParameters(textWidth, textHeight);

        ta.recycle();
    }

    public void setIconRes(@DrawableRes int iconRes) {
        icon.setImageResource(iconRes);
    }

    public void setIconBgRes(@DrawableRes int iconRes) {
        frameLayout.setBackgroundResource(iconRes);
    }

    public void setText(String buttonText) {
        text.setText(buttonText);
    }

    /**
     * Nothing changes unless both name and iconId are non-empty. The badge shows the uppercased
     * first character, e.g. "alice" gives "A". With a non-empty colour from MupUtils: NORMAL tints
     * an oval background, GUEST hides the badge and shows the switch-user icon, and any other type
     * looks up a drawable named iconId2 + "_" + the colour minus its first character, e.g. "av1"
     * with "#FF8800" gives "av1_FF8800", drawn under an 18dp letter. With an empty colour the
     * letter shows over the badge's current background.
     */
    public void setMupInfo(MupListResponse.ProfileInfo mupInfo) {
        String name = mupInfo.getName();
        String iconId = mupInfo.getIconId();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(iconId)) {
            try {
                icon.setVisibility(GONE);
                txtBg.setVisibility(VISIBLE);
                txtBg.setText(name.substring(0, 1).toUpperCase());
                String color = MupUtils.getColor(mContext, iconId);
                if (!TextUtils.isEmpty(color)) {
                    if ("NORMAL".equals(mupInfo.getType())) {
                        txtBg.setBackgroundResource(R.drawable.n_bg_txt_oval_40);
                        // The cast succeeds only if n_bg_txt_oval_40 inflates to a
                        // GradientDrawable; otherwise the exception is caught below.
                        GradientDrawable gradientDrawable = (GradientDrawable) txtBg.getBackground();
                        gradientDrawable.setColor(Color.parseColor(color));
                    } else if ("GUEST".equals(mupInfo.getType())) {
                        txtBg.setBackgroundResource(0);
                        txtBg.setVisibility(GONE);
                        icon.setImageResource(R.drawable.ic_switch_user);
                        icon.setVisibility(VISIBLE);
                    } else {
                        txtBg.setBackgroundResource(0);
                        String iconName = mupInfo.getIconId2() + "_" + color.substring(1);
                        // getIdentifier returns 0 when no drawable has that name, and the
                        // ImageView is then given resource 0.
                        icon.setImageResource(mContext.getResources().getIdentifier(iconName, "drawable", mContext.getPackageName()));
                        icon.setVisibility(VISIBLE);
                        txtBg.setVisibility(VISIBLE);
                        txtBg.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPxWithoutCtx(18));
                    }
                }

            } catch (Exception e) {
                // Any exception is printed, and the views stay in whatever state they had reached.
                e.printStackTrace();
            }
        }
    }

    public void setStateChangedListener(StateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        startAnimation(hasFocus);
        if (hasFocus && this.stateChangedListener != null) {
            this.stateChangedListener.onFocused(view);
        }
    }

    /**
     * Floats are truncated to whole pixels, e.g. 48.7 becomes 48. If the icon has no layout
     * params, default ones are set and the given size is not applied.
     */
    private void setSpecifiedLayoutParameters(float width, float height) {
        if (width > 0.0F && height > 0.0F) {

            try {
                ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = generateDefaultLayoutParams();
                } else {
                    layoutParams.width = ((int) width);
                    layoutParams.height = ((int) height);
                }
                icon.setLayoutParams(layoutParams);
            } catch (Exception e) {
                PccwLogger.w("fail to set the icon width and height", e);
            }
        }
    }

    private void startAnimation(boolean focused) {
        ScaleAnimation scaleAnimation;
        if (focused) {
            // The pivot is the frame's centre in absolute pixels using integer division, e.g. a
            // 101 px wide frame pivots at x = 50.
            scaleAnimation = new ScaleAnimation(
                    1.f,
                    1.15f,
                    1.f,
                    1.15f,
                    Animation.ABSOLUTE,
                    frameLayout.getWidth() / 2,
                    Animation.ABSOLUTE,
                    frameLayout.getHeight() / 2
            );
        } else {
            scaleAnimation = new ScaleAnimation(
                    1.15f,
                    1.f,
                    1.15f,
                    1.f,
                    Animation.ABSOLUTE,
                    frameLayout.getWidth() / 2,
                    Animation.ABSOLUTE,
                    frameLayout.getHeight() / 2
            );
        }

        scaleAnimation.setDuration(100);

        // Fill-after keeps the end scale, so the frame stays at 1.15 while focused and back at 1.0
        // after blur.
        scaleAnimation.setFillAfter(true);

        frameLayout.startAnimation(scaleAnimation);

        frameLayout.setSelected(focused);

        if (textInVisible) {
            text.setVisibility(focused ? VISIBLE : INVISIBLE);
        } else {
            text.setVisibility(focused ? VISIBLE : GONE);
        }

        if (applyColorFilter) {
            // On blur the filter is set to the transparent colour 0, which leaves the icon
            // untinted.
            icon.setColorFilter(focused ? focusIconColorFilter : 0);
        }
    }

}
