/*
 * Provides a SearchTermDao to Dagger by combining a DatabaseModule with an AppDatabase provider.
 * create builds the factory, and get() fetches the database and forwards it to the static
 * provideSearchTermDao. That method invokes the module and throws if it returns null.
 */
package com.obmemex.data;

import com.obmemex.data.daos.SearchTermDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSearchTermDaoFactory implements Factory<SearchTermDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private DatabaseModule_ProvideSearchTermDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SearchTermDao get() {
    return provideSearchTermDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSearchTermDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideSearchTermDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Static, so a caller holding a module and a database can get the DAO without a factory
   * instance.
   */
  public static SearchTermDao provideSearchTermDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchTermDao(appDatabase));
  }
}
