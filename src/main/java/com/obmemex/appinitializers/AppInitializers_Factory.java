/*
 * Implements Dagger's Factory for AppInitializers, given a provider for a set of AppInitializer
 * objects and a provider for an AppInitializerComparator. create stores both providers, and get
 * reads each provider and hands the values to newInstance. The static newInstance can also be
 * called with plain values, without providers.
 */
package com.obmemex.appinitializers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

/**
 * AppInitializers服务的工厂类,用于创建AppInitializers实例
 */
public final class AppInitializers_Factory implements Factory<AppInitializers> {
  // 维护所有的AppInitializer实现类
  private final Provider<Set<AppInitializer>> initializersProvider;
  private final Provider<AppInitializerComparator> comparatorProvider;

  private AppInitializers_Factory(
      Provider<Set<AppInitializer>> initializersProvider, 
      Provider<AppInitializerComparator> comparatorProvider) {
    this.initializersProvider = initializersProvider;
    this.comparatorProvider = comparatorProvider;
  }

  @Override
  public AppInitializers get() {
    // newInstance always calls the constructor, so each get call returns a new AppInitializers
    // built from whatever the providers supply at that moment.
    return newInstance(initializersProvider.get(), comparatorProvider.get());
  }

  public static AppInitializers_Factory create(
      Provider<Set<AppInitializer>> initializersProvider, 
      Provider<AppInitializerComparator> comparatorProvider) {
    return new AppInitializers_Factory(initializersProvider, comparatorProvider);
  }

  public static AppInitializers newInstance(
      Set<AppInitializer> initializers, AppInitializerComparator comparator) {
    return new AppInitializers(initializers, comparator);
  }
}
