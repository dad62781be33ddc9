/*
 * Hilt entry point, installed in the fragment component, whose one method injects the session
 * field of a LoginMainFragment.
 */
package com.obmemex.nowtv.feature.login.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginMainFragment_GeneratedInjector {
  void injectLoginMainFragment(LoginMainFragment loginMainFragment);
}
