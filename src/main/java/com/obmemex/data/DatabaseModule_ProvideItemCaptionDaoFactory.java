/*
 * Builds ItemCaptionDao instances for Dagger from a DatabaseModule and an AppDatabase provider.
 * get() pulls the database from the provider on each call and hands it to the static
 * provideItemCaptionDao, which calls the module and fails on a null result. create is the only way
 * to construct the factory.
 */
package com.obmemex.data;

import com.obmemex.data.daos.ItemCaptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideItemCaptionDaoFactory implements Factory<ItemCaptionDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private DatabaseModule_ProvideItemCaptionDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ItemCaptionDao get() {
    return provideItemCaptionDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideItemCaptionDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideItemCaptionDaoFactory(module, appDatabaseProvider);
  }

  public static ItemCaptionDao provideItemCaptionDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    // A null DAO from the module becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideItemCaptionDao(appDatabase));
  }
}
