/*
 * Builds ShowingTimePresenter instances for Dagger: get constructs the presenter with its
 * no-argument constructor and then sets model and commonModuleDataManager from the two providers
 * through the members injector.
 */
package com.obmemex.business_module_mynow.presenter;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShowingTimePresenter_Factory implements Factory<ShowingTimePresenter> {
  private final Provider<MyNowContract.IModel> modelProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private ShowingTimePresenter_Factory(Provider<MyNowContract.IModel> modelProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    this.modelProvider = modelProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  /**
   * Each call makes a new presenter and asks both providers again; fields are filled after
   * construction because the presenter takes them by field injection, not through its constructor.
   */
  @Override
  public ShowingTimePresenter get() {
    ShowingTimePresenter instance = newInstance();
    ShowingTimePresenter_MembersInjector.injectModel(instance, modelProvider.get());
    ShowingTimePresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point, needed because the constructor is private.
   */
  public static ShowingTimePresenter_Factory create(Provider<MyNowContract.IModel> modelProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    return new ShowingTimePresenter_Factory(modelProvider, commonModuleDataManagerProvider);
  }

  public static ShowingTimePresenter newInstance() {
    return new ShowingTimePresenter();
  }
}
