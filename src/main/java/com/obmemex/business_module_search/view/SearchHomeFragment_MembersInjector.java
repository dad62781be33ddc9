/*
 * Dagger members injector that fills the presenter and dp-to-px utility fields of a
 * SearchHomeFragment. create stores the two providers, and each injectMembers call pulls one value
 * from each provider and passes it to the static setters. Those setters assign the fields
 * directly, so both fields must be visible from this package.
 */
package com.obmemex.business_module_search.view;

import com.obmemex.business_module_search.presenter.SearchHomeFragmentPresenter;
import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings("all")
public final class SearchHomeFragment_MembersInjector implements MembersInjector<SearchHomeFragment> {

  private final Provider<SearchHomeFragmentPresenter> mPresenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  /**
   * Private, so instances come only from create.
   */
  private SearchHomeFragment_MembersInjector(Provider<SearchHomeFragmentPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {

    this.mPresenterProvider = mPresenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(SearchHomeFragment instance) {
    // Each call asks the providers afresh; whether that yields a new object or a shared one
    // depends on how those types are bound.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<SearchHomeFragment> create(
      Provider<SearchHomeFragmentPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new SearchHomeFragment_MembersInjector(mPresenterProvider, mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.view.SearchHomeFragment.mPresenter")
  public static void injectMPresenter(SearchHomeFragment instance,
      SearchHomeFragmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.view.SearchHomeFragment.mDpUtils")
  public static void injectMDpUtils(SearchHomeFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
