/*
 * Builds ApiUrls from a Context drawn from its provider.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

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

  // Creates a new ApiUrls on each call and reads the Context provider each time; sharing the
  // result is left to whoever holds this factory.
  @Override
  public ApiUrls get() {
    return newInstance(contextProvider.get());
  }

  public static ApiUrls_Factory create(Provider<Context> contextProvider) {
    return new ApiUrls_Factory(contextProvider);
  }

  // Lets callers that already hold a Context build ApiUrls without a provider.
  public static ApiUrls newInstance(Context context) {
    return new ApiUrls(context);
  }
}
