/*
 * Fills the fragment's presenter field from a provider. create wraps the provider, and each
 * injectMembers call takes one presenter from it and assigns it through injectMPresenter, which
 * writes the fragment's package-private field directly.
 */
package com.obmemex.nowtv.home.soccer;

import com.obmemex.business_module_landing.LandingContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SoccerScheduleFragment_MembersInjector implements MembersInjector<SoccerScheduleFragment> {
  private final Provider<LandingContract.SoccerContract.IPresenter> mPresenterProvider;

  private SoccerScheduleFragment_MembersInjector(
      Provider<LandingContract.SoccerContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SoccerScheduleFragment instance) {
    // The provider is asked anew on each injection, so whether instances are shared depends on how
    // it was bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<SoccerScheduleFragment> create(
      Provider<LandingContract.SoccerContract.IPresenter> mPresenterProvider) {
    return new SoccerScheduleFragment_MembersInjector(mPresenterProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.soccer.SoccerScheduleFragment.mPresenter")
  public static void injectMPresenter(SoccerScheduleFragment instance,
      LandingContract.SoccerContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
