/*
 * An ActionButtonView variant that shows a switch control and exposes its on/off state, with
 * enlarging turned off in the constructor.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obmemex.librarywidget.R;

public class SwitchActionButtonView extends ActionButtonView implements View.OnFocusChangeListener {

    /**
     * Assigned only in childrenFindView; until then it is null, and both switch-state methods
     * throw NullPointerException.
     */
    private SwitchBtnView mSwitchBtnView;

    public SwitchActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SwitchActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setEnlargeEnable(false);
    }

    public void setSwitchState(boolean isChecked)
    {
        mSwitchBtnView.setState(isChecked);
    }

    public boolean getSwitchState() {
        return mSwitchBtnView.getState();
    }


    @Override
    protected void childrenFindView(View view) {
        mSwitchBtnView = view.findViewById(R.id.btn_switch);
        mSwitchBtnView.setVisibility(VISIBLE);
    }

    @Override
    protected int getLayout() {
        // This layout must contain R.id.btn_switch, or childrenFindView's setVisibility call
        // throws on null.
        return R.layout.n_item_switch_action_button;
    }
}
