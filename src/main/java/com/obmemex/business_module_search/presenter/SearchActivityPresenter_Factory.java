/*
 * Builds SearchActivityPresenter instances. Each get() call creates a new presenter with the
 * no-argument constructor and then sets its searchDataManager field from the provider through the
 * members injector.
 */
package com.obmemex.business_module_search.presenter;

import com.obmemex.business_module_search.model.SearchDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchActivityPresenter_Factory implements Factory<SearchActivityPresenter> {
  private final Provider<SearchDataManager> searchDataManagerProvider;

  private SearchActivityPresenter_Factory(Provider<SearchDataManager> searchDataManagerProvider) {
    this.searchDataManagerProvider = searchDataManagerProvider;
  }

  @Override
  public SearchActivityPresenter get() {
    // The order matters. The constructor leaves searchDataManager null, so the presenter must not
    // be used until the injection on the next line has run.
    SearchActivityPresenter instance = newInstance();
    SearchActivityPresenter_MembersInjector.injectSearchDataManager(instance, searchDataManagerProvider.get());
    return instance;
  }

  public static SearchActivityPresenter_Factory create(
      Provider<SearchDataManager> searchDataManagerProvider) {
    return new SearchActivityPresenter_Factory(searchDataManagerProvider);
  }

  public static SearchActivityPresenter newInstance() {
    return new SearchActivityPresenter();
  }
}
