/*
 * Builds ItemCaptionSyncWorker for the assisted factory by passing each create call's context and
 * worker parameters straight to the delegate ItemCaptionSyncWorker_Factory. The static methods
 * wrap one such implementation in a provider that always hands back that same instance.
 */
package com.obmemex.librarywidget.repositories;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ItemCaptionSyncWorker_AssistedFactory_Impl implements ItemCaptionSyncWorker_AssistedFactory {
  private final ItemCaptionSyncWorker_Factory delegateFactory;

  ItemCaptionSyncWorker_AssistedFactory_Impl(ItemCaptionSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ItemCaptionSyncWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ItemCaptionSyncWorker_AssistedFactory> create(
      ItemCaptionSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ItemCaptionSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create above, but typed as dagger.internal.Provider instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<ItemCaptionSyncWorker_AssistedFactory> createFactoryProvider(
      ItemCaptionSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ItemCaptionSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
