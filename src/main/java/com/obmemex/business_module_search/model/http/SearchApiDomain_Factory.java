/*
 * Builds SearchApiDomain objects for Dagger: create stores a Context provider, and each get call
 * asks that provider for a Context and passes it to newInstance, so every get returns a new
 * object.
 */
package com.obmemex.business_module_search.model.http;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchApiDomain_Factory implements Factory<SearchApiDomain> {
  private final Provider<Context> contextProvider;

  private SearchApiDomain_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchApiDomain get() {
    return newInstance(contextProvider.get());
  }

  public static SearchApiDomain_Factory create(Provider<Context> contextProvider) {
    return new SearchApiDomain_Factory(contextProvider);
  }

  public static SearchApiDomain newInstance(Context context) {
    return new SearchApiDomain(context);
  }
}
