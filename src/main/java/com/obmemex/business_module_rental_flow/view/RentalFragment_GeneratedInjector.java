/*
 * Declares the Hilt injection method that fills RentalFragment's @Inject fields.
 */
package com.obmemex.business_module_rental_flow.view;

public interface RentalFragment_GeneratedInjector {
  void injectRentalFragment(RentalFragment rentalFragment);
}
