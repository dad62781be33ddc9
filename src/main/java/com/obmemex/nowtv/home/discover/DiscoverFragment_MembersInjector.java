/*
 * Fills the six injected fields of a DiscoverFragment, one of which it inherits from
 * SubscriptionPromptFragment. create stores six providers, and injectMembers asks each for a value
 * in a fixed order and passes it to a static setter. The inherited mEnvironment goes through
 * SubscriptionPromptFragment_MembersInjector's setter, which type-checks because DiscoverFragment
 * is a SubscriptionPromptFragment. The other five setters are defined here and assign fields
 * directly. Providers are read only during injectMembers, so construction does no lookup.
 */
package com.obmemex.nowtv.home.discover;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.mediaplayer.ChannelVideoListRowManager;
import com.obmemex.librarywidget.presenter.listrowpresenter.selector.ListRowPresenterSelector;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.home.SubscriptionPromptFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  /**
   * Feeds the inherited field; the value goes through the parent injector's static setter rather
   * than through a held parent injector.
   */
  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<LandingContract.DiscoverContract.IPresenter> mDiscoverPresenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<ListRowPresenterSelector> mListRowPrtSltProvider;

  private final Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider;

  private DiscoverFragment_MembersInjector(Provider<Environment> mEnvironmentProvider,
      Provider<LandingContract.DiscoverContract.IPresenter> mDiscoverPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
      Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
      Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mDiscoverPresenterProvider = mDiscoverPresenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mSessionProvider = mSessionProvider;
    this.mListRowPrtSltProvider = mListRowPrtSltProvider;
    this.mChVideoListRowMgrProvider = mChVideoListRowMgrProvider;
  }

  /**
   * The inherited environment is set first, then the presenter, dp utils, session, row presenter
   * selector and channel video row manager. Every call asks each provider again.
   */
  @Override
  public void injectMembers(DiscoverFragment instance) {
    // Delegates to the parent's static setter, so the inherited field is written by one method for
    // both classes.
    SubscriptionPromptFragment_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    injectMDiscoverPresenter(instance, mDiscoverPresenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMListRowPrtSlt(instance, mListRowPrtSltProvider.get());
    injectMChVideoListRowMgr(instance, mChVideoListRowMgrProvider.get());
  }

  /**
   * Argument order must match the constructor; the providers are stored unchanged.
   */
  public static MembersInjector<DiscoverFragment> create(
      Provider<Environment> mEnvironmentProvider,
      Provider<LandingContract.DiscoverContract.IPresenter> mDiscoverPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
      Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
      Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
    return new DiscoverFragment_MembersInjector(mEnvironmentProvider, mDiscoverPresenterProvider, mDpUtilsProvider, mSessionProvider, mListRowPrtSltProvider, mChVideoListRowMgrProvider);
  }

  /**
   * The annotation names the field this setter writes. The setter stays public and static so code
   * outside an injector instance can call it, as this class does with the parent's setter.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.home.discover.DiscoverFragment.mDiscoverPresenter")
  public static void injectMDiscoverPresenter(DiscoverFragment instance,
      LandingContract.DiscoverContract.IPresenter mDiscoverPresenter) {
    instance.mDiscoverPresenter = mDiscoverPresenter;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.discover.DiscoverFragment.mDpUtils")
  public static void injectMDpUtils(DiscoverFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.discover.DiscoverFragment.mSession")
  public static void injectMSession(DiscoverFragment instance, Session mSession) {
    // Assigns without a null check, so whatever the provider returns is stored as is.
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.discover.DiscoverFragment.mListRowPrtSlt")
  public static void injectMListRowPrtSlt(DiscoverFragment instance,
      ListRowPresenterSelector mListRowPrtSlt) {
    instance.mListRowPrtSlt = mListRowPrtSlt;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.discover.DiscoverFragment.mChVideoListRowMgr")
  public static void injectMChVideoListRowMgr(DiscoverFragment instance,
      ChannelVideoListRowManager mChVideoListRowMgr) {
    instance.mChVideoListRowMgr = mChVideoListRowMgr;
  }
}
