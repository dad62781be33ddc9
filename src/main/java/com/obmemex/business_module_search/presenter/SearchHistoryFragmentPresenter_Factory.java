/*
 * Builds SearchHistoryFragmentPresenter objects for Dagger's object graph. create only stores a
 * provider of SearchDataManager. Each get call constructs a fresh presenter through newInstance
 * and then sets its searchDataManager field through the members injector. A presenter taken
 * straight from newInstance has that field unset.
 */
package com.obmemex.business_module_search.presenter;

import com.obmemex.business_module_search.model.SearchDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchHistoryFragmentPresenter_Factory implements Factory<SearchHistoryFragmentPresenter> {
  private final Provider<SearchDataManager> searchDataManagerProvider;

  private SearchHistoryFragmentPresenter_Factory(Provider<SearchDataManager> searchDataManagerProvider) {
    this.searchDataManagerProvider = searchDataManagerProvider;
  }

  @Override
  public SearchHistoryFragmentPresenter get() {
    // Injection has to follow construction because the no-argument constructor takes no
    // dependencies, and the provider is asked once per get call.
    SearchHistoryFragmentPresenter instance = newInstance();
    SearchHistoryFragmentPresenter_MembersInjector.injectSearchDataManager(instance, searchDataManagerProvider.get());
    return instance;
  }

  public static SearchHistoryFragmentPresenter_Factory create(
      Provider<SearchDataManager> searchDataManagerProvider) {
    return new SearchHistoryFragmentPresenter_Factory(searchDataManagerProvider);
  }

  public static SearchHistoryFragmentPresenter newInstance() {
    return new SearchHistoryFragmentPresenter();
  }
}
