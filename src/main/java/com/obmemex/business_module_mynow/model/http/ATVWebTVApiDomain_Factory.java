/*
 * Dagger factory that builds ATVWebTVApiDomain from a Context provider, through create and then
 * get, or directly through newInstance.
 */
package com.obmemex.business_module_mynow.model.http;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ATVWebTVApiDomain_Factory implements Factory<ATVWebTVApiDomain> {
  private final Provider<Context> contextProvider;

  private ATVWebTVApiDomain_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ATVWebTVApiDomain get() {
    // Each call pulls a Context and returns a fresh instance; no caching.
    return newInstance(contextProvider.get());
  }

  public static ATVWebTVApiDomain_Factory create(Provider<Context> contextProvider) {
    return new ATVWebTVApiDomain_Factory(contextProvider);
  }

  public static ATVWebTVApiDomain newInstance(Context context) {
    return new ATVWebTVApiDomain(context);
  }
}
