/*
 * Creates ItemCaptionViewModel instances for dependency injection, taking the Application and the
 * ItemCaptionRepository from providers on each request.
 */
package com.obmemex.common.mvvm.viewmodels;

import android.app.Application;

import com.obmemex.common.repositories.ItemCaptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemCaptionViewModel_Factory implements Factory<ItemCaptionViewModel> {
  /**
   * The providers are kept instead of their values, so each get() call asks them again. Whether
   * that yields a new repository depends on how the repository is bound.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ItemCaptionRepository> itemCaptionRepositoryProvider;

  public ItemCaptionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ItemCaptionRepository> itemCaptionRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.itemCaptionRepositoryProvider = itemCaptionRepositoryProvider;
  }

  @Override
  public ItemCaptionViewModel get() {
    return newInstance(applicationProvider.get(), itemCaptionRepositoryProvider.get());
  }

  public static ItemCaptionViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ItemCaptionRepository> itemCaptionRepositoryProvider) {
    return new ItemCaptionViewModel_Factory(applicationProvider, itemCaptionRepositoryProvider);
  }

  /**
   * Builds the view model directly from the given arguments, with no providers involved. get()
   * also goes through this method.
   */
  public static ItemCaptionViewModel newInstance(Application application,
      ItemCaptionRepository itemCaptionRepository) {
    return new ItemCaptionViewModel(application, itemCaptionRepository);
  }
}
