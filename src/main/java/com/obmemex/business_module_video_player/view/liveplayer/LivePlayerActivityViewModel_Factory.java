/*
 * Builds LivePlayerActivityViewModel instances for injection. create() stores seven providers
 * without resolving them. Each get() call then asks every provider for a value, in constructor
 * order, and passes the values to newInstance(), which calls the ViewModel constructor. Every
 * get() yields a new ViewModel. Whether the dependencies it receives are shared depends on how
 * each provider was bound.
 */
package com.obmemex.business_module_video_player.view.liveplayer;

import com.obmemex.business_module_video_player.http.AminoContract;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.librarywidget.mediaplayer.LiveChannelList;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor;
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LivePlayerActivityViewModel_Factory implements Factory<LivePlayerActivityViewModel> {
  // Providers are kept instead of resolved values, so each dependency is fetched only when get()
  // runs. All seven are final and set once in the constructor.
  private final Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider;

  private final Provider<LiveChannelList> channelListProvider;

  private final Provider<MediaCheckout> mediaCheckoutProvider;

  private final Provider<AminoContract.IModel> dataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<DataProcessor> channelProcessorProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  // Private, so instances come only through create(). Parameters are stored as given, with no null
  // checks.
  private LivePlayerActivityViewModel_Factory(
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<LiveChannelList> channelListProvider, Provider<MediaCheckout> mediaCheckoutProvider,
      Provider<AminoContract.IModel> dataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<DataProcessor> channelProcessorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.channelHistoryUseCaseProvider = channelHistoryUseCaseProvider;
    this.channelListProvider = channelListProvider;
    this.mediaCheckoutProvider = mediaCheckoutProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.channelProcessorProvider = channelProcessorProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public LivePlayerActivityViewModel get() {
    // Resolves the providers left to right, matching the ViewModel constructor's parameter order.
    // A provider that throws aborts construction before any ViewModel exists.
    return newInstance(channelHistoryUseCaseProvider.get(), channelListProvider.get(), mediaCheckoutProvider.get(), dataManagerProvider.get(), commonModuleDataManagerProvider.get(), channelProcessorProvider.get(), defaultDispatcherProvider.get());
  }

  // Static entry point for the injection graph. Calling it twice gives two independent factories
  // that share the same providers.
  public static LivePlayerActivityViewModel_Factory create(
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<LiveChannelList> channelListProvider, Provider<MediaCheckout> mediaCheckoutProvider,
      Provider<AminoContract.IModel> dataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<DataProcessor> channelProcessorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new LivePlayerActivityViewModel_Factory(channelHistoryUseCaseProvider, channelListProvider, mediaCheckoutProvider, dataManagerProvider, commonModuleDataManagerProvider, channelProcessorProvider, defaultDispatcherProvider);
  }

  // Can also be called directly with already-resolved values, bypassing the providers. It adds no
  // validation of its own.
  public static LivePlayerActivityViewModel newInstance(
      ProcessChannelPlayHistoryUseCase channelHistoryUseCase, LiveChannelList channelList,
      MediaCheckout mediaCheckout, AminoContract.IModel dataManager,
      CommonContract.IModel commonModuleDataManager, DataProcessor channelProcessor,
      CoroutineDispatcher defaultDispatcher) {
    return new LivePlayerActivityViewModel(channelHistoryUseCase, channelList, mediaCheckout, dataManager, commonModuleDataManager, channelProcessor, defaultDispatcher);
  }
}
