/*
 * Sets the three injected fields of a LandingModuleDataManager from Dagger providers. create only
 * stores the providers. injectMembers then reads one value from each provider, in the order
 * landing APIs, URL table, environment. It hands each value to a static setter that assigns the
 * field directly. The static setters can also be called on their own, on an instance built
 * elsewhere.
 */
package com.obmemex.business_module_landing.model.http;

import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LandingModuleDataManager_MembersInjector implements MembersInjector<LandingModuleDataManager> {
  /**
   * Each provider's get is called once per injectMembers call, so injecting twice reads all three
   * providers again.
   */
  private final Provider<LandingApis> mLandingApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private LandingModuleDataManager_MembersInjector(
      Provider<LandingApis> mLandingApisProvider, Provider<ApiUrls> apiUrlsProvider,
      Provider<Environment> mEnvironmentProvider) {
    this.mLandingApisProvider = mLandingApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public void injectMembers(LandingModuleDataManager instance) {
    injectMLandingApis(instance, mLandingApisProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  public static MembersInjector<LandingModuleDataManager> create(
      Provider<LandingApis> mLandingApisProvider, Provider<ApiUrls> apiUrlsProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new LandingModuleDataManager_MembersInjector(mLandingApisProvider, apiUrlsProvider, mEnvironmentProvider);
  }

  /**
   * Assigns the field directly, so the field must stay non-private, and any value already there is
   * overwritten.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.model.http.LandingModuleDataManager.mLandingApis")
  public static void injectMLandingApis(LandingModuleDataManager instance,
      LandingApis mLandingApis) {
    instance.mLandingApis = mLandingApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.model.http.LandingModuleDataManager.apiUrls")
  public static void injectApiUrls(LandingModuleDataManager instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.model.http.LandingModuleDataManager.mEnvironment")
  public static void injectMEnvironment(LandingModuleDataManager instance,
      Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
