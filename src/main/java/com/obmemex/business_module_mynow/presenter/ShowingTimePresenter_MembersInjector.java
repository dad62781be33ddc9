/*
 * Sets the injected fields of a ShowingTimePresenter: injectMembers fills an existing instance
 * from the two providers, and the static inject methods write model and commonModuleDataManager
 * directly, which works because those fields are package-private and this class shares their
 * package.
 */
package com.obmemex.business_module_mynow.presenter;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.common.model.http.CommonContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ShowingTimePresenter_MembersInjector implements MembersInjector<ShowingTimePresenter> {
  private final Provider<MyNowContract.IModel> modelProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private ShowingTimePresenter_MembersInjector(Provider<MyNowContract.IModel> modelProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    this.modelProvider = modelProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  /**
   * Used for a presenter that was created elsewhere; model is set before commonModuleDataManager,
   * each from a fresh provider call.
   */
  @Override
  public void injectMembers(ShowingTimePresenter instance) {
    injectModel(instance, modelProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
  }

  public static MembersInjector<ShowingTimePresenter> create(
      Provider<MyNowContract.IModel> modelProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    return new ShowingTimePresenter_MembersInjector(modelProvider, commonModuleDataManagerProvider);
  }

  /**
   * The annotation names the exact field this method writes, so the binding can be traced back to
   * ShowingTimePresenter.model.
   */
  @InjectedFieldSignature("com.obmemex.business_module_mynow.presenter.ShowingTimePresenter.model")
  public static void injectModel(ShowingTimePresenter instance, MyNowContract.IModel model) {
    instance.model = model;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.presenter.ShowingTimePresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(ShowingTimePresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }
}
