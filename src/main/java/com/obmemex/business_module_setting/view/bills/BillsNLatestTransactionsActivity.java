/*
 * Hosts the bills screens: one container, fg_main, swaps between the bill list, a bill's summary,
 * an item's detail, payment method and pack details, and an overlay frame, fl_pop, shows a PIN
 * prompt above them. On create it attaches the injected presenter, registers it as a lifecycle
 * observer and calls initFg, which calls back showHome. The list fragment opens the other screens
 * by casting its host to this activity and calling its show methods. Every screen except home is
 * pushed on the back stack, and Back clears the overlay before it pops that stack.
 */
package com.obmemex.business_module_setting.view.bills;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.model.http.vo.BillInfoVo;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.ActionTextView;
import com.obmemex.librarywidget.components.BlurAlertView;
import com.obmemex.librarywidget.components.pincode.PinInputEditText;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import javax.inject.Inject;

@Route(path = "/module_setting/bill_latest_transactions")
public class BillsNLatestTransactionsActivity extends Hilt_BillsNLatestTransactionsActivity implements BillsNLatestTransactionsActivityContract.IView {


    /**
     * Read only after super.onCreate, which is where Hilt activities get their fields injected, so
     * it is set by the time onCreate uses it.
     */
    @Inject
    BillsNLatestTransactionsActivityContract.IPresenter presenter;

    @Inject
    DpCovertToPxUtils mDpUtils;

