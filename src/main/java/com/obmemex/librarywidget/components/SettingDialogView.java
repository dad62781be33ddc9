/*
 * Builds and shows three kinds of dialogs from one shared, lazily created instance: a PIN popup
 * for parental lock and restricted content, a message dialog with a close button, and a new inbox
 * notice in the top right corner. The PIN popup is the main path. Any popup still showing is
 * dismissed, and a new one is inflated and sized by show type. Its title and description are
 * chosen from the show type and the channel id. An entered PIN is checked through either
 * NMAFnowID.verifyPassword or NMAFBasicCheckout.parentLockCheck. Results reach the caller through
 * a listener kept in a shared field. A result is passed on only while the popup that produced it
 * is still the current one and that listener has not been cleared by cancel or
 * closeParentalLockPopup.
 */
package com.obmemex.librarywidget.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.extention.DialogExtensionKt;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;

import java.util.HashMap;

/**
 * Each show method overwrites its own dialog field. Callbacks made in earlier calls read the
 * shared listener and dialog fields, so their behaviour depends on what later calls stored there.
 */
public class SettingDialogView {
    private static final String TAG = "SettingDialogView";

    public static final String RESTRICTED_CONTENT = "restricted_content";
    public static final String RESTRICTED_ZONE = "restricted_zone";
    /**
     * Show type that sends PIN checks to NMAFnowID, as isVerifyPassword does, instead of to the
     * checkout service.
     */
    public static final String CHANNEL_TYPE_RESTRICTED = "channel_type_restricted";

    /**
     * The popup now on screen. Each show call replaces it and closeParentalLockPopup clears it.
     * PIN callbacks compare it by identity to drop results from a popup that was replaced.
     */
    private Dialog parentalLockDialog = null;
    private Dialog upgradeHDPinDialog;
    private Dialog messageDialog;
    private Dialog newIncomeMessageDialog;

    private OnParentalLockConfirmListener onParentalLockConfirmListener;
    private OnUpgradeHDDialogListener onUpgradeHDDialogListener;
    private OnMessageDialogListener onMessageDialogListener;

    private PasswordInputView mPasswordInputView;
    private static SettingDialogView instance;

    /**
     * Creates the instance on the first call with an unsynchronized null check. Every later call
     * returns that same object, so all callers share its dialog and listener fields.
     */
    public static SettingDialogView getInstance() {
        if (instance == null) {
            instance = new SettingDialogView();
        }
        return instance;
    }

    /**
     * Passes a null screen status, which logPageViewAction treats as having no referrer.
     */
    public void showParentalLockPopup(Context context, final String showType, final String channelId, String channelName, OnParentalLockConfirmListener listener, String forgetPasswordUrl) {
        showParentalLockPopup(context, showType, channelId, channelName, listener, null, forgetPasswordUrl);
    }

    /**
     * Fills in empty product and series ids, no fragment manager and isVerifyPassword false.
     * Unless showType is CHANNEL_TYPE_RESTRICTED, the PIN then goes to the checkout check with
     * empty ids.
     */
    public void showParentalLockPopup(Context context, final String showType, final String channelId, String channelName, OnParentalLockConfirmListener listener, String screenStatus, String forgetPasswordUrl) {
        showParentalLockPopup(context, showType, channelId, channelName, listener, screenStatus, "", "", null, forgetPasswordUrl, false);
    }

    public void showParentalLockPopup(Context context, final String showType, final String channelId, String channelName, OnParentalLockConfirmListener listener, String screenStatus, String productId, String seriesId, FragmentManager fragmentManager, String forgetPasswordUrl, boolean isVerifyPassword) {

        // A previous popup that is still showing is dismissed only if its host activity is not
        // finishing or destroyed. The field is nulled either way. dismiss does not fire the cancel
        // listener, so the old listener gets no onCancel here.
        if (parentalLockDialog != null) {
            if (parentalLockDialog.isShowing()) {
                // A Dialog's context wraps the context it was built with. The base context is that
                // original context, and it is checked here for being an Activity.
                Context parentConetxt = ((ContextWrapper) parentalLockDialog.getContext()).getBaseContext();
                if (parentConetxt instanceof Activity) {
                    Activity activity = (Activity) parentConetxt;
                    if (!activity.isFinishing() && !activity.isDestroyed()) parentalLockDialog.dismiss();
                }
                else {
                    parentalLockDialog.dismiss();
                }
            }
            parentalLockDialog = null;
        }
        // Overwrites the listener of any earlier popup, so only the newest caller can receive
        // onConfirm or onCancel.
        onParentalLockConfirmListener = listener;

        parentalLockDialog = new Dialog(context);
        ViewGroup popViewWindowView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.n_dialog_parental_control, null, false);
        parentalLockDialog.setContentView(popViewWindowView);
        DialogExtensionKt.addHiddenView(parentalLockDialog, popViewWindowView);

