/*
 * Declares the hook that injects dependencies into a RentalActivity instance.
 */
package com.obmemex.business_module_rental_flow.view;

public interface RentalActivity_GeneratedInjector {
  void injectRentalActivity(RentalActivity rentalActivity);
}
