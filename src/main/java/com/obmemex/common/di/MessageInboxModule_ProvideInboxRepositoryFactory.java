/*
 * Dagger factory for InboxMessageRepository. create stores the module and three providers. Each
 * get resolves the Context, InboxMessageApis and ApiUrlBase providers in that order and passes
 * them to MessageInboxModule.provideInboxRepository through the static helper. The factory keeps
 * no built repository, so any reuse comes from the module method or from how the providers are
 * bound.
 */
package com.obmemex.common.di;

import android.content.Context;

import com.obmemex.common.model.http.InboxMessageApis;
import com.obmemex.common.repositories.InboxMessageRepository;
import com.obmemex.common.util.ApiUrlBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageInboxModule_ProvideInboxRepositoryFactory implements Factory<InboxMessageRepository> {
  private final MessageInboxModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<InboxMessageApis> apiProvider;

  private final Provider<ApiUrlBase> apiUrlBaseProvider;

  // Private, so instances come only through create.
  private MessageInboxModule_ProvideInboxRepositoryFactory(MessageInboxModule module,
      Provider<Context> appContextProvider, Provider<InboxMessageApis> apiProvider,
      Provider<ApiUrlBase> apiUrlBaseProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
    this.apiUrlBaseProvider = apiUrlBaseProvider;
  }

  @Override
  public InboxMessageRepository get() {
    return provideInboxRepository(module, appContextProvider.get(), apiProvider.get(), apiUrlBaseProvider.get());
  }

  public static MessageInboxModule_ProvideInboxRepositoryFactory create(MessageInboxModule module,
      Provider<Context> appContextProvider, Provider<InboxMessageApis> apiProvider,
      Provider<ApiUrlBase> apiUrlBaseProvider) {
    return new MessageInboxModule_ProvideInboxRepositoryFactory(module, appContextProvider, apiProvider, apiUrlBaseProvider);
  }

  public static InboxMessageRepository provideInboxRepository(MessageInboxModule instance,
      Context appContext, InboxMessageApis api, ApiUrlBase apiUrlBase) {
    // A null from the module method makes checkNotNullFromProvides throw instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxRepository(appContext, api, apiUrlBase));
  }
}
