package com.obmemex.business_module_setting.view.bills;

/**
 * Generated entry point for the fragment hierarchy attached to {@link BillsNLatestTransactionsFragment}.
 */
public interface BillsNLatestTransactionsFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected fields, presenter and mDpUtils, from their providers.
   */
  void injectBillsNLatestTransactionsFragment(BillsNLatestTransactionsFragment billsNLatestTransactionsFragment);
}
