/*
 * Builds LockedChannelListRepository from a LockedChannelListDao and a CoroutineDispatcher. create
 * stores the two providers, and get takes a value from each and passes both to newInstance, which
 * calls the repository's constructor.
 */
package com.obmemex.common.repositories;

import com.obmemex.data.daos.LockedChannelListDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LockedChannelListRepository_Factory implements Factory<LockedChannelListRepository> {
  private final Provider<LockedChannelListDao> lockedChannelListDaoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private LockedChannelListRepository_Factory(
      Provider<LockedChannelListDao> lockedChannelListDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.lockedChannelListDaoProvider = lockedChannelListDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LockedChannelListRepository get() {
    // Each call asks both providers again and builds a new repository, so whether repositories
    // share a DAO or dispatcher depends on what the providers return.
    return newInstance(lockedChannelListDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static LockedChannelListRepository_Factory create(
      Provider<LockedChannelListDao> lockedChannelListDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LockedChannelListRepository_Factory(lockedChannelListDaoProvider, ioDispatcherProvider);
  }

  /**
   * Builds a repository straight from the given DAO and dispatcher, without going through any
   * provider.
   */
  public static LockedChannelListRepository newInstance(LockedChannelListDao lockedChannelListDao,
      CoroutineDispatcher ioDispatcher) {
    return new LockedChannelListRepository(lockedChannelListDao, ioDispatcher);
  }
}
