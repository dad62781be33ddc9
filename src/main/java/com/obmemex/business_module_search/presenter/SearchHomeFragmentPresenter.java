/*
 * Presenter for the search home screen that holds an injected Context and SearchDataManager and
 * hands itself out as its own lifecycle observer.
 */
package com.obmemex.business_module_search.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_search.SearchContract;
import com.obmemex.business_module_search.model.SearchDataManager;
import com.obmemex.librarybase.presenter.BasePresenter;

import javax.inject.Inject;

public class SearchHomeFragmentPresenter extends BasePresenter<SearchContract.SearchHomeFragmentContract.IView> implements SearchContract.SearchHomeFragmentContract.IPresenter {

    private static final String TAG = "SearchHomeFragmentPresenter";

    @Inject
    SearchHomeFragmentPresenter(){}

    @Inject
    Context context;

    @Inject
    SearchDataManager searchDataManager;

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // Returning this compiles only because the class is a LifecycleObserver through its
        // supertypes.
        return this;
    }

}
