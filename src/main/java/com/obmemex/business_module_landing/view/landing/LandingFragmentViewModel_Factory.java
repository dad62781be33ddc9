/*
 * Builds LandingFragmentViewModel for Dagger in two stages: five providers feed the constructor
 * through newInstance, then two more supply the mDataManager and mEnvironment fields through the
 * members injector's static setters. create() only stores the seven providers, and no dependency
 * is fetched until get() runs. Each get() fetches every provider once and returns a new view
 * model.
 */
package com.obmemex.business_module_landing.view.landing;

import android.app.Application;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LandingFragmentViewModel_Factory implements Factory<LandingFragmentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LandingContract.IModel> dataManagerProvider;

  private final Provider<CommonContract.IModel> commonDataManagerProvider;

  private final Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * This provider is separate from dataManagerProvider although both yield LandingContract.IModel,
   * so whether the field and the constructor argument are the same object depends on how that
   * binding is scoped.
   */
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<SmartTVEnvironment> mEnvironmentProvider;

  private LandingFragmentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LandingContract.IModel> dataManagerProvider,
      Provider<CommonContract.IModel> commonDataManagerProvider,
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider) {
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.commonDataManagerProvider = commonDataManagerProvider;
    this.channelHistoryUseCaseProvider = channelHistoryUseCaseProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public LandingFragmentViewModel get() {
    // The constructor finishes before the two fields below are set, so code in
    // LandingFragmentViewModel's constructor does not yet see the injected mDataManager and
    // mEnvironment.
    LandingFragmentViewModel instance = newInstance(applicationProvider.get(), dataManagerProvider.get(), commonDataManagerProvider.get(), channelHistoryUseCaseProvider.get(), defaultDispatcherProvider.get());
    // Field injection follows construction; if mDataManagerProvider or mEnvironmentProvider throws
    // here, get() propagates the exception and the half-built instance is never returned.
    LandingFragmentViewModel_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    LandingFragmentViewModel_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    return instance;
  }

  public static LandingFragmentViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<LandingContract.IModel> dataManagerProvider,
      Provider<CommonContract.IModel> commonDataManagerProvider,
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider) {
    return new LandingFragmentViewModel_Factory(applicationProvider, dataManagerProvider, commonDataManagerProvider, channelHistoryUseCaseProvider, defaultDispatcherProvider, mDataManagerProvider, mEnvironmentProvider);
  }

  /**
   * Builds the view model directly from already-resolved dependencies with no field injection, so
   * a caller using this path must set mDataManager and mEnvironment itself if the view model needs
   * them.
   */
  public static LandingFragmentViewModel newInstance(Application application,
      LandingContract.IModel dataManager, CommonContract.IModel commonDataManager,
      ProcessChannelPlayHistoryUseCase channelHistoryUseCase, CoroutineDispatcher defaultDispatcher) {
    return new LandingFragmentViewModel(application, dataManager, commonDataManager, channelHistoryUseCase, defaultDispatcher);
  }
}
