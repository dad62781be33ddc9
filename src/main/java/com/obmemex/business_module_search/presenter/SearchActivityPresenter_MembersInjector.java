/*
 * Sets the searchDataManager field on an already constructed SearchActivityPresenter. The factory
 * calls the static injectSearchDataManager directly, while injectMembers serves callers that hold
 * only this injector.
 */
package com.obmemex.business_module_search.presenter;

import com.obmemex.business_module_search.model.SearchDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SearchActivityPresenter_MembersInjector implements MembersInjector<SearchActivityPresenter> {
  private final Provider<SearchDataManager> searchDataManagerProvider;

  private SearchActivityPresenter_MembersInjector(
      Provider<SearchDataManager> searchDataManagerProvider) {
    this.searchDataManagerProvider = searchDataManagerProvider;
  }

  public static MembersInjector<SearchActivityPresenter> create(
      Provider<SearchDataManager> searchDataManagerProvider) {
    return new SearchActivityPresenter_MembersInjector(searchDataManagerProvider);
  }

  @Override
  public void injectMembers(SearchActivityPresenter instance) {
    // Each call asks the provider for a value again, so whether presenters share one manager
    // depends on the provider.
    injectSearchDataManager(instance, searchDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.presenter.SearchActivityPresenter.searchDataManager")
  public static void injectSearchDataManager(SearchActivityPresenter instance,
      SearchDataManager searchDataManager) {
    // This direct write works because the field is package-private and this class is in the same
    // package.
    instance.searchDataManager = searchDataManager;
  }
}
