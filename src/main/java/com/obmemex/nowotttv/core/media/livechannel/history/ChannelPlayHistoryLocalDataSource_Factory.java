/*
 * Builds a ChannelPlayHistoryLocalDataSource for Dagger from a ChannelPlayHistoryDao and a
 * CoroutineDispatcher. create() only stores the two providers. They are read when get() runs,
 * which passes their values to newInstance in constructor order.
 */
package com.obmemex.nowotttv.core.media.livechannel.history;

import com.obmemex.data.daos.ChannelPlayHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChannelPlayHistoryLocalDataSource_Factory implements Factory<ChannelPlayHistoryLocalDataSource> {
  private final Provider<ChannelPlayHistoryDao> historyDaoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private ChannelPlayHistoryLocalDataSource_Factory(
      Provider<ChannelPlayHistoryDao> historyDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.historyDaoProvider = historyDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ChannelPlayHistoryLocalDataSource get() {
    // Each call asks both providers again and constructs a new data source, reading the DAO first
    // and then the dispatcher.
    return newInstance(historyDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static ChannelPlayHistoryLocalDataSource_Factory create(
      Provider<ChannelPlayHistoryDao> historyDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ChannelPlayHistoryLocalDataSource_Factory(historyDaoProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the DAO and the dispatcher skip the providers entirely.
   */
  public static ChannelPlayHistoryLocalDataSource newInstance(ChannelPlayHistoryDao historyDao,
      CoroutineDispatcher ioDispatcher) {
    return new ChannelPlayHistoryLocalDataSource(historyDao, ioDispatcher);
  }
}
