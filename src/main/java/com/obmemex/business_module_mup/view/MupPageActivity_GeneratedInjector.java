/*
 * Declares the single hook that injects dependencies into a MupPageActivity.
 */
package com.obmemex.business_module_mup.view;

public interface MupPageActivity_GeneratedInjector {
  void injectMupPageActivity(MupPageActivity mupPageActivity);
}
