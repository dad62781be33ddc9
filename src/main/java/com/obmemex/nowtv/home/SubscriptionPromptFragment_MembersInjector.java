/*
 * Sets SubscriptionPromptFragment's mEnvironment field from an Environment provider. create wraps
 * the provider, and injectMembers pulls one value per call and hands it to the static setter,
 * which other injectors call directly for subclasses.
 */
package com.obmemex.nowtv.home;

import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SubscriptionPromptFragment_MembersInjector implements MembersInjector<SubscriptionPromptFragment> {
  /**
   * Queried on each injectMembers call, not at construction.
   */
  private final Provider<Environment> mEnvironmentProvider;

  private SubscriptionPromptFragment_MembersInjector(Provider<Environment> mEnvironmentProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public void injectMembers(SubscriptionPromptFragment instance) {
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  public static MembersInjector<SubscriptionPromptFragment> create(
      Provider<Environment> mEnvironmentProvider) {
    return new SubscriptionPromptFragment_MembersInjector(mEnvironmentProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.SubscriptionPromptFragment.mEnvironment")
  public static void injectMEnvironment(SubscriptionPromptFragment instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
