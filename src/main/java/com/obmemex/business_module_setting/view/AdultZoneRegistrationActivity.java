/*
 * Runs a four-panel registration flow for the adult zone: PIN entry, confirmation, success and
 * failure, with one panel shown at a time. A six-character entry is stored in first6Id and moves
 * the user to the confirmation panel. Confirming, or retrying after a failure, sends that same
 * value with the flag "Y" through the presenter. The presenter reports back through
 * showAdultRegistrationResult, which picks the success or failure panel. currentStep records the
 * visible panel so the back-key listener can decide whether to return to PIN entry or report
 * success through the listener held by SettingUtils.
 */
package com.obmemex.business_module_setting.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.common.model.domain.CashPointPurchaseResponse;
import com.obmemex.common.model.domain.GetNewDollarsListResponse;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.ActionEditTextView;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnShowErrorBgListener;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.eldarix.easy.annotation.Route;

import java.util.List;

import javax.inject.Inject;

/**
 * 成人专区注册确认
 */
@Route(path = "/module_setting/Adult_Zone_Registration")
public class AdultZoneRegistrationActivity extends Hilt_AdultZoneRegistrationActivity implements SettingContract.IView {
    /**
     * The PIN field. Its length is capped at 6 in onCreate, and its text becomes first6Id once the
     * length check passes.
     */
    private ActionEditTextView edt_pin;
    private ActionButtonView abv_first_cancel,
            abv_first_confirm,
            abv_watch_now,
            abv_second_confirm,
            abv_second_cancel,
            abv_retry;
    private View layout_adult_zone_registration_pin,
            layout_adult_zone_registration_confirm,
            layout_adult_zone_registration_success,
            layout_adult_zone_registration_fail;
    /**
     * Panel state: 1 is PIN entry, 2 is confirmation, 3 is success and 4 is failure. Only
     * onKeyListener reads it, and it acts only on 2 and 3.
     */
    private int currentStep = 1;
    /**
     * Null until the first confirm passes the length check. Both the second confirm and retry send
     * this stored value, so a retry repeats exactly what was first confirmed.
     */
    private String first6Id;

    /**
     * The presenter receives this model on every registerAdultContent call. The activity itself
     * never reads it.
     */
    @Inject
    SettingContract.IModel mDataManager;

