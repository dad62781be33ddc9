/*
 * Dagger factory for ATVCatalogEngineApiDomain: create wraps a Context provider, and get or
 * newInstance builds the object by calling its injected constructor.
 */
package com.obmemex.business_module_mynow.model.http;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ATVCatalogEngineApiDomain_Factory implements Factory<ATVCatalogEngineApiDomain> {
  private final Provider<Context> contextProvider;

  private ATVCatalogEngineApiDomain_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ATVCatalogEngineApiDomain get() {
    // Fetches a Context and builds a new instance on every call; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static ATVCatalogEngineApiDomain_Factory create(Provider<Context> contextProvider) {
    return new ATVCatalogEngineApiDomain_Factory(contextProvider);
  }

  public static ATVCatalogEngineApiDomain newInstance(Context context) {
    return new ATVCatalogEngineApiDomain(context);
  }
}
