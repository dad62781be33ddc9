/*
 * Defines how the payment method screen and its presenter talk: attaching the view, exposing a
 * lifecycle observer and showing toast messages.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.lifecycle.LifecycleObserver;

public interface PaymentMethodFragmentContract {

    interface IView {
        void showToastMessage(String message);

    }

    interface IPresenter {
        void attachView(IView view);

        LifecycleObserver getLifecycleObserver();

    }

    interface IModel {

    }
}
