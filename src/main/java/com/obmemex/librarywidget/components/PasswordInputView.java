/*
 * Builds a password entry panel from an inflated layout holding the password field, a show/hide
 * toggle, an error hint, a forgot-password link, a confirm button and an enter hint, and wires
 * their listeners in the constructor. A confirm from the keyboard's Done action or from the
 * confirm button sends the current confirm type and the typed text to the
 * OnPasswordInputActionListener. Back and D-pad-left key presses go to the same listener. Focus
 * changes restyle the child views, show or hide the soft keyboard and are passed on to an optional
 * AllFocusChangeListener. setActionListener must be called before the confirm button click and the
 * key handling are wired; the fluent setters configure the confirm type, blur view,
 * forgot-password URL and layout style.
 */
package com.obmemex.librarywidget.components;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;

import java.util.Optional;

public class PasswordInputView extends FrameLayout implements View.OnFocusChangeListener, View.OnKeyListener, TextView.OnEditorActionListener {

    /**
     * Passed unchanged to onConfirmClick on every confirm path; NORMAL unless setConfirmType is
     * called.
     */
    private ConfirmType mConfirmType = ConfirmType.NORMAL;
    private String mForgotPasswordUrl;
    private AllFocusChangeListener allFocusChangeListener;

    public PasswordInputView(@NonNull Context context) {
        this(context, null);
    }

    public PasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with no parent, so the root's XML layout_* attributes are dropped; addView
        // below attaches it with FrameLayout's default params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_password_input_view, null);
        mPwdEditText = inflate.findViewById(R.id.et_password);
        mPasswordVisibleButton = inflate.findViewById(R.id.btn_visible);

