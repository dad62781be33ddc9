/*
 * Shows a dialog with an optional title, optional body text and up to three buttons. The caller
 * configures it through setDialogContent, and optionally setButtonSizeMatchParent, before the
 * fragment's view is created. onViewCreated copies the stored strings and listeners onto the
 * inflated views, works out windowHeight from the button count and the text given, and may block
 * the back key. onStart later passes that height to changeWindow, which sizes and centres the
 * window. Cancel and dismiss events are forwarded to an optional DialogActionListener.
 */
package com.obmemex.librarywidget.components.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.utils.Utils;

/**
 * 自定義按鈕個數的 Dialog Fragment
 * 本身會負責撐開按鈕
 * 如果內部按鈕有需求要length update, size 也可以call setButton flag
 */
public class ButtonCustomMadeDialogFragment extends DialogFragment {
    private String mTitle, mDialogText;
    private String mButtonOneName, mButtonTwoName, mButtonThreeName;
    /**
     * Both flags start as non-null boxed values; isCanBackDismiss is unboxed in onViewCreated, so
     * the value passed through setDialogContent must not be null.
     */
    private Boolean isCanBackDismiss = Boolean.TRUE, isResizeButtonMatchParent = Boolean.FALSE;
    private View.OnClickListener mButtonOneClickListener, mButtonTwoClickListener, mButtonThreeClickListener;

    private TextView mTitleView, mDialogTextView;
    private ActionButtonView mButtonOne, mButtonTwo, mButtonThree;

    private DialogActionListener mActionListener;

    /**
     * Chooses the height row in onViewCreated: 1 and 2 have their own branches, and any other
     * value, including 0 or 3, falls to the last one.
     */
    private int mButtonCount;
    /**
     * Height in dp; every branch in onViewCreated overwrites it, so 560 only applies if
     * changeWindow runs before the view is created.
     */
    private int windowHeight = 560;

    /**
     * Host callbacks; each one runs after the DialogFragment's own handling, from onCancel and
     * onDismiss below.
     */
    public interface DialogActionListener {
        void onCancel();

