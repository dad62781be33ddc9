/*
 * Defines the contract between the bill summary screen and its presenter: the presenter loads the
 * bill for a given day and the account summary, then pushes results back through the view's four
 * callbacks, and IModel declares nothing.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_setting.model.http.vo.BillInfoVo;
import com.obmemex.business_module_setting.model.http.vo.BillSummaryInfoVo;

import java.util.List;

public interface BillSummaryFragmentContract {

    interface IView {

        void showToastMessage(String msg);
        void updateVgvPrevious(List<BillInfoVo> prevList);
        void updateVgvCurrent(List<BillInfoVo> curList);
        void updateSum(BillSummaryInfoVo summary);
    }

    interface IModel {

    }

    interface IPresenter {
        void attachView(IView view);
        void loadBill(int year, int month, int day, Long dayLongStr);
        void loadBillSum();
        LifecycleObserver getLifecycleObserver();
    }
}
