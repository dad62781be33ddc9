/*
 * Declares how a component injects an InboxMessageReceiver's fields.
 */
package com.obmemex.nowtv.message;

public interface InboxMessageReceiver_GeneratedInjector {
    void injectInboxMessageReceiver(InboxMessageReceiver inboxMessageReceiver);
}
