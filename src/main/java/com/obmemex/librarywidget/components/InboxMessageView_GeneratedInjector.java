/*
 * Declares the single hook that injects an InboxMessageView's fields.
 */
package com.obmemex.librarywidget.components;

public interface InboxMessageView_GeneratedInjector {
  void injectInboxMessageView(InboxMessageView inboxMessageView);
}
