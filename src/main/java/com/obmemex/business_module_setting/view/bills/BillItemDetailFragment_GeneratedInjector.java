/*
 * Declares a method that injects the members of a given BillItemDetailFragment.
 */
package com.obmemex.business_module_setting.view.bills;

public interface BillItemDetailFragment_GeneratedInjector {
  void injectBillItemDetailFragment(BillItemDetailFragment billItemDetailFragment);
}
