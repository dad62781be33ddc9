/*
 * Shows a centered dialog of fixed size with a title, a message and one or two action buttons,
 * reusing the check_version_update_dialog layout. Callers store texts, listeners and flags with
 * setDialogContent before the view is built. onViewCreated copies them onto the views and, in
 * one-button mode, hides the second button and lowers the height. onStart then sizes the window
 * through changeWindow.
 */
package com.obmemex.nowtv.feature.login.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.nowtv.feature.login.R;

public class GeneralDialogFragment extends DialogFragment {
    private boolean isCanBackDismiss;
    private boolean isOneButton;
    private ActionButtonView mButtonOne;
    private View.OnClickListener mButtonOneClickListener;
    private String mButtonOneName;
    private ActionButtonView mButtonTwo;
    private View.OnClickListener mButtonTwoClickListener;
    private String mButtonTwoName;
    private String mDialogText;
    private TextView mDialogTextView;
    private String mTitle;
    private TextView mTitleView;
    /**
     * Window height in dp passed to changeWindow: 560 with two buttons, lowered to 420 in
     * onViewCreated when isOneButton is set.
     */
    private int windowHeight = 560;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return super.onCreateDialog(bundle);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.check_version_update_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mTitleView = (TextView) view.findViewById(R.id.version_update);
        this.mDialogTextView = (TextView) view.findViewById(R.id.update_msg);
        this.mButtonOne = (ActionButtonView) view.findViewById(R.id.update_btn);
        this.mButtonTwo = (ActionButtonView) view.findViewById(R.id.cancel_btn);
        // A null or empty value leaves the text that the layout set. The three checks below follow
        // the same rule, so callers can pass null to keep the defaults.
        if (!TextUtils.isEmpty(this.mTitle)) {
            this.mTitleView.setText(this.mTitle);
        }
        if (!TextUtils.isEmpty(this.mDialogText)) {
            this.mDialogTextView.setText(this.mDialogText);
        }
        if (!TextUtils.isEmpty(this.mButtonOneName)) {
            this.mButtonOne.setText(this.mButtonOneName);
        }
        if (!TextUtils.isEmpty(this.mButtonTwoName)) {
            this.mButtonTwo.setText(this.mButtonTwoName);
        }
        // With a null listener, no click handler is set on that button from this class; button two
        // below works the same way.
        View.OnClickListener onClickListener = this.mButtonOneClickListener;
        if (onClickListener != null) {
            this.mButtonOne.setOnClickListener(onClickListener);
        }
        View.OnClickListener onClickListener2 = this.mButtonTwoClickListener;
        if (onClickListener2 != null) {
            this.mButtonTwo.setOnClickListener(onClickListener2);
        }
        // This must run before onStart reads windowHeight. The fragment lifecycle calls
        // onViewCreated first, so a one-button dialog opens at 420 dp instead of 560 dp.
        if (this.isOneButton) {
            this.mButtonTwo.setVisibility(View.GONE);
            this.windowHeight = 420;
        }
        // The lambda returns false for every other key, so those keys keep their normal handling.
        if (!this.isCanBackDismiss && getDialog() != null) {
            // Consume the back key (keycode 4) so the dialog cannot be dismissed with it
            getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                changeWindow(window);
            }
        }
    }

    /**
     * Subclasses may override this to size the window differently. onStart calls it on every
     * start, so the size is applied again each time.
     */
    protected void changeWindow(Window window) {
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Width is fixed at 824 and height comes from windowHeight, both passed through
        // Utils.convertDpToPxWithoutCtx; a one-button dialog, for example, asks for 824 by 420.
        attributes.width = Utils.convertDpToPxWithoutCtx(824);
        attributes.height = Utils.convertDpToPxWithoutCtx(this.windowHeight);
        window.setAttributes(attributes);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * This only stores values; they reach the views in onViewCreated. It must therefore be called
     * before the dialog is shown, and later calls do not update a view that is already built.
     */
    public void setDialogContent(String mTitle, String mDialogText, String mButtonOneName, String mButtonTwoName, boolean isOneButton, boolean isCanBackDismiss, View.OnClickListener mButtonOneClickListener, View.OnClickListener mButtonTwoClickListener) {
        this.mTitle = mTitle;
        this.mDialogText = mDialogText;
        this.mButtonOneName = mButtonOneName;
        this.mButtonTwoName = mButtonTwoName;
        this.isOneButton = isOneButton;
        this.isCanBackDismiss = isCanBackDismiss;
        this.mButtonOneClickListener = mButtonOneClickListener;
        this.mButtonTwoClickListener = mButtonTwoClickListener;
    }
}
