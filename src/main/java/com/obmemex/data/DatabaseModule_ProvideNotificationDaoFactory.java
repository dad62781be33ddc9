/*
 * Supplies NotificationDao objects to Dagger. The factory holds a DatabaseModule and an
 * AppDatabase provider. get() asks the provider for the database and the module for the DAO
 * through the static provideNotificationDao, which turns a null DAO into an exception instead of
 * returning it.
 */
package com.obmemex.data;

import com.obmemex.data.daos.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private DatabaseModule_ProvideNotificationDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotificationDao get() {
    // Each call yields whatever the module returns for the current database; no instance is kept
    // between calls.
    return provideNotificationDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideNotificationDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideNotificationDaoFactory(module, appDatabaseProvider);
  }

  public static NotificationDao provideNotificationDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDao(appDatabase));
  }
}
