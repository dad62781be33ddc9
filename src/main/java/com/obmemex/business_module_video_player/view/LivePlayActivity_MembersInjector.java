/*
 * Dagger members injector that fills six fields of LivePlayActivity with values taken from
 * providers. The create factory stores the providers. Each injectMembers call then asks every
 * provider for a value in turn and hands it to the matching static setter, which writes straight
 * into the activity's field. The setters are static and take the instance as an argument, so they
 * can also fill a single field without building an injector.
 */
package com.obmemex.business_module_video_player.view;

import com.obmemex.business_module_video_player.LivePlayerContract;
import com.obmemex.common.event.CWUserEventManager;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LivePlayActivity_MembersInjector implements MembersInjector<LivePlayActivity> {
  private final Provider<LivePlayerContract.IPresenter> mPresenterProvider;

  private final Provider<CWUserEventManager> managerProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<ChannelUtils> mChUtilsProvider;

  /**
   * Only stores the six providers and calls get on none of them, so no dependency is resolved
   * until injectMembers runs. Private, so instances come only from create.
   */
  private LivePlayActivity_MembersInjector(
      Provider<LivePlayerContract.IPresenter> mPresenterProvider,
      Provider<CWUserEventManager> managerProvider,
      Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<Environment> mEnvironmentProvider,
      Provider<ChannelUtils> mChUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.managerProvider = managerProvider;
    this.mSessionProvider = mSessionProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mChUtilsProvider = mChUtilsProvider;
  }

  @Override
  public void injectMembers(LivePlayActivity instance) {
    // Calls get on each provider once per injection, in the order the fields are declared. Whether
    // two injections receive the same object or new ones depends on how each provider is scoped,
    // not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
    injectManager(instance, managerProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
    injectMChUtils(instance, mChUtilsProvider.get());
  }

  /**
   * Public factory, and the only way to obtain this injector. It passes the providers to the
   * private constructor in the same order as its parameters.
   */
  public static MembersInjector<LivePlayActivity> create(
      Provider<LivePlayerContract.IPresenter> mPresenterProvider,
      Provider<CWUserEventManager> managerProvider,
      Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<Environment> mEnvironmentProvider,
      Provider<ChannelUtils> mChUtilsProvider) {
    return new LivePlayActivity_MembersInjector(mPresenterProvider, managerProvider, mSessionProvider, mLoginNavigationProvider, mEnvironmentProvider, mChUtilsProvider);
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes. The setter
   * assigns the field directly, so that field must not be private.
   */
  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.LivePlayActivity.mPresenter")
  public static void injectMPresenter(LivePlayActivity instance,
      LivePlayerContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.LivePlayActivity.manager")
  public static void injectManager(LivePlayActivity instance, CWUserEventManager manager) {
    instance.manager = manager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.LivePlayActivity.mSession")
  public static void injectMSession(LivePlayActivity instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.LivePlayActivity.mLoginNavigation")
  public static void injectMLoginNavigation(LivePlayActivity instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.LivePlayActivity.mEnvironment")
  public static void injectMEnvironment(LivePlayActivity instance,
      Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.LivePlayActivity.mChUtils")
  public static void injectMChUtils(LivePlayActivity instance, ChannelUtils mChUtils) {
    instance.mChUtils = mChUtils;
  }
}
