package com.obmemex.librarywidget.repositories;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.obmemex.common.model.http.CommonContract;
import com.obmemex.data.daos.ItemCaptionDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItemCaptionSyncWorker_Factory {
  private final Provider<ItemCaptionDao> itemCaptionDaoProvider;

  private final Provider<CommonContract.IModel> dataManagerProvider;

  private ItemCaptionSyncWorker_Factory(Provider<ItemCaptionDao> itemCaptionDaoProvider,
      Provider<CommonContract.IModel> dataManagerProvider) {
    this.itemCaptionDaoProvider = itemCaptionDaoProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public ItemCaptionSyncWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, itemCaptionDaoProvider.get(), dataManagerProvider.get());
  }

  public static ItemCaptionSyncWorker_Factory create(
      Provider<ItemCaptionDao> itemCaptionDaoProvider, Provider<CommonContract.IModel> dataManagerProvider) {
    return new ItemCaptionSyncWorker_Factory(itemCaptionDaoProvider, dataManagerProvider);
  }

  public static ItemCaptionSyncWorker newInstance(Context appContext, WorkerParameters params,
      ItemCaptionDao itemCaptionDao, CommonContract.IModel dataManager) {
    return new ItemCaptionSyncWorker(appContext, params, itemCaptionDao, dataManager);
  }
}
