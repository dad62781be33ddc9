/*
 * Builds PackPagePresenter instances for Dagger. get() calls the no-argument constructor, then
 * sets mModel through PackPagePresenter_MembersInjector.injectMModel, using a value taken from the
 * stored IModel provider.
 */
package com.obmemex.business_module_pack_page_detail.presenter;

import com.obmemex.business_module_pack_page_detail.PackPageContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PackPagePresenter_Factory implements Factory<PackPagePresenter> {
  private final Provider<PackPageContract.IModel> mModelProvider;

  private PackPagePresenter_Factory(Provider<PackPageContract.IModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public PackPagePresenter get() {
    PackPagePresenter instance = newInstance();
    // The model is fetched from the provider on each get() call, so every new presenter gets
    // whatever that provider returns at that moment.
    PackPagePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static PackPagePresenter_Factory create(
      Provider<PackPageContract.IModel> mModelProvider) {
    return new PackPagePresenter_Factory(mModelProvider);
  }

  public static PackPagePresenter newInstance() {
    return new PackPagePresenter();
  }
}
