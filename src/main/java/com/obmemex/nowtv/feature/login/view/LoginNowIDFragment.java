/*
 * Collects the user's now ID and hands off to the password step. Continue, or the keyboard's next
 * action, checks that the field is not empty, posts a "changeFragment" result from the now-ID tag
 * to the password tag, and stores the text as the user account. An empty field shows a toast
 * instead. The create-ID and forgot-ID links open QR dialogs for session URLs and log analytics,
 * the privacy text gets two link spans, and focus and the soft keyboard return to the input
 * whenever the fragment resumes or is shown again.
 */
package com.obmemex.nowtv.feature.login.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.LoginDialogFragment;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;
import com.obmemex.nowtv.core.session.utils.SessionConstantsKt;
import com.obmemex.nowtv.feature.login.R;

import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class LoginNowIDFragment extends Hilt_LoginNowIDFragment {

    private EditText mNowIdInputView;
    private TextView mForgotClickView;
    private TextView mCreateIdClickView;
    private TextView mPrivacy;
    private ActionButtonView mContinueButton;
    /**
     * Supplies the create-ID and forgot-ID URLs shown as QR codes.
     */
    @Inject
    NmafSession mSession;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_now_id, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCreateIdClickView = view.findViewById(R.id.create_nowid);
        mForgotClickView = view.findViewById(R.id.forgot_nowid);
        mNowIdInputView = view.findViewById(R.id.login_edit);
        mContinueButton = view.findViewById(R.id.continue_btn);
        mPrivacy = view.findViewById(R.id.privacy);
        setClickListener();
    }

    private void setClickListener() {
        if (mContinueButton != null){
            mContinueButton.setOnClickListener(view -> continueMethod());
        }
        if (mCreateIdClickView != null) {
            // This fragment is the focus listener for both links and the input.
            mCreateIdClickView.setOnFocusChangeListener(this);
            mCreateIdClickView.setOnClickListener(view -> {
                LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
                loginDialogFragment.setDialogTitle(R.string.create_now);
                String createNowUrl = mSession.getCreateNowIdUrl();
                loginDialogFragment.setQRCodeUrl(createNowUrl);
                loginDialogFragment.show(getChildFragmentManager(), null);
                // Logs a selection under the target screen and a page view from the now-ID screen
                // to it, both with literal ids.
                logSelectionAction("LOGIN_CREATE_NOW_ID", "Login_04");
                logPageViewAction("Login_03a", "Login_04");
            });
        }

        if (mForgotClickView != null) {
            mForgotClickView.setOnFocusChangeListener(this);
            mForgotClickView.setOnClickListener(view -> {
                LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
                loginDialogFragment.setDialogTitle(R.string.forgot_id_button_withdout);
                String forgetPasswordUrl = mSession.getForgotNowIdUrl();
                loginDialogFragment.setQRCodeUrl(forgetPasswordUrl);
                loginDialogFragment.show(getChildFragmentManager(), null);
                logSelectionAction("LOGIN_FORGET_PASSWORD", "Login_05");
                logPageViewAction("Login_03a", "Login_05");
            });
        }

        if (mNowIdInputView != null){
            mNowIdInputView.setOnFocusChangeListener(this);
            mNowIdInputView.setSingleLine(true);
            // NEXT is the action the keyboard offers, and it runs the same continueMethod as the
            // button.
            mNowIdInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mNowIdInputView.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                // A key's ENTER comes here on its press and again on its release: act on the press only.
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    continueMethod();
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_PREVIOUS){
                    hideKeyboard(getContext());
                    return true;
                }
                return false;
            });
        }

        if (mPrivacy != null){
            String privacyText = getString(R.string.privacy);
            // The span offsets are fixed character positions in the string resource. If either
            // language's text becomes shorter than an end offset, setSpan throws. refreshView
            // repeats the same offsets, so they must change together.
            SpannableStringBuilder style = new SpannableStringBuilder(privacyText);
            boolean isZhLang = CommonConstant.isZhLang();
            // Link ranges depend on the language of the privacy text
            style.setSpan(new URLSpan("www.baidu.com"), isZhLang ? 29 : 51, isZhLang ? 34 : 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new URLSpan("www.google.com"), isZhLang ? 35 : 70, isZhLang ? 39 : 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPrivacy.setText(style);
            mPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            // Not focusable, so key focus moves past it while LinkMovementMethod still handles the
            // links.
            mPrivacy.setFocusable(false);
            mPrivacy.setLinkTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.grey500,null));
        }
    }
    private void continueMethod(){
        logSelectionAction("Continue", "Login_03a");
        // Only emptiness is checked, so a whitespace-only entry passes.
        if (!TextUtils.isEmpty(mNowIdInputView.getText())){
            Bundle result = new Bundle();
            result.putString("from", "nowIDFragment");
            result.putString("to", "passwordFragment");
            getParentFragmentManager().setFragmentResult("changeFragment", result);
            // The account is stored only for a non-empty entry, as String.valueOf of the current
            // text.
            SessionConstantsKt.setUSER_ACCOUNT(String.valueOf(mNowIdInputView.getText()));
        }else {
            ToastUtils.showToast(getContext(), "NowId can't be empty", Toast.LENGTH_LONG);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again, either by changeFragment or by a back-stack pop,
        // so focus and the keyboard return to the input.
        if (!hidden){
            editTextFocus();
        }
    }

    public void editTextFocus(){
        if (mNowIdInputView!= null){
            mNowIdInputView.requestFocus();
            InputMethodManager imm=(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks the input method to show without forcing it.
            imm.showSoftInput(mNowIdInputView, 0);
        }
    }

    /**
     * Called by the host activity from the email-verification dialog before it goes back.
     */
    public void clearInput(){
        if (mNowIdInputView!= null){
            mNowIdInputView.setText("");
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Focus and the keyboard are requested on every resume, including the first.
        mNowIdInputView.requestFocus();
        showKeyboard(getContext());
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
        // Re-reads every label and the privacy spans from resources so the text follows the
        // current language. The offsets here must match those in setClickListener.
        mCreateIdClickView.setText(R.string.create_now);
        SpannableStringBuilder privacyStyle = new SpannableStringBuilder(getString(R.string.privacy));
        boolean isZhLang = CommonConstant.isZhLang();
        privacyStyle.setSpan(new URLSpan("www.baidu.com"), isZhLang ? 29 : 51, isZhLang ? 34 : 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyStyle.setSpan(new URLSpan("www.google.com"), isZhLang ? 35 : 70, isZhLang ? 39 : 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrivacy.setText(privacyStyle);
        mForgotClickView.setText(R.string.forgot_id_button);
        mNowIdInputView.setHint(R.string.input_field);
        mContinueButton.setText(getResources().getString(R.string.continue_button));
        mContinueButton.setTextGravity(Gravity.CENTER);
        TextView tvLoginTitle = requireView().findViewById(R.id.login_title);
        tvLoginTitle.setText(R.string.login_page_title);

    }

    @Override
    protected int getToggleLanguageViewId() {
        // The language toggle view in this layout.
        return R.id.toggle_language;
    }

    /**
     * An empty screen id logs nothing. Exceptions are caught and logged, so a click handler does
     * not fail because of analytics.
     */
    private void logSelectionAction(String actionName, String screenId){
        try {
            if (!TextUtils.isEmpty(screenId)){
                HashMap<String, String> events = new HashMap();
                events.put("rcu", "KEY_SELECT");
                events.put("scr", screenId);
                events.put("lbl", actionName);
                DataLogging.INSTANCE.logSelection(events);
            }
        }catch (Exception e){
            PccwLogger.e("LoginNowIDFragment", e.getMessage(), e);
        }
    }

    /**
     * Logs a move from one screen id to another. Unlike logSelectionAction, it has no empty check
     * and no catch.
     */
    private void logPageViewAction(String lastScreenId, String currentScreenId){
        HashMap<String, String> events = new HashMap();
        events.put("ref", lastScreenId);
        events.put("rcu", "KEY_SELECT");
        events.put("scr", currentScreenId);
        DataLogging.INSTANCE.logPageView(events);
    }
}
