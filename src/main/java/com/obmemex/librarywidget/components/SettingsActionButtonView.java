/*
 * Adds only constructors to ActionButtonView, passing 0 for the missing style values. Its focus
 * handling comes from ActionButtonView, since no onFocusChange is defined here.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SettingsActionButtonView extends ActionButtonView implements View.OnFocusChangeListener {

    public SettingsActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SettingsActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public SettingsActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
