package com.obmemex.business_module_setting.view.bills;

/**
 * Generated entry point for the fragment hierarchy attached to {@link PackDetailsBreakDownFragment}.
 */
public interface PackDetailsBreakDownFragment_GeneratedInjector {
  void injectPackDetailsBreakDownFragment(PackDetailsBreakDownFragment packDetailsBreakDownFragment);
}
