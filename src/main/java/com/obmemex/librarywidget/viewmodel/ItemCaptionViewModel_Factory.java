/*
 * Dagger factory that builds ItemCaptionViewModel from an Application and an
 * ItemCaptionRepository. Instances come from create with the two providers. Each get() asks both
 * providers for a value and passes them to newInstance, which calls the constructor directly.
 * newInstance can also be used alone when both values are already at hand.
 */
package com.obmemex.librarywidget.viewmodel;

import android.app.Application;

import com.obmemex.librarywidget.repositories.ItemCaptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ItemCaptionViewModel_Factory implements Factory<ItemCaptionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ItemCaptionRepository> itemCaptionRepositoryProvider;

  private ItemCaptionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ItemCaptionRepository> itemCaptionRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.itemCaptionRepositoryProvider = itemCaptionRepositoryProvider;
  }

  @Override
  public ItemCaptionViewModel get() {
    // Both providers are queried on every call and the constructor runs each time, so every get()
    // returns a new view model.
    return newInstance(applicationProvider.get(), itemCaptionRepositoryProvider.get());
  }

  public static ItemCaptionViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ItemCaptionRepository> itemCaptionRepositoryProvider) {
    return new ItemCaptionViewModel_Factory(applicationProvider, itemCaptionRepositoryProvider);
  }

  public static ItemCaptionViewModel newInstance(Application application,
      ItemCaptionRepository itemCaptionRepository) {
    return new ItemCaptionViewModel(application, itemCaptionRepository);
  }
}
