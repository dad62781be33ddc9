/*
 * Sets the model field of a WatchListPresenter, either from the stored provider through
 * injectMembers or directly through the static injectModel, which can write the package-private
 * field because both classes share a package.
 */
package com.obmemex.business_module_mynow.presenter;

import com.obmemex.business_module_mynow.MyNowContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class WatchListPresenter_MembersInjector implements MembersInjector<WatchListPresenter> {
  private final Provider<MyNowContract.IModel> modelProvider;

  private WatchListPresenter_MembersInjector(Provider<MyNowContract.IModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(WatchListPresenter instance) {
    injectModel(instance, modelProvider.get());
  }

  public static MembersInjector<WatchListPresenter> create(
      Provider<MyNowContract.IModel> modelProvider) {
    return new WatchListPresenter_MembersInjector(modelProvider);
  }

  /**
   * The annotation names the field this method writes, WatchListPresenter.model.
   */
  @InjectedFieldSignature("com.obmemex.business_module_mynow.presenter.WatchListPresenter.model")
  public static void injectModel(WatchListPresenter instance, MyNowContract.IModel model) {
    instance.model = model;
  }
}
