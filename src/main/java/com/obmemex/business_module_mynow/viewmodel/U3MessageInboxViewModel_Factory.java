/*
 * Builds U3MessageInboxViewModel instances for Dagger in two steps. get() constructs one from the
 * repository provider, then sets its inboxViewModule field from the second provider, so each
 * instance comes back with both dependencies in place. create() only wraps the two providers, and
 * newInstance() performs only the constructor step.
 */
package com.obmemex.business_module_mynow.viewmodel;

import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule;
import com.obmemex.common.repositories.InboxMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class U3MessageInboxViewModel_Factory implements Factory<U3MessageInboxViewModel> {
  private final Provider<InboxMessageRepository> repoProvider;

  private final Provider<MessageInboxViewModule> inboxViewModuleProvider;

  private U3MessageInboxViewModel_Factory(Provider<InboxMessageRepository> repoProvider,
      Provider<MessageInboxViewModule> inboxViewModuleProvider) {
    this.repoProvider = repoProvider;
    this.inboxViewModuleProvider = inboxViewModuleProvider;
  }

  @Override
  public U3MessageInboxViewModel get() {
    U3MessageInboxViewModel instance = newInstance(repoProvider.get());
    // The field is set after construction, so the constructor cannot read inboxViewModule; each
    // get() call asks both providers again.
    U3MessageInboxViewModel_MembersInjector.injectInboxViewModule(instance, inboxViewModuleProvider.get());
    return instance;
  }

  public static U3MessageInboxViewModel_Factory create(Provider<InboxMessageRepository> repoProvider,
      Provider<MessageInboxViewModule> inboxViewModuleProvider) {
    return new U3MessageInboxViewModel_Factory(repoProvider, inboxViewModuleProvider);
  }

  /**
   * Runs the constructor alone and does not set inboxViewModule, so callers using it directly must
   * inject that field themselves.
   */
  public static U3MessageInboxViewModel newInstance(InboxMessageRepository repo) {
    return new U3MessageInboxViewModel(repo);
  }
}
