/*
 * Hilt entry hook declaring how a MupWelcomeActivity receives its injected fields.
 */
package com.obmemex.business_module_mup.view;

public interface MupWelcomeActivity_GeneratedInjector {
  void injectMupWelcomeActivity(MupWelcomeActivity mupWelcomeActivity);
}
