/*
 * Implements the assisted factory by forwarding each create call to
 * PeriodicSyncRemoteChannelListWorker_Factory, which adds the injected dependency to the given
 * Context and WorkerParameters. Both static methods wrap one new Impl in an InstanceFactory, whose
 * get then returns that same Impl every time. The two methods differ only in the Provider type
 * they return.
 */
package com.obmemex.nowotttv.core.basedomain.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PeriodicSyncRemoteChannelListWorker_AssistedFactory_Impl implements PeriodicSyncRemoteChannelListWorker_AssistedFactory {
  private final PeriodicSyncRemoteChannelListWorker_Factory delegateFactory;

  PeriodicSyncRemoteChannelListWorker_AssistedFactory_Impl(
      PeriodicSyncRemoteChannelListWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Context and parameters are passed straight through; the data manager is resolved inside the
  // delegate.
  @Override
  public PeriodicSyncRemoteChannelListWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<PeriodicSyncRemoteChannelListWorker_AssistedFactory> create(
      PeriodicSyncRemoteChannelListWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PeriodicSyncRemoteChannelListWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PeriodicSyncRemoteChannelListWorker_AssistedFactory> createFactoryProvider(
      PeriodicSyncRemoteChannelListWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PeriodicSyncRemoteChannelListWorker_AssistedFactory_Impl(delegateFactory));
  }
}
