/*
 * Builds a ChannelPlayHistoryRepository for Dagger from a single ChannelPlayHistoryLocalDataSource
 * provider, which create() stores and get() reads on each call.
 */
package com.obmemex.nowotttv.core.media.livechannel.history;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelPlayHistoryRepository_Factory implements Factory<ChannelPlayHistoryRepository> {
  private final Provider<ChannelPlayHistoryLocalDataSource> localDataSourceProvider;

  private ChannelPlayHistoryRepository_Factory(
      Provider<ChannelPlayHistoryLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ChannelPlayHistoryRepository get() {
    // Resolves the data source when get() is called rather than at create(), so each get() yields
    // a new repository around whatever the provider returns.
    return newInstance(localDataSourceProvider.get());
  }

  public static ChannelPlayHistoryRepository_Factory create(
      Provider<ChannelPlayHistoryLocalDataSource> localDataSourceProvider) {
    return new ChannelPlayHistoryRepository_Factory(localDataSourceProvider);
  }

  public static ChannelPlayHistoryRepository newInstance(
      ChannelPlayHistoryLocalDataSource localDataSource) {
    return new ChannelPlayHistoryRepository(localDataSource);
  }
}
