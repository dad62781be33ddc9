/*
 * Dagger factory for MessageInboxViewModule, which MessageInboxModule builds from the application
 * Context and an InboxMessageRepository. Each get resolves both providers and calls the static
 * provideMessageInboxViewModel. The repository is therefore fetched through its own provider on
 * every call.
 */
package com.obmemex.common.di;

import android.content.Context;

import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule;
import com.obmemex.common.repositories.InboxMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageInboxModule_ProvideMessageInboxViewModelFactory implements Factory<MessageInboxViewModule> {
  private final MessageInboxModule module;

  private final Provider<Context> appContextProvider;

  // Supplies the repository that is handed to the view model on each get.
  private final Provider<InboxMessageRepository> repoProvider;

  private MessageInboxModule_ProvideMessageInboxViewModelFactory(MessageInboxModule module,
      Provider<Context> appContextProvider, Provider<InboxMessageRepository> repoProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public MessageInboxViewModule get() {
    return provideMessageInboxViewModel(module, appContextProvider.get(), repoProvider.get());
  }

  public static MessageInboxModule_ProvideMessageInboxViewModelFactory create(
      MessageInboxModule module, Provider<Context> appContextProvider,
      Provider<InboxMessageRepository> repoProvider) {
    return new MessageInboxModule_ProvideMessageInboxViewModelFactory(module, appContextProvider, repoProvider);
  }

  public static MessageInboxViewModule provideMessageInboxViewModel(MessageInboxModule instance,
      Context appContext, InboxMessageRepository repository) {
    // Throws if the module returns null, rather than passing null into injection.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageInboxViewModel(appContext, repository));
  }
}
