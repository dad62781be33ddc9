/*
 * Supplies ATVWebTVApiDomain objects to Dagger. The factory keeps a Context provider, and get
 * passes a fresh Context from it to newInstance.
 */
package com.obmemex.business_module_setting.model.http;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ATVWebTVApiDomain_Factory implements Factory<ATVWebTVApiDomain> {
  private final Provider<Context> contextProvider;

  private ATVWebTVApiDomain_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ATVWebTVApiDomain get() {
    // This class caches nothing, so each get call builds a new ATVWebTVApiDomain.
    return newInstance(contextProvider.get());
  }

  public static ATVWebTVApiDomain_Factory create(Provider<Context> contextProvider) {
    return new ATVWebTVApiDomain_Factory(contextProvider);
  }

  public static ATVWebTVApiDomain newInstance(Context context) {
    return new ATVWebTVApiDomain(context);
  }
}
