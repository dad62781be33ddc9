/*
 * Dagger factory that builds a DefaultFragmentFactory from a map of fragment classes to providers.
 * create wraps the provider of that map, and each get call reads the map from it and passes it to
 * newInstance, so every call yields a new DefaultFragmentFactory.
 */
package com.obmemex.di.fragment;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class DefaultFragmentFactory_Factory implements Factory<DefaultFragmentFactory> {
  private final Provider<Map<Class<? extends Fragment>, javax.inject.Provider<Fragment>>> providerMapProvider;

  private DefaultFragmentFactory_Factory(
      Provider<Map<Class<? extends Fragment>, javax.inject.Provider<Fragment>>> providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public DefaultFragmentFactory get() {
    // The map is read from the provider on each call rather than stored in this factory.
    return newInstance(providerMapProvider.get());
  }

  public static DefaultFragmentFactory_Factory create(
      Provider<Map<Class<? extends Fragment>, javax.inject.Provider<Fragment>>> providerMapProvider) {
    return new DefaultFragmentFactory_Factory(providerMapProvider);
  }

  public static DefaultFragmentFactory newInstance(
      Map<Class<? extends Fragment>, javax.inject.Provider<Fragment>> providerMap) {
    return new DefaultFragmentFactory(providerMap);
  }
}
