/*
 * Generated Dagger factory for the module's RentalApis binding: get pulls a Retrofit from its
 * provider and hands it to the module method through the static helper. The helper also rejects a
 * null result.
 */
package com.obmemex.business_module_rental_flow.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentalApiModule_ProvideMyNowApisServiceFactory implements Factory<RentalApis> {
  private final RentalApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private RentalApiModule_ProvideMyNowApisServiceFactory(RentalApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RentalApis get() {
    // Retrofit is resolved on every get; holding a single instance for the @Singleton binding is
    // done by the component that wraps this factory.
    return provideMyNowApisService(module, retrofitProvider.get());
  }

  public static RentalApiModule_ProvideMyNowApisServiceFactory create(RentalApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RentalApiModule_ProvideMyNowApisServiceFactory(module, retrofitProvider);
  }

  public static RentalApis provideMyNowApisService(RentalApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, because a @Provides method
    // without @Nullable may not supply null.
    return Preconditions.checkNotNullFromProvides(instance.provideMyNowApisService(retrofit));
  }
}
