/*
 * Declares the single injection method for a ComingUpActivity's members.
 */
package com.obmemex.nowtv.feature.comingup;

public interface ComingUpActivity_GeneratedInjector {
  void injectComingUpActivity(ComingUpActivity comingUpActivity);
}
