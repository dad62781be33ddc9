/*
 * Fills five injected fields of an EPGActivity: ApiUrls, MediaCheckout, Session, LoginNavigation
 * and ChannelListWorkerManager. injectMembers reads one value from each provider stored by create
 * and passes it, in a fixed order, to a public static setter that writes the activity field
 * directly. The fields are assigned without going through any method on the activity. Each one
 * must therefore stay reachable from this package under the exact name given in its annotation.
 */
package com.obmemex.business_module_tvguide.view;

import com.obmemex.business_module_tvguide.model.http.ApiUrls;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.nowotttv.core.basedomain.workers.ChannelListWorkerManager;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class EPGActivity_MembersInjector implements MembersInjector<EPGActivity> {
  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<MediaCheckout> mMediaCheckoutProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private final Provider<ChannelListWorkerManager> chListWorkerMgrProvider;

  /**
   * Private, so create is the only entry point; every provider is stored unchanged and none is
   * resolved yet.
   */
  private EPGActivity_MembersInjector(Provider<ApiUrls> apiUrlsProvider,
      Provider<MediaCheckout> mMediaCheckoutProvider, Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<ChannelListWorkerManager> chListWorkerMgrProvider) {
    this.apiUrlsProvider = apiUrlsProvider;
    this.mMediaCheckoutProvider = mMediaCheckoutProvider;
    this.mSessionProvider = mSessionProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
    this.chListWorkerMgrProvider = chListWorkerMgrProvider;
  }

  /**
   * Providers are read here rather than at creation, so the values reflect the providers' output
   * at injection time; calling this again replaces all five fields.
   */
  @Override
  public void injectMembers(EPGActivity instance) {
    // Fields are set one after another; if a provider throws, the fields before it stay set and
    // those after it keep their previous values.
    injectApiUrls(instance, apiUrlsProvider.get());
    injectMMediaCheckout(instance, mMediaCheckoutProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
    injectChListWorkerMgr(instance, chListWorkerMgrProvider.get());
  }

  public static MembersInjector<EPGActivity> create(Provider<ApiUrls> apiUrlsProvider,
      Provider<MediaCheckout> mMediaCheckoutProvider, Provider<Session> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider,
      Provider<ChannelListWorkerManager> chListWorkerMgrProvider) {
    return new EPGActivity_MembersInjector(apiUrlsProvider, mMediaCheckoutProvider, mSessionProvider, mLoginNavigationProvider, chListWorkerMgrProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.view.EPGActivity.apiUrls")
  public static void injectApiUrls(EPGActivity instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.view.EPGActivity.mMediaCheckout")
  public static void injectMMediaCheckout(EPGActivity instance, MediaCheckout mMediaCheckout) {
    instance.mMediaCheckout = mMediaCheckout;
  }

  /**
   * The Session value is stored exactly as the provider returned it, with no null check.
   */
  @InjectedFieldSignature("com.obmemex.business_module_tvguide.view.EPGActivity.mSession")
  public static void injectMSession(EPGActivity instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.view.EPGActivity.mLoginNavigation")
  public static void injectMLoginNavigation(EPGActivity instance, LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }

  /**
   * The annotation string must match the field name chListWorkerMgr on EPGActivity, or it no
   * longer describes the field written below.
   */
  @InjectedFieldSignature("com.obmemex.business_module_tvguide.view.EPGActivity.chListWorkerMgr")
  public static void injectChListWorkerMgr(EPGActivity instance,
      ChannelListWorkerManager chListWorkerMgr) {
    instance.chListWorkerMgr = chListWorkerMgr;
  }
}
