/*
 * Sets the two injected fields of an existing SoccerActivityPresenter. injectMembers takes the
 * values from the held providers. The static inject methods set one field each and are also what
 * the factory calls after construction. The static setters write the presenter's package-visible
 * fields, so this class has to live in the same package.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.model.http.CommonContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SoccerActivityPresenter_MembersInjector implements MembersInjector<SoccerActivityPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private SoccerActivityPresenter_MembersInjector(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  @Override
  public void injectMembers(SoccerActivityPresenter instance) {
    // Each provider is queried once per call. If a provider creates new objects, each presenter
    // gets its own data manager.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
  }

  public static MembersInjector<SoccerActivityPresenter> create(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    return new SoccerActivityPresenter_MembersInjector(mDataManagerProvider, commonModuleDataManagerProvider);
  }

  /**
   * The annotation names the target field by its full name, so it has to follow any rename or move
   * of that field.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.SoccerActivityPresenter.mDataManager")
  public static void injectMDataManager(SoccerActivityPresenter instance,
      LandingContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  /**
   * Writes the field directly with no checks, so calling it again replaces the earlier data
   * manager.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.SoccerActivityPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(SoccerActivityPresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }
}
