/*
 * Shows a settings screen as two side-by-side panes, with the left at child index 0 and the right
 * at index 1, and reacts to remote-control keys on their children. Panes are added with addViews
 * and swapped with updateViews. The layout registers itself as key listener on their focusable
 * children. onKey records selection and page-view analytics using screen ids and labels looked up
 * by view id, asks LayoutResourcePool which layout a key leads to, and reports the move to the
 * switch listener, which decides the next screen. A global focus logger is attached only while the
 * view is in a window.
 */
package com.obmemex.business_module_setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obmemex.business_module_setting.uitls.DataLoggingUtils;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.SettingsActionButtonView;
import com.obmemex.librarywidget.utils.SettingUtils;

import java.util.HashMap;

public class SettingPageLayout extends LinearLayout implements View.OnKeyListener {

    private int deep = 0;
    private final LayoutInflater inflater;
    private OnLeftRightSwitchListener switchListener;
    /**
     * Kept in a field so that the same instance added on attach can be removed on detach.
     */
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusLogger = (oldFocus, newFocus) -> {
        Log.d("TAG", "SettingPageLayout: " + oldFocus + "" + newFocus);
    };

    public SettingPageLayout(Context context) {
        this(context, null);
    }

    public SettingPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingPageLayout(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SettingPageLayout(Context context,
                             AttributeSet attrs,
                             int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflater = LayoutInflater.from(context);
        // A weight sum of 2, with each inflated pane given weight 1 by getLP, makes the panes
        // share the width equally, for example 960 pixels each in a 1920-pixel-wide layout.
        setWeightSum(2);
        setOrientation(HORIZONTAL);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusLogger);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the tree observer stops holding this listener once the view
        // leaves the window.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusLogger);
        super.onDetachedFromWindow();
    }

    public void setSwitchListener(OnLeftRightSwitchListener listener) {
        switchListener = listener;
    }

    /**
     * A left id of 0 adds nothing at all. A right id of 0 is replaced by an empty FrameLayout, so
     * index 1 always holds a pane, although that frame is not given the weight-1 params inflated
     * panes get.
     */
    public void addViews(int leftLayout, int rightLayout) {
        if (leftLayout == 0) {
            return;
        }
        ViewGroup left = inflateView(leftLayout);

        ViewGroup right;
        if (rightLayout == 0) {
            right = new FrameLayout(getContext());
        } else {
            right = inflateView(rightLayout);
        }
        left.setBackgroundResource(R.color.white_transparency_setting_8);
        right.setBackgroundResource(R.color.white_transparency_setting_4);
        // The right pane keeps a dark foreground over its content, which dims it relative to the
        // lighter left pane.
        right.setForeground(getResources().getDrawable(R.color.black_transparency70));

        // The left pane is walked recursively, but only the right pane's direct focusable children
        // get the listener.
        setChildViewKeyListener(left);
        for (int i = 0; i < right.getChildCount(); i++) {
            View childAt = right.getChildAt(i);
            if (childAt.isFocusable()) {
                childAt.setOnKeyListener(this);
            }
        }

        // Inserting at 0 and 1 places the new panes ahead of any children already present.
        addView(left, 0);
        addView(right, 1);

        if (leftLayout == com.obmemex.business_module_setting.R.layout.layout_setting_accounts_parental_lock_channel) {
            Log.d("parental_lock_channel", "parental_lock_channel_left");
            View btnChannel = left.findViewById(com.obmemex.business_module_setting.R.id.btn_channel);
            if (btnChannel != null) {
                // Focus is requested through post so it runs after the pane has been added to the
                // hierarchy.
                btnChannel.post(btnChannel::requestFocus);
            }
        }
    }

    /**
     * Same as the id overload, but without the background, foreground or layout-param changes.
     * Both views are cast to ViewGroup, so a plain View throws ClassCastException.
     */
    public void addViews(View left, View right) {
        if (left == null) {
            return;
        }
        if (right == null) {
            right = new FrameLayout(getContext());
        }
        setChildViewKeyListener((ViewGroup) left);
        for (int i = 0; i < ((ViewGroup) right).getChildCount(); i++) {
            View childAt = ((ViewGroup) right).getChildAt(i);
            if (childAt.isFocusable()) {
                childAt.setOnKeyListener(this);
            }
        }
        addView(left, 0);
        addView(right, 1);
    }

    public void updateViews(int left, int right) {

        // A zero id on one side keeps that pane. For example, updateViews(0, id) replaces only the
        // right pane. A side is replaced only if a child already exists at its index. The
        // replacement's children are not given this class's key listener.
        if (left == 0 && right == 0) {
            throw new NullPointerException("Layout Resource id Can not be null");
        }

        if (getChildAt(0) != null && left != 0) {
            removeViewAt(0);
            addView(inflateView(left), 0);
        }

        if (getChildAt(1) != null && right != 0) {
            removeViewAt(1);
            addView(inflateView(right), 1);
        }

        invalidate();

    }

    /**
     * To get LinearLayout Layout Params
     */
    private LinearLayout.LayoutParams getLP(View view) {
        // Views inflated with no parent have no layout params, so new ones are made with width 0.
        // Existing params are reused, but height and weight are always reset.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.weight = 1;
        return lp;
    }

