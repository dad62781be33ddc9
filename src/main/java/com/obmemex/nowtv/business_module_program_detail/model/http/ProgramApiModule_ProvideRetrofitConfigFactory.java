/*
 * Produces the RetrofitConfig from ProgramApiModule, reading a Context from its provider each time
 * it is asked.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import android.content.Context;

import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramApiModule_ProvideRetrofitConfigFactory implements Factory<RetrofitConfig> {
  private final ProgramApiModule module;

  private final Provider<Context> contextProvider;

  private ProgramApiModule_ProvideRetrofitConfigFactory(ProgramApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // Each call builds a fresh RetrofitConfig through the module; reuse across calls depends on the
  // caller holding on to the result.
  @Override
  public RetrofitConfig get() {
    return provideRetrofitConfig(module, contextProvider.get());
  }

  public static ProgramApiModule_ProvideRetrofitConfigFactory create(ProgramApiModule module,
      Provider<Context> contextProvider) {
    return new ProgramApiModule_ProvideRetrofitConfigFactory(module, contextProvider);
  }

  // The module's result is checked for null, so a null return fails here with NullPointerException
  // instead of reaching a consumer.
  public static RetrofitConfig provideRetrofitConfig(ProgramApiModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofitConfig(context));
  }
}
