/*
 * Builds PeriodicSyncRemoteChannelListWorker instances by joining a Context and WorkerParameters
 * given per call with a CommonContract.IModel drawn from a stored provider. It offers no
 * argument-free get and does not implement Factory, because the first two values exist only at
 * call time.
 */
package com.obmemex.nowotttv.core.basedomain.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PeriodicSyncRemoteChannelListWorker_Factory {
  private final Provider<CommonContract.IModel> dataManagerProvider;

  private PeriodicSyncRemoteChannelListWorker_Factory(
      Provider<CommonContract.IModel> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  // The provider is queried on each call, so every worker receives whatever IModel its binding
  // yields at that moment.
  public PeriodicSyncRemoteChannelListWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, dataManagerProvider.get());
  }

  public static PeriodicSyncRemoteChannelListWorker_Factory create(
      Provider<CommonContract.IModel> dataManagerProvider) {
    return new PeriodicSyncRemoteChannelListWorker_Factory(dataManagerProvider);
  }

  public static PeriodicSyncRemoteChannelListWorker newInstance(Context context,
      WorkerParameters params, CommonContract.IModel dataManager) {
    return new PeriodicSyncRemoteChannelListWorker(context, params, dataManager);
  }
}
