/*
 * Hilt entry point that injects the fields of a NowDollarActivity.
 */
package com.obmemex.business_module_setting.view;

public interface NowDollarActivity_GeneratedInjector {
  void injectNowDollarActivity(NowDollarActivity nowDollarActivity);
}