        mErrorHintTextView = inflate.findViewById(R.id.tv_hint_password_error);
        mForgotPasswordTextView = inflate.findViewById(R.id.atv_forgot_password);
        // The grey set here lasts only until the link's first focus change, when onFocusChange
        // switches it to now_orange or white.
        mForgotPasswordTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mForgotPasswordTextView.setTextColor(getResources().getColor(R.color.grey400));
        mConfirmButton = inflate.findViewById(R.id.sabv_confirm);
        mEnterHintText = inflate.findViewById(R.id.tv_enter_hint);
        // Every child field is assigned above, because setComponentsListener dereferences each of
        // them.
        setComponentsListener();
        addView(inflate);
    }

    private SettingsActionButtonView mConfirmButton;
    private EditText mPwdEditText;
    private TextView mErrorHintTextView;
    private ImageFilterButton mPasswordVisibleButton;
    private ActionTextView mForgotPasswordTextView;
    private OnPasswordInputActionListener mListener;
    private TextView mEnterHintText;
    private ImageView mBlurView;

    private void setComponentsListener() {
        mForgotPasswordTextView.setOnFocusChangeListener(this);
        mPwdEditText.setOnFocusChangeListener(this);
        // Done hides the keyboard and confirms if a listener exists, Previous only hides the
        // keyboard, and both return true to consume the action; any other action returns false so
        // the field's default handling runs.
        mPwdEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard();
                if (mListener != null) {
                    mListener.onConfirmClick(mConfirmType, mPwdEditText.getText().toString());
                }
                return true;
            } else {
                if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        mPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Restyling before each edit undoes the red error style from displayErrorMessage
                // as soon as the text changes: the field becomes orange when focused and grey when
                // not.
                if (mPwdEditText.isFocused()) {
                    mPwdEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                    mPwdEditText.setBackgroundResource(R.drawable.edit_text_background);
                } else {
                    mPwdEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey500));
                    mPwdEditText.setBackgroundResource(R.drawable.edit_input_box_unfocus);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change, including the empty text set by clearInput, hides a visible
                // error hint.
                if (mErrorHintTextView.getVisibility() == View.VISIBLE) {
                    mErrorHintTextView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPasswordVisibleButton.setOnFocusChangeListener(this);
        mPasswordVisibleButton.setOnClickListener(v -> {
            // Compares by identity with the shared masking instance, so a field whose XML sets no
            // masking method falls to the else branch and is masked on the first click. Both
            // branches set the focused icon variant, and onFocusChange switches to the plain
            // variant when focus leaves.
            if (mPwdEditText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                mPwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPasswordVisibleButton.setImageResource(R.drawable.ic_password_visibility_focus);
            } else {
                mPwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPasswordVisibleButton.setImageResource(R.drawable.ic_password_invisibility_focus);
            }
        });
        mForgotPasswordTextView.setOnClickListener(v -> {
            // Needs both a non-empty URL and a FragmentManager from the listener; if either is
            // missing the click only logs.
            FragmentManager childFragmentManager = mListener == null ? null : mListener.getChildFragmentManagerForView();
            if (TextUtils.isEmpty(mForgotPasswordUrl) || childFragmentManager == null) {
                PccwLogger.dd("Forgot password url or fragmentManager is empty, no action.");
            } else {
                LoginDialogFragment rightLoginDialogFragment = new LoginDialogFragment();
                rightLoginDialogFragment.setDialogTitle(R.string.forgot_pwd);
                rightLoginDialogFragment.setQRCodeUrl(mForgotPasswordUrl);
                rightLoginDialogFragment.setSubTitle(getResources().getString(R.string.scan_this_qr_forget));
                rightLoginDialogFragment.show(childFragmentManager, null);
                // The blur view is handed over after show() and only if setBlurView supplied one.
                if (mBlurView != null) {
                    rightLoginDialogFragment.setBlurDisplayView(mBlurView);
                }
            }
        });
        // Confirm button focus is not restyled here; it is only forwarded to the all-focus
        // listener.
        mConfirmButton.setOtherOnFocusChange((v, hasFocus) -> {
            if (allFocusChangeListener != null) {
                allFocusChangeListener.onChangeView(v, hasFocus);
            }
        });
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Restyles by child id; views with other ids get no styling, but every call still reaches
        // the all-focus listener below.
        int id = v.getId();
        if (id == R.id.btn_visible) {
            Optional.ofNullable(mPwdEditText).ifPresent(editText -> {
                // A masked field shows the invisibility icon and a revealed one the visibility
                // icon, each in its focused variant while the button has focus.
                if (editText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    ((ImageFilterButton) v).setImageResource(
                            hasFocus ? R.drawable.ic_password_invisibility_focus : R.drawable.ic_password_invisibility);
                } else {
                    ((ImageFilterButton) v).setImageResource(hasFocus ?
                            R.drawable.ic_password_visibility_focus : R.drawable.ic_password_visibility);
                }
            });
        } else if (id == R.id.et_password) {
            // The hint is hidden on both gaining and losing focus, so displayErrorMessage must
            // show it after requesting focus.
            mErrorHintTextView.setVisibility(View.INVISIBLE);
            if (hasFocus) {
                mPwdEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                mPwdEditText.setBackgroundResource(R.drawable.edit_text_background);
                showKeyboard();
            } else {
                mPwdEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey500));
                mPwdEditText.setBackgroundResource(R.drawable.edit_input_box_unfocus);
                hideKeyboard();
            }
        } else if (id == R.id.atv_forgot_password) {
            mForgotPasswordTextView.setTextColor(getResources().getColor(hasFocus ? R.color.now_orange : R.color.white));
        }
        if (allFocusChangeListener != null) {
            allFocusChangeListener.onChangeView(v, hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, @NonNull KeyEvent event) {
        // Only non-UP events reach the listener, so a press is handled once on key down; this view
        // is registered as key listener only in setActionListener.
        if (mListener != null && KeyEvent.ACTION_UP != event.getAction()) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return mListener.onBackOrLeftKeyAction(keyCode);
            }
        }
        return false;
    }

    private void showKeyboard() {
        // Shown after a 200 ms delay on the UI thread; if the system returns no
        // InputMethodManager, nothing happens.
        ViewUtils.runOnUiThreadDelayed(() ->
                Optional.ofNullable(
                        (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .ifPresent(inputMethodManager ->
                                inputMethodManager.showSoftInput(mPwdEditText, 0)), 200);
    }

    /**
     * Uses the password field's window token, whichever child currently holds focus.
     */
    public void hideKeyboard() {
        Optional.ofNullable(
                (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE))
                .ifPresent(inputMethodManager ->
                        inputMethodManager.hideSoftInputFromWindow(mPwdEditText.getWindowToken(), 0));
    }

    /**
     * The click lambda captures the parameter rather than mListener, so calling this again
     * replaces both; the parameter must be non-null because the lambda calls it without a check.
     */
    public void setActionListener(@NonNull OnPasswordInputActionListener listener) {
        mListener = listener;
        mConfirmButton.setOnClickListener(v -> {
            listener.onConfirmClick(mConfirmType, mPwdEditText.getText().toString());
        });
        mPwdEditText.setOnKeyListener(this);
    }

    /**
     * Order matters: clearing triggers the text watcher and requesting focus triggers
     * onFocusChange, both of which hide the hint and apply the normal style, so the red style and
     * the visible hint are applied last to win.
     */
    public void displayErrorMessage() {
        clearInput();
        mPwdEditText.requestFocus();
        mPwdEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_setting_check));
        mPwdEditText.setBackgroundResource(R.drawable.edit_input_box_wrong);
        mErrorHintTextView.setVisibility(View.VISIBLE);
    }

    public void clearInput() {
        mPwdEditText.setText("");
    }

    public PasswordInputView setConfirmType(ConfirmType confirmType) {
        mConfirmType = confirmType;
        return this;
    }

    public PasswordInputView setBlurView(ImageView blurView) {
        mBlurView = blurView;
        return this;
    }

    /**
     * The casts require both views' parents to be a ConstraintLayout. DEFAULT_PASSWORD_INPUT
     * changes no constraint and only reapplies the current params. POPUP puts the confirm button
     * below the forgot link and the link below the error hint, and makes down from confirm point
     * to itself so focus stays there.
     */
    public PasswordInputView setDisplayStyle(DisplayStyle style) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mConfirmButton.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mForgotPasswordTextView.getLayoutParams();
        if (DisplayStyle.POPUP_PASSWORD_INPUT == style) {
            layoutParams.topToBottom = R.id.atv_forgot_password;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = R.id.btn_visible;
            layoutParams2.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams2.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            layoutParams2.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams2.topToBottom = R.id.tv_hint_password_error;
            layoutParams2.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            mConfirmButton.setNextFocusDownId(R.id.sabv_confirm);
            mEnterHintText.setVisibility(GONE);
        } else if (DisplayStyle.PARENTAL_LOCK_INPUT == style) {
            // The confirm button sits 30 dp to the right of the visibility toggle, vertically
            // centred on the password field, and the forgot link is centred under the field below
            // the error hint.
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = R.id.et_password;
            layoutParams.startToEnd = R.id.btn_visible;
            layoutParams.topToTop = R.id.et_password;
            layoutParams.setMarginStart(DpCovertToPxUtils.convertDpToPixel(getContext(), 30));
            layoutParams2.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams2.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams2.endToEnd = R.id.et_password;
            layoutParams2.startToStart = R.id.et_password;
            layoutParams2.topToBottom = R.id.tv_hint_password_error;
            mPasswordVisibleButton.setNextFocusRightId(R.id.sabv_confirm);
            mForgotPasswordTextView.setNextFocusDownId(R.id.atv_forgot_password);
            mForgotPasswordTextView.setText(getResources().getString(R.string.tv_language_forgot_password2));
            mPwdEditText.setHint(R.string.password);
            mEnterHintText.setText(getResources().getString(R.string.tv_language_enter_nowid_password));
        }
        // Reassigning the params makes the changed constraints take effect on the next layout.
        mForgotPasswordTextView.setLayoutParams(layoutParams2);
        mConfirmButton.setLayoutParams(layoutParams);
        return this;
    }

    public PasswordInputView setForgotPasswordUrl(String url) {
        mForgotPasswordUrl = url;
        return this;
    }

    public void setAllFocusChangeListener(AllFocusChangeListener listener) {
        allFocusChangeListener = listener;
    }

    /**
     * The password field uses the lambda from setComponentsListener, not this method, which always
     * returns false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    public interface OnPasswordInputActionListener {
        void onConfirmClick(ConfirmType confirmType, String password);

        boolean onBackOrLeftKeyAction(int action);

        FragmentManager getChildFragmentManagerForView();

    }

    /**
     * getValue maps NORMAL, PAY_DIRECTLY and PAY_TOP_UP to 0, 1 and 2.
     */
    public enum ConfirmType {

        NORMAL(0), PAY_DIRECTLY(1), PAY_TOP_UP(2);

        private final int confirmType;

        ConfirmType(int confirmType) {
            this.confirmType = confirmType;
        }

        public int getValue() {
            return this.confirmType;
        }
    }

    public interface AllFocusChangeListener {

        /**
         * For The user retain here, to implement part events by your self.
         **/
        void onChangeView(View view, boolean isFocus);

    }


    /**
     * Consumed only by setDisplayStyle, where DEFAULT_PASSWORD_INPUT keeps the inflated XML
     * layout.
     */
    public enum DisplayStyle {
        POPUP_PASSWORD_INPUT, PARENTAL_LOCK_INPUT, DEFAULT_PASSWORD_INPUT
    }


}
