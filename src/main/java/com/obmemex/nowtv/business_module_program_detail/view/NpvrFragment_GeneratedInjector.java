/*
 * Declares the method through which Hilt injects dependencies into an NpvrFragment instance.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = NpvrFragment.class
)
public interface NpvrFragment_GeneratedInjector {
  void injectNpvrFragment(NpvrFragment npvrFragment);
}
