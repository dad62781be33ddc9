/*
 * A focusable list row that shows a top-up amount with an optional bonus, a validity text and a
 * price. On focus it shows highlight lines, enlarges the text and switches a radio icon. The icon
 * is one of four images chosen from two flags, isItemSelected and isCurrentFocus. onFocusChange
 * and setIsItemSelected each update one flag and redraw using the other, so the two calls may come
 * in any order. Style values come from the ActionButtonView styleable.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;

public class SettingDollarsListItemView extends FrameLayout implements View.OnFocusChangeListener{
    private Context context;
    private TextView valuetextView;
    private TextView vaildtextView;
    private TextView pricetextView;
    private ImageView iconOne;
    private LinearLayout contentLayout;
    private View topHighLight;
    private View bottomHighLight;

    private boolean keepBackground;
    private boolean isEnlargeEnable;
    /**
     * Target scale for the enlarge animation, read from the style with a default of 1.2.
     */
    private float scale;
    /**
     * Only turns the icon on. Setting it false later does not hide the icon.
     */
    private boolean isItemSelectMode = false;
    private boolean isItemSelected = false;
    private boolean isChannelLocked = false;
    /**
     * Mirrors the last focus state, so setIsItemSelected can pick the focused or unfocused icon.
     */
    private boolean isCurrentFocus = false;

    public SettingDollarsListItemView(Context context) {
        this(context, null);
    }

    public SettingDollarsListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingDollarsListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SettingDollarsListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Reads the ActionButtonView attributes with these defaults: keepBackground false, enlarge
        // enabled, scale 1.2.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);
        this.context = context;
        keepBackground = ta.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        isEnlargeEnable = ta.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        scale = ta.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.2f);

        // The row registers itself as its own focus listener, and it takes focus in touch mode
        // too.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        // Inflated with no parent, so the layout root's own layout params are dropped and addView
        // gives it FrameLayout defaults.
        View itemview = LayoutInflater.from(context).inflate(R.layout.n_item_setting_dollars_view, null);
        valuetextView = (TextView) itemview.findViewById(R.id.tv_setting_dollar_value);
        vaildtextView = (TextView) itemview.findViewById(R.id.tv_setting_dollar_vaild);
        pricetextView = (TextView) itemview.findViewById(R.id.tv_setting_dollar_price);
        contentLayout = (LinearLayout) itemview.findViewById(R.id.ll_content_setting_dollar_list_item);
        topHighLight = itemview.findViewById(R.id.top_line_setting_dollars_list_item);
        bottomHighLight = itemview.findViewById(R.id.bottom_line_setting_dollars_list_item);
        iconOne = itemview.findViewById(R.id.iv_icon_one);
        addView(itemview);

        // The TypedArray is recycled only after all three attributes have been read.
        ta.recycle();
    }

    /**
     * An empty value leaves the value text as it was. With value "100" and bonus "20" the text is
     * "$100(+$20 FREE)", or the Chinese form when that language is on. With no bonus it is "$100".
     * The price always gets a "$" prefix.
     */
    public void setAllText(String value, String bonusValue, String vaild, String price) {
        if (!TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(bonusValue)) {
                if(CommonConstant.isZhLang()){
                    valuetextView.setText("$"+value +"(額外送$" + bonusValue + ")");
                }else{
                    valuetextView.setText("$"+value +"(+$" + bonusValue + " FREE)");
                }
            } else {
                valuetextView.setText("$"+value);
            }
        }
        vaildtextView.setText(vaild);
        pricetextView.setText("$"+price);
    }

    public void setEnlargeEnable(boolean enlargeEnable) {
        isEnlargeEnable = enlargeEnable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // INVISIBLE rather than GONE keeps the space of the lines, so the row does not change
        // height on focus.
        topHighLight.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
        bottomHighLight.setVisibility(hasFocus ? VISIBLE : INVISIBLE);

        // Text is 34 dp when focused and 28 dp otherwise. The size is given in pixel units because
        // the values are already converted from dp.
        valuetextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,hasFocus ? Utils.convertDpToPxWithoutCtx(34) : Utils.convertDpToPxWithoutCtx(28));
        vaildtextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,hasFocus ? Utils.convertDpToPxWithoutCtx(34) : Utils.convertDpToPxWithoutCtx(28));
        pricetextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,hasFocus ? Utils.convertDpToPxWithoutCtx(34) : Utils.convertDpToPxWithoutCtx(28));
        isCurrentFocus = hasFocus;
        if (isItemSelected) {
            iconOne.setImageResource(hasFocus ? R.drawable.ic_radio_focus_selected : R.drawable.ic_radio_selected);
        } else {
            iconOne.setImageResource(hasFocus ? R.drawable.ic_radio_focus_unselected : R.drawable.ic_radio_unselected);
        }
    }

    /**
     * Builds a 100 ms scale and a 100 ms fade pivoting on the content's centre; a width of 400
     * gives a pivot x of 200. Enlarge runs from 1 to scale and from alpha 0 to 1, and shrink runs
     * the reverse. fillAfter keeps the final state.
     */
    private void startAnimation(final boolean isEnlarge) {
        Animation scaleAnimation;
        if (isEnlarge) {
            scaleAnimation = new ScaleAnimation(1f, scale, 1f, scale, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        } else {
            scaleAnimation = new ScaleAnimation(scale, 1f, scale, 1f, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        }

        Animation alphaAnimation;
        if (isEnlarge) {
            alphaAnimation = new AlphaAnimation(0, 1);
        } else {
            alphaAnimation = new AlphaAnimation(1, 0);
        }
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);

        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);
        // The background is set when the fade starts: a rounded rectangle on enlarge or when
        // keepBackground is on, and none otherwise.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isEnlarge || keepBackground) {
                    contentLayout.setBackgroundResource(R.drawable.n_shape_round_rectangle_bg);
                }
                else {
                    contentLayout.setBackgroundResource(0);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // One fade animation object drives both highlight lines.
        topHighLight.startAnimation(alphaAnimation);
        bottomHighLight.startAnimation(alphaAnimation);

        if (isEnlargeEnable) {
            // Calls the inherited View.startAnimation(Animation) on the whole row, not this
            // method. It runs only when enlarging is enabled.
            startAnimation(scaleAnimation);
        }
    }


    public boolean getIsChannelLocked() {
        return isChannelLocked;
    }

    public void setIsItemSelectMode(boolean isItemSelectMode) {
        this.isItemSelectMode = isItemSelectMode;
        if (isItemSelectMode) {
            iconOne.setVisibility(View.VISIBLE);
        }
    }

    public boolean getIsItemSelectMode() {
        return isItemSelectMode;
    }

    /**
     * Redraws the icon at once using the last known focus state.
     */
    public void setIsItemSelected(boolean isItemSelected) {
        this.isItemSelected = isItemSelected;
        if (isCurrentFocus) {
            iconOne.setImageResource(isItemSelected ? R.drawable.ic_radio_focus_selected : R.drawable.ic_radio_focus_unselected);
        } else {
            iconOne.setImageResource(isItemSelected ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);
        }
    }

    public boolean getIsItemSelected() {
        return isItemSelected;
    }

}