    @Inject
    SettingContract.IPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adult_zone_registration);

        // The view is attached before the listeners are wired, because the presenter delivers the
        // registration result back to this view through showAdultRegistrationResult.
        mPresenter.attachView(this, this);
        // 组件生命周期统一管理
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());

        // Each panel's buttons are looked up inside that panel's view rather than in the whole
        // activity layout.
        layout_adult_zone_registration_pin = findViewById(R.id.layout_adult_zone_registration_pin);
        abv_first_confirm = layout_adult_zone_registration_pin.findViewById(com.obmemex.librarywidget.R.id.abv_first_confirm);
        abv_first_cancel = layout_adult_zone_registration_pin.findViewById(com.obmemex.librarywidget.R.id.abv_first_cancel);
        edt_pin = layout_adult_zone_registration_pin.findViewById(com.obmemex.librarywidget.R.id.edt_pin);
        // Moving focus down from the PIN field lands on the first confirm button.
        edt_pin.setNextFocusDownId(com.obmemex.librarywidget.R.id.abv_first_confirm);
        // A 6-character cap combined with the "< 6" check in the confirm handler means an accepted
        // PIN is exactly six characters long.
        edt_pin.setEditTextMaxLen(6);

        layout_adult_zone_registration_confirm = findViewById(R.id.layout_adult_zone_registration_confirm);
        abv_second_confirm = layout_adult_zone_registration_confirm.findViewById(com.obmemex.librarywidget.R.id.abv_second_confirm);
        abv_second_cancel = layout_adult_zone_registration_confirm.findViewById(com.obmemex.librarywidget.R.id.abv_second_cancel);

        layout_adult_zone_registration_success = findViewById(R.id.layout_adult_zone_registration_success);
        abv_watch_now = layout_adult_zone_registration_success.findViewById(com.obmemex.librarywidget.R.id.abv_watch_now);

        layout_adult_zone_registration_fail = findViewById(R.id.layout_adult_zone_registration_fail);
        abv_retry = layout_adult_zone_registration_fail.findViewById(com.obmemex.librarywidget.R.id.abv_retry);
        initListener();
    }

    private void initListener() {
        abv_first_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        abv_first_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shorter input stays on the PIN panel with an error. For example, "12345" has
                // length 5 and is rejected.
                if (edt_pin.getEditText().length() < 6) {
                    edt_pin.showErrorMsg("Invalid number. Please try again.");
                } else {
                    // The back-key listener is attached to the confirmation buttons only here, so
                    // back handling through onKeyListener applies only after the user has reached
                    // step 2. Focus moves to confirm before the panels swap.
                    currentStep = 2;
                    abv_second_confirm.requestFocus();
                    abv_second_confirm.setOnKeyListener(onKeyListener);
                    abv_second_cancel.setOnKeyListener(onKeyListener);
                    first6Id = edt_pin.getEditText();
                    layout_adult_zone_registration_pin.setVisibility(View.GONE);
                    layout_adult_zone_registration_confirm.setVisibility(View.VISIBLE);
                }
            }
        });

        // The PIN panel is shown again without clearing the field or first6Id. The next successful
        // confirm overwrites first6Id.
        abv_second_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_adult_zone_registration_pin.setVisibility(View.VISIBLE);
                layout_adult_zone_registration_confirm.setVisibility(View.GONE);
            }
        });

        abv_second_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registration result arrives asynchronously through
                // showAdultRegistrationResult, which swaps in the success or failure panel.
                mPresenter.registerAdultContent(mDataManager, "Y", first6Id);
            }
        });

        abv_watch_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes, then the listener held by the SettingUtils singleton is
                // told that registration succeeded.
                finish();
                SettingUtils.getInstance().getOnAdultRegistrationListener().onSuccess();
            }
        });

        abv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry resends the same first6Id that was confirmed earlier. The user is not
                // asked for the PIN again.
                mPresenter.registerAdultContent(mDataManager, "Y", first6Id);
            }
        });
    }

    /**
     * This callback and the other empty callbacks below are left blank. Among the view callbacks,
     * this screen reacts only to showAdultRegistrationResult.
     */
    @Override
    public void jumpToSubscribePackPage(String mLineNum, String mPlanId) {

    }

    @Override
    public void showPopup(OnShowErrorBgListener listener, String title, String content, int showType, String backPoint) {

    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void jumpToPlayerUrl(@NonNull View itemView, @NonNull SettingContract.IModel model, String vodID, String contentID) {

    }

    @Override
    public void showDollarList(List<GetNewDollarsListResponse.NewDollarInfo> list) {

    }

    @Override
    public void showCashPointAndDate(String cashPoint, String dateInfo) {

    }

    @Override
    public void showDollarSuccess(CashPointPurchaseResponse.PackResult packResult) {

    }

    /**
     * On success, both the confirmation and failure panels are hidden, so the success panel also
     * appears correctly after a retry from the failure panel. On failure, only the confirmation
     * panel is hidden before the failure panel is shown. Focus goes to the one button on the shown
     * panel.
     */
    @Override
    public void showAdultRegistrationResult(boolean isSuccess) {
        if (isSuccess) {
            currentStep = 3;
            layout_adult_zone_registration_confirm.setVisibility(View.GONE);
            layout_adult_zone_registration_fail.setVisibility(View.GONE);
            layout_adult_zone_registration_success.setVisibility(View.VISIBLE);
            abv_watch_now.requestFocus();
        } else {
            currentStep = 4;
            layout_adult_zone_registration_confirm.setVisibility(View.GONE);
            layout_adult_zone_registration_fail.setVisibility(View.VISIBLE);
            abv_retry.requestFocus();
        }
    }

    /**
     * This listener consumes the back key when it is released. At step 2 it returns to the PIN
     * panel. At step 3 it notifies the success listener. At any other step it swallows the key and
     * does nothing. Key-down events and other keys return false, so normal handling continues for
     * them.
     */
    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                if (currentStep == 2) {
                    layout_adult_zone_registration_pin.setVisibility(View.VISIBLE);
                    layout_adult_zone_registration_confirm.setVisibility(View.GONE);
                    abv_first_confirm.requestFocus();
                } else if (currentStep == 3) {
                    SettingUtils.getInstance().getOnAdultRegistrationListener().onSuccess();
                }
                return true;
            }
            return false;
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void startVideoPlayer(GetVodURlResponse.ResultDTO vodUrlResult, String vodPlayTime, String vodId, String from) {

    }
}
