/*
 * Dagger factory for ApiUrlBase: create wraps a context provider, and each get call takes a
 * context from it and builds a new ApiUrlBase, so this factory itself never shares an instance.
 */
package com.obmemex.common.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiUrlBase_Factory implements Factory<ApiUrlBase> {
  private final Provider<Context> contextProvider;

  private ApiUrlBase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiUrlBase get() {
    return newInstance(contextProvider.get());
  }

  public static ApiUrlBase_Factory create(Provider<Context> contextProvider) {
    return new ApiUrlBase_Factory(contextProvider);
  }

  public static ApiUrlBase newInstance(Context context) {
    return new ApiUrlBase(context);
  }
}
