/*
 * Performs field injection on an existing LandingActivity. The injector holds providers for a
 * Session, a MupFetcher and a LoginNavigation. injectMembers() fetches one value from each and
 * writes it into the activity's matching field. Each static inject method sets one field and can
 * also be called on its own.
 */
package com.obmemex.nowtv.home.landing;

import com.obmemex.common.model.fetcher.MupFetcher;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandingActivity_MembersInjector implements MembersInjector<LandingActivity> {
  private final Provider<Session> mSessionProvider;

  private final Provider<MupFetcher> mMupFetcherProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private LandingActivity_MembersInjector(Provider<Session> mSessionProvider,
      Provider<MupFetcher> mMupFetcherProvider,
      Provider<LoginNavigation> mLoginNavigationProvider) {
    this.mSessionProvider = mSessionProvider;
    this.mMupFetcherProvider = mMupFetcherProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
  }

  @Override
  public void injectMembers(LandingActivity instance) {
    // Fields are set in declaration order, and each provider is queried on every call. Injecting
    // the same activity twice therefore replaces all three fields with whatever the providers
    // return the second time.
    injectMSession(instance, mSessionProvider.get());
    injectMMupFetcher(instance, mMupFetcherProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
  }

  public static MembersInjector<LandingActivity> create(Provider<Session> mSessionProvider,
      Provider<MupFetcher> mMupFetcherProvider,
      Provider<LoginNavigation> mLoginNavigationProvider) {
    return new LandingActivity_MembersInjector(mSessionProvider, mMupFetcherProvider, mLoginNavigationProvider);
  }

  // The annotation records the target field's full name. The direct assignment below requires that
  // field to be reachable from this package.
  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingActivity.mSession")
  public static void injectMSession(LandingActivity instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingActivity.mMupFetcher")
  public static void injectMMupFetcher(LandingActivity instance, MupFetcher mMupFetcher) {
    instance.mMupFetcher = mMupFetcher;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingActivity.mLoginNavigation")
  public static void injectMLoginNavigation(LandingActivity instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }
}
