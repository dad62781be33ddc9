/*
 * Declares the injection method that the fragment component provides, so BillSummaryFragment gets
 * its injected fields filled inside that component.
 */
package com.obmemex.business_module_setting.view.bills;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BillSummaryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BillSummaryFragment_GeneratedInjector {
  void injectBillSummaryFragment(BillSummaryFragment fragment);
}
