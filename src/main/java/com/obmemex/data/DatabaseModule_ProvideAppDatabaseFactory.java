/*
 * Dagger factory for the AppDatabase binding. create() stores the module and the Context provider.
 * get() reads a Context from that provider and passes it to the static provideAppDatabase, which
 * callers can also use directly to skip the provider.
 */
package com.obmemex.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AppDatabase from DatabaseModule. The component keeps it as a singleton; this factory
 * builds a new database on each get().
 */
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
    // The binding is not nullable, so a null from the module's @Provides method throws here
    // instead of reaching injected fields.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
