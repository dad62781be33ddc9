/*
 * Creates ComingUpGuidePresenter instances for Dagger: get() builds a bare presenter through
 * newInstance() and then fills its data-manager field through the members injector. It asks the
 * provider for a value on every call. The constructor is private, so create() is the only way to
 * get a factory.
 */
package com.obmemex.nowtv.feature.comingup;

import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComingUpGuidePresenter_Factory implements Factory<ComingUpGuidePresenter> {
  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private ComingUpGuidePresenter_Factory(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  @Override
  public ComingUpGuidePresenter get() {
    ComingUpGuidePresenter instance = newInstance();
    // Field injection has to follow construction, because the presenter's constructor takes no
    // arguments.
    ComingUpGuidePresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    return instance;
  }

  public static ComingUpGuidePresenter_Factory create(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    return new ComingUpGuidePresenter_Factory(commonModuleDataManagerProvider);
  }

  public static ComingUpGuidePresenter newInstance() {
    return new ComingUpGuidePresenter();
  }
}
