/*
 * Assigns the environment field of an already constructed GuestProfileUpdater. injectMembers reads
 * the provider again on each call. The static injectEnvironment lets a factory set the field right
 * after construction without building an injector.
 */
package com.obmemex.common.mvvm.viewmodels;

import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class GuestProfileUpdater_MembersInjector implements MembersInjector<GuestProfileUpdater> {
  private final Provider<SmartTVEnvironment> environmentProvider;

  private GuestProfileUpdater_MembersInjector(Provider<SmartTVEnvironment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public void injectMembers(GuestProfileUpdater instance) {
    injectEnvironment(instance, environmentProvider.get());
  }

  public static MembersInjector<GuestProfileUpdater> create(
      Provider<SmartTVEnvironment> environmentProvider) {
    return new GuestProfileUpdater_MembersInjector(environmentProvider);
  }

  /**
   * The annotation names the target field by its full path; the direct assignment below compiles
   * only while that field is not private.
   */
  @InjectedFieldSignature("com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater.environment")
  public static void injectEnvironment(GuestProfileUpdater instance,
      SmartTVEnvironment environment) {
    instance.environment = environment;
  }
}
