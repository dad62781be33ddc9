/*
 * Declares the single injection method for a ComingUpGuideFragment's members.
 */
package com.obmemex.nowtv.feature.comingup;

public interface ComingUpGuideFragment_GeneratedInjector {
  void injectComingUpGuideFragment(ComingUpGuideFragment comingUpGuideFragment);
}
