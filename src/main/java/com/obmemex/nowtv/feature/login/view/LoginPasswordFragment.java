/*
 * Password step of the login flow: it reads the password, stores it in the shared session
 * constants and starts a login for the account already stored there, showing a loading dialog
 * meanwhile. It builds on the base fragment for focus styling, keyboard handling and the language
 * toggle. On top of that it adds a show/hide password button, a forgot-password QR dialog and a
 * privacy line with two clickable ranges. passwordWrong and displayVerifyEmailDialog are public so
 * the login outcome can be shown from outside. Selections and page views go to analytics through
 * DataLogging.
 */
package com.obmemex.nowtv.feature.login.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterButton;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.LoginDialogFragment;
import com.obmemex.librarywidget.components.dialog.VerifyEmailDialogFragment;
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListenerAdapter;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;
import com.obmemex.nowtv.core.session.utils.SessionConstantsKt;
import com.obmemex.nowtv.feature.login.R;

import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The Hilt_LoginPasswordFragment superclass fills mSession when the fragment attaches; mSession is
 * only usable from then on.
 */
@AndroidEntryPoint
public class LoginPasswordFragment extends Hilt_LoginPasswordFragment {

    private EditText mPasswordInputView;
    private ActionButtonView mLoginButton;
    private ImageFilterButton mVisibleButton;
    private TextView mForgotClickView;
    private TextView mPrivacy;
    private TextView mPasswordWrong;
    /**
     * Created on the first login attempt and reused afterwards; see loginMethod.
     */
    private LoadingFragment mLoadingFragment;
    /**
     * Package-visible so the members injector can assign it directly.
     */
    @Inject
    NmafSession mSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.login_password, container, false);
    }

    /**
     * Views are looked up once here, after the base class set up the toggle; any may be null if
     * the layout lacks it, which is why setClickListener guards each one.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mForgotClickView = view.findViewById(R.id.forgot_pwd);
        mLoginButton = view.findViewById(R.id.login_btn);
        mPasswordInputView = view.findViewById(R.id.password_edit);
        mVisibleButton = view.findViewById(R.id.visible_button);
        mPrivacy = view.findViewById(R.id.privacy);
        mPasswordWrong = view.findViewById(R.id.password_wrong);
        setClickListener();
    }

    private void setClickListener() {
        if (mLoginButton != null) {
            mLoginButton.setOnClickListener(v -> loginMethod());
        }
        if (mForgotClickView != null) {
            // Registering the base class as focus listener gives this link the orange/white focus
            // colouring.
            mForgotClickView.setOnFocusChangeListener(this);
            mForgotClickView.setOnClickListener(v -> {
                LoginDialogFragment mLoginDialog = new LoginDialogFragment();
                mLoginDialog.setDialogTitle(R.string.forgot_pwd_button_without);
                mLoginDialog.setSubTitle(getString(com.obmemex.librarywidget.R.string.scan_this_qr_forget));
                // The dialog shows a QR code built from the session's forgot-password URL.
                mLoginDialog.setQRCodeUrl(mSession.getForgotPasswordUrl());
                mLoginDialog.show(getChildFragmentManager(),null);

                // The selection is logged on screen Login_05, and the page view records a move
                // from Login_03b to Login_05.
                logSelectionAction("LOGIN_FORGET_PASSWORD", "Login_05");
                logPageViewAction("Login_03b", "Login_05");
            });
        }

        if (mPasswordInputView != null) {
            // Focus changes here drive the border and keyboard handling in the base class.
            mPasswordInputView.setOnFocusChangeListener(this);
            mPasswordInputView.setSingleLine(true);
            mPasswordInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Starts masked; the visibility button compares against this same shared instance to
            // tell the current state.
            mPasswordInputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPasswordInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // A key's ENTER comes here on its press and again on its release: act on the press only.
                    if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    // Done hides the keyboard before submitting; action id 7 only hides the
                    // keyboard; any other action returns false so the default handling runs.
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard(getContext());
                        loginMethod();
                        return true;
                    } else if (actionId == 7){
                        hideKeyboard(getContext());
                        return true;
                    }
                    return false;
                }
            });
        }
        if (mVisibleButton != null) {
            mVisibleButton.setOnFocusChangeListener(this);
            mVisibleButton.setOnClickListener(v ->{
                if (mPasswordInputView != null) {
                    // Identity comparison works because getInstance returns one shared instance.
                    // Unmasking uses HideReturnsTransformationMethod, which shows the text as
                    // typed; the focused icon variants set here match what onFocusChange shows
                    // while the button is focused.
                    if (mPasswordInputView.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                        mPasswordInputView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        mVisibleButton.setImageResource(com.obmemex.librarywidget.R.drawable.ic_password_visibility_focus);
                    } else {
                        mPasswordInputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        mVisibleButton.setImageResource(com.obmemex.librarywidget.R.drawable.ic_password_invisibility_focus);
                    }

                }
            });
        }
        if (mPasswordWrong != null) {
            // The wrong-password message uses the base listener, which hides it once it loses
            // focus.
            mPasswordWrong.setOnFocusChangeListener(this);
        }
        setPrivacyText();
    }

    private void setPrivacyText() {
        if (mPrivacy != null) {
            // Span offsets are fixed character positions in the translated privacy string, one
            // pair per language; if that string's wording or length changes they must be updated
            // to match, and setSpan throws for an end past the text.
            boolean isZhLang = CommonConstant.isZhLang();
            SpannableString spannableString = new SpannableString(getString(R.string.privacy));

            ClickableSpan firstSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
            };
            spannableString.setSpan(firstSpan, isZhLang?29:51, isZhLang?34:65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan secondSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
            };

            spannableString.setSpan(secondSpan, isZhLang?35:70, isZhLang?39:86, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mPrivacy.setText(spannableString);
            mPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            // Must follow setMovementMethod, which makes the TextView focusable again; reversing
            // the two lines would let focus land on the privacy text.
            mPrivacy.setFocusable(false);
            mPrivacy.setLinkTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.grey500, null));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The base handler runs first for the shared ids; this override only adds icon handling
        // for the visibility button, picking the focused or plain icon by whether the text is
        // currently masked.
        super.onFocusChange(v,hasFocus);
        if (v.getId() == R.id.visible_button) {
            if (hasFocus) {
                if (mPasswordInputView != null) {
                    if (mPasswordInputView.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                        ((ImageFilterButton)v).setImageResource(com.obmemex.librarywidget.R.drawable.ic_password_invisibility_focus);
                    } else {
                        ((ImageFilterButton)v).setImageResource(com.obmemex.librarywidget.R.drawable.ic_password_visibility_focus);
                    }
                }
            } else {
                if (mPasswordInputView != null) {
                    if (mPasswordInputView.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                        ((ImageFilterButton)v).setImageResource(com.obmemex.librarywidget.R.drawable.ic_password_invisibility);
                    } else {
                        ((ImageFilterButton)v).setImageResource(com.obmemex.librarywidget.R.drawable.ic_password_visibility);
                    }
                }
            }
        }
    }

    private void loginMethod() {
        logSelectionAction("Login", "Login_03b");
        // Analytics is logged before the check, so empty submissions are recorded too. A non-empty
        // password such as abc is stored in the session constants and the login starts with the
        // account stored earlier; an empty field only shows a toast.
        if (!TextUtils.isEmpty(mPasswordInputView.getText())) {
            SessionConstantsKt.setUSER_PWD(String.valueOf(mPasswordInputView.getText()));
            mSession.nmafNowIdLogin(SessionConstantsKt.getUSER_ACCOUNT(),SessionConstantsKt.getUSER_PWD());
            // The loading dialog is created once; on later attempts it is dismissed before being
            // shown again under the same tag.
            if(mLoadingFragment == null) {
                mLoadingFragment = new LoadingFragment();
            } else {
                mLoadingFragment.dismiss();
            }
            mLoadingFragment.show(getParentFragmentManager(), "LoadingFragment");
        } else {
            ToastUtils.showToast(this.getContext(), "Password can't be empty", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the screen is shown again it refocuses the input unless the wrong-password message
        // is visible, since moving focus off that message would hide it through the base listener.
        if (!hidden && mPasswordWrong.getVisibility() != View.VISIBLE) {
            editTextFocus();
        }
    }

    /**
     * Requests focus on the password box and asks the input manager to show the keyboard for it;
     * does nothing if the box was not found.
     */
    public void editTextFocus() {
        if (mPasswordInputView != null) {
            mPasswordInputView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mPasswordInputView, 0);
        }
    }

    @Override
    public void onResume() {
        // Focus goes to the password box before the keyboard toggle, so the keyboard opens for
        // that field.
        mPasswordInputView.requestFocus();
        showKeyboard(this.getContext());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshView() {
        // Re-applies every translated string after a language switch; requireView throws if the
        // view is gone, and the privacy spans are rebuilt because their offsets depend on the
        // language.
        View rootView = this.requireView();
        TextView loginTitleView = rootView.findViewById(R.id.login_title);
        loginTitleView.setText(R.string.password_title);
        mForgotClickView.setText(R.string.forgot_pwd_button);
        mPasswordInputView.setHint(R.string.password);
        mLoginButton.setText(getString(R.string.login_button));
        mLoginButton.setTextGravity(Gravity.CENTER);
        setPrivacyText();
        mPasswordWrong.setText(getString(R.string.password_wrong));
    }

    @Override
    protected int getToggleLanguageViewId() {
        return R.id.toggle_language;
    }

    //Find 'Password Wrong' view and visible it, and show red border.
    public void passwordWrong() {
        // Each part is skipped on its own if its view was not found; the red border stays until
        // the base focus handler replaces the background when the box gains or loses focus.
        if(mPasswordWrong != null) {
            mPasswordWrong.setVisibility(View.VISIBLE);
        }
        if (mPasswordInputView != null) {
            mPasswordInputView.setBackgroundResource(com.obmemex.librarywidget.R.drawable.edit_input_box_wrong);
        }
    }

    /**
     * Shows the verify-email dialog in this fragment's child manager under an empty tag, passing
     * the QR URL, the view to blur and the button listener straight through.
     */
    public void displayVerifyEmailDialog(String qrCodeUrl, ImageView blurView, OnDialogButtonClickListenerAdapter listener) {
        VerifyEmailDialogFragment verifyEmailDialogFragment = new VerifyEmailDialogFragment();
        verifyEmailDialogFragment.setQrCodeUrl(qrCodeUrl);
        verifyEmailDialogFragment.setBlurView(blurView);
        verifyEmailDialogFragment.setOnButtonClickListener(listener);
        verifyEmailDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Sends a selection event only for a non-empty screen name; any exception is caught and logged
     * rather than reaching the click handler.
     */
    private void logSelectionAction(String label, String screenName) {
        try {
            if (!TextUtils.isEmpty(screenName)) {
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("rcu", "KEY_SELECT");
                paramMap.put("scr", screenName);
                paramMap.put("lbl", label);
                DataLogging.INSTANCE.logSelection(paramMap);
            }
        } catch (Exception exp) {
            PccwLogger.e("LoginNowIDFragment", exp.getMessage(), new Object[]{exp});
        }
    }

    /**
     * Builds page-view parameters from the referring and current screen; unlike logSelectionAction
     * it has no empty check or catch, so its exceptions reach the caller.
     */
    private void logPageViewAction(String ref, String scr) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("ref", ref);
        paramMap.put("rcu", "KEY_SELECT");
        paramMap.put("scr", scr);
        DataLogging.INSTANCE.logPageView(paramMap);
    }
}
