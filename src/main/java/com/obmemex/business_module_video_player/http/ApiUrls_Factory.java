/*
 * Supplies ApiUrls to the injector, building a new instance from the provided Context on every get
 * call. get reaches the constructor through newInstance, which can also be called directly with a
 * Context.
 */
package com.obmemex.business_module_video_player.http;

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