        Window window = parentalLockDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 830 dp for restricted content and 820 dp for every other type, converted to
        // pixels. Height follows the content.
        if (showType.equals(RESTRICTED_CONTENT)) {
            layoutParams.width = Utils.convertDpToPxWithoutCtx(830);
        }
        else {
            layoutParams.width = Utils.convertDpToPxWithoutCtx(820);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setDimAmount(0.3f);
        // An empty BitmapDrawable replaces the window's default background.
        window.setBackgroundDrawable(new BitmapDrawable());

        // Default title: a channel id starting with "9" gets the restricted channel title, and any
        // other id gets the parental control title. The two restricted show types then override
        // it. For example, channelId "901" with CHANNEL_TYPE_RESTRICTED keeps the restricted
        // channel title. channelId must not be null.
        String dialogTitle = channelId.startsWith("9") ? context.getResources().getString(R.string.tv_language_restricted_channel) : context.getResources().getString(R.string.tv_language_parental_control);
        // Each branch logs a page view with its own screen code: "Restricted_02" for content,
        // "Restricted_03" for zone, and "Restricted_01" for any other type.
        if (showType.equals(RESTRICTED_CONTENT)) {
            dialogTitle = context.getResources().getString(R.string.tv_language_restricted_content);
            logPageViewAction(screenStatus, "Restricted_02");
        } else if (showType.equals(RESTRICTED_ZONE)) {
            dialogTitle = context.getResources().getString(R.string.tv_language_restricted_zone);
            logPageViewAction(screenStatus, "Restricted_03");
        } else {
            logPageViewAction(screenStatus, "Restricted_01");
        }
        ((TextView) popViewWindowView.findViewById(R.id.tv_parental_control_title)).setText(dialogTitle);

        // The zone and content types hide the channel line and show fixed tips. Other types show
        // "id name", with adult tips when the id starts with "9" and lock channel tips otherwise.
        if (showType.equals(RESTRICTED_ZONE)) {
            ((TextView) popViewWindowView.findViewById(R.id.tv_parental_control_channel)).setVisibility(View.GONE);
            ((TextView) popViewWindowView.findViewById(R.id.tv_parental_control_description)).setText(context.getResources().getString(R.string.tv_language_restricted_zone_tips));
        } else if (showType.equals(RESTRICTED_CONTENT)) {
            ((TextView) popViewWindowView.findViewById(R.id.tv_parental_control_channel)).setVisibility(View.GONE);
            ((TextView) popViewWindowView.findViewById(R.id.tv_parental_control_description)).setText(context.getResources().getString(R.string.tv_language_restricted_content_tips));
        } else {
            ((TextView) popViewWindowView.findViewById(R.id.tv_parental_control_channel)).setText(channelId + " " + channelName);
            ((TextView) popViewWindowView.findViewById(R.id.tv_parental_control_description)).setText(channelId.startsWith("9") ? context.getResources().getString(R.string.tv_language_adult_tips) : context.getResources().getString(R.string.tv_language_lock_channel_tips));
        }
        // Kept in a field, and a local copy lets the service callbacks below show the error state
        // on this popup.
        mPasswordInputView = popViewWindowView.findViewById(R.id.password_input_view);
        // These locals capture this popup's input view and dialog. A callback that returns late
        // still marks its own view and can tell whether its popup is still current.
        final PasswordInputView popupPasswordInputView = mPasswordInputView;
        final Dialog popupLockDialog = parentalLockDialog;
        mPasswordInputView.setForgotPasswordUrl(forgetPasswordUrl)
                .setDisplayStyle(PasswordInputView.DisplayStyle.POPUP_PASSWORD_INPUT)
                .setActionListener(new PasswordInputView.OnPasswordInputActionListener() {
                    @Override
                    public void onConfirmClick(PasswordInputView.ConfirmType type, String password) {
                        // An empty or null PIN shows the error at once, without calling either
                        // service.
                        if (!TextUtils.isEmpty(password)) {
                            // A non-null error marks this popup's input as wrong. On success, the
                            // PIN is forwarded only if this dialog is still the current one and a
                            // listener is set. After a cancel or a close the listener is null, so
                            // a late success is dropped.
                            NMAFBaseModule.ErrorCallback checkPinCallback = (error) -> {
                                if (error != null) {
                                    popupPasswordInputView.displayErrorMessage();
                                } else {
                                    if (parentalLockDialog == popupLockDialog && onParentalLockConfirmListener != null)
                                        onParentalLockConfirmListener.onConfirm(password);
                                }
                            };

                            // isVerifyPassword or the restricted channel type checks the account
                            // password through NMAFnowID. Every other case checks the parental PIN
                            // for the product and series through checkout.
                            if (isVerifyPassword || showType.equals(CHANNEL_TYPE_RESTRICTED)) {
                                NMAFnowID impl = NMAFnowID.getSharedInstance();
                                if (impl != null) {
                                    impl.verifyPassword(password, checkPinCallback);
                                } else {
                                    Log.w(TAG, "--- showParentalLockPopup --- onConfirmClick. Failed to get NMAFnowID instance.");
                                    mPasswordInputView.displayErrorMessage();

                                }
                            } else {
                                NMAFBasicCheckout checkoutImpl = NMAFBasicCheckout.getSharedInstance();
                                if (checkoutImpl != null) {
                                    checkoutImpl.parentLockCheck(productId, seriesId, password, checkPinCallback);
                                } else {
                                    Log.w(TAG, "--- showParentalLockPopup --- onConfirmClick. Failed to get NMAFBasicCheckout instance.");
                                    mPasswordInputView.displayErrorMessage();

                                }
                            }
                        } else {
                            mPasswordInputView.displayErrorMessage();
                        }
                    }

                    @Override
                    public boolean onBackOrLeftKeyAction(int keyCode) {
                        return false;
                    }

                    @Override
                    public FragmentManager getChildFragmentManagerForView() {
                        // Uses the fragment manager that was passed in. Otherwise it uses the
                        // context's support fragment manager when the context is a
                        // FragmentActivity, and null when it is not.
                        FragmentManager targetFragmentManager;
                        if (fragmentManager != null) {
                            targetFragmentManager = fragmentManager;
                        }
                        else {
                            try {
                                FragmentActivity activity = (FragmentActivity) context;
                                targetFragmentManager = activity.getSupportFragmentManager();
                            }
                            catch (ClassCastException e) {
                                Log.d(TAG, "Can't get the fragment manager with this");
                                targetFragmentManager = null;
                            }
                        }

                        return targetFragmentManager;

                    }

                });

        parentalLockDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // For a zone popup that has a channel name but no channel id, channel up and down
                // are swallowed so the popup stays. In every other case except empty id, empty
                // name and RESTRICTED_CONTENT, those keys close the popup and still return false
                // so the key passes on. With that empty content case the keys are neither handled
                // nor consumed.
                if (channelId.equals("") && !channelName.equals("") && showType.equals(RESTRICTED_ZONE)) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_UP || event.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                        return true;
                    }
                }
                else if (!channelId.equals("") || !channelName.equals("") || !showType.equals(RESTRICTED_CONTENT)) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_UP || event.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                        closeParentalLockPopup();
                    }
                }

                return false;
            }
        });

        // On cancel, onCancel is called once and the listener is cleared. A PIN success that
        // arrives afterwards is then not forwarded.
        parentalLockDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onParentalLockConfirmListener != null) {
                    onParentalLockConfirmListener.onCancel();
                    onParentalLockConfirmListener = null;
                }
            }
        });

        parentalLockDialog.show();
    }

    public boolean checkParentalLockIsShowing() {
        if (parentalLockDialog != null) {
            return parentalLockDialog.isShowing();
        }
        return false;
    }

    /**
     * Dismisses only when the base context is an Activity that is not finishing or destroyed. When
     * the dialog field is set, both fields are cleared, so pending PIN results for this popup stop
     * reaching the listener, and onCancel is not called. Exceptions are swallowed.
     */
    public void closeParentalLockPopup() {
        try {
            if (parentalLockDialog != null) {
                Log.d(TAG, "closeParentalLockPopup: IN");
                if (parentalLockDialog.isShowing()) {
                    Context parentConetxt = ((ContextWrapper) parentalLockDialog.getContext()).getBaseContext();
                    if (parentConetxt instanceof Activity) {
                        Activity activity = (Activity) parentConetxt;
                        if (!activity.isFinishing() && !activity.isDestroyed()) parentalLockDialog.dismiss();
                    }
                }
                parentalLockDialog = null;
                onParentalLockConfirmListener = null;
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Each call builds a new dialog and overwrites messageDialog; a dialog shown earlier is not
     * dismissed. message must not be null, and "" hides the content line.
     */
    public void showMessageDialog(Context context, String topTitle, String title, String message, OnMessageDialogListener listener) {

        messageDialog = new Dialog(context);
        final Dialog shownMessageDialog = messageDialog;
        ViewGroup popViewWindowView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.n_dialog_setting_message, null, false);
        messageDialog.setContentView(popViewWindowView);

        Window window = messageDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 1000 raw pixels, unlike the dp-converted width of the PIN popup.
        layoutParams.width = 1000;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setDimAmount(0.3f);
        window.setBackgroundDrawableResource(R.color.black);

        onMessageDialogListener = listener;

        ((TextView) popViewWindowView.findViewById(R.id.message_dialog_top_title)).setText(topTitle);
        ((TextView) popViewWindowView.findViewById(R.id.message_title)).setText(title);
        if (message.equals("")) {
            ((TextView) popViewWindowView.findViewById(R.id.message_content)).setVisibility(View.GONE);
        } else {
            ((TextView) popViewWindowView.findViewById(R.id.message_content)).setVisibility(View.VISIBLE);
            ((TextView) popViewWindowView.findViewById(R.id.message_content)).setText(message);
        }

        ((ActionButtonView) popViewWindowView.findViewById(R.id.message_dialog_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the dialog captured at creation, then calls the listener passed to this
                // call rather than the field. That listener must therefore be non-null when the
                // button is clicked.
                shownMessageDialog.cancel();
                listener.onCancel();
            }
        });

        messageDialog.show();
    }

    /**
     * Shows a notice 700 pixels wide anchored at the top end of the screen. Both buttons only
     * cancel this dialog, and no listener is told.
     */
    public void showNewInboxMessageDialog(Context context, String title, String newInboxMessage) {
        newIncomeMessageDialog = new Dialog(context);
        final Dialog shownInboxDialog = newIncomeMessageDialog;
        ViewGroup popViewWindowView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.n_dialog_new_inbox_message, null, false);
        newIncomeMessageDialog.setContentView(popViewWindowView);
        Window window = newIncomeMessageDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = 700;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.END | Gravity.TOP);

        ((TextView) popViewWindowView.findViewById(R.id.tv_new_message_title)).setText(title);
        ((TextView) popViewWindowView.findViewById(R.id.tv_new_message_description)).setText(newInboxMessage);
        MenuButtonView buttonLeft = popViewWindowView.findViewById(R.id.button_left);
        MenuButtonView buttonRight = popViewWindowView.findViewById(R.id.button_right);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownInboxDialog.cancel();
            }
        });
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownInboxDialog.cancel();
            }
        });
        newIncomeMessageDialog.show();
    }

    public interface OnUpgradeHDDialogListener {
        void onConfirm();
    }

    public interface OnMessageDialogListener {
        void onCancel();
    }

    /**
     * onCancel comes at most once, when the popup is cancelled. onConfirm receives the PIN only
     * after the service reports no error.
     */
    public interface OnParentalLockConfirmListener {
        void onCancel();
        void onConfirm(String pin);
    }

    /**
     * Sends a page view with "rcu" fixed to KEY_SELECT, "scr" set to the screen code, and "ref"
     * only when screenStatus is non-empty. For example, null and "Restricted_01" give
     * {rcu=KEY_SELECT, scr=Restricted_01}. Any exception is logged and not rethrown.
     */
    private void logPageViewAction(String screenStatus, String scr) {
        try {
            HashMap<String, String> parameters = new HashMap<>();
            if (!TextUtils.isEmpty(screenStatus)) {
                parameters.put("ref", screenStatus);
            }
            parameters.put("rcu", "KEY_SELECT");
            parameters.put("scr", scr);

            DataLogging.INSTANCE.logPageView(parameters);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Hides the soft keyboard opened for the focused view of the parental lock dialog.
     * */
    public void hideKeyboard(Context context) {
        // Acts only when the context is a FragmentActivity; any other context is left untouched.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            try {
                // The activity's own window is also set to keep the keyboard hidden, beyond
                // closing it for the popup's focused view.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Hides the keyboard only when the popup has a focused view with a window token.
                // If no popup exists, the exception is caught and printed.
                if (parentalLockDialog.getCurrentFocus() != null && parentalLockDialog.getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(parentalLockDialog.getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
