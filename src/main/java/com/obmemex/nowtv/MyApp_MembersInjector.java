/*
 * Fills the dependency fields of an already-built MyApp instance; nothing here constructs the app
 * object itself. create captures eleven providers, one for each field. injectMembers then asks
 * each provider for its value and passes it to a matching static setter, which assigns the field
 * directly. The static setters can also be called on their own to set a single field. Each setter
 * is tagged with the full name of the field it writes.
 */
package com.obmemex.nowtv;

import androidx.hilt.work.HiltWorkerFactory;

import com.obmemex.appinitializers.AppInitializers;
import com.obmemex.common.model.http.LogEventApis;
import com.obmemex.common.mvvm.base.ShareViewModelInterface;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.librarywidget.mediaplayer.LiveChannelList;
import com.obmemex.librarywidget.repositories.ItemCaptionRepository;
import com.obmemex.nowotttv.core.basedomain.workers.ChannelListWorkerManager;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.network.NetworkConnectionManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MyApp_MembersInjector implements MembersInjector<MyApp> {
  /**
   * One provider per injected field. Values are not fetched until injectMembers runs, so holding a
   * provider does not yet create the object behind it.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<ShareViewModelInterface> shareVMDelegateProvider;

  private final Provider<LogEventApis> logEventApisProvider;

  private final Provider<NetworkConnectionManager> networkConnectionManagerProvider;

  private final Provider<ChannelListWorkerManager> mChListWorkerMgrProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<ItemCaptionRepository> mCaptionRepoProvider;

  private final Provider<LiveChannelList> channelListProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<GuestProfileUpdater> guestProfileUpdaterProvider;

  private final Provider<AppInitializers> appInitializersProvider;

  /**
   * Private, so instances come only from create. Providers are stored as given with no null check,
   * so a null provider fails only later, when injectMembers calls get on it.
   */
  private MyApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ShareViewModelInterface> shareVMDelegateProvider,
      Provider<LogEventApis> logEventApisProvider,
      Provider<NetworkConnectionManager> networkConnectionManagerProvider,
      Provider<ChannelListWorkerManager> mChListWorkerMgrProvider,
      Provider<Session> mSessionProvider, Provider<ItemCaptionRepository> mCaptionRepoProvider,
      Provider<LiveChannelList> channelListProvider, Provider<Environment> environmentProvider,
      Provider<GuestProfileUpdater> guestProfileUpdaterProvider,
      Provider<AppInitializers> appInitializersProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.shareVMDelegateProvider = shareVMDelegateProvider;
    this.logEventApisProvider = logEventApisProvider;
    this.networkConnectionManagerProvider = networkConnectionManagerProvider;
    this.mChListWorkerMgrProvider = mChListWorkerMgrProvider;
    this.mSessionProvider = mSessionProvider;
    this.mCaptionRepoProvider = mCaptionRepoProvider;
    this.channelListProvider = channelListProvider;
    this.environmentProvider = environmentProvider;
    this.guestProfileUpdaterProvider = guestProfileUpdaterProvider;
    this.appInitializersProvider = appInitializersProvider;
  }

  /**
   * The return type is the MembersInjector<MyApp> interface, so callers depend only on
   * injectMembers and not on this class.
   */
  public static MembersInjector<MyApp> create(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ShareViewModelInterface> shareVMDelegateProvider,
      Provider<LogEventApis> logEventApisProvider,
      Provider<NetworkConnectionManager> networkConnectionManagerProvider,
      Provider<ChannelListWorkerManager> mChListWorkerMgrProvider,
      Provider<Session> mSessionProvider, Provider<ItemCaptionRepository> mCaptionRepoProvider,
      Provider<LiveChannelList> channelListProvider, Provider<Environment> environmentProvider,
      Provider<GuestProfileUpdater> guestProfileUpdaterProvider,
      Provider<AppInitializers> appInitializersProvider) {
    return new MyApp_MembersInjector(workerFactoryProvider, shareVMDelegateProvider, logEventApisProvider, networkConnectionManagerProvider, mChListWorkerMgrProvider, mSessionProvider, mCaptionRepoProvider, channelListProvider, environmentProvider, guestProfileUpdaterProvider, appInitializersProvider);
  }

  @Override
  public void injectMembers(MyApp instance) {
    // Fields are filled in this fixed order, and each get() runs just before its assignment. If a
    // provider throws, the fields above it are already set and those below keep their prior
    // values. Calling injectMembers again fetches every value anew and overwrites all eleven
    // fields.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectShareVMDelegate(instance, shareVMDelegateProvider.get());
    injectLogEventApis(instance, logEventApisProvider.get());
    injectNetworkConnectionManager(instance, networkConnectionManagerProvider.get());
    injectMChListWorkerMgr(instance, mChListWorkerMgrProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMCaptionRepo(instance, mCaptionRepoProvider.get());
    injectChannelList(instance, channelListProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    // guestProfileUpdater is injected before appInitializers here, although their setters are
    // declared in the opposite order below. Only this call order matters at run time.
    injectGuestProfileUpdater(instance, guestProfileUpdaterProvider.get());
    injectAppInitializers(instance, appInitializersProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. The direct assignment
   * needs MyApp.workerFactory to be reachable from this package, so the field cannot be private.
   * The same holds for every other setter here.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.workerFactory")
  public static void injectWorkerFactory(MyApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  /**
   * Like each setter in this class, the value is assigned exactly as passed, null included, and
   * replaces whatever the field held before.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.shareVMDelegate")
  public static void injectShareVMDelegate(MyApp instance, ShareViewModelInterface shareVMDelegate) {
    instance.shareVMDelegate = shareVMDelegate;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.logEventApis")
  public static void injectLogEventApis(MyApp instance, LogEventApis logEventApis) {
    instance.logEventApis = logEventApis;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.networkConnectionManager")
  public static void injectNetworkConnectionManager(MyApp instance,
      NetworkConnectionManager networkConnectionManager) {
    instance.networkConnectionManager = networkConnectionManager;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.mChListWorkerMgr")
  public static void injectMChListWorkerMgr(MyApp instance,
      ChannelListWorkerManager mChListWorkerMgr) {
    instance.mChListWorkerMgr = mChListWorkerMgr;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.mSession")
  public static void injectMSession(MyApp instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.mCaptionRepo")
  public static void injectMCaptionRepo(MyApp instance, ItemCaptionRepository mCaptionRepo) {
    instance.mCaptionRepo = mCaptionRepo;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.channelList")
  public static void injectChannelList(MyApp instance, LiveChannelList channelList) {
    instance.channelList = channelList;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.environment")
  public static void injectEnvironment(MyApp instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.appInitializers")
  public static void injectAppInitializers(MyApp instance, AppInitializers appInitializers) {
    instance.appInitializers = appInitializers;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.MyApp.guestProfileUpdater")
  public static void injectGuestProfileUpdater(MyApp instance,
      GuestProfileUpdater guestProfileUpdater) {
    instance.guestProfileUpdater = guestProfileUpdater;
  }
}
