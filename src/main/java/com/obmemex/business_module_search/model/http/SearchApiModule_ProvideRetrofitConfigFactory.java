/*
 * Wraps SearchApiModule.provideRetrofitConfig as a Dagger Factory: get pulls a Context from the
 * stored provider each time and forwards it, with the module instance, to the static
 * provideRetrofitConfig.
 */
package com.obmemex.business_module_search.model.http;

import android.content.Context;

import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchApiModule_ProvideRetrofitConfigFactory implements Factory<RetrofitConfig> {
  private final SearchApiModule module;

  private final Provider<Context> contextProvider;

  private SearchApiModule_ProvideRetrofitConfigFactory(SearchApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitConfig get() {
    // This factory keeps no cache, so each direct get call builds a new RetrofitConfig.
    return provideRetrofitConfig(module, contextProvider.get());
  }

  public static SearchApiModule_ProvideRetrofitConfigFactory create(SearchApiModule module,
      Provider<Context> contextProvider) {
    return new SearchApiModule_ProvideRetrofitConfigFactory(module, contextProvider);
  }

  public static RetrofitConfig provideRetrofitConfig(SearchApiModule instance, Context context) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitConfig(context));
  }
}
