/*
 * Writes a SearchDataManager into the searchDataManager field of a SearchHistoryFragmentPresenter
 * that already exists. injectMembers pulls a value from the stored provider on every call. The
 * static injectSearchDataManager lets callers such as the factory pass a value they already hold.
 */
package com.obmemex.business_module_search.presenter;

import com.obmemex.business_module_search.model.SearchDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchHistoryFragmentPresenter_MembersInjector implements MembersInjector<SearchHistoryFragmentPresenter> {
  private final Provider<SearchDataManager> searchDataManagerProvider;

  private SearchHistoryFragmentPresenter_MembersInjector(
      Provider<SearchDataManager> searchDataManagerProvider) {
    this.searchDataManagerProvider = searchDataManagerProvider;
  }

  @Override
  public void injectMembers(SearchHistoryFragmentPresenter instance) {
    // Calling this again on the same presenter overwrites the field with whatever the provider
    // returns next.
    injectSearchDataManager(instance, searchDataManagerProvider.get());
  }

  public static MembersInjector<SearchHistoryFragmentPresenter> create(
      Provider<SearchDataManager> searchDataManagerProvider) {
    return new SearchHistoryFragmentPresenter_MembersInjector(searchDataManagerProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.presenter.SearchHistoryFragmentPresenter.searchDataManager")
  public static void injectSearchDataManager(SearchHistoryFragmentPresenter instance,
      SearchDataManager searchDataManager) {
    // Plain field assignment with no null check, so whatever value is passed, null included, is
    // stored.
    instance.searchDataManager = searchDataManager;
  }
}
