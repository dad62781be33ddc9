/*
 * Presenter for the bills activity. Its only behaviour is initFg, which sends the attached view to
 * the home screen.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.librarybase.presenter.BasePresenter;

import javax.inject.Inject;

public class BillsNLatestTransactionsActivityPresenter extends BasePresenter<BillsNLatestTransactionsActivityContract.IView> implements BillsNLatestTransactionsActivityContract.IPresenter {

    @Inject
    public BillsNLatestTransactionsActivityPresenter() {
    }

    @Override
    public void initFg() {
        // Relies on the inherited mView already holding the view; the activity calls attachView
        // just before initFg.
        mView.showHome();
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // Returning this means the inherited presenter type must itself be a LifecycleObserver.
        return this;
    }
}
