/*
 * Declares the view and presenter interfaces linking the pack breakdown fragment to its presenter;
 * the model interface is empty.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.lifecycle.LifecycleObserver;

public interface PackDetailsBreakDownFragmentContract {
    interface IModel {

    }

    interface IView {
        void showToastMessage(String message);
    }

    interface IPresenter {
        void attachView(IView view);

        LifecycleObserver getLifecycleObserver();
    }
}
