/*
 * Builds SearchActivityViewModel instances for Dagger. create wraps a repository provider. Each
 * get call takes a repository from that provider and passes it to newInstance, which calls the
 * ViewModel's constructor.
 */
package com.obmemex.business_module_search.view;

import com.obmemex.business_module_search.data.SearchHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("cast")
public final class SearchActivityViewModel_Factory implements Factory<SearchActivityViewModel> {
  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private SearchActivityViewModel_Factory(
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider) {
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
  }

  @Override
  public SearchActivityViewModel get() {
    return newInstance(searchHistoryRepositoryProvider.get());
  }

  public static SearchActivityViewModel_Factory create(
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider) {
    return new SearchActivityViewModel_Factory(searchHistoryRepositoryProvider);
  }

  public static SearchActivityViewModel newInstance(
      SearchHistoryRepository searchHistoryRepository) {
    return new SearchActivityViewModel(searchHistoryRepository);
  }
}
