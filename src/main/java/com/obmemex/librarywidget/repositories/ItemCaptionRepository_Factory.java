package com.obmemex.librarywidget.repositories;

import com.obmemex.common.model.http.CommonContract;
import com.obmemex.data.daos.ItemCaptionDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class ItemCaptionRepository_Factory implements Factory<ItemCaptionRepository> {
  private final Provider<ItemCaptionDao> itemCaptionDaoProvider;

  private final Provider<CommonContract.IModel> dataManagerProvider;

  private ItemCaptionRepository_Factory(Provider<ItemCaptionDao> itemCaptionDaoProvider,
      Provider<CommonContract.IModel> dataManagerProvider) {
    this.itemCaptionDaoProvider = itemCaptionDaoProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ItemCaptionRepository get() {
    return newInstance(itemCaptionDaoProvider.get(), dataManagerProvider.get());
  }

  public static ItemCaptionRepository_Factory create(
      Provider<ItemCaptionDao> itemCaptionDaoProvider, Provider<CommonContract.IModel> dataManagerProvider) {
    return new ItemCaptionRepository_Factory(itemCaptionDaoProvider, dataManagerProvider);
  }

  public static ItemCaptionRepository newInstance(ItemCaptionDao itemCaptionDao,
      CommonContract.IModel dataManager) {
    return new ItemCaptionRepository(itemCaptionDao, dataManager);
  }
}
