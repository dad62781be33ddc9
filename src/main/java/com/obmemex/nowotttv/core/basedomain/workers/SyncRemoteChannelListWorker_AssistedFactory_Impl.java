/*
 * Implements the assisted factory by handing each create call to
 * SyncRemoteChannelListWorker_Factory, which supplies the injected dependencies alongside the
 * given Context and WorkerParameters. Both static methods wrap a single new Impl in an
 * InstanceFactory, so that provider returns the same Impl on every get. They differ only in which
 * Provider type they return.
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
public final class SyncRemoteChannelListWorker_AssistedFactory_Impl implements SyncRemoteChannelListWorker_AssistedFactory {
  private final SyncRemoteChannelListWorker_Factory delegateFactory;

  SyncRemoteChannelListWorker_AssistedFactory_Impl(
      SyncRemoteChannelListWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Passes its arguments through unchanged; the data manager and DataProcessor are resolved in the
  // delegate.
  @Override
  public SyncRemoteChannelListWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SyncRemoteChannelListWorker_AssistedFactory> create(
      SyncRemoteChannelListWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncRemoteChannelListWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncRemoteChannelListWorker_AssistedFactory> createFactoryProvider(
      SyncRemoteChannelListWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncRemoteChannelListWorker_AssistedFactory_Impl(delegateFactory));
  }
}
