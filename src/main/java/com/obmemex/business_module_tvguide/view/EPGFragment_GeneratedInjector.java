/*
 * Declares one method that injects an EPGFragment passed in as unsafeCastedFragment.
 */
package com.obmemex.business_module_tvguide.view;

public interface EPGFragment_GeneratedInjector {
  void injectEPGFragment(EPGFragment unsafeCastedFragment);
}
