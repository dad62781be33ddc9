/*
 * Builds a ProcessChannelPlayHistoryUseCase for Dagger from three inputs: the history repository,
 * a CoroutineDispatcher and a CurrentDateTime. create() keeps the three providers without calling
 * them. get() resolves them in that order and passes the results to newInstance, which calls the
 * use case's constructor with the same argument order.
 */
package com.obmemex.nowotttv.core.media.livechannel.history;

import com.obmemex.nowotttv.core.basekotlin.time.CurrentDateTime;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProcessChannelPlayHistoryUseCase_Factory implements Factory<ProcessChannelPlayHistoryUseCase> {
  private final Provider<ChannelPlayHistoryRepository> historyRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CurrentDateTime> currentDateTimeProvider;

  private ProcessChannelPlayHistoryUseCase_Factory(
      Provider<ChannelPlayHistoryRepository> historyRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CurrentDateTime> currentDateTimeProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.currentDateTimeProvider = currentDateTimeProvider;
  }

  @Override
  public ProcessChannelPlayHistoryUseCase get() {
    // Every call resolves all three providers again and constructs a new use case, so this factory
    // shares no instance across calls.
    return newInstance(historyRepositoryProvider.get(), defaultDispatcherProvider.get(), currentDateTimeProvider.get());
  }

  public static ProcessChannelPlayHistoryUseCase_Factory create(
      Provider<ChannelPlayHistoryRepository> historyRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CurrentDateTime> currentDateTimeProvider) {
    return new ProcessChannelPlayHistoryUseCase_Factory(historyRepositoryProvider, defaultDispatcherProvider, currentDateTimeProvider);
  }

  /**
   * Argument order must match the use case constructor: repository, then dispatcher, then
   * CurrentDateTime.
   */
  public static ProcessChannelPlayHistoryUseCase newInstance(
      ChannelPlayHistoryRepository historyRepository, CoroutineDispatcher defaultDispatcher,
      CurrentDateTime currentDateTime) {
    return new ProcessChannelPlayHistoryUseCase(historyRepository, defaultDispatcher, currentDateTime);
  }
}
