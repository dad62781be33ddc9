/*
 * Dagger members injector for SubscribePageFragment. create wraps one NmafSession provider, and
 * each injectMembers call takes one instance from it and assigns the package-private mSession
 * field through the static injectMSession.
 */
package com.obmemex.nowtv.feature.login.view;

import com.obmemex.nowtv.core.session.nmaf.NmafSession;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscribePageFragment_MembersInjector implements MembersInjector<SubscribePageFragment> {
  private final Provider<NmafSession> mSessionProvider;

  private SubscribePageFragment_MembersInjector(Provider<NmafSession> mSessionProvider) {
    this.mSessionProvider = mSessionProvider;
  }

  @Override
  public void injectMembers(SubscribePageFragment instance) {
    // Only mSession is set, since this fragment has no other injected fields.
    injectMSession(instance, mSessionProvider.get());
  }

  public static MembersInjector<SubscribePageFragment> create(
      Provider<NmafSession> mSessionProvider) {
    return new SubscribePageFragment_MembersInjector(mSessionProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.login.view.SubscribePageFragment.mSession")
  public static void injectMSession(SubscribePageFragment instance, NmafSession mSession) {
    instance.mSession = mSession;
  }
}
