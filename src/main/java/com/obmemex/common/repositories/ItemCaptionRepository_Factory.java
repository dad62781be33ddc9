/*
 * Creates ItemCaptionRepository instances for dependency injection from a caption DAO and a
 * CommonContract.IModel, each taken from its provider when get() is called.
 */
package com.obmemex.common.repositories;

import com.obmemex.common.model.http.CommonContract;
import com.obmemex.data.daos.ItemCaptionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemCaptionRepository_Factory implements Factory<ItemCaptionRepository> {
  private final Provider<ItemCaptionDao> itemCaptionDaoProvider;

  private final Provider<CommonContract.IModel> dataManagerProvider;

  public ItemCaptionRepository_Factory(Provider<ItemCaptionDao> itemCaptionDaoProvider,
      Provider<CommonContract.IModel> dataManagerProvider) {
    this.itemCaptionDaoProvider = itemCaptionDaoProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ItemCaptionRepository get() {
    // Each call fetches both dependencies from their providers and passes them to newInstance in
    // constructor order, the DAO first and then the model.
    return newInstance(itemCaptionDaoProvider.get(), dataManagerProvider.get());
  }

  /**
   * A static entry point that only wraps the two providers. No dependency is fetched until get()
   * runs.
   */
  public static ItemCaptionRepository_Factory create(
      Provider<ItemCaptionDao> itemCaptionDaoProvider,
      Provider<CommonContract.IModel> dataManagerProvider) {
    return new ItemCaptionRepository_Factory(itemCaptionDaoProvider, dataManagerProvider);
  }

  public static ItemCaptionRepository newInstance(ItemCaptionDao itemCaptionDao,
      CommonContract.IModel dataManager) {
    return new ItemCaptionRepository(itemCaptionDao, dataManager);
  }
}
