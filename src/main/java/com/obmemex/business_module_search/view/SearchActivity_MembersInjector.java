/*
 * Fills the presenter field of a SearchActivity. The injector built by create() keeps a Provider,
 * and each injectMembers call asks that provider for a presenter and writes it into the field.
 */
package com.obmemex.business_module_search.view;

import com.obmemex.business_module_search.presenter.SearchActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * A {@link dagger.MembersInjector} for {@link SearchActivity}
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchActivityPresenter> mPresenterProvider;

  private SearchActivity_MembersInjector(Provider<SearchActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Calls get() once per injection; whether the presenter is fresh or shared depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchActivityPresenter> mPresenterProvider) {
    return new SearchActivity_MembersInjector(mPresenterProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.view.SearchActivity.mPresenter")
  public static void injectMPresenter(SearchActivity instance,
      SearchActivityPresenter mPresenter) {
    // This is a direct field write, so mPresenter cannot be private and must stay reachable from
    // this package.
    instance.mPresenter = mPresenter;
  }
}