    private BillInfoVo currentBill = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bills_nlatest_transactions);
        // The view is attached before initFg because initFg calls straight back into showHome on
        // this activity.
        presenter.attachView(this);
        this.getLifecycle().addObserver(presenter.getLifecycleObserver());
        presenter.initFg();
    }

    // Back closes an open pin popup first, then pops the fragment back stack.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Only the key-up of Back is handled here; its down event and every other key go to super
        // unchanged.
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment mFragment = getSupportFragmentManager().findFragmentById(R.id.fg_main);
            FrameLayout flPop = findViewById(R.id.fl_pop);
            // Any child in fl_pop means a PIN prompt is showing. If the summary fragment is on
            // top, it gets focus back on its last view before the prompt is removed, and the event
            // is consumed so no fragment is popped.
            if (flPop.getChildCount() > 0) {
                if (mFragment instanceof BillSummaryFragment) {
                    BillSummaryFragment billSummaryFragment = (BillSummaryFragment) mFragment;
                    billSummaryFragment.requestLastViewFocus();
                }
                flPop.removeAllViews();
                return true;
            }
            // With no prompt, one back-stack entry is popped. The home screen is never on the
            // stack, so on home the count is zero and Back falls through to super.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showHome() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();


        // Home replaces the container without addToBackStack, so it is the root screen. The
        // fragment gets an empty Bundle. commitAllowingStateLoss lets the commit run even after
        // state is saved, so the change may not be restored.
        fragmentManager.beginTransaction()
                .replace(
                        R.id.fg_main,
                        BillsNLatestTransactionsFragment.class,
                        bundle
                ).commitAllowingStateLoss();
    }

    @Override
    public void showBillSummary(BillInfoVo item) {
        currentBill = item;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The summary screen receives only the bill's year, month, day, query date string and
        // display date; no other field of the item is passed.
        Bundle bundle = BillSummaryFragment.createFgArg(
                item.getDateYear(),
                item.getDateMonth(),
                item.getDateDay(),
                item.getDateLongStrForQuery(),
                item.getDateStr()
        );
        // Pushed on the back stack so that Back returns to the list.
        fragmentManager.beginTransaction()
                .replace(
                        R.id.fg_main,
                        BillSummaryFragment.class,
                        bundle
                ).addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void showBillItemDetail(
            String acctNo,
            int year,
            int month,
            int day,
            String currBiRefNo
    ) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Every argument comes from the caller's parameters unchanged.
        Bundle bundle = BillItemDetailFragment.createFgArg(
                acctNo,
                year,
                month,
                day,
                currBiRefNo
        );
        fragmentManager.beginTransaction()
                .replace(
                        R.id.fg_main,
                        BillItemDetailFragment.class,
                        bundle
                ).addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void showPaymentMethod() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();


        // Takes no arguments and is pushed on the back stack; showPackDetails below follows the
        // same pattern with PackDetailsFragment.
        fragmentManager.beginTransaction()
                .replace(
                        R.id.fg_main,
                        PaymentMethodFragment.class,
                        bundle
                ).addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void showPackDetails() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();


        fragmentManager.beginTransaction()
                .replace(
                        R.id.fg_main,
                        PackDetailsFragment.class,
                        bundle
                ).addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Shows a PIN prompt in fl_pop inside a BlurAlertView prepared with view. onSuccess is called
     * with the confirm button as its argument only after a correct, complete PIN, and the prompt
     * then closes itself. Any prompt already in fl_pop is replaced.
     */
    public void showPin(View view, View.OnClickListener onSuccess) {
        // The application context is used only to look up colours and strings.
        Context context = this.getApplicationContext();
        BlurAlertView blurAlertView = new BlurAlertView(this);
        blurAlertView.showBlur(view);
        // Inflated without attaching so it takes its layout params from blurAlertView, then added
        // to that view's content frame.
        View pinView = LayoutInflater.from(this).inflate(R.layout.v_pin_view, blurAlertView, false);
        blurAlertView.getFlContent().addView(pinView);
        // Both lookups use tiedt_pin and so return the same widget: the PinInputEditText handles
        // the PIN logic and the EditText reference handles the editor action.
        PinInputEditText pinInputEditText = pinView.findViewById(R.id.tiedt_pin);
        EditText editText = pinView.findViewById(R.id.tiedt_pin);
        TextView pinCodeError = pinView.findViewById(R.id.tiedt_pin_code_error);

        // IME "next" hides the soft keyboard and consumes the action; any other action returns
        // false so default handling runs.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });


        ActionButtonView confirmButton = pinView.findViewById(R.id.abv_close);
        ActionTextView actionTextView = pinView.findViewById(R.id.tv_forget_pin);
        // The forget-PIN link is grey and turns orange while focused. Its 24dp size is converted
        // to pixels and set in COMPLEX_UNIT_PX so it is not scaled a second time.
        actionTextView.setTextColor(context.getResources().getColor(com.obmemex.librarywidget.R.color.grey400));
        actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(24));
        actionTextView.setOtherOnFocusChange(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    actionTextView.setTextColor(context.getResources().getColor(com.obmemex.librarywidget.R.color.now_orange));
                } else {
                    actionTextView.setTextColor(context.getResources().getColor(com.obmemex.librarywidget.R.color.grey400));
                }
            }
        });
        FrameLayout flPop = findViewById(R.id.fl_pop);
        // After the last digit, focus moves to the confirm button, and the input writes its errors
        // to pinCodeError.
        pinInputEditText.setNextFocusView(confirmButton);
        pinInputEditText.setErrorTextView(pinCodeError);
        confirmButton.setOnClickListener(v -> {
            boolean isRight = false;
            // The stored PIN is read from device prefs on each press. If it is empty, the typed
            // text is compared with the fixed default below. A wrong try is counted only when
            // every digit was entered, and once the maximum count is exceeded the message switches
            // to the "too many" tip.
            String pin = SettingUtils.getInstance().getDevicePrefs("setting_key_PIN");
            if (!pin.equals("")) {
                if (pinInputEditText.getText().toString().equals(pin)) {
                    isRight = true;
                } else {
                    if (pinInputEditText.isFinishAllInput()) {
                        pinInputEditText.increaseWrongCount();
                    }
                    if (pinInputEditText.isExceedMaxTryCount()) {
                        pinCodeError.setText(context.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_pin_wrong_more_tips));
                    } else {
                        pinCodeError.setText(context.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_pin_tips));
                    }
                    pinCodeError.setVisibility(View.VISIBLE);
                    pinInputEditText.setError(true);
                }
            } else {
                // No PIN stored on the device: the default PIN applies
                if (pinInputEditText.getText().toString().equals("0000")) {
                    isRight = true;
                } else {
                    if (pinInputEditText.isFinishAllInput()) {
                        pinInputEditText.increaseWrongCount();
                    }
                    if (pinInputEditText.isExceedMaxTryCount()) {
                        pinCodeError.setText(context.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_pin_wrong_more_tips));
                    } else {
                        pinCodeError.setText(context.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_pin_tips));
                    }
                    pinCodeError.setVisibility(View.VISIBLE);
                    pinInputEditText.setError(true);
                }
            }
            // An incomplete entry forces failure whatever the checks above found, and the digits
            // tip replaces any earlier message.
            if (!pinInputEditText.isFinishAllInput()) {
                isRight = false;
                pinCodeError.setText(context.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_pin_digits_tips));
                pinCodeError.setVisibility(View.VISIBLE);
                pinInputEditText.setError(true);
            }
            // The input is cleared after every press, right or wrong; focus returns to it only
            // when it is in error.
            pinInputEditText.clearText();
            if (pinInputEditText.isError()) {
                pinInputEditText.requestFocus();
            }
            // onSuccess runs while the prompt is still attached; the prompt is removed only after
            // it returns.
            if (isRight) {
                onSuccess.onClick(v);
                flPop.removeAllViews();
            }
        });
        // Forget PIN routes to the settings screen with setting_router_key 2 and leaves the prompt
        // open.
        actionTextView.setOnClickListener(v -> {
            EasyRouter.getsInstance().build("/module_setting/Setting")
                    .withInt("setting_router_key", 2).navigation();
        });
        // Clearing fl_pop first keeps at most one prompt in it. Focus is requested last, once the
        // input is attached.
        flPop.removeAllViews();
        flPop.addView(blurAlertView);
        editText.requestFocus();
    }
}
