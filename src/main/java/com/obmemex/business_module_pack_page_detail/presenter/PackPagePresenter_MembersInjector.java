/*
 * Sets the mModel field on a PackPagePresenter that already exists. injectMembers reads a value
 * from the stored IModel provider and passes it to the static injectMModel. The factory's get()
 * also calls injectMModel directly, right after construction.
 */
package com.obmemex.business_module_pack_page_detail.presenter;

import com.obmemex.business_module_pack_page_detail.PackPageContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class PackPagePresenter_MembersInjector implements MembersInjector<PackPagePresenter> {
  private final Provider<PackPageContract.IModel> mModelProvider;

  private PackPagePresenter_MembersInjector(Provider<PackPageContract.IModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public void injectMembers(PackPagePresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static MembersInjector<PackPagePresenter> create(
      Provider<PackPageContract.IModel> mModelProvider) {
    return new PackPagePresenter_MembersInjector(mModelProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_pack_page_detail.presenter.PackPagePresenter.mModel")
  public static void injectMModel(PackPagePresenter instance, PackPageContract.IModel mModel) {
    instance.mModel = mModel;
  }
}
