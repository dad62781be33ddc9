/*
 * Creates EpgActivityViewModel for Dagger from four providers: a channel play-history use case,
 * the live channel list, media checkout and a coroutine dispatcher. Each get() takes one value
 * from every provider, in that order, and passes them to the view model's constructor. create only
 * wraps the providers, while newInstance skips them when the caller already holds the four values.
 */
package com.obmemex.business_module_tvguide.view.epg;

import com.obmemex.librarywidget.mediaplayer.LiveChannelList;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EpgActivityViewModel_Factory implements Factory<EpgActivityViewModel> {
  private final Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider;

  private final Provider<LiveChannelList> channelListProvider;

  private final Provider<MediaCheckout> mediaCheckoutProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Private, so instances come only through create.
   */
  private EpgActivityViewModel_Factory(
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<LiveChannelList> channelListProvider,
      Provider<MediaCheckout> mediaCheckoutProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.channelHistoryUseCaseProvider = channelHistoryUseCaseProvider;
    this.channelListProvider = channelListProvider;
    this.mediaCheckoutProvider = mediaCheckoutProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public EpgActivityViewModel get() {
    // Nothing is cached and the providers are asked again on every call, so each get() builds a
    // new view model. Whether its dependencies are shared depends on what each provider returns.
    return newInstance(channelHistoryUseCaseProvider.get(), channelListProvider.get(), mediaCheckoutProvider.get(), defaultDispatcherProvider.get());
  }

  public static EpgActivityViewModel_Factory create(
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<LiveChannelList> channelListProvider,
      Provider<MediaCheckout> mediaCheckoutProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new EpgActivityViewModel_Factory(channelHistoryUseCaseProvider, channelListProvider, mediaCheckoutProvider, defaultDispatcherProvider);
  }

  public static EpgActivityViewModel newInstance(
      ProcessChannelPlayHistoryUseCase channelHistoryUseCase, LiveChannelList channelList,
      MediaCheckout mediaCheckout, CoroutineDispatcher defaultDispatcher) {
    return new EpgActivityViewModel(channelHistoryUseCase, channelList, mediaCheckout, defaultDispatcher);
  }
}
