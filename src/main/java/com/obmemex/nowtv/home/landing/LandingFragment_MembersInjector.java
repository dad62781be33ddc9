/*
 * Injects nine dependencies into a LandingFragment that already exists. It holds one Provider per
 * field, and injectMembers() resolves each one and assigns it. The Environment field is delegated
 * to SubscriptionPromptFragment_MembersInjector; the other eight are set through this class's
 * static setters. LandingFragment_Factory.get() calls those same static setters, so both creation
 * paths share one definition of each assignment.
 */
package com.obmemex.nowtv.home.landing;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.mediaplayer.ChannelVideoListRowManager;
import com.obmemex.librarywidget.presenter.listrowpresenter.selector.ListRowPresenterSelector;
import com.obmemex.network.NetworkConnectivity;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.nowtv.home.SubscriptionPromptFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
  // Providers are held instead of values, so each injectMembers() call gets whatever instance the
  // binding yields at that moment.
  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<LandingContract.LandingFragmentContract.IPresenter> mPresenterProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<NetworkConnectivity> mNetworkConnProvider;

  private final Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private final Provider<ListRowPresenterSelector> mListRowPrtSltProvider;

  private final Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider;

  // The constructor is private, so instances come only from create(), which keeps the parameter
  // order defined in one place.
  private LandingFragment_MembersInjector(Provider<Environment> mEnvironmentProvider,
      Provider<LandingContract.LandingFragmentContract.IPresenter> mPresenterProvider,
      Provider<Session> mSessionProvider, Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<NetworkConnectivity> mNetworkConnProvider,
      Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
      Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mSessionProvider = mSessionProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mNetworkConnProvider = mNetworkConnProvider;
    this.mSmartTVEnvironmentProvider = mSmartTVEnvironmentProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
    this.mListRowPrtSltProvider = mListRowPrtSltProvider;
    this.mChVideoListRowMgrProvider = mChVideoListRowMgrProvider;
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    // This class declares no setter for the Environment field, so it is written through the other
    // injector. It goes first, ahead of the fragment's own fields.
    SubscriptionPromptFragment_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    // The remaining fields follow declaration order. No setter reads another field, so changing
    // this order does not change the resulting field values.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMNetworkConn(instance, mNetworkConnProvider.get());
    injectMSmartTVEnvironment(instance, mSmartTVEnvironmentProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
    injectMListRowPrtSlt(instance, mListRowPrtSltProvider.get());
    injectMChVideoListRowMgr(instance, mChVideoListRowMgrProvider.get());
  }

  // The return type is the MembersInjector interface rather than this class, so callers depend
  // only on injectMembers().
  public static MembersInjector<LandingFragment> create(
      Provider<Environment> mEnvironmentProvider,
      Provider<LandingContract.LandingFragmentContract.IPresenter> mPresenterProvider,
      Provider<Session> mSessionProvider, Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<NetworkConnectivity> mNetworkConnProvider,
      Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
      Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
    return new LandingFragment_MembersInjector(mEnvironmentProvider, mPresenterProvider, mSessionProvider, mDpUtilsProvider, mNetworkConnProvider, mSmartTVEnvironmentProvider, mLoginNavigationProvider, mListRowPrtSltProvider, mChVideoListRowMgrProvider);
  }

  // Each static setter writes one field directly, with no check on the value, so a null returned
  // by a provider is stored unchanged.
  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingFragment.mPresenter")
  public static void injectMPresenter(LandingFragment instance,
      LandingContract.LandingFragmentContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  // The annotation string names the exact target field. Renaming the fragment's field means
  // updating this setter and its string together.
  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingFragment.mSession")
  public static void injectMSession(LandingFragment instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingFragment.mDpUtils")
  public static void injectMDpUtils(LandingFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  // Both injectMembers() and LandingFragment_Factory.get() call this setter. A change to it
  // affects fragments from either path.
  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingFragment.mNetworkConn")
  public static void injectMNetworkConn(LandingFragment instance,
      NetworkConnectivity mNetworkConn) {
    instance.mNetworkConn = mNetworkConn;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingFragment.mSmartTVEnvironment")
  public static void injectMSmartTVEnvironment(LandingFragment instance,
      SmartTVEnvironment mSmartTVEnvironment) {
    instance.mSmartTVEnvironment = mSmartTVEnvironment;
  }

  // LandingActivity_MembersInjector has its own setter for a field of the same name on the
  // activity. This one writes only to the fragment.
  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingFragment.mLoginNavigation")
  public static void injectMLoginNavigation(LandingFragment instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingFragment.mListRowPrtSlt")
  public static void injectMListRowPrtSlt(LandingFragment instance,
      ListRowPresenterSelector mListRowPrtSlt) {
    instance.mListRowPrtSlt = mListRowPrtSlt;
  }

  // This is the last field assigned, both by injectMembers() and by the factory. When it is set,
  // all nine fields hold values from their providers.
  @InjectedFieldSignature("com.obmemex.nowtv.home.landing.LandingFragment.mChVideoListRowMgr")
  public static void injectMChVideoListRowMgr(LandingFragment instance,
      ChannelVideoListRowManager mChVideoListRowMgr) {
    instance.mChVideoListRowMgr = mChVideoListRowMgr;
  }
}
