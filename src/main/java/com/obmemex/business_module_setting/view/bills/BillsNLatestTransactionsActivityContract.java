/*
 * Declares the view and presenter pair for the bills activity. The view shows a toast or one of
 * five screens, and the presenter is attached to a view, handed out as a lifecycle observer and
 * asked to show the first screen.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_setting.model.http.vo.BillInfoVo;

public interface BillsNLatestTransactionsActivityContract {
    interface IModel {

    }

    interface IView {
        void showToastMessage(String message);

        void showHome();

        void showBillSummary(BillInfoVo item);

        void showBillItemDetail(String acctNo, int year, int month, int day, String currBiRefNo);

        void showPaymentMethod();

        void showPackDetails();
    }

    interface IPresenter {
        void attachView(IView view);

        LifecycleObserver getLifecycleObserver();

        void initFg();
    }
}
