/*
 * Builds ItemCaptionSyncWorker by combining the run-time context and worker parameters with a
 * caption DAO and a data manager drawn from two providers. get reads both providers on each call
 * and hands the values to newInstance, which only calls the constructor.
 */
package com.obmemex.common.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obmemex.common.model.http.CommonContract;
import com.obmemex.data.daos.ItemCaptionDao;

import javax.inject.Provider;

public final class ItemCaptionSyncWorker_Factory {
  private final Provider<ItemCaptionDao> itemCaptionDaoProvider;

  private final Provider<CommonContract.IModel> dataManagerProvider;

  public ItemCaptionSyncWorker_Factory(Provider<ItemCaptionDao> itemCaptionDaoProvider,
      Provider<CommonContract.IModel> dataManagerProvider) {
    this.itemCaptionDaoProvider = itemCaptionDaoProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * The providers are read per call, so whether workers share a DAO or data manager depends on how
   * those providers are bound.
   */
  public ItemCaptionSyncWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, itemCaptionDaoProvider.get(), dataManagerProvider.get());
  }

  public static ItemCaptionSyncWorker_Factory create(Provider<ItemCaptionDao> itemCaptionDaoProvider,
      Provider<CommonContract.IModel> dataManagerProvider) {
    return new ItemCaptionSyncWorker_Factory(itemCaptionDaoProvider, dataManagerProvider);
  }

  public static ItemCaptionSyncWorker newInstance(Context appContext, WorkerParameters workerParams,
      ItemCaptionDao itemCaptionDao, CommonContract.IModel dataManager) {
    return new ItemCaptionSyncWorker(appContext, workerParams, itemCaptionDao, dataManager);
  }
}
