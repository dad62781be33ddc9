/*
 * Lets Dagger obtain a ChannelPlayHistoryDao. create wraps the DatabaseModule and an AppDatabase
 * provider. Each get() resolves the database and passes it to the module's provide method through
 * the static helper. Nothing is cached here, so every get() asks the module again.
 */
package com.obmemex.data;

import com.obmemex.data.daos.ChannelPlayHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideChannelPlayHistoryDaoFactory implements Factory<ChannelPlayHistoryDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private DatabaseModule_ProvideChannelPlayHistoryDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ChannelPlayHistoryDao get() {
    return provideChannelPlayHistoryDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideChannelPlayHistoryDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideChannelPlayHistoryDaoFactory(module, appDatabaseProvider);
  }

  public static ChannelPlayHistoryDao provideChannelPlayHistoryDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelPlayHistoryDao(appDatabase));
  }
}
