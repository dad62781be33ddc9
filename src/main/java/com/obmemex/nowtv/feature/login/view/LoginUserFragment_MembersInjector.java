/*
 * Dagger members injector that fills the two @Inject fields of LoginUserFragment from providers.
 * create wraps the providers, and each injectMembers call takes one instance from each provider,
 * session first and navigation second. The static helpers then assign the package-private fields
 * directly, which works because this class sits in the same package.
 */
package com.obmemex.nowtv.feature.login.view;

import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginUserFragment_MembersInjector implements MembersInjector<LoginUserFragment> {
  private final Provider<NmafSession> mSessionProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private LoginUserFragment_MembersInjector(Provider<NmafSession> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider) {
    this.mSessionProvider = mSessionProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
  }

  @Override
  public void injectMembers(LoginUserFragment instance) {
    // A new get() is made per injection; whether it returns the same object depends on the
    // binding's scope.
    injectMSession(instance, mSessionProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
  }

  public static MembersInjector<LoginUserFragment> create(Provider<NmafSession> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider) {
    return new LoginUserFragment_MembersInjector(mSessionProvider, mLoginNavigationProvider);
  }

  // The annotation records which field this setter fills.
  @InjectedFieldSignature("com.obmemex.nowtv.feature.login.view.LoginUserFragment.mSession")
  public static void injectMSession(LoginUserFragment instance, NmafSession mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.login.view.LoginUserFragment.mLoginNavigation")
  public static void injectMLoginNavigation(LoginUserFragment instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }
}
