/*
 * Hilt entry point, installed in the fragment component, whose one method injects the session
 * field of a LoginNowIDFragment.
 */
package com.obmemex.nowtv.feature.login.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginNowIDFragment_GeneratedInjector {
  void injectLoginNowIDFragment(LoginNowIDFragment loginNowIDFragment);
}
