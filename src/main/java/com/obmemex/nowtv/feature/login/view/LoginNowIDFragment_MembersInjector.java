/*
 * Writes the session dependency into a LoginNowIDFragment's package-visible mSession field. create
 * wraps a Provider, and each injectMembers call asks that provider for an NmafSession and passes
 * it to the static injectMSession, which other injection code can also call directly with a ready
 * value.
 */
package com.obmemex.nowtv.feature.login.view;

import com.obmemex.nowtv.core.session.nmaf.NmafSession;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LoginNowIDFragment_MembersInjector implements MembersInjector<LoginNowIDFragment> {
  private final Provider<NmafSession> mSessionProvider;

  private LoginNowIDFragment_MembersInjector(Provider<NmafSession> mSessionProvider) {
    this.mSessionProvider = mSessionProvider;
  }

  @Override
  public void injectMembers(LoginNowIDFragment instance) {
    injectMSession(instance, mSessionProvider.get());
  }

  public static MembersInjector<LoginNowIDFragment> create(Provider<NmafSession> mSessionProvider) {
    return new LoginNowIDFragment_MembersInjector(mSessionProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.login.view.LoginNowIDFragment.mSession")
  public static void injectMSession(LoginNowIDFragment instance, NmafSession mSession) {
    instance.mSession = mSession;
  }
}
