/*
 * Dagger members injector that fills InboxMessageView's view-model and dp-conversion fields.
 * create wraps the two providers; injectMembers asks each provider for a value on every call and
 * assigns it through the static setters, which other code can also call to set one field alone.
 * The setters write the fields directly, so those fields cannot be private in InboxMessageView.
 */
package com.obmemex.librarywidget.components;

import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule;
import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class InboxMessageView_MembersInjector implements MembersInjector<InboxMessageView> {
  private final Provider<MessageInboxViewModule> inboxViewModuleProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private InboxMessageView_MembersInjector(
      Provider<MessageInboxViewModule> inboxViewModuleProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.inboxViewModuleProvider = inboxViewModuleProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(InboxMessageView instance) {
    // The view model is assigned before the dp utility; neither setter depends on the other.
    injectInboxViewModule(instance, inboxViewModuleProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<InboxMessageView> create(
      Provider<MessageInboxViewModule> inboxViewModuleProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new InboxMessageView_MembersInjector(inboxViewModuleProvider, mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.components.InboxMessageView.inboxViewModule")
  public static void injectInboxViewModule(InboxMessageView instance,
      MessageInboxViewModule inboxViewModule) {
    instance.inboxViewModule = inboxViewModule;
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.components.InboxMessageView.mDpUtils")
  public static void injectMDpUtils(InboxMessageView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
