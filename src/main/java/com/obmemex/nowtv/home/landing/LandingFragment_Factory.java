/*
 * Builds a LandingFragment with its no-argument constructor, then fills nine fields from stored
 * providers before returning it. The Environment field is set through
 * SubscriptionPromptFragment_MembersInjector, which accepts the fragment. The other eight go
 * through LandingFragment_MembersInjector's static setters. As a result, get() produces a fragment
 * with the same field values that injectMembers() on a separately built fragment would assign.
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

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandingFragment_Factory implements Factory<LandingFragment> {
  // Each provider stays unresolved until get(). The nine fields match
  // LandingFragment_MembersInjector's providers one for one, in the same order.
  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<LandingContract.LandingFragmentContract.IPresenter> mPresenterProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<NetworkConnectivity> mNetworkConnProvider;

  private final Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private final Provider<ListRowPresenterSelector> mListRowPrtSltProvider;

  private final Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider;

  private LandingFragment_Factory(Provider<Environment> mEnvironmentProvider,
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
  public LandingFragment get() {
    // Construction has to come first because every step below writes into this instance. The
    // fragment's constructor runs before any field is assigned, so it cannot rely on these
    // dependencies.
    LandingFragment instance = newInstance();
    // Environment is assigned first, matching the order
    // LandingFragment_MembersInjector.injectMembers() uses. The fragment's own fields follow in
    // declaration order.
    SubscriptionPromptFragment_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    LandingFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    LandingFragment_MembersInjector.injectMSession(instance, mSessionProvider.get());
    LandingFragment_MembersInjector.injectMDpUtils(instance, mDpUtilsProvider.get());
    LandingFragment_MembersInjector.injectMNetworkConn(instance, mNetworkConnProvider.get());
    LandingFragment_MembersInjector.injectMSmartTVEnvironment(instance, mSmartTVEnvironmentProvider.get());
    LandingFragment_MembersInjector.injectMLoginNavigation(instance, mLoginNavigationProvider.get());
    LandingFragment_MembersInjector.injectMListRowPrtSlt(instance, mListRowPrtSltProvider.get());
    // Each of the nine providers is queried exactly once per get(), so every fragment built
    // receives its own lookup of each dependency.
    LandingFragment_MembersInjector.injectMChVideoListRowMgr(instance, mChVideoListRowMgrProvider.get());
    return instance;
  }

  public static LandingFragment_Factory create(Provider<Environment> mEnvironmentProvider,
      Provider<LandingContract.LandingFragmentContract.IPresenter> mPresenterProvider,
      Provider<Session> mSessionProvider, Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<NetworkConnectivity> mNetworkConnProvider,
      Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
      Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
    // Arguments follow the constructor's parameter order. All nine provider types differ, so a
    // swapped argument fails to compile instead of misrouting a dependency.
    return new LandingFragment_Factory(mEnvironmentProvider, mPresenterProvider, mSessionProvider, mDpUtilsProvider, mNetworkConnProvider, mSmartTVEnvironmentProvider, mLoginNavigationProvider, mListRowPrtSltProvider, mChVideoListRowMgrProvider);
  }

  // Only the bare constructor runs here. A caller using newInstance() directly gets a fragment
  // with none of the nine fields set by this factory.
  public static LandingFragment newInstance() {
    return new LandingFragment();
  }
}
