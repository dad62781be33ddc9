/*
 * Exposes LandingApiModule.provideRetrofitConfig as a Factory: each get resolves a Context from
 * the provider and lets the stored module build a new RetrofitConfig from it. The static helper
 * rejects a null result from the module, so a missing config shows up at injection time.
 */
package com.obmemex.business_module_landing.model.http;

import android.content.Context;

import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LandingApiModule_ProvideRetrofitConfigFactory implements Factory<RetrofitConfig> {
  private final LandingApiModule module;

  private final Provider<Context> contextProvider;

  private LandingApiModule_ProvideRetrofitConfigFactory(LandingApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitConfig get() {
    return provideRetrofitConfig(module, contextProvider.get());
  }

  public static LandingApiModule_ProvideRetrofitConfigFactory create(LandingApiModule module,
      Provider<Context> contextProvider) {
    return new LandingApiModule_ProvideRetrofitConfigFactory(module, contextProvider);
  }

  /**
   * Callable without a factory instance by any code that already holds the module and a Context.
   */
  public static RetrofitConfig provideRetrofitConfig(LandingApiModule instance, Context app) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitConfig(app));
  }
}
