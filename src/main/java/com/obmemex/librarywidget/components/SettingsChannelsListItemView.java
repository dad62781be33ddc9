/*
 * A focusable settings list row that inflates its own layout (a text label, two icons, and top and
 * bottom highlight lines) and restyles them each time focus changes. The constructor reads the
 * label text, text size, enlarge flag, background flag and scale from ActionButtonView style
 * attributes before inflating. onFocusChange shows the highlight lines and switches the text
 * color. Depending on isItemSelectMode, it then redraws either the lock icon (iconTwo) or the
 * radio icon (iconOne). The lock and selection setters read isCurrentFocus, which onFocusChange
 * keeps current, so the icon they draw matches the row's present focus state.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmemex.librarywidget.R;

public class SettingsChannelsListItemView extends FrameLayout implements View.OnFocusChangeListener {
    private Context context;
    private TextView textView;
    private LinearLayout contentLayout;
    private View topHighLight;
    private View bottomHighLight;
    private ImageView iconOne;
    private ImageView iconTwo;
    /**
     * Factor the scale animation grows the row to; it is read from enlarge_scale and is 1.2 when
     * the attribute is unset.
     */
    private float scale;
    private boolean isEnlargeEnable;
    /**
     * When true, the rounded background is kept while shrinking as well as while enlarging.
     */
    private boolean keepBackground;
    private boolean isItemSelectMode = false;
    private boolean isItemSelected = false;
    private boolean isChannelLocked = false;
    /**
     * Last focus state seen by onFocusChange; the lock and selection setters use it to pick the
     * focused or unfocused drawable.
     */
    private boolean isCurrentFocus = false;

    public SettingsChannelsListItemView(Context context) {
        this(context, null);
    }

    public SettingsChannelsListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsChannelsListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SettingsChannelsListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The TypedArray has to be recycled once every attribute is read, which the end of this
        // constructor does after the child views are bound.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);

        this.context = context;

        String text = typedArray.getString(R.styleable.ActionButtonView_text);
        typedArray.getString(R.styleable.ActionButtonView_subtext);
        typedArray.getBoolean(R.styleable.ActionButtonView_content_center, false);
        keepBackground = typedArray.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        float textSize = typedArray.getDimension(R.styleable.ActionButtonView_text_size, 14);
        isEnlargeEnable = typedArray.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        typedArray.getDimension(R.styleable.ActionButtonView_text_marginStart, 0);
        typedArray.getDimension(R.styleable.ActionButtonView_text_marginTopBottom, 20);
        typedArray.getResourceId(R.styleable.ActionButtonView_icon_resource, 0);

        scale = typedArray.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.2f);

        // Focusable in touch mode as well, so the row can receive focus, and with it
        // onFocusChange, in touch mode too.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        // Inflated with a null parent and then added as the only child, so the layout root's own
        // layout params are not applied against this FrameLayout.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.n_item_setting_list_view, null);
        textView = (TextView) view.findViewById(R.id.tv_setting_channels_list_text);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content_setting_channels_list_item);
        topHighLight = view.findViewById(R.id.top_line_setting_channels_list_item);
        bottomHighLight = view.findViewById(R.id.bottom_line_setting_channels_list_item);
        iconOne = (ImageView) view.findViewById(R.id.iv_icon_one);
        iconTwo = (ImageView) view.findViewById(R.id.iv_icon_two);

        addView(view);

        textView.setText(text);
        textView.setTextSize(textSize);

        typedArray.recycle();
    }

    /**
     * Null or empty text is ignored and the previous label stays; for example, setText("") after
     * setText("News") still shows News.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    public void setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setEnlargeEnable(boolean enlargeEnable) {
        isEnlargeEnable = enlargeEnable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The highlights use INVISIBLE rather than GONE, so the row keeps its height when focus
        // leaves.
        topHighLight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        bottomHighLight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);

        textView.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.grey500));

        isCurrentFocus = hasFocus;
        // Outside select mode only the lock icon follows focus, and in select mode only the radio
        // icon does. For example, with select mode off and isChannelLocked true, gaining focus
        // gives icon_locked_selected and losing it gives icon_locked_unselect.
        if (!isItemSelectMode) {
            if (isChannelLocked)
                iconTwo.setImageResource(hasFocus? R.drawable.icon_locked_selected : R.drawable.icon_locked_unselect);
            else
                iconTwo.setImageResource(hasFocus? R.drawable.icon_unlock_selected: R.drawable.icon_unlock_unselect);
        }
        else {
            if (isItemSelected)
                iconOne.setImageResource(hasFocus ? R.drawable.ic_radio_focus_selected : R.drawable.ic_radio_selected);
            else
                iconOne.setImageResource(hasFocus ? R.drawable.ic_radio_focus_unselected : R.drawable.ic_radio_unselected);
        }
    }

    /**
     * Fades both highlight lines in or out over 100 ms. When isEnlargeEnable is set, it also
     * scales this row between 1 and scale. The pivot is a pixel offset taken from contentLayout: a
     * 300 by 80 content layout gives a pivot of (150, 40).
     */
    private void startAnimation(boolean enlarge) {
        Animation scaleAnimation;
        final Animation alphaAnimation;
        final boolean isEnlarge = enlarge;

        if (isEnlarge) {
            scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        } else {
            scaleAnimation = new ScaleAnimation(scale, 1.0f, scale, 1.0f, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        }

        if (isEnlarge) {
            alphaAnimation = new AlphaAnimation(0, 1.0F);
        } else {
            alphaAnimation = new AlphaAnimation(1.0F, 0);
        }

        scaleAnimation.setDuration(100);
        // setFillAfter holds the final scale and alpha after the run instead of snapping back to
        // the start values.
        scaleAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The background is applied as the fade starts: the rounded rectangle when
                // enlarging or when keepBackground is set, otherwise resource 0, which clears it.
                contentLayout.setBackgroundResource(isEnlarge || keepBackground ? R.drawable.n_shape_round_rectangle_bg : 0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // A single alpha animation instance drives both lines, so they fade in step.
        topHighLight.startAnimation(alphaAnimation);
        bottomHighLight.startAnimation(alphaAnimation);

        if (isEnlargeEnable) {
            // This is View.startAnimation on the row itself, not a recursive call to the boolean
            // overload.
            startAnimation(scaleAnimation);
        }
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * Redraws iconTwo at once whether or not select mode is on, using the selected variant when
     * the row has focus.
     */
    public void setIsChannelLocked(boolean isLocked) {
        isChannelLocked = isLocked;
        if (isCurrentFocus)
            iconTwo.setImageResource(isLocked ? R.drawable.icon_locked_selected : R.drawable.icon_unlock_selected);
        else
            iconTwo.setImageResource(isLocked ? R.drawable.icon_locked_unselect : R.drawable.icon_unlock_unselect);
    }

    public boolean getIsChannelLocked() {
        return isChannelLocked;
    }

    /**
     * Turning select mode on shows iconOne; passing false leaves iconOne's visibility as it is.
     */
    public void setIsItemSelectMode(boolean selectMode) {
        isItemSelectMode = selectMode;
        if (isItemSelectMode)
            iconOne.setVisibility(View.VISIBLE);
    }

    public boolean getIsItemSelectMode() {
        return isItemSelectMode;
    }

    /**
     * Redraws iconOne at once with the focused or plain radio drawable, chosen by isCurrentFocus
     * and regardless of select mode.
     */
    public void setIsItemSelected(boolean isSelected) {
        isItemSelected = isSelected;
        if (isCurrentFocus)
            iconOne.setImageResource(isSelected ? R.drawable.ic_radio_focus_selected : R.drawable.ic_radio_focus_unselected);
        else
            iconOne.setImageResource(isSelected ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);
    }

    public boolean getIsItemSelected() {
        return isItemSelected;
    }

    /**
     * The image set here lasts until setIsChannelLocked, or a focus change outside select mode,
     * draws a lock icon over it.
     */
    public void setIconTwoRes(int resId) {
        iconTwo.setImageResource(resId);
    }
}
