/*
 * Performs field injection for ComingUpGuidePresenter. injectMembers takes a value from the
 * provider on each call and stores it through the static helper, which the factory also calls
 * directly. The helper assigns the package-private commonModuleDataManager field straight, so it
 * only works from this package. create() is the only way to build an injector, since the
 * constructor is private.
 */
package com.obmemex.nowtv.feature.comingup;

import com.obmemex.common.model.http.CommonContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ComingUpGuidePresenter_MembersInjector implements MembersInjector<ComingUpGuidePresenter> {
  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private ComingUpGuidePresenter_MembersInjector(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  @Override
  public void injectMembers(ComingUpGuidePresenter instance) {
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
  }

  public static MembersInjector<ComingUpGuidePresenter> create(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    return new ComingUpGuidePresenter_MembersInjector(commonModuleDataManagerProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.comingup.ComingUpGuidePresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(ComingUpGuidePresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    // Plain assignment: it overwrites any earlier value and stores a null argument as is.
    instance.commonModuleDataManager = commonModuleDataManager;
  }
}
