/*
 * Presenter for the watchlist screen that holds an injected MyNowContract.IModel and, beyond
 * BasePresenter, only returns itself as its lifecycle observer.
 */
package com.obmemex.business_module_mynow.presenter;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.librarybase.presenter.BasePresenter;

import javax.inject.Inject;

public class WatchListPresenter extends BasePresenter<MyNowContract.WatchListActivityContract.IView> implements MyNowContract.WatchListActivityContract.IPresenter {

    @Inject
    MyNowContract.IModel model;

    @Inject
    WatchListPresenter() {
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}
