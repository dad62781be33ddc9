/*
 * Hilt entry point through which RentalActionButtonView gets its fields injected.
 */
package com.obmemex.business_module_rental_flow.view;

public interface RentalActionButtonView_GeneratedInjector {
  void injectRentalActionButtonView(RentalActionButtonView rentalActionButtonView);
}
