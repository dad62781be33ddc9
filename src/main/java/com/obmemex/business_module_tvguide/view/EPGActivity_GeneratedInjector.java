/*
 * Declares one method that injects an EPGActivity passed in as unsafeCastedActivity.
 */
package com.obmemex.business_module_tvguide.view;

public interface EPGActivity_GeneratedInjector {
  void injectEPGActivity(EPGActivity unsafeCastedActivity);
}
