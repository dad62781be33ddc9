/*
 * Dagger factory that produces a RetrofitConfig by calling MupApiModule.provideRetrofitConfig with
 * the Context taken from its provider on each get(). Each call builds a fresh config and reads
 * domain_catalog again. A null result from the module is rejected by checkNotNullFromProvides.
 */
package com.obmemex.business_module_mup.model.http;

import android.content.Context;

import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MupApiModule_ProvideRetrofitConfigFactory implements Factory<RetrofitConfig> {
  private final MupApiModule module;

  private final Provider<Context> contextProvider;

  private MupApiModule_ProvideRetrofitConfigFactory(MupApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitConfig get() {
    // The Context is resolved per call, not stored by the factory.
    return provideRetrofitConfig(module, contextProvider.get());
  }

  public static MupApiModule_ProvideRetrofitConfigFactory create(MupApiModule module,
      Provider<Context> contextProvider) {
    return new MupApiModule_ProvideRetrofitConfigFactory(module, contextProvider);
  }

  /**
   * Lets a caller that already holds the module and a Context get the checked result without a
   * factory object.
   */
  public static RetrofitConfig provideRetrofitConfig(MupApiModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofitConfig(context));
  }
}
