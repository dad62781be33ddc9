/*
 * Declares the view and presenter roles of the bill detail screen. The fragment implements IView
 * and calls IPresenter, which reports back through the three IView methods. IModel declares
 * nothing.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_setting.model.http.vo.BillDetailVO;
import com.obmemex.business_module_setting.model.http.vo.BillSummaryInfoVo;

import java.util.List;

public interface BillItemDetailFragmentContract {
    interface IModel{

    }

    interface IView{
        void showToastMessage(@NonNull String message);
        void updateVgvPrevious(List<BillDetailVO> billDetailVoList);
        void updateSum(BillSummaryInfoVo billSummaryInfoVo);
    }

    interface IPresenter{
        /**
         * billingMonthDetailChargeType takes one of the BILLING_MONTH_DETAIL_* values of
         * BillItemDetailFragmentPresenter.
         */
        void loadBillDetail(Integer year, Integer month, Integer day,
                            Long longDay,
                            String billingMonthDetailChargeType);

        LifecycleObserver getLifecycleObserver();

        void loadBillSum();
        /**
         * Must be called before either load method, since results are delivered to the attached
         * view.
         */
        void attachView(IView iView);
    }
}
