/*
 * Builds LandingActivityViewModel instances for a Dagger graph from four stored providers, one for
 * each constructor argument. create() wires the providers once. Each get() call resolves all four
 * in constructor order and passes the values to newInstance(), which makes the only constructor
 * call. Whether a dependency is shared or new on each call depends on how its Provider is bound,
 * not on this class.
 */
package com.obmemex.nowtv.home.landing;

import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor;
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandingActivityViewModel_Factory implements Factory<LandingActivityViewModel> {
  // Providers are kept unresolved, so no dependency is fetched until get() runs. Each one is final
  // and is set only by the private constructor.
  private final Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<DataProcessor> channelProcessorProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private LandingActivityViewModel_Factory(
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<DataProcessor> channelProcessorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.channelHistoryUseCaseProvider = channelHistoryUseCaseProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.channelProcessorProvider = channelProcessorProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public LandingActivityViewModel get() {
    // Every get() queries all four providers again, so two calls build two separate view models.
    // The argument order must match the parameter order of newInstance().
    return newInstance(channelHistoryUseCaseProvider.get(), commonModuleDataManagerProvider.get(), channelProcessorProvider.get(), defaultDispatcherProvider.get());
  }

  public static LandingActivityViewModel_Factory create(
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<DataProcessor> channelProcessorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // A new factory object is allocated on each create() call; no shared instance is kept here,
    // unlike the KeyModule factory.
    return new LandingActivityViewModel_Factory(channelHistoryUseCaseProvider, commonModuleDataManagerProvider, channelProcessorProvider, defaultDispatcherProvider);
  }

  // Lets a caller that already holds resolved dependencies build the view model directly, without
  // going through the providers.
  public static LandingActivityViewModel newInstance(
      ProcessChannelPlayHistoryUseCase channelHistoryUseCase,
      CommonContract.IModel commonModuleDataManager, DataProcessor channelProcessor,
      CoroutineDispatcher defaultDispatcher) {
    return new LandingActivityViewModel(channelHistoryUseCase, commonModuleDataManager, channelProcessor, defaultDispatcher);
  }
}
