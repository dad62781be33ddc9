/*
 * Adapts the module's provideRetrofitConfig method to Dagger's Factory interface. get takes a
 * Context from the stored provider and passes it, together with the module instance, through the
 * static provideRetrofitConfig.
 */
package com.obmemex.business_module_setting.model.http;

import android.content.Context;

import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingApiModule_ProvideRetrofitConfigFactory implements Factory<RetrofitConfig> {
  private final SettingApiModule module;

  private final Provider<Context> contextProvider;

  private SettingApiModule_ProvideRetrofitConfigFactory(SettingApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitConfig get() {
    // This class stores no result, so each get call runs the module method again and builds a new
    // RetrofitConfig.
    return provideRetrofitConfig(module, contextProvider.get());
  }

  public static SettingApiModule_ProvideRetrofitConfigFactory create(SettingApiModule module,
      Provider<Context> contextProvider) {
    return new SettingApiModule_ProvideRetrofitConfigFactory(module, contextProvider);
  }

  public static RetrofitConfig provideRetrofitConfig(SettingApiModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. A missing
    // config therefore fails here rather than later, inside a network call.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitConfig(context));
  }
}