        void onDismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mActionListener != null) mActionListener.onCancel();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mActionListener != null) mActionListener.onDismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_button_custom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView = view.findViewById(R.id.dialog_title);
        mDialogTextView = view.findViewById(R.id.dialog_content);
        mButtonOne = view.findViewById(R.id.btn_1);
        mButtonTwo = view.findViewById(R.id.btn_2);
        mButtonThree = view.findViewById(R.id.btn_3);

        // With no title, the title view is removed and the body text takes the dialog_title text
        // appearance, so the text alone is shown in title style.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        } else {
            mTitleView.setVisibility(View.GONE);
            mDialogTextView.setTextAppearance(R.style.dialog_title);
        }

        if (!TextUtils.isEmpty(mDialogText)) {
            mDialogTextView.setText(mDialogText);
        } else {
            mDialogTextView.setVisibility(View.GONE);
        }

        // Each button gets text and is made visible only when its name is non-empty; an unnamed
        // button keeps the visibility it was inflated with. When setButtonSizeMatchParent was
        // called, the fixed width is applied before the button is shown.
        if (!TextUtils.isEmpty(mButtonOneName)) {
            mButtonOne.setText(mButtonOneName);
            if (isResizeButtonMatchParent) {
                resizeButtonLayoutParams(mButtonOne);
            }
            mButtonOne.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mButtonTwoName)) {
            mButtonTwo.setText(mButtonTwoName);
            if (isResizeButtonMatchParent) {
                resizeButtonLayoutParams(mButtonTwo);
            }
            mButtonTwo.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mButtonThreeName)) {
            mButtonThree.setText(mButtonThreeName);
            if (isResizeButtonMatchParent) {
                resizeButtonLayoutParams(mButtonThree);
            }
            mButtonThree.setVisibility(View.VISIBLE);
        }

        // A null listener leaves the button without a handler here. The three-argument
        // setDialogContent supplies one that dismisses.
        if (mButtonOneClickListener != null) {
            mButtonOne.setOnClickListener(mButtonOneClickListener);
        }

        if (mButtonTwoClickListener != null) {
            mButtonTwo.setOnClickListener(mButtonTwoClickListener);
        }

        if (mButtonThreeClickListener != null) {
            mButtonThree.setOnClickListener(mButtonThreeClickListener);
        }

        // Height in dp, for example buttonCount 2 with both title and text gives 620, and 2 with
        // either missing gives 520. These checks test for null, not emptiness, so an empty title
        // that was hidden above still counts as present here.
        if (mButtonCount == 1) {
            if (mTitle != null && mDialogText != null) {
                windowHeight = 520;
            } else {
                windowHeight = 420;
            }
        } else if (mButtonCount == 2) {
            if (mTitle != null && mDialogText != null) {
                windowHeight = 620;
            } else {
                windowHeight = 520;
            }
        } else {
            if (mTitle != null && mDialogText != null) {
                windowHeight = 780;
            } else {
                windowHeight = 620;
            }
        }

        // Resized buttons replace every case above with 420 dp, whatever the count or text.
        if (isResizeButtonMatchParent) {
            windowHeight = 420;
        }

        // When back dismissal is off, the key listener returns true for KEYCODE_BACK, which
        // consumes the key so the dialog is not cancelled. Other keys return false and are handled
        // normally. getDialog() is null when the fragment is not shown as a dialog.
        if (!isCanBackDismiss) {
            if (getDialog() != null) {
                getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                });
            }
        }
    }

    /**
     * Sizing happens here because it reads windowHeight, which onViewCreated has already set by
     * the time onStart runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            if (null != window) {
                changeWindow(window);
            }
        }
    }

    /**
     * Gives the window a transparent background and centres it. It sets a fixed 824 dp width and a
     * windowHeight dp height, both converted to pixels, and clears decor padding so the layout is
     * not inset.
     */
    protected void changeWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = Utils.convertDpToPxWithoutCtx(824);
        params.height = Utils.convertDpToPxWithoutCtx(windowHeight);
        window.setAttributes(params);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Only stores values for onViewCreated to apply, so calling it after the view exists changes
     * nothing on screen. buttonCount is taken as given, not counted from the names.
     */
    public void setDialogContent(String title, String descript, String buttonOne,
                                 String buttonTwo, String buttonThree,
                                 int buttonCount,
                                 Boolean isCanBackDismiss,
                                 View.OnClickListener buttonOneClickListener,
                                 View.OnClickListener buttonTwoClickListener,
                                 View.OnClickListener buttonThreeClickListener) {
        this.mTitle = title;
        this.mDialogText = descript;
        this.mButtonOneName = buttonOne;
        this.mButtonTwoName = buttonTwo;
        this.mButtonThreeName = buttonThree;
        this.mButtonCount = buttonCount;
        this.isCanBackDismiss = isCanBackDismiss;
        this.mButtonOneClickListener = buttonOneClickListener;
        this.mButtonTwoClickListener = buttonTwoClickListener;
        this.mButtonThreeClickListener = buttonThreeClickListener;
    }

    /**
     * One-button form that fixes buttonCount at 1 and turns back dismissal off. It also makes the
     * button call dismiss(), so that button is the built-in way to close. It returns this for
     * chaining, unlike the full form.
     */
    public ButtonCustomMadeDialogFragment setDialogContent(String title, String descript, String buttonOne) {
        setDialogContent(title,
                descript,
                buttonOne,
                null,
                null,
                1,
                Boolean.FALSE,
                view -> dismiss(),
                null,
                null);
        return this;
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    /**
     * Call before the view is created; it makes onViewCreated widen each named button and force
     * the height to 420 dp.
     */
    public void setButtonSizeMatchParent() {
        this.isResizeButtonMatchParent = true;
    }

    /**
     * Changes only the width in the button's existing layout params, leaving height as inflated.
     * setLayoutParams makes the view lay out again with the new width.
     */
    private void resizeButtonLayoutParams(ActionButtonView button) {
        ViewGroup.LayoutParams btnOneParams = button.getLayoutParams();
        btnOneParams.width = Utils.convertDpToPxWithoutCtx(575);
        button.setLayoutParams(btnOneParams);
    }
}
