/*
 * Assigns the context and searchDataManager fields of an existing SearchHomeFragmentPresenter.
 * injectMembers draws one value from each stored provider and writes them in turn, context first.
 * The two static methods each set a single field directly and are shared with the factory, so both
 * paths store values the same way.
 */
package com.obmemex.business_module_search.presenter;

import android.content.Context;

import com.obmemex.business_module_search.model.SearchDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchHomeFragmentPresenter_MembersInjector implements MembersInjector<SearchHomeFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SearchDataManager> searchDataManagerProvider;

  private SearchHomeFragmentPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<SearchDataManager> searchDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.searchDataManagerProvider = searchDataManagerProvider;
  }

  @Override
  public void injectMembers(SearchHomeFragmentPresenter instance) {
    // If the context provider throws, the presenter gets neither field, since each field is
    // assigned only after its provider returns.
    injectContext(instance, contextProvider.get());
    injectSearchDataManager(instance, searchDataManagerProvider.get());
  }

  public static MembersInjector<SearchHomeFragmentPresenter> create(
      Provider<Context> contextProvider, Provider<SearchDataManager> searchDataManagerProvider) {
    return new SearchHomeFragmentPresenter_MembersInjector(contextProvider, searchDataManagerProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.presenter.SearchHomeFragmentPresenter.context")
  public static void injectContext(SearchHomeFragmentPresenter instance, Context context) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package; making the field private would break this line.
    instance.context = context;
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.presenter.SearchHomeFragmentPresenter.searchDataManager")
  public static void injectSearchDataManager(SearchHomeFragmentPresenter instance,
      SearchDataManager searchDataManager) {
    // The same package-access rule applies here, and a null value is stored without checking.
    instance.searchDataManager = searchDataManager;
  }
}
