/*
 * Exposes the one method an injector implements to fill the injected members of a
 * U3MessageInboxActivity.
 */
package com.obmemex.business_module_mynow.view.messagebox;

public interface U3MessageInboxActivity_GeneratedInjector {
  void injectU3MessageInboxActivity(U3MessageInboxActivity activity);
}
