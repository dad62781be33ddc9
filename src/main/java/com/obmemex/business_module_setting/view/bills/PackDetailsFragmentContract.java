/*
 * Defines how the pack details screen and its presenter talk. The presenter loads pack data and
 * sends it back through updateList, or reports a problem through showToastMessage.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_setting.model.http.vo.PackDetailVO;

import java.util.List;

public interface PackDetailsFragmentContract {

    interface IView {
        void showToastMessage(String message);

        void updateList(List<PackDetailVO> dataList);
    }

    interface IPresenter {
        void attachView(IView view);

        void getPackDetails();

        void getPackPricingBillingPack();

        /**
         * The fragment registers the returned observer on its own lifecycle.
         */
        LifecycleObserver getLifecycleObserver();

    }

    interface IModel {

    }
}
