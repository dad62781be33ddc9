/*
 * Maps each of the three search presenter interfaces to its concrete presenter class. Anything
 * that asks for an interface gets the matching class built by the dependency graph.
 */
package com.obmemex.business_module_search;

import com.obmemex.business_module_search.presenter.SearchActivityPresenter;
import com.obmemex.business_module_search.presenter.SearchHistoryFragmentPresenter;
import com.obmemex.business_module_search.presenter.SearchHomeFragmentPresenter;

import dagger.Binds;

@dagger.Module
public abstract class SearchHomeInjectModule {
    @Binds
    public abstract SearchContract.SearchHomeFragmentContract.IPresenter provideSearchHomeFragmentPresenter(SearchHomeFragmentPresenter presenter);

    @Binds
    public abstract SearchContract.SearchActivityContract.IPresenter provideSearchActivityPresenter(SearchActivityPresenter presenter);

    /**
     * These bindings only alias the concrete classes, so each class must itself be injectable.
     */
    @Binds
    public abstract SearchContract.SearchHistoryFragmentContract.IPresenter provideSearchHistoryFragmentPresenter(SearchHistoryFragmentPresenter presenter);
}
