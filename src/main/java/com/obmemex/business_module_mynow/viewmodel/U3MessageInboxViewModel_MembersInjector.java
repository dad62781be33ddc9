/*
 * Sets the inboxViewModule field on a U3MessageInboxViewModel that already exists. injectMembers()
 * takes a value from the held provider and passes it to the static injectInboxViewModule(). The
 * factory in this package calls that static method directly, right after construction.
 */
package com.obmemex.business_module_mynow.viewmodel;

import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class U3MessageInboxViewModel_MembersInjector implements MembersInjector<U3MessageInboxViewModel> {
  private final Provider<MessageInboxViewModule> inboxViewModuleProvider;

  private U3MessageInboxViewModel_MembersInjector(
      Provider<MessageInboxViewModule> inboxViewModuleProvider) {
    this.inboxViewModuleProvider = inboxViewModuleProvider;
  }

  public static MembersInjector<U3MessageInboxViewModel> create(
      Provider<MessageInboxViewModule> inboxViewModuleProvider) {
    return new U3MessageInboxViewModel_MembersInjector(inboxViewModuleProvider);
  }

  @Override
  public void injectMembers(U3MessageInboxViewModel instance) {
    injectInboxViewModule(instance, inboxViewModuleProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and reachable from this package. A null
   * argument is stored as is.
   */
  @InjectedFieldSignature("com.obmemex.business_module_mynow.viewmodel.U3MessageInboxViewModel.inboxViewModule")
  public static void injectInboxViewModule(U3MessageInboxViewModel instance,
      MessageInboxViewModule inboxViewModule) {
    instance.inboxViewModule = inboxViewModule;
  }
}
