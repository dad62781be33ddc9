/*
 * Fills InboxMessageReceiver's inboxViewModule field. create wraps a Provider, and each
 * injectMembers call takes one MessageInboxViewModule from it and passes it to the static setter,
 * which writes the field directly.
 */
package com.obmemex.nowtv.message;

import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InboxMessageReceiver_MembersInjector implements MembersInjector<InboxMessageReceiver> {
    private final Provider<MessageInboxViewModule> inboxViewModuleProvider;

    private InboxMessageReceiver_MembersInjector(Provider<MessageInboxViewModule> provider) {
        this.inboxViewModuleProvider = provider;
    }

    public static MembersInjector<InboxMessageReceiver> create(Provider<MessageInboxViewModule> provider) {
        return new InboxMessageReceiver_MembersInjector(provider);
    }

    @Override
    public void injectMembers(InboxMessageReceiver inboxMessageReceiver) {
        injectInboxViewModule(inboxMessageReceiver, this.inboxViewModuleProvider.get());
    }

    public static void injectInboxViewModule(InboxMessageReceiver inboxMessageReceiver, MessageInboxViewModule messageInboxViewModule) {
        // Writes the field without a null check, so a null from a direct caller is stored as is.
        inboxMessageReceiver.inboxViewModule = messageInboxViewModule;
    }
}
