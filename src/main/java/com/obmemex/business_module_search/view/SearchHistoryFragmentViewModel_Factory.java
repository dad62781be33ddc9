/*
 * Builds SearchHistoryFragmentViewModel instances for dependency injection. create() stores one
 * Provider per constructor argument. Each get() pulls a repository and a data manager from those
 * providers and passes both to newInstance, which calls the constructor directly. newInstance can
 * also be called on its own when both dependencies are already at hand.
 */
package com.obmemex.business_module_search.view;

import com.obmemex.business_module_search.data.SearchHistoryRepository;
import com.obmemex.business_module_search.model.SearchDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A factory for {@link SearchHistoryFragmentViewModel}
 */
public final class SearchHistoryFragmentViewModel_Factory implements Factory<SearchHistoryFragmentViewModel> {
  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<SearchDataManager> searchDataManagerProvider;

  private SearchHistoryFragmentViewModel_Factory(
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<SearchDataManager> searchDataManagerProvider) {
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.searchDataManagerProvider = searchDataManagerProvider;
  }

  @Override
  public SearchHistoryFragmentViewModel get() {
    // Arguments are fetched in constructor order, repository first and data manager second, with a
    // fresh get() on every call.
    return newInstance(searchHistoryRepositoryProvider.get(), searchDataManagerProvider.get());
  }

  public static SearchHistoryFragmentViewModel_Factory create(
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<SearchDataManager> searchDataManagerProvider) {
    return new SearchHistoryFragmentViewModel_Factory(searchHistoryRepositoryProvider, searchDataManagerProvider);
  }

  /**
   * Has no caching or checks; it only forwards both arguments to the constructor.
   */
  public static SearchHistoryFragmentViewModel newInstance(
      SearchHistoryRepository searchHistoryRepository, SearchDataManager searchDataManager) {
    return new SearchHistoryFragmentViewModel(searchHistoryRepository, searchDataManager);
  }
}
