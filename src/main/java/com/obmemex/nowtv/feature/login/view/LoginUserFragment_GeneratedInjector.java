/*
 * Hilt entry point installed in the fragment component, through which the component injects the
 * @Inject fields of a LoginUserFragment.
 */
package com.obmemex.nowtv.feature.login.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginUserFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginUserFragment_GeneratedInjector {
  void injectLoginUserFragment(LoginUserFragment loginUserFragment);
}
