/*
 * Declares the single hook that injects dependencies into a MupEnterNameActivity.
 */
package com.obmemex.business_module_mup.view;

public interface MupEnterNameActivity_GeneratedInjector {
  void injectMupEnterNameActivity(MupEnterNameActivity mupEnterNameActivity);
}
