/*
 * Builds RetrofitConfig on demand. Each get() takes a Context from its provider and passes it to
 * the module's provideRetrofitConfig, which reads the catalog domain string into the config's base
 * URL.
 */
package com.obmemex.business_module_video_player.http;

import android.content.Context;

import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AminoApiModule_ProvideRetrofitConfigFactory implements Factory<RetrofitConfig> {
  private final AminoApiModule module;

  private final Provider<Context> contextProvider;

  private AminoApiModule_ProvideRetrofitConfigFactory(AminoApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitConfig get() {
    // The Context is fetched at call time, so it must be obtainable whenever the config is
    // requested.
    return provideRetrofitConfig(module, contextProvider.get());
  }

  public static AminoApiModule_ProvideRetrofitConfigFactory create(AminoApiModule module,
      Provider<Context> contextProvider) {
    return new AminoApiModule_ProvideRetrofitConfigFactory(module, contextProvider);
  }

  public static RetrofitConfig provideRetrofitConfig(AminoApiModule instance, Context context) {
    // A null result from the module method throws NullPointerException instead of being handed
    // out.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitConfig(context));
  }
}
