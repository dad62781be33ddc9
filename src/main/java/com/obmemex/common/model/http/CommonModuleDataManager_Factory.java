/*
 * Builds CommonModuleDataManager instances: each get() calls the no-argument constructor and then
 * sets the three injected fields from the providers, taking one value from each provider per call.
 * The constructor is private, so callers obtain the factory through create().
 */
package com.obmemex.common.model.http;

import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommonModuleDataManager_Factory implements Factory<CommonModuleDataManager> {
  /**
   * One provider per injected field of the manager, held for every later get() call.
   */
  private final Provider<CommonApis> mCommonApisProvider;

  private final Provider<ApiUrlBase> apiUrlBaseProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private CommonModuleDataManager_Factory(Provider<CommonApis> mCommonApisProvider,
      Provider<ApiUrlBase> apiUrlBaseProvider, Provider<Environment> mEnvironmentProvider) {
    this.mCommonApisProvider = mCommonApisProvider;
    this.apiUrlBaseProvider = apiUrlBaseProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public CommonModuleDataManager get() {
    // The fields are set only after construction, which is why the manager's constructor cannot
    // use them.
    CommonModuleDataManager instance = newInstance();
    CommonModuleDataManager_MembersInjector.injectMCommonApis(instance, mCommonApisProvider.get());
    CommonModuleDataManager_MembersInjector.injectApiUrlBase(instance, apiUrlBaseProvider.get());
    CommonModuleDataManager_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    return instance;
  }

  public static CommonModuleDataManager_Factory create(
      Provider<CommonApis> mCommonApisProvider, Provider<ApiUrlBase> apiUrlBaseProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new CommonModuleDataManager_Factory(mCommonApisProvider, apiUrlBaseProvider, mEnvironmentProvider);
  }

  public static CommonModuleDataManager newInstance() {
    return new CommonModuleDataManager();
  }
}
