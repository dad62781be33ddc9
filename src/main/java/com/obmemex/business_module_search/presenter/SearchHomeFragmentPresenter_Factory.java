/*
 * Produces SearchHomeFragmentPresenter instances from two providers, one for Context and one for
 * SearchDataManager. get builds the presenter through its empty constructor, then fills the
 * context field and afterwards the searchDataManager field using the members injector's static
 * setters. Both fields are set before the instance is returned. create only stores the providers
 * and does not call them.
 */
package com.obmemex.business_module_search.presenter;

import android.content.Context;

import com.obmemex.business_module_search.model.SearchDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchHomeFragmentPresenter_Factory implements Factory<SearchHomeFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SearchDataManager> searchDataManagerProvider;

  private SearchHomeFragmentPresenter_Factory(Provider<Context> contextProvider,
      Provider<SearchDataManager> searchDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.searchDataManagerProvider = searchDataManagerProvider;
  }

  @Override
  public SearchHomeFragmentPresenter get() {
    // Each call returns a new presenter, and nothing here caches the result.
    SearchHomeFragmentPresenter instance = newInstance();
    // Providers are queried context first, so a provider that throws here stops the call before
    // the data manager is fetched.
    SearchHomeFragmentPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SearchHomeFragmentPresenter_MembersInjector.injectSearchDataManager(instance, searchDataManagerProvider.get());
    return instance;
  }

  public static SearchHomeFragmentPresenter_Factory create(Provider<Context> contextProvider,
      Provider<SearchDataManager> searchDataManagerProvider) {
    return new SearchHomeFragmentPresenter_Factory(contextProvider, searchDataManagerProvider);
  }

  public static SearchHomeFragmentPresenter newInstance() {
    return new SearchHomeFragmentPresenter();
  }
}
