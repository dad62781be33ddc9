/*
 * An error panel with an alert icon, title, message and two menu buttons, driven by named
 * boot-error scenarios. showScenario fills in the texts for one of three known scenario strings,
 * shows the panel and focuses the left button; for any other string it hides the panel. Each
 * button click passes this view, the button and the last scenario string to the optional
 * OnMenuClickListener, so a handler can tell which scenario the user acted on.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.librarywidget.R;

public class TopMenuErrorView extends FrameLayout {

    private ImageView iv_alert;
    private MenuButtonView button_left;
    private MenuButtonView button_right;
    private TextView tv_alert_title;
    private TextView tv_alert_content;

    /**
     * Last value passed to showScenario, including unknown ones; sent back with every click.
     */
    private String mScenario;

    private OnMenuClickListener mOnMenuClickListener;

    public TopMenuErrorView(@NonNull Context context) {
        this(context, null);
    }

    public TopMenuErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopMenuErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TopMenuErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated with no parent, so layout parameters on the inflated root are not applied;
        // addView gives it this FrameLayout's defaults instead.
        addView(LayoutInflater.from(context).inflate(getLayout(), null));
        init();
    }

    /**
     * A subclass may return another layout, but it must hold the five IDs looked up in init with
     * the same view types. Otherwise the casts fail, or the button setup hits a null.
     */
    protected int getLayout() {
        return R.layout.n_item_menu_error_view;
    }
    private void init() {
        iv_alert = (ImageView) findViewById(R.id.iv_alert);
        button_left = (MenuButtonView) findViewById(R.id.button_left);
        button_right = (MenuButtonView) findViewById(R.id.button_right);
        tv_alert_title = (TextView) findViewById(R.id.tv_alert_title);
        tv_alert_content = (TextView) findViewById(R.id.tv_alert_content);

        // The listener and mScenario are read at click time, so a listener set later and the
        // latest scenario are both used.
        button_left.setOnClickListener((View v) -> {
            if(mOnMenuClickListener != null) {
                mOnMenuClickListener.onLeftMenuClicked(this, button_left, mScenario);
            }
        });

        button_right.setOnClickListener((View v) -> {
            if(mOnMenuClickListener != null) {
                mOnMenuClickListener.onRightMenuClicked(this, button_right, mScenario);
            }
        });
    }

    public boolean showScenario(String scenario) {
        mScenario = scenario;
        // A null scenario makes this string switch throw NullPointerException; mScenario has
        // already been set by then.
        switch(scenario) {
            case "BOOT_ERROR_SCENARIO_FIRST":
                iv_alert.setVisibility(View.VISIBLE);
                setTitle(getContext().getString(R.string.scenario1_now_tv_offline));
                setContent(getContext().getString(R.string.tv_language_now_tv_offline_tip));
                setMenuLeftText(getContext().getString(R.string.tv_language_retry));
                this.setVisibility(View.VISIBLE);
                // setMenuRightText also makes the right button visible again, undoing the GONE set
                // by the third scenario.
                setMenuRightText(getContext().getString(R.string.tv_language_more_help));
                button_left.setEnabled(true);
                // Enabled just before this so it can take focus even after disableLeftButton.
                button_left.requestFocus();
                break;
            case "BOOT_ERROR_SCENARIO_SECOND":
                iv_alert.setVisibility(View.VISIBLE);
                setTitle(getContext().getString(R.string.tv_language_activate_now_tv));
                setContent(getContext().getString(R.string.tv_language_check_subscriber_detail));
                this.setVisibility(View.VISIBLE);
                setMenuLeftText(getContext().getString(R.string.tv_language_activate));
                setMenuRightText(getContext().getString(R.string.tv_language_more_help));
                button_left.setEnabled(true);
                button_left.requestFocus();
                break;
            case "BOOT_ERROR_SCENARIO_THIRD":
                iv_alert.setVisibility(View.GONE);
                setTitle(getContext().getString(R.string.tv_language_now_tv_offline));
                setContent(getContext().getString(R.string.tv_offline_contact));
                this.setVisibility(View.VISIBLE);
                setMenuLeftText(getContext().getString(R.string.tv_language_retry));
                // Only the left action is offered here; the right button stays GONE until
                // setMenuRightText is called.
                button_right.setVisibility(View.GONE);
                button_left.setEnabled(true);
                button_left.requestFocus();
                break;
            default:
                // Any other string hides the whole panel and returns false; the texts and buttons
                // keep whatever they showed before.
                this.setVisibility(View.GONE);
                return false;
        }
        return true;
    }

    public void setTitle(String title) {
        tv_alert_title.setText(title);
    }

    public void setContent(String content) {
        tv_alert_content.setText(content);
    }

    public void setMenuLeftText(String leftText) {
        // Both text setters also make their button visible.
        button_left.setVisibility(View.VISIBLE);
        button_left.setText(leftText);
    }

    public void setMenuRightText(String rightText) {
        button_right.setVisibility(View.VISIBLE);
        button_right.setText(rightText);
    }

    public void setAlertImage(int resId) {
        // Makes the icon visible, even if the third scenario had hidden it.
        iv_alert.setVisibility(View.VISIBLE);
        iv_alert.setImageResource(resId);
    }

    public void disableLeftButton() {
        button_left.setEnabled(false);
        // Focus moves to the right button, since the disabled left one should no longer hold it.
        button_right.requestFocus();
    }

    public void enableLeftButton() {
        button_left.setEnabled(true);
        button_left.requestFocus();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * Each callback receives the panel, the clicked button and the scenario string last passed to
     * showScenario.
     */
    public interface OnMenuClickListener {
        void onLeftMenuClicked(TopMenuErrorView topMenuErrorView, MenuButtonView button, String scenario);
        void onRightMenuClicked(TopMenuErrorView topMenuErrorView, MenuButtonView button, String scenario);
    }
}
