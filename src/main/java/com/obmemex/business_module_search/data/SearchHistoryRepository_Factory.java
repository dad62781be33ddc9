/*
 * Builds a SearchHistoryRepository from a SearchTermDao provider. get pulls one DAO and passes it
 * to the constructor, so every call yields a new repository. newInstance builds one from a DAO
 * directly, and create is the only way to obtain the factory.
 */
package com.obmemex.business_module_search.data;

import com.obmemex.data.daos.SearchTermDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchHistoryRepository_Factory implements Factory<SearchHistoryRepository> {
  private final Provider<SearchTermDao> searchTermDaoProvider;

  private SearchHistoryRepository_Factory(Provider<SearchTermDao> searchTermDaoProvider) {
    this.searchTermDaoProvider = searchTermDaoProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    return newInstance(searchTermDaoProvider.get());
  }

  public static SearchHistoryRepository_Factory create(
      Provider<SearchTermDao> searchTermDaoProvider) {
    return new SearchHistoryRepository_Factory(searchTermDaoProvider);
  }

  public static SearchHistoryRepository newInstance(SearchTermDao searchTermDao) {
    return new SearchHistoryRepository(searchTermDao);
  }
}
