/*
 * Sets the mEnvironment field of an already constructed RatingViewModel. injectMembers reads the
 * provider again on each call. The static injectMEnvironment lets RatingViewModel_Factory assign
 * the field right after construction without building an injector.
 */
package com.obmemex.common.mvvm.viewmodels;

import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RatingViewModel_MembersInjector implements MembersInjector<RatingViewModel> {
  private final Provider<SmartTVEnvironment> mEnvironmentProvider;

  private RatingViewModel_MembersInjector(Provider<SmartTVEnvironment> mEnvironmentProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public void injectMembers(RatingViewModel instance) {
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  public static MembersInjector<RatingViewModel> create(
      Provider<SmartTVEnvironment> mEnvironmentProvider) {
    return new RatingViewModel_MembersInjector(mEnvironmentProvider);
  }

  /**
   * The annotation names the target field by its full path; the direct assignment below compiles
   * only while mEnvironment is not private.
   */
  @InjectedFieldSignature("com.obmemex.common.mvvm.viewmodels.RatingViewModel.mEnvironment")
  public static void injectMEnvironment(RatingViewModel instance, SmartTVEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
