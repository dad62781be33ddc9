/*
 * A radio button styled for focus navigation: focusable, clickable, vertically centred, with a
 * fixed font, colour and selector background. Its text grows from 28 dp to 34 dp while it has
 * focus.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.res.ResourcesCompat;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;

public class NowRadioButton extends AppCompatRadioButton {

    public NowRadioButton(Context context) {
        this(context, null);
    }

    public NowRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * These setters run after super, so they take precedence over matching values from attrs or
     * the default style.
     */
    public NowRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPxWithoutCtx(28));
        setTextColor(getResources().getColor(R.color.white_f1));
        setBackgroundResource(R.drawable.n_selector_radio_button_bg);
        Typeface tf = ResourcesCompat.getFont(context, R.font.montserrat_regular);
        setTypeface(tf);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // super runs first so the framework's focus handling still happens. The size is then set
        // in pixels from a dp value converted without a Context.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        float textSize;
        if (focused) {
            textSize = Utils.convertDpToPxWithoutCtx(34);
        } else {
            textSize = Utils.convertDpToPxWithoutCtx(28);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

}
