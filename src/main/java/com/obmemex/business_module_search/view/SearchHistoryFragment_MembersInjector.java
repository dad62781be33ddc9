/*
 * Fills the dp-conversion field of a SearchHistoryFragment. The injector built by create() keeps a
 * Provider, and each injectMembers call asks it for an instance and writes it straight into the
 * field.
 */
package com.obmemex.business_module_search.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * A {@link dagger.MembersInjector} for {@link SearchHistoryFragment}
 */
public final class SearchHistoryFragment_MembersInjector implements MembersInjector<SearchHistoryFragment> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private SearchHistoryFragment_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(SearchHistoryFragment instance) {
    // Calls get() once per injection; the binding decides whether the instance is shared.
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<SearchHistoryFragment> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new SearchHistoryFragment_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.view.SearchHistoryFragment.mDpUtils")
  public static void injectMDpUtils(SearchHistoryFragment instance, DpCovertToPxUtils mDpUtils) {
    // This is a direct field write, so mDpUtils cannot be private.
    instance.mDpUtils = mDpUtils;
  }
}
