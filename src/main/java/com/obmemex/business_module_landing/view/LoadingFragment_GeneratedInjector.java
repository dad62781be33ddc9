/*
 * Declares one hook that receives a LoadingFragment for member injection.
 */
package com.obmemex.business_module_landing.view;

public interface LoadingFragment_GeneratedInjector {
  void injectLoadingFragment(LoadingFragment loadingFragment);
}
