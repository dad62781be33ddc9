/*
 * Builds LandingModuleDataManager in two steps: newInstance constructs a bare object, then the
 * members injector sets its three fields from their providers in the order apis, URLs,
 * environment. Each call to get creates a new manager and resolves each provider again.
 */
package com.obmemex.business_module_landing.model.http;

import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingModuleDataManager_Factory implements Factory<LandingModuleDataManager> {
  private final Provider<LandingApis> mLandingApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private LandingModuleDataManager_Factory(Provider<LandingApis> mLandingApisProvider,
      Provider<ApiUrls> apiUrlsProvider, Provider<Environment> mEnvironmentProvider) {
    this.mLandingApisProvider = mLandingApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public LandingModuleDataManager get() {
    // The constructor takes no arguments, so the collaborators can only be set after construction;
    // an instance returned before these three steps would leave the network methods with null
    // fields.
    LandingModuleDataManager instance = newInstance();
    LandingModuleDataManager_MembersInjector.injectMLandingApis(instance, mLandingApisProvider.get());
    LandingModuleDataManager_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    LandingModuleDataManager_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    return instance;
  }

  public static LandingModuleDataManager_Factory create(
      Provider<LandingApis> mLandingApisProvider, Provider<ApiUrls> apiUrlsProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new LandingModuleDataManager_Factory(mLandingApisProvider, apiUrlsProvider, mEnvironmentProvider);
  }

  /**
   * Returns an instance whose fields are still null; it can only be used after the members
   * injector has run.
   */
  public static LandingModuleDataManager newInstance() {
    return new LandingModuleDataManager();
  }
}
