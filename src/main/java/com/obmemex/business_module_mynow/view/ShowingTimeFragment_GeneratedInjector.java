/*
 * Hilt entry point in the fragment component whose single method fills the injected fields of a
 * ShowingTimeFragment instance.
 */
package com.obmemex.business_module_mynow.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShowingTimeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShowingTimeFragment_GeneratedInjector {
  void injectShowingTimeFragment(ShowingTimeFragment showingTimeFragment);
}
