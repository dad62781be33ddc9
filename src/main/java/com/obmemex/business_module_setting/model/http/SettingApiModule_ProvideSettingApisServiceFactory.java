/*
 * Adapts the module's provideSettingApisService method to Dagger's Factory interface. get takes a
 * Retrofit from the stored provider and hands it, with the module instance, to the static helper.
 */
package com.obmemex.business_module_setting.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingApiModule_ProvideSettingApisServiceFactory implements Factory<SettingApis> {
  private final SettingApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SettingApiModule_ProvideSettingApisServiceFactory(SettingApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingApis get() {
    // Nothing is cached here, so every get call makes a new Retrofit.create proxy from whatever
    // Retrofit the provider returns.
    return provideSettingApisService(module, retrofitProvider.get());
  }

  public static SettingApiModule_ProvideSettingApisServiceFactory create(SettingApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingApiModule_ProvideSettingApisServiceFactory(module, retrofitProvider);
  }

  public static SettingApis provideSettingApisService(SettingApiModule instance, Retrofit retrofit) {
    // A null SettingApis from the module throws a NullPointerException right here.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingApisService(retrofit));
  }
}
