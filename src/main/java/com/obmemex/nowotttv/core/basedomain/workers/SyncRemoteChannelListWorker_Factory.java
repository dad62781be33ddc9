/*
 * Builds SyncRemoteChannelListWorker instances from a per-call Context and WorkerParameters plus a
 * CommonContract.IModel and a DataProcessor drawn from stored providers. Unlike the periodic
 * worker's factory, it also holds a DataProcessor provider. create stores both providers, and
 * newInstance calls the constructor with ready values. There is no argument-free get, since the
 * Context and parameters exist only when a worker is requested.
 */
package com.obmemex.nowotttv.core.basedomain.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncRemoteChannelListWorker_Factory {
  private final Provider<CommonContract.IModel> dataManagerProvider;

  private final Provider<DataProcessor> channelProcessorProvider;

  private SyncRemoteChannelListWorker_Factory(Provider<CommonContract.IModel> dataManagerProvider,
      Provider<DataProcessor> channelProcessorProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.channelProcessorProvider = channelProcessorProvider;
  }

  // Both providers are queried on every call, in the constructor's argument order, so each worker
  // gets the values their bindings yield at that moment.
  public SyncRemoteChannelListWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, dataManagerProvider.get(), channelProcessorProvider.get());
  }

  public static SyncRemoteChannelListWorker_Factory create(
      Provider<CommonContract.IModel> dataManagerProvider,
      Provider<DataProcessor> channelProcessorProvider) {
    return new SyncRemoteChannelListWorker_Factory(dataManagerProvider, channelProcessorProvider);
  }

  public static SyncRemoteChannelListWorker newInstance(Context context, WorkerParameters params,
      CommonContract.IModel dataManager, DataProcessor channelProcessor) {
    return new SyncRemoteChannelListWorker(context, params, dataManager, channelProcessor);
  }
}
