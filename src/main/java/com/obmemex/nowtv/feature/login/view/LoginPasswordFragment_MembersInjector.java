/*
 * Writes the session dependency into a LoginPasswordFragment's package-visible mSession field.
 * create wraps a Provider; each injectMembers call fetches an NmafSession from it and hands it to
 * the static injectMSession, which sets the field directly.
 */
package com.obmemex.nowtv.feature.login.view;

import com.obmemex.nowtv.core.session.nmaf.NmafSession;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LoginPasswordFragment_MembersInjector implements MembersInjector<LoginPasswordFragment> {
  private final Provider<NmafSession> mSessionProvider;

  private LoginPasswordFragment_MembersInjector(Provider<NmafSession> mSessionProvider) {
    this.mSessionProvider = mSessionProvider;
  }

  @Override
  public void injectMembers(LoginPasswordFragment instance) {
    // The provider is queried on every call, so whether fragments share one session depends on its
    // binding's scope.
    injectMSession(instance, mSessionProvider.get());
  }

  public static MembersInjector<LoginPasswordFragment> create(
      Provider<NmafSession> mSessionProvider) {
    return new LoginPasswordFragment_MembersInjector(mSessionProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.login.view.LoginPasswordFragment.mSession")
  public static void injectMSession(LoginPasswordFragment instance, NmafSession mSession) {
    instance.mSession = mSession;
  }
}