    private ViewGroup inflateView(int layoutResId) {
        ViewGroup view = (ViewGroup) inflater.inflate(layoutResId, null);
        view.setLayoutParams(getLP(view));
        return view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int resourceID = v.getId();
        // Key-up events are ignored, so each press is handled once, on the down event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        // Back logs a selection on the current screen with an empty label, then a page view from
        // the current screen to the previous one. It then sends SWITCH_ACTION_BACK with key code
        // -1 and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String screenIdByResourceId = DataLoggingUtils.getScreenIdByResourceId(resourceID);
            String previousScreenIdByResourceId = "";
            logSelectionAction(screenIdByResourceId, previousScreenIdByResourceId);
            previousScreenIdByResourceId = DataLoggingUtils.getPreviousScreenIdByResourceId(resourceID);
            logPageViewAction(screenIdByResourceId, previousScreenIdByResourceId);
            if (switchListener != null) {
                switchListener.onSwitch(LayoutResourcePool.SWITCH_ACTION_BACK, -1);
            }
            return true;
        }
        // Centre logs analytics unless the view is a special forward or button action. It then
        // reports the view id to the listener and falls through to the layout lookup below.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            String previousScreenIdByResourceId = DataLoggingUtils.getPreviousScreenIdByResourceId(resourceID);
            if (!DataLoggingUtils.checkSpecialForwardAction(resourceID) && !DataLoggingUtils.checkSpecialBtnAction(resourceID)) {
                logSelectionAction(previousScreenIdByResourceId, DataLoggingUtils.getLabelByResourceId(resourceID));
            }
            if (switchListener != null) {
                if (!DataLoggingUtils.checkSpecialForwardAction(v.getId()) && !DataLoggingUtils.checkSpecialBtnAction(v.getId())) {
                    logPageViewAction(previousScreenIdByResourceId, DataLoggingUtils.getScreenIdByResourceId(resourceID));
                }
                switchListener.onSwitch(v.getId(), keyCode);

            }
        }
        PccwLogger.d(v.getId() + "---" + v.hasFocus() + "---" + keyCode + "---" + event.getKeyCode() + "---" + v.getTag() + "---keyaction : " + event.getAction());
        int layoutResId = LayoutResourcePool.getPool().findLayoutResId(v, keyCode);
        // A result of 0 means the pool has no target layout for this view and key, so the key is
        // left unconsumed.
        if (layoutResId == 0) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // While classification info is shown, left acts as back. It clears the flag and sends
            // a back switch instead of navigating.
            if (SettingUtils.getInstance().isInClassificationsInfo() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                SettingUtils.getInstance().setInClassificationsInfo(false);
                if (switchListener != null) {
                    switchListener.onSwitch(LayoutResourcePool.SWITCH_ACTION_BACK, -1);
                }
                return true;
            }
            if (!DataLoggingUtils.checkSpecialForwardAction(resourceID) && !DataLoggingUtils.checkSpecialBtnAction(resourceID)) {
                String previousScreenIdByResourceId = DataLoggingUtils.getPreviousScreenIdByResourceId(resourceID);
                // Left logs a move from the current screen back to the previous one, while right
                // logs a move from the previous screen forward to the current one.
                if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                    String screenIdByResourceId = DataLoggingUtils.getScreenIdByResourceId(resourceID);
                    logSelectionAction(screenIdByResourceId, "");
                    logPageViewAction(screenIdByResourceId, previousScreenIdByResourceId);
                } else {
                    logSelectionAction(previousScreenIdByResourceId, DataLoggingUtils.getLabelByResourceId(resourceID));
                    String screenIdByResourceId = DataLoggingUtils.getScreenIdByResourceId(resourceID);
                    logPageViewAction(previousScreenIdByResourceId, screenIdByResourceId);
                }
            }

            if (switchListener != null) {
                switchListener.onSwitch(layoutResId, keyCode);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up and down preview the target layout in the right pane before notifying the
            // listener.
            updateViews(0, layoutResId);
            if (switchListener != null) {
                switchListener.onSwitch(layoutResId, keyCode);
            }
        }
        // Returning false lets the key continue to default handling, such as the framework's own
        // focus movement.
        return false;
    }

    /**
     * Every nested ViewGroup gets the listener even if it is not focusable, and is walked further.
     * SettingsActionButtonView is treated as a leaf and gets the listener only when focusable.
     */
    private void setChildViewKeyListener(ViewGroup left) {
        for (int i = 0; i < left.getChildCount(); i++) {
            View childAt = left.getChildAt(i);
            if (childAt instanceof ViewGroup && !(childAt instanceof SettingsActionButtonView)) {
                childAt.setOnKeyListener(this);
                setChildViewKeyListener((ViewGroup) childAt);
            } else if (childAt.isFocusable()) {
                childAt.setOnKeyListener(this);
            }
        }
    }


    /**
     * The rcu value is always KEY_SELECT, even for back and left or right moves.
     */
    private void logPageViewAction(String refScr, String scr) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ref", refScr);
        hashMap.put("rcu", "KEY_SELECT");
        hashMap.put("scr", scr);
        DataLogging.INSTANCE.logPageView(hashMap);
    }

    private void logSelectionAction(String scr, String lbl) {
        HashMap<String, String> selectDetails = new HashMap<String, String>();
        selectDetails.put("scr", scr);
        selectDetails.put("rcu", "KEY_SELECT");
        selectDetails.put("lbl", lbl);
        DataLogging.INSTANCE.logSelection(selectDetails);

    }

    /**
     * viewId is a view id, a layout resource id from the pool, or SWITCH_ACTION_BACK. keyCode is
     * -1 for back.
     */
    public interface OnLeftRightSwitchListener {

        void onSwitch(int viewId, int keyCode);

    }
}
