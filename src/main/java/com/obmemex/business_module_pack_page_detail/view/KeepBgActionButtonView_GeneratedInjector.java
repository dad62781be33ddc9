/*
 * Declares the Hilt entry method that injects a KeepBgActionButtonView.
 */
package com.obmemex.business_module_pack_page_detail.view;

public interface KeepBgActionButtonView_GeneratedInjector {
  void injectKeepBgActionButtonView(KeepBgActionButtonView keepBgActionButtonView);
}
