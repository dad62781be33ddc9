/*
 * Hilt entry point installed in the fragment component, through which the component injects the
 * @Inject field of a SubscribePageFragment.
 */
package com.obmemex.nowtv.feature.login.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubscribePageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubscribePageFragment_GeneratedInjector {
  void injectSubscribePageFragment(SubscribePageFragment subscribePageFragment);
}
