/*
 * Dagger factory that builds a new ApiUrls on every get, taking the Context from its provider at
 * that moment; newInstance lets other generated code build one from a Context it already holds.
 */
package com.obmemex.business_module_pack_page_detail.model.http;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiUrls_Factory implements Factory<ApiUrls> {
  private final Provider<Context> contextProvider;

  private ApiUrls_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiUrls get() {
    return newInstance(contextProvider.get());
  }

  public static ApiUrls_Factory create(Provider<Context> contextProvider) {
    return new ApiUrls_Factory(contextProvider);
  }

  public static ApiUrls newInstance(Context context) {
    return new ApiUrls(context);
  }
}
