/*
 * Hilt entry point installed in the fragment component; its single method lets that component fill
 * OnDemandFragment's injected fields.
 */
package com.obmemex.business_module_ondemand.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OnDemandFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OnDemandFragment_GeneratedInjector {
  void injectOnDemandFragment(OnDemandFragment onDemandFragment);
}
