/*
 * Declares the entry point that fills a PaymentMethodFragment's injected fields.
 */
package com.obmemex.business_module_setting.view.bills;

public interface PaymentMethodFragment_GeneratedInjector {
  void injectPaymentMethodFragment(PaymentMethodFragment fragment);
}
