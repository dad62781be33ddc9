package com.obmemex.business_module_mynow.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyNowFreeUserFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyNowFreeUserFragment_GeneratedInjector {
  void injectMyNowFreeUserFragment(MyNowFreeUserFragment myNowFreeUserFragment);
}
