/*
 * Declares the view and presenter pair for the bill list screen. The presenter is attached,
 * observes the lifecycle and loads the bill summary, and the view receives the summary with its
 * bill list or a toast.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_setting.model.http.vo.BillInfoVo;
import com.obmemex.business_module_setting.model.http.vo.BillSummaryInfoVo;

import java.util.List;

public interface BillsNLatestTransactionsFragmentContract {
    interface IModel {

    }

    interface IView {
        void showToastMessage(String message);

        void updateVgv(BillSummaryInfoVo salesInfoVo, List<BillInfoVo> billInfoVoList);
    }

    interface IPresenter {
        void attachView(IView view);

        LifecycleObserver getLifecycleObserver();

        void loadBillSum();
    }
}
