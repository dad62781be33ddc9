/*
 * Declares the entry point that fills a PackDetailsFragment's injected fields.
 */
package com.obmemex.business_module_setting.view.bills;

public interface PackDetailsFragment_GeneratedInjector {
  void injectPackDetailsFragment(PackDetailsFragment fragment);
}
