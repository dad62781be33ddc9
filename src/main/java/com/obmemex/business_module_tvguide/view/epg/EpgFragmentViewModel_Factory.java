/*
 * Creates EpgFragmentViewModel for Dagger from two providers, a channel play-history use case and
 * a coroutine dispatcher. Each get() takes one value from each provider and passes both to the
 * constructor. create wraps the providers, and newInstance builds the view model directly from
 * values the caller already has.
 */
package com.obmemex.business_module_tvguide.view.epg;

import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EpgFragmentViewModel_Factory implements Factory<EpgFragmentViewModel> {
  private final Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Private, so instances come only through create.
   */
  private EpgFragmentViewModel_Factory(
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.channelHistoryUseCaseProvider = channelHistoryUseCaseProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public EpgFragmentViewModel get() {
    // Nothing is cached, so every call yields a new view model built from fresh provider lookups.
    return newInstance(channelHistoryUseCaseProvider.get(), defaultDispatcherProvider.get());
  }

  public static EpgFragmentViewModel_Factory create(
      Provider<ProcessChannelPlayHistoryUseCase> channelHistoryUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new EpgFragmentViewModel_Factory(channelHistoryUseCaseProvider, defaultDispatcherProvider);
  }

  public static EpgFragmentViewModel newInstance(
      ProcessChannelPlayHistoryUseCase channelHistoryUseCase,
      CoroutineDispatcher defaultDispatcher) {
    return new EpgFragmentViewModel(channelHistoryUseCase, defaultDispatcher);
  }
}
