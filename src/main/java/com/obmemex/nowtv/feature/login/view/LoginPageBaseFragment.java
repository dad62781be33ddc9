/*
 * Shared base for the login screens that runs the language-toggle control, restyles views as focus
 * moves and manages the soft keyboard. onViewCreated looks up the subclass's toggle view and, if
 * present, labels it and routes its clicks to a language switch. Each result of that switch
 * relabels the toggle and calls the subclass's refreshView. Subclasses attach this class as the
 * focus listener of their own views, so onFocusChange styles them by id. Rx subscriptions go into
 * one lazily created composite that onDestroy disposes.
 */
package com.obmemex.nowtv.feature.login.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.nowtv.feature.login.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class LoginPageBaseFragment extends Fragment implements View.OnFocusChangeListener {
    private View mToggleLanguageView;
    public static final String mainTag = "mainFragment";
    public static final String userTag = "userFragment";
    public static final String passwordTag = "passwordFragment";
    public static final String nowIdTag = "nowIDFragment";

    public static final String subscribePageFragment = "subscribePageFragment";
    public static final String changeFragmentKey = "changeFragment";

    protected CompositeDisposable mDisposable;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass whose layout lacks this id gets null here, and the whole toggle set-up below
        // is skipped.
        mToggleLanguageView = view.findViewById(getToggleLanguageViewId());
        if (mToggleLanguageView != null) {
            updateToggleLanguageWording();
            mToggleLanguageView.setOnFocusChangeListener(this);
            mToggleLanguageView.setOnClickListener(v -> toggleLanguage());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Text links turn orange while focused and white otherwise; the cast assumes each of these
        // ids is a TextView in the layout.
        if (v.getId() == R.id.toggle_language ||
            v.getId() == R.id.create_nowid ||
            v.getId() == R.id.forgot_nowid ||
            v.getId() == R.id.forgot_pwd) {
            TextView forgotView = (TextView) v;
            if (hasFocus) {
                forgotView.setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.orange, null));
            } else {
                forgotView.setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.white, null));
            }
        } else if (v.getId() == R.id.login_edit ||
                   v.getId() == R.id.password_edit) {
            // For the two input boxes, gaining focus swaps in the focused border and raises the
            // keyboard, and losing focus restores the plain border and hides it.
            if (hasFocus) {
                v.setBackgroundResource(com.obmemex.librarywidget.R.drawable.edit_text_background);
                showKeyboard(getContext());
            } else {
                v.setBackgroundResource(com.obmemex.librarywidget.R.drawable.edit_input_box_unfocus);
                hideKeyboard(getContext());
            }
        } else if (v.getId() == R.id.privacy) {
            if (hasFocus) {
                TextView privacyView = (TextView) v;
                privacyView.setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.orange, null));
            } else {
                TextView privacyView = (TextView) v;
                privacyView.setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.white, null));
            }
        } else if (v.getId() == R.id.password_wrong) {
            // The wrong-password message is removed from the layout as soon as it loses focus;
            // gaining focus changes nothing.
            if (!hasFocus) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works in two steps: it sets the window's soft-input mode to always hidden, then, when a
     * focused view with a window token exists, asks the input manager to hide the keyboard for
     * that token. The context is used only to reach the input manager; any exception, such as from
     * a null activity once detached, is printed and swallowed.
     */
    public void hideKeyboard(Context context) {
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show soft keyboard.
     */
    public void showKeyboard (Context context) {
        // A null context, as getContext returns once the fragment is detached, makes this a no-op.
        if (context == null) {
            return;
        }
        // Because toggleSoftInput flips the current state, calling this while the keyboard is
        // already up hides it instead of keeping it shown.
        InputMethodManager imm =
                (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Toggle keyboard display/hide state.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden its focused view gives up focus, which for views using this
        // listener fires onFocusChange with hasFocus false and so resets styling; a missing
        // activity or focused view throws, and the catch absorbs it.
        if (hidden) {
            try {
                getActivity().getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard each time the fragment pauses.
        hideKeyboard(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mDisposable stays null until the first addDisposable call, so a fragment that never
        // subscribed has nothing to dispose.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Lazily creates the composite on first use. The field is not reset after onDestroy, and a
     * disposed CompositeDisposable disposes any later addition at once.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * Id of the language-toggle view looked up in onViewCreated; an id not in the layout disables
     * the toggle.
     */
    abstract protected int getToggleLanguageViewId();
    /**
     * Called after each language switch so the subclass can reload its visible strings in the new
     * language.
     */
    abstract protected void refreshView();

    private void updateToggleLanguageWording() {
        String curLanguage = CommonConstant.getCurrentLanguage();
        String toggleWording;
        // The label names the language the button switches to: under zh_tw it offers English,
        // under any other value, null included, it offers Chinese.
        if ("zh_tw".equals(curLanguage)) {
            toggleWording = getResources().getString(com.obmemex.librarywidget.R.string.tv_language_english);
        } else {
            toggleWording = getResources().getString(com.obmemex.librarywidget.R.string.tv_language_chinese);
        }
        // A toggle view that is not a TextView keeps its click and focus handling but gets no
        // label.
        if (mToggleLanguageView instanceof TextView) {
            ((TextView) mToggleLanguageView).setText(toggleWording);
        }
    }

    private void toggleLanguage() {
        // Each emission of the switch relabels the toggle and asks the subclass to refresh; the
        // subscription is kept so onDestroy can cancel it.
        addDisposable(CommonUtils.switchLanguage(getResources(), null)
                .subscribe(language -> {
                    updateToggleLanguageWording();
                    refreshView();
                }));
    }
}
