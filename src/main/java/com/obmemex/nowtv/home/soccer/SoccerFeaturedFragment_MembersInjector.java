/*
 * Fills six dependency fields of a SoccerFeaturedFragment from Dagger providers. create records
 * one provider per dependency. injectMembers asks each provider for a value when it runs and hands
 * the value to a static setter that assigns the field directly. Environment is set by
 * SubscriptionPromptFragment_MembersInjector's setter. The soccer presenter, DpCovertToPxUtils,
 * Session, ListRowPresenterSelector and ChannelVideoListRowManager values use setters in this
 * class.
 */
package com.obmemex.nowtv.home.soccer;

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

public final class SoccerFeaturedFragment_MembersInjector implements MembersInjector<SoccerFeaturedFragment> {
  /**
   * Only providers are held, so every injectMembers call resolves each dependency afresh from its
   * provider.
   */
  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<LandingContract.SoccerContract.IPresenter> mSoccerPresenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<ListRowPresenterSelector> mListRowPrtSltProvider;

  private final Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider;

  /**
   * Private, so create is the way in; the arguments are stored without validation.
   */
  private SoccerFeaturedFragment_MembersInjector(Provider<Environment> mEnvironmentProvider,
      Provider<LandingContract.SoccerContract.IPresenter> mSoccerPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
      Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
      Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mSoccerPresenterProvider = mSoccerPresenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mSessionProvider = mSessionProvider;
    this.mListRowPrtSltProvider = mListRowPrtSltProvider;
    this.mChVideoListRowMgrProvider = mChVideoListRowMgrProvider;
  }

  @Override
  public void injectMembers(SoccerFeaturedFragment instance) {
    // Assignments happen one at a time in this order, so a get() that throws partway leaves the
    // fields before it written and the fields after it unset.
    SubscriptionPromptFragment_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    injectMSoccerPresenter(instance, mSoccerPresenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMListRowPrtSlt(instance, mListRowPrtSltProvider.get());
    injectMChVideoListRowMgr(instance, mChVideoListRowMgrProvider.get());
  }

  /**
   * Forwards its six providers to the constructor in unchanged order.
   */
  public static MembersInjector<SoccerFeaturedFragment> create(
      Provider<Environment> mEnvironmentProvider,
      Provider<LandingContract.SoccerContract.IPresenter> mSoccerPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
      Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
      Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
    return new SoccerFeaturedFragment_MembersInjector(mEnvironmentProvider, mSoccerPresenterProvider, mDpUtilsProvider, mSessionProvider, mListRowPrtSltProvider, mChVideoListRowMgrProvider);
  }

  /**
   * The presenter is typed as the SoccerContract interface, which is separate from the
   * SoccerActivityContract interface the activity injector takes.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.home.soccer.SoccerFeaturedFragment.mSoccerPresenter")
  public static void injectMSoccerPresenter(SoccerFeaturedFragment instance,
      LandingContract.SoccerContract.IPresenter mSoccerPresenter) {
    instance.mSoccerPresenter = mSoccerPresenter;
  }

  /**
   * Plain field write with no check; the annotation names the target field in full.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.home.soccer.SoccerFeaturedFragment.mDpUtils")
  public static void injectMDpUtils(SoccerFeaturedFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  /**
   * Replaces any session already held, so injecting twice leaves the second provider result in
   * place.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.home.soccer.SoccerFeaturedFragment.mSession")
  public static void injectMSession(SoccerFeaturedFragment instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.soccer.SoccerFeaturedFragment.mListRowPrtSlt")
  public static void injectMListRowPrtSlt(SoccerFeaturedFragment instance,
      ListRowPresenterSelector mListRowPrtSlt) {
    instance.mListRowPrtSlt = mListRowPrtSlt;
  }

  /**
   * Last write in injectMembers; a null argument is stored as null.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.home.soccer.SoccerFeaturedFragment.mChVideoListRowMgr")
  public static void injectMChVideoListRowMgr(SoccerFeaturedFragment instance,
      ChannelVideoListRowManager mChVideoListRowMgr) {
    instance.mChVideoListRowMgr = mChVideoListRowMgr;
  }
}
