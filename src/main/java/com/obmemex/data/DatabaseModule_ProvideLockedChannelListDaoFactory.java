/*
 * Produces a LockedChannelListDao for Dagger injection. It stores the DatabaseModule and the
 * AppDatabase provider given to create, and get() resolves a database each time and delegates to
 * the static provideLockedChannelListDao. That static method can also be called directly with a
 * module and a database, and it rejects a null DAO.
 */
package com.obmemex.data;

import com.obmemex.data.daos.LockedChannelListDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideLockedChannelListDaoFactory implements Factory<LockedChannelListDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private DatabaseModule_ProvideLockedChannelListDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LockedChannelListDao get() {
    // The provider is resolved on every call, not at construction, so the database is obtained
    // only when a DAO is requested.
    return provideLockedChannelListDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideLockedChannelListDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideLockedChannelListDaoFactory(module, appDatabaseProvider);
  }

  public static LockedChannelListDao provideLockedChannelListDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideLockedChannelListDao(appDatabase));
  }
}
