/*
 * Hilt entry point through which ActionButtonView gets its fields injected.
 */
package com.obmemex.business_module_rental_flow.view;

public interface ActionButtonView_GeneratedInjector {
  void injectActionButtonView(ActionButtonView actionButtonView);
}
