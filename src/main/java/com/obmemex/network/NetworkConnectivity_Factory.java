/*
 * Dagger factory that builds a NetworkConnectivity from a Context and an AppExecutors, each
 * fetched from its provider at the moment get is called. create wraps the two providers, while
 * newInstance calls the constructor directly with ready values.
 */
package com.obmemex.network;

import android.content.Context;

import com.obmemex.concurrent.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkConnectivity_Factory implements Factory<NetworkConnectivity> {
  private final Provider<Context> contextProvider;

  private final Provider<AppExecutors> executorsProvider;

  private NetworkConnectivity_Factory(Provider<Context> contextProvider,
      Provider<AppExecutors> executorsProvider) {
    this.contextProvider = contextProvider;
    this.executorsProvider = executorsProvider;
  }

  // Each call constructs a new NetworkConnectivity; this factory caches nothing.
  @Override
  public NetworkConnectivity get() {
    return newInstance(contextProvider.get(), executorsProvider.get());
  }

  public static NetworkConnectivity_Factory create(Provider<Context> contextProvider,
      Provider<AppExecutors> executorsProvider) {
    return new NetworkConnectivity_Factory(contextProvider, executorsProvider);
  }

  public static NetworkConnectivity newInstance(Context context, AppExecutors executors) {
    return new NetworkConnectivity(context, executors);
  }
}
