/*
 * Supplies ApiUrls to Dagger through a stored Context provider. create wraps the provider, and get
 * and newInstance both build through the @Inject constructor.
 */
package com.obmemex.business_module_setting.model.http;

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
    // This class keeps no instance, so every get call returns a new ApiUrls.
    return newInstance(contextProvider.get());
  }

  public static ApiUrls_Factory create(Provider<Context> contextProvider) {
    return new ApiUrls_Factory(contextProvider);
  }

  public static ApiUrls newInstance(Context context) {
    return new ApiUrls(context);
  }
}
