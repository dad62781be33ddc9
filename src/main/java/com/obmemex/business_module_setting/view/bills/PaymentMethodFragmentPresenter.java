/*
 * Presenter for the payment method screen. It holds an injected data manager and serves as its own
 * lifecycle observer, but it starts no request and never calls back into the view.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;
import com.obmemex.librarybase.presenter.BasePresenter;

import javax.inject.Inject;

public class PaymentMethodFragmentPresenter extends BasePresenter<PaymentMethodFragmentContract.IView> implements PaymentMethodFragmentContract.IPresenter {

    private static final String TAG = "PaymentMethodFragmentPresenter";
    public static final String RESPONSE_CODE_SUCCESS = "SUCCESS";
    public static final String PREVIOUS_CHARGES = "Previous Charges";
    public static final String CURRENT_CHARGES = "Current Charges";


    /**
     * Filled by field injection once the constructor has returned, as the factory does.
     */
    @Inject
    SettingModuleDataManager settingModuleDataManager;

    @Inject
    public PaymentMethodFragmentPresenter() {

    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // The fragment registers this object on its lifecycle, which works because BasePresenter
        // provides the LifecycleObserver type.
        return this;
    }
}
