/*
 * Injects five dependencies into an already created AminoMediaPlayActivity: a user event manager,
 * the VOD view presenter, a media checkout helper, the session and login navigation. create()
 * takes one provider per dependency, and injectMembers() then pulls a value from each provider and
 * writes it straight into the activity's matching package-visible field. The static inject methods
 * each set one field, so they can also be called on their own with a ready value.
 */
package com.obmemex.business_module_video_player.view;

import com.obmemex.business_module_video_player.http.AminoContract;
import com.obmemex.common.event.CWUserEventManager;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AminoMediaPlayActivity_MembersInjector implements MembersInjector<AminoMediaPlayActivity> {
  // Providers are held instead of values, so dependencies are resolved on each injectMembers()
  // call rather than once at create().
  private final Provider<CWUserEventManager> managerProvider;

  private final Provider<AminoContract.AminoVodViewContract.IPresenter> mAminoPresenterProvider;

  private final Provider<MediaCheckout> mMediaCheckoutProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  // The constructor is private, so instances come only from create(), which takes the providers in
  // the same order as the fields.
  private AminoMediaPlayActivity_MembersInjector(
      Provider<CWUserEventManager> managerProvider,
      Provider<AminoContract.AminoVodViewContract.IPresenter> mAminoPresenterProvider,
      Provider<MediaCheckout> mMediaCheckoutProvider, Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider) {
    this.managerProvider = managerProvider;
    this.mAminoPresenterProvider = mAminoPresenterProvider;
    this.mMediaCheckoutProvider = mMediaCheckoutProvider;
    this.mSessionProvider = mSessionProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
  }

  public static MembersInjector<AminoMediaPlayActivity> create(
      Provider<CWUserEventManager> managerProvider,
      Provider<AminoContract.AminoVodViewContract.IPresenter> mAminoPresenterProvider,
      Provider<MediaCheckout> mMediaCheckoutProvider, Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider) {
    return new AminoMediaPlayActivity_MembersInjector(managerProvider, mAminoPresenterProvider, mMediaCheckoutProvider, mSessionProvider, mLoginNavigationProvider);
  }

  @Override
  public void injectMembers(AminoMediaPlayActivity instance) {
    // Fields are set in declaration order and each provider is asked once per call. If a provider
    // throws, the earlier fields keep their new values and the later ones stay unset.
    injectManager(instance, managerProvider.get());
    injectMAminoPresenter(instance, mAminoPresenterProvider.get());
    injectMMediaCheckout(instance, mMediaCheckoutProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.AminoMediaPlayActivity.manager")
  public static void injectManager(AminoMediaPlayActivity instance, CWUserEventManager manager) {
    // Each inject method only assigns and does no null check, so a null from a provider is stored
    // as is.
    instance.manager = manager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.AminoMediaPlayActivity.mAminoPresenter")
  public static void injectMAminoPresenter(AminoMediaPlayActivity instance,
      AminoContract.AminoVodViewContract.IPresenter mAminoPresenter) {
    instance.mAminoPresenter = mAminoPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.AminoMediaPlayActivity.mMediaCheckout")
  public static void injectMMediaCheckout(AminoMediaPlayActivity instance,
      MediaCheckout mMediaCheckout) {
    instance.mMediaCheckout = mMediaCheckout;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.AminoMediaPlayActivity.mSession")
  public static void injectMSession(AminoMediaPlayActivity instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.AminoMediaPlayActivity.mLoginNavigation")
  public static void injectMLoginNavigation(AminoMediaPlayActivity instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }
}
