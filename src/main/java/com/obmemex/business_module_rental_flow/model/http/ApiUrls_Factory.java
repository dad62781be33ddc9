/*
 * Dagger factory that builds a new ApiUrls on every get call, reading the Context from its
 * provider at that moment; newInstance lets other generated code construct one directly.
 */
package com.obmemex.business_module_rental_flow.model.http;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiUrls_Factory implements Factory<ApiUrls> {
  private final Provider<Context> contextProvider;

  private ApiUrls_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiUrls get() {
    // The Context is looked up per call rather than stored, so the provider is only queried when
    // an instance is actually requested.
    return newInstance(contextProvider.get());
  }

  public static ApiUrls_Factory create(Provider<Context> contextProvider) {
    return new ApiUrls_Factory(contextProvider);
  }

  public static ApiUrls newInstance(Context context) {
    return new ApiUrls(context);
  }
}
