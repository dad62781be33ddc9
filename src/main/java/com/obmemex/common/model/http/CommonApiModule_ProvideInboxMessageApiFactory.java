/*
 * Supplies InboxMessageApis through CommonApiModule.provideInboxMessageApi. The Retrofit is
 * fetched from its provider on each get, and the module instance given to create is reused for
 * every call.
 */
package com.obmemex.common.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CommonApiModule_ProvideInboxMessageApiFactory implements Factory<InboxMessageApis> {
  private final CommonApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CommonApiModule_ProvideInboxMessageApiFactory(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InboxMessageApis get() {
    return provideInboxMessageApi(module, retrofitProvider.get());
  }

  public static CommonApiModule_ProvideInboxMessageApiFactory create(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonApiModule_ProvideInboxMessageApiFactory(module, retrofitProvider);
  }

  public static InboxMessageApis provideInboxMessageApi(CommonApiModule instance,
      Retrofit retrofit) {
    // A null returned by the module is rejected with a NullPointerException before it can be
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxMessageApi(retrofit));
  }
}
