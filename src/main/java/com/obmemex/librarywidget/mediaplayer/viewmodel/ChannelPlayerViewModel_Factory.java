/*
 * Creates ChannelPlayerViewModel instances for Dagger from four dependencies: the live channel
 * list, a MediaCheckout, ChannelUtils and the default CoroutineDispatcher. create() stores one
 * provider per dependency, and each get() resolves all four in constructor order and passes them
 * straight to newInstance().
 */
package com.obmemex.librarywidget.mediaplayer.viewmodel;

import com.obmemex.librarywidget.mediaplayer.LiveChannelList;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChannelPlayerViewModel_Factory implements Factory<ChannelPlayerViewModel> {
  private final Provider<LiveChannelList> channelListProvider;

  private final Provider<MediaCheckout> mediaCheckoutProvider;

  private final Provider<ChannelUtils> chUtilsProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private ChannelPlayerViewModel_Factory(Provider<LiveChannelList> channelListProvider,
      Provider<MediaCheckout> mediaCheckoutProvider, Provider<ChannelUtils> chUtilsProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.channelListProvider = channelListProvider;
    this.mediaCheckoutProvider = mediaCheckoutProvider;
    this.chUtilsProvider = chUtilsProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ChannelPlayerViewModel get() {
    // Each call builds a new view model and asks every provider again. Arguments are evaluated
    // left to right, so if a provider throws, the providers after it are never called.
    return newInstance(channelListProvider.get(), mediaCheckoutProvider.get(), chUtilsProvider.get(), defaultDispatcherProvider.get());
  }

  public static ChannelPlayerViewModel_Factory create(
      Provider<LiveChannelList> channelListProvider,
      Provider<MediaCheckout> mediaCheckoutProvider, Provider<ChannelUtils> chUtilsProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ChannelPlayerViewModel_Factory(channelListProvider, mediaCheckoutProvider, chUtilsProvider, defaultDispatcherProvider);
  }

  /**
   * Static so callers that already hold the four values can build the view model without
   * providers. The values reach the constructor in the same order as they are given.
   */
  public static ChannelPlayerViewModel newInstance(LiveChannelList channelList,
      MediaCheckout mediaCheckout, ChannelUtils chUtils, CoroutineDispatcher defaultDispatcher) {
    return new ChannelPlayerViewModel(channelList, mediaCheckout, chUtils, defaultDispatcher);
  }
}
